/*
 * Holds a token, an HCM_ID and a device id, written under the keys Token, HCM_ID and DeviceID.
 * DeviceID is package-private, so classes in this package can also set it directly.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

public class HcmRequest {
    @SerializedName("Token")
    private String Token;

    @SerializedName("HCM_ID")
    private String HCM_ID;

    @SerializedName("DeviceID")
    String DeviceID;

    public String getDeviceId() {
        return DeviceID;
    }

    public String getHcmId() {
        return HCM_ID;
    }

    public String getToken() {
        return Token;
    }

    public void setDeviceId(String deviceID) {
        DeviceID = deviceID;
    }

    public void setHcmId(String hcmId) {
        HCM_ID = hcmId;
    }

    public void setToken(String token) {
        Token = token;
    }
}
