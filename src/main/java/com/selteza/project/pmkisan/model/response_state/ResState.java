package com.selteza.project.pmkisan.model.response_state;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain reply of FetchState: {"d":{"Rsponce":"Data","Result":[...]}}; any other Rsponce means no rows.
 */
public class ResState {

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
        @SerializedName("StateCode")
        private String stateCode;

        @SerializedName("StateName")
        private String stateName;

        public String getStateCode() {
            return stateCode;
        }

        public String getStateName() {
            return stateName;
        }
    }
}
