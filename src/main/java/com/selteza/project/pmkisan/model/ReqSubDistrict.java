/*
 * Holds a token and a district code, set through the setters and written by Gson as "Token" and
 * "DistrictCode"; the same shape serves both requests.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

/**
 * Plain request by district code (FetchSubDistrict and FetchBlock).
 */
public class ReqSubDistrict {
    @SerializedName("Token")
    private String token;

    @SerializedName("DistrictCode")
    private String districtCode;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }
}
