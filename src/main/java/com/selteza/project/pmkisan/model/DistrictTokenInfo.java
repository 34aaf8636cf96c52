/*
 * Gson model pairing a token with a district code under the JSON keys Token and DistrictCode.
 * @Expose on both fields keeps them when Gson is built to exclude fields that lack that
 * annotation.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistrictTokenInfo {
    @Expose
    @SerializedName("Token")
    private String Token;

    @Expose
    @SerializedName("DistrictCode")
    private String DistrictCode;

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        this.DistrictCode = districtCode;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        this.Token = token;
    }
}
