/*
 * Holds the token and a state code, filled through the setters and written by Gson under the keys
 * "Token" and "StateCode".
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

/**
 * Plain request for the districts of a state (FetchDistrict).
 */
public class ReqDistrict {
    @SerializedName("Token")
    private String token;

    @SerializedName("StateCode")
    private String stateCode;

    public void setToken(String token) {
        this.token = token;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }
}
