/*
 * Request body built field by field through setters. A setter that is not called leaves its field
 * null, and Gson by default leaves that key out of the JSON.
 */
package statusrequest;

import com.google.gson.annotations.SerializedName;

public class AadharStatusRequest {
    @SerializedName("Token")
    private String token;
    @SerializedName("AadharNumber")
    private String aadharNumber;
    @SerializedName("DeviceID")
    private String deviceId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAadharNumber(String aadharNumber) {
        this.aadharNumber = aadharNumber;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
