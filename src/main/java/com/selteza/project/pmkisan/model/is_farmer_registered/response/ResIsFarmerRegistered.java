/*
 * Maps the reply's nested "d" object to D and its "Result" array to a list of Result rows, each
 * holding one status string.
 */
package com.selteza.project.pmkisan.model.is_farmer_registered.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain reply of IsFarmerRegistered: {"d":{"Result":[{"Status":"0"}]}}, "0" not registered, "1" registered.
 */
public class ResIsFarmerRegistered {

    @SerializedName("d")
    private D d;

    public D getD() {
        return d;
    }

    public static class D {
        @SerializedName("Result")
        private List<Result> result;

        /**
         * Null when the reply has no "Result" key, so check it and its size before taking the
         * first row's status.
         */
        public List<Result> getResult() {
            return result;
        }
    }

    public static class Result {
        @SerializedName("Status")
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
