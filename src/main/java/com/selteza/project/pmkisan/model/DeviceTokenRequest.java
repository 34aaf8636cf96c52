/*
 * Holds a token and a device id for a request body. Only Token has @Expose, so a Gson that skips
 * unexposed fields sends Token alone.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceTokenRequest {
    @Expose
    @SerializedName("Token")
    private String Token;

    @SerializedName("DeviceID")
    private String DeviceID;

    public String getDeviceId() {
        return DeviceID;
    }

    public String getToken() {
        return Token;
    }

    public void setDeviceId(String deviceID) {
        DeviceID = deviceID;
    }

    public void setToken(String token) {
        Token = token;
    }
}
