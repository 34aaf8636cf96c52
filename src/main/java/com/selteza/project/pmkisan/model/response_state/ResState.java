/*
 * Gives the shared PlainListReply wrapper its row type; each Result holds a state code and name
 * read from "StateCode" and "StateName".
 */
package com.selteza.project.pmkisan.model.response_state;

import com.selteza.project.pmkisan.model.PlainListReply;
import com.google.gson.annotations.SerializedName;

/**
 * Plain reply of FetchState: {"d":{"Rsponce":"Data","Result":[...]}}; any other Rsponce means no rows.
 */
public class ResState extends PlainListReply<ResState.Result> {

    public static class Result {
        @SerializedName("StateCode")
        private String stateCode;

        @SerializedName("StateName")
        private String stateName;

        /**
         * This value is what ReqDistrict sends as StateCode for that state's districts.
         */
        public String getStateCode() {
            return stateCode;
        }

        public String getStateName() {
            return stateName;
        }
    }
}
