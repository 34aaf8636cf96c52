/*
 * Gives the shared PlainListReply wrapper its row type, and the wrapper supplies the reply
 * envelope. Gson fills each Result's id and type text from the "Id" and "FarmerType" keys, and
 * either stays null if its key is absent.
 */
package com.selteza.project.pmkisan.model.farmer_type;

import com.selteza.project.pmkisan.model.PlainListReply;
import com.google.gson.annotations.SerializedName;

/**
 * Plain reply of FetchFarmerType: {"d":{"Rsponce":"Data","Result":[...]}}; any other Rsponce means no rows.
 */
public class ResFarmerType extends PlainListReply<ResFarmerType.Result> {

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
