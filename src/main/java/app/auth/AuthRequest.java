/*
 * Plain Gson-mapped bean carrying a token, aadharNo and device ID; setters store values as given,
 * without checks, and getters return them unchanged.
 */
package app.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthRequest {

    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("AadharNo")
    @Expose
    private String aadharNo;
    @SerializedName("DeviceID")
    @Expose
    private String deviceId;

    
    public String getAadharNo() {
        return aadharNo;
    }

    
    public String getDeviceId() {
        return deviceId;
    }

    
    public String getToken() {
        return token;
    }

    
    public void setAadharNo(String aadharNo) {
        this.aadharNo = aadharNo;
    }

    
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    
    public void setToken(String token) {
        this.token = token;
    }

}
