package com.selteza.project.pmkisan.model.res_village;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain reply of FetchVillage: {"d":{"Rsponce":"Data","Result":[...]}}; any other Rsponce means no rows.
 */
public class ResVillage {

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
        @SerializedName("RevenueVillageCode")
        private String revenueVillageCode;

        @SerializedName("RevenueVillageName")
        private String revenueVillageName;

        public String getRevenueVillageCode() {
            return revenueVillageCode;
        }

        public String getRevenueVillageName() {
            return revenueVillageName;
        }
    }
}
