package com.selteza.project.pmkisan.model.farmer_type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain reply of FetchFarmerType: {"d":{"Rsponce":"Data","Result":[...]}}; any other Rsponce means no rows.
 */
public class ResFarmerType {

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

        @SerializedName("FarmerType")
        private String farmerType;

        public String getId() {
            return id;
        }

        public String getFarmerType() {
            return farmerType;
        }
    }
}
