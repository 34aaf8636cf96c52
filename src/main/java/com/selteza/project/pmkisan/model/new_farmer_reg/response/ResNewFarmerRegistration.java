/*
 * Maps the nested "d" object to D and its "Result" array to rows that each hold one FinalResult
 * code. Gson leaves d or the list null when its key is missing, so a reader checks both before
 * indexing the list.
 */
package com.selteza.project.pmkisan.model.new_farmer_reg.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain reply of ToRegisterFarmer_New: {"d":{"Result":[{"FinalResult":"1"}]}}, "1" registered, "2" Aadhaar already registered, "3" IFSC and account already registered, "4" error, "5" Aadhaar authentication failed.
 */
public class ResNewFarmerRegistration {

    @SerializedName("d")
    private D d;

    public D getD() {
        return d;
    }

    public static class D {
        @SerializedName("Result")
        private List<Result> result;

        public List<Result> getResult() {
            return result;
        }
    }

    public static class Result {
        @SerializedName("FinalResult")
        private String finalResult;

        /**
         * Returned as the text that arrived, so compare it as a string such as "1", not as a
         * number.
         */
        public String getFinalResult() {
            return finalResult;
        }
    }
}
