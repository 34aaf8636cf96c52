/*
 * Immutable body that Gson writes under the keys UserID, Token and DeviceID.
 */
package request;

import com.google.gson.annotations.SerializedName;

/** ForgotMpinSendOTP request. */
public class SendOtpRequest {
    @SerializedName("UserID")
    private final String userId;
    @SerializedName("Token")
    private final String token;
    @SerializedName("DeviceID")
    private final String deviceId;

    /**
     * Argument order is userId, token, deviceId. All three are Strings, so a swap still compiles.
     */
    public SendOtpRequest(String userId, String token, String deviceId) {
        this.userId = userId;
        this.token = token;
        this.deviceId = deviceId;
    }
}
