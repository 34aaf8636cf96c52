/*
 * Carries a token and a state code, both with @Expose, plus a device id under DeviceID without it.
 * A Gson set to skip unexposed fields sends only Token and StateCode.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StateRequest {
    @Expose
    @SerializedName("Token")
    private String Token;

    @Expose
    @SerializedName("StateCode")
    private String StateCode;

    @SerializedName("DeviceID")
    private String DeviceID;

    public String getDeviceId() {
        return DeviceID;
    }

    public String getStateCode() {
        return StateCode;
    }

    public String getToken() {
        return Token;
    }

    public void setDeviceId(String deviceID) {
        DeviceID = deviceID;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public void setToken(String token) {
        Token = token;
    }
}
