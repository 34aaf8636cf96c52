package com.selteza.project.pmkisan.model.res_district;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain reply of FetchDistrict: {"d":{"Rsponce":"Data","Result":[...]}}; any other Rsponce means no rows.
 */
public class ResDistrict {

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
        @SerializedName("DistrictCode")
        private String districtCode;

        @SerializedName("DistrictName")
        private String districtName;

        public String getDistrictCode() {
            return districtCode;
        }

        public String getDistrictName() {
            return districtName;
        }
    }
}
