/*
 * Holds the token and the whole chain of area codes, from state down to block, which Gson writes
 * under the matching keys. Each setter fills one field on its own, so a caller sets all five
 * before sending, and nothing here checks that the codes belong together.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

/**
 * Plain request for the villages of a block (FetchVillage).
 */
public class ReqVillage {
    @SerializedName("Token")
    private String token;

    @SerializedName("StateCode")
    private String stateCode;

    @SerializedName("DistrictCode")
    private String districtCode;

    /**
     * Sits between the district and block codes in the chain and is sent as "SubDistrictCode".
     */
    @SerializedName("SubDistrictCode")
    private String subDistrictCode;

    @SerializedName("BlockCode")
    private String blockCode;

    public void setToken(String token) {
        this.token = token;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setSubDistrictCode(String subDistrictCode) {
        this.subDistrictCode = subDistrictCode;
    }

    public void setBlockCode(String blockCode) {
        this.blockCode = blockCode;
    }
}
