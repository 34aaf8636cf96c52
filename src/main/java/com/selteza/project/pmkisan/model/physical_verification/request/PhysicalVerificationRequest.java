/*
 * Gson request carrying a token, a language code and a device ID under the keys Token,
 * LanguageCode and DeviceID. The single constructor sets all three, so none start null unless null
 * is passed in.
 */
package com.selteza.project.pmkisan.model.physical_verification.request;

import com.google.gson.annotations.SerializedName;

public class PhysicalVerificationRequest {

    /**
     * This field is package-private while the other two are private, yet Gson serializes it all
     * the same under Token.
     */
    @SerializedName("Token")
    String token;

    @SerializedName("LanguageCode")
    private String LanguageCode;

    @SerializedName("DeviceID")
    private String DeviceID;

    public PhysicalVerificationRequest(String token, String languageCode, String deviceId) {
        this.token = token;
        this.LanguageCode = languageCode;
        this.DeviceID = deviceId;
    }

    public String getDeviceId() {
        return DeviceID;
    }

    public void setDeviceId(String deviceID) {
        this.DeviceID = deviceID;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.LanguageCode = languageCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
