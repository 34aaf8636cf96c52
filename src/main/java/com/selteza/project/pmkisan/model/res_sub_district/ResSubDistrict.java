/*
 * Gives the shared PlainListReply wrapper its row type; each Result carries a sub-district code
 * and name from "SubDistrictCode" and "SubDistrictName".
 */
package com.selteza.project.pmkisan.model.res_sub_district;

import com.selteza.project.pmkisan.model.PlainListReply;
import com.google.gson.annotations.SerializedName;

/**
 * Plain reply of FetchSubDistrict: {"d":{"Rsponce":"Data","Result":[...]}}; any other Rsponce means no rows.
 */
public class ResSubDistrict extends PlainListReply<ResSubDistrict.Result> {

    public static class Result {
        @SerializedName("SubDistrictCode")
        private String subDistrictCode;

        @SerializedName("SubDistrictName")
        private String subDistrictName;

        /**
         * This value is what ReqVillage sends as SubDistrictCode when it asks for villages.
         */
        public String getSubDistrictCode() {
            return subDistrictCode;
        }

        public String getSubDistrictName() {
            return subDistrictName;
        }
    }
}
