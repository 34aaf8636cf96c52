/*
 * Immutable body whose five values are fixed at construction.
 */
package request;

import com.google.gson.annotations.SerializedName;

/** ValidateMpin request: the OTP with the OTP token that ForgotMpinSendOTP returned. */
public class VerifyOtpRequest {
    @SerializedName("UserID")
    private final String userId;
    @SerializedName("DeviceID")
    private final String deviceId;
    @SerializedName("OTP")
    private final String otp;
    @SerializedName("Token")
    private final String token;
    @SerializedName("OTPToken")
    private final String otpToken;

    /**
     * Two tokens are passed: token goes under "Token" and otpToken under "OTPToken". Both are
     * Strings, so swapping them compiles but sends each value under the other's key.
     */
    public VerifyOtpRequest(String userId, String deviceId, String otp, String token, String otpToken) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.otp = otp;
        this.token = token;
        this.otpToken = otpToken;
    }
}
