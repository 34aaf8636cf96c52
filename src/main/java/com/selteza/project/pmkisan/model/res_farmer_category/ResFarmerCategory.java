/*
 * Gives the shared PlainListReply wrapper its row type; each Result pairs an id with a category
 * name read from "Id" and "FarmerCategory", and either stays null if its key is missing.
 */
package com.selteza.project.pmkisan.model.res_farmer_category;

import com.selteza.project.pmkisan.model.PlainListReply;
import com.google.gson.annotations.SerializedName;

/**
 * Plain reply of FetchFarmerCategory: {"d":{"Rsponce":"Data","Result":[...]}}; any other Rsponce means no rows.
 */
public class ResFarmerCategory extends PlainListReply<ResFarmerCategory.Result> {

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
