/*
 * Gson model carrying a token, a state code, a district code and a device ID. Each sits under the
 * JSON key in its @SerializedName, with plain getters and setters over the fields.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StateDistrictTokenInfo {
    @Expose
    @SerializedName("Token")
    private String Token;

    @Expose
    @SerializedName("StateCode")
    private String StateCode;

    @Expose
    @SerializedName("DistrictCode")
    private String DistrictCode;

    @SerializedName("DeviceID")
    private String DeviceID;

    public String getDeviceId() {
        return DeviceID;
    }

    public void setDeviceId(String deviceID) {
        this.DeviceID = deviceID;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        this.DistrictCode = districtCode;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        this.StateCode = stateCode;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        this.Token = token;
    }
}
