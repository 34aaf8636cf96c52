/*
 * Gson model pairing a token with a device ID under the JSON keys Token and DeviceID, accessed
 * through plain getters and setters.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenDeviceInfo {
    @Expose
    @SerializedName("Token")
    private String Token;

    @SerializedName("DeviceID")
    private String DeviceID;

    public String getDeviceId() {
        return DeviceID;
    }

    public void setDeviceId(String deviceID) {
        this.DeviceID = deviceID;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        this.Token = token;
    }
}
