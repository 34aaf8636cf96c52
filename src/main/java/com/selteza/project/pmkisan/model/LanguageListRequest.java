/*
 * Holds a token, a language code, a page number and a device id for a language list request, all
 * as String under the keys Token, Language_Code, PageNumber and DeviceID. No field has @Expose, so
 * a Gson set to skip unexposed fields would write none of them.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

public class LanguageListRequest {
    @SerializedName("Token")
    String Token;
    @SerializedName("Language_Code")
    private String Language_Code;
    @SerializedName("PageNumber")
    private String PageNumber;

    @SerializedName("DeviceID")
    private String DeviceID;

    public String getDeviceId() {
        return DeviceID;
    }

    public String getLanguageCode() {
        return Language_Code;
    }

    public String getPageNumber() {
        return PageNumber;
    }

    public String getToken() {
        return Token;
    }

    public void setDeviceId(String deviceID) {
        DeviceID = deviceID;
    }

    public void setLanguageCode(String language_Code) {
        Language_Code = language_Code;
    }

    public void setPageNumber(String pageNumber) {
        PageNumber = pageNumber;
    }

    public void setToken(String token) {
        Token = token;
    }
}
