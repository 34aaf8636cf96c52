/*
 * Carries a token, a type, a preferred language id and a page number, plus a device id, source,
 * page name, language code and type id, as one request body. The first four have @Expose and the
 * last five do not, so a Gson set to skip unexposed fields sends only the first four.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreferredLanguageRequest {

    @Expose
    @SerializedName("Token")
    private String Token;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * The JSON key keeps the spelling prefered_language_id; getPreferredLanguageId and
     * setPreferredLanguageId read and write it.
     */
    @Expose
    @SerializedName("prefered_language_id")
    private String prefered_language_id;
    @Expose
    @SerializedName("PageNumber")
    private String pageNumber;

    @SerializedName("DeviceID")
    private String DeviceID;
    @SerializedName("Source")
    private String source;
    @SerializedName("PageName")
    private String pageName;
    @SerializedName("Language_Code")
    private String languageCode;
    @SerializedName("TypeID")
    private String typeId;

    /**
     * source, pageName, languageCode and typeId have setters but no getters here, so their values
     * are read from the serialized JSON rather than through this class.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }


    public String getDeviceId() {
        return DeviceID;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public String getPreferredLanguageId() {
        return prefered_language_id;
    }

    public String getToken() {
        return Token;
    }

    public String getType() {
        return type;
    }

    public void setDeviceId(String deviceID) {
        DeviceID = deviceID;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPreferredLanguageId(String prefered_language_id) {
        this.prefered_language_id = prefered_language_id;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setType(String type) {
        this.type = type;
    }
}
