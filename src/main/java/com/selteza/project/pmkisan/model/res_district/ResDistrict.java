/*
 * Gives the shared PlainListReply wrapper its row type; each Result holds a district code and name
 * read from "DistrictCode" and "DistrictName".
 */
package com.selteza.project.pmkisan.model.res_district;

import com.selteza.project.pmkisan.model.PlainListReply;
import com.google.gson.annotations.SerializedName;

/**
 * Plain reply of FetchDistrict: {"d":{"Rsponce":"Data","Result":[...]}}; any other Rsponce means no rows.
 */
public class ResDistrict extends PlainListReply<ResDistrict.Result> {

    public static class Result {
        @SerializedName("DistrictCode")
        private String districtCode;

        @SerializedName("DistrictName")
        private String districtName;

        /**
         * This value is what ReqSubDistrict sends as DistrictCode for that district's
         * sub-districts.
         */
        public String getDistrictCode() {
            return districtCode;
        }

        public String getDistrictName() {
            return districtName;
        }
    }
}
