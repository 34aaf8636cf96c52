/*
 * Immutable body carrying a new MPIN for one user and device.
 */
package requests;

import com.google.gson.annotations.SerializedName;

/** CreateMpin request. */
public class SaveMpinRequest {
    @SerializedName("UserID")
    private final String userId;
    @SerializedName("DeviceID")
    private final String deviceId;
    @SerializedName("MPIN")
    private final String mpin;
    @SerializedName("Token")
    private final String token;

    /**
     * Parameters follow the field order: userId, deviceId, mpin, token. All four are Strings, so a
     * swap compiles unnoticed.
     */
    public SaveMpinRequest(String userId, String deviceId, String mpin, String token) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.mpin = mpin;
        this.token = token;
    }
}
