/*
 * Immutable Gson request body: the constructor fixes all five values, and Gson writes them under
 * the annotated keys. There are no getters, so the values can be read only through the serialized
 * JSON.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

/** ChangeMpin request. */
public class MpinChangeRequest {
    @SerializedName("UserID")
    private final String userId;
    @SerializedName("DeviceID")
    private final String deviceId;
    @SerializedName("CurrentMPIN")
    private final String currentMpin;
    @SerializedName("NewMPIN")
    private final String newMpin;
    @SerializedName("Token")
    private final String token;

    public MpinChangeRequest(String userId, String deviceId, String currentMpin, String newMpin, String token) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.currentMpin = currentMpin;
        this.newMpin = newMpin;
        this.token = token;
    }
}
