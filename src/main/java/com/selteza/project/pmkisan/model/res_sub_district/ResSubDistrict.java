package com.selteza.project.pmkisan.model.res_sub_district;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain reply of FetchSubDistrict: {"d":{"Rsponce":"Data","Result":[...]}}; any other Rsponce means no rows.
 */
public class ResSubDistrict {

    @SerializedName("d")
    private D d;

    public D getD() {
        return d;
    }

    public static class D {
        @SerializedName("Rsponce")
        private String rsponce;

        @SerializedName("Result")
        private List<Result> result;

        public String getRsponce() {
            return rsponce;
        }

        public List<Result> getResult() {
            return result;
        }
    }

    public static class Result {
        @SerializedName("SubDistrictCode")
        private String subDistrictCode;

        @SerializedName("SubDistrictName")
        private String subDistrictName;

        public String getSubDistrictCode() {
            return subDistrictCode;
        }

        public String getSubDistrictName() {
            return subDistrictName;
        }
    }
}
