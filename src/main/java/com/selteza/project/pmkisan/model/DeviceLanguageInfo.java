/*
 * Gson model carrying a token, a device ID and a preferred language ID. Each field maps to the
 * JSON key named in its @SerializedName, and values move in and out only through plain getters and
 * setters.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceLanguageInfo {
    @Expose
    @SerializedName("Token")
    private String Token;

    @Expose
    @SerializedName("DeviceId")
    private String DeviceId;

    /**
     * The accessors are named getPreferredLangId and setPreferredLangId, but Gson reads this field
     * directly and writes it under the key preferred_lang_Id.
     */
    @Expose
    @SerializedName("preferred_lang_Id")
    private String preferred_lang_Id;

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.DeviceId = deviceId;
    }

    public String getPreferredLangId() {
        return preferred_lang_Id;
    }

    public void setPreferredLangId(String preferred_lang_Id) {
        this.preferred_lang_Id = preferred_lang_Id;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        this.Token = token;
    }
}
