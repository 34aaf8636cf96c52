/*
 * Carries a token and a town code as a request body, both exposed to Gson under the keys Token and
 * TownCode and set through the setters.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TownRequest {
    @Expose
    @SerializedName("Token")
    private String Token;

    @Expose
    @SerializedName("TownCode")
    private String TownCode;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getTownCode() {
        return TownCode;
    }

    public void setTownCode(String townCode) {
        TownCode = townCode;
    }
}
