/*
 * Carries a token and four location codes (state, district, sub-district and block) as one request
 * body, all exposed to Gson under keys that match the field names. It has only the implicit
 * no-argument constructor, so each code is set through its setter. A code left unset stays null,
 * and default Gson leaves it out of the JSON.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationCodesRequest {

    @Expose
    @SerializedName("Token")
    private String Token;

    @Expose
    @SerializedName("StateCode")
    private String StateCode;

    @Expose
    @SerializedName("DistrictCode")
    private String DistrictCode;

    @Expose
    @SerializedName("SubDistrictCode")
    private String SubDistrictCode;

    @Expose
    @SerializedName("BlockCode")
    private String BlockCode;

    public String getBlockCode() {
        return BlockCode;
    }

    public void setBlockCode(String blockCode) {
        BlockCode = blockCode;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public String getSubDistrictCode() {
        return SubDistrictCode;
    }

    public void setSubDistrictCode(String subDistrictCode) {
        SubDistrictCode = subDistrictCode;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
