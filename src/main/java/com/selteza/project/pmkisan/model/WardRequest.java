/*
 * Holds a token and a town code, filled by the setters and written by Gson as "Token" and
 * "TownCode".
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

/** The FetchWard request: the wards of one town. */
public class WardRequest {
    @SerializedName("Token")
    private String token;
    @SerializedName("TownCode")
    private String townCode;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }
}
