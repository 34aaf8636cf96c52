package com.selteza.project.pmkisan.model.res_farmer_category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain reply of FetchFarmerCategory: {"d":{"Rsponce":"Data","Result":[...]}}; any other Rsponce means no rows.
 */
public class ResFarmerCategory {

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
        @SerializedName("Id")
        private String id;

        @SerializedName("FarmerCategory")
        private String farmerCategory;

        public String getId() {
            return id;
        }

        public String getFarmerCategory() {
            return farmerCategory;
        }
    }
}
