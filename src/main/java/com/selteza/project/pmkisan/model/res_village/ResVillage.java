/*
 * Gives the shared PlainListReply wrapper its row type; each Result holds a revenue village code
 * and name read from "RevenueVillageCode" and "RevenueVillageName".
 */
package com.selteza.project.pmkisan.model.res_village;

import com.selteza.project.pmkisan.model.PlainListReply;
import com.google.gson.annotations.SerializedName;

/**
 * Plain reply of FetchVillage: {"d":{"Rsponce":"Data","Result":[...]}}; any other Rsponce means no rows.
 */
public class ResVillage extends PlainListReply<ResVillage.Result> {

    public static class Result {
        @SerializedName("RevenueVillageCode")
        private String revenueVillageCode;

        @SerializedName("RevenueVillageName")
        private String revenueVillageName;

        /**
         * Same key that ReqNewFarmerRegistration sends, so the chosen village's code is passed on
         * as it is.
         */
        public String getRevenueVillageCode() {
            return revenueVillageCode;
        }

        public String getRevenueVillageName() {
            return revenueVillageName;
        }
    }
}
