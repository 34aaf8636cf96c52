package com.selteza.project.pmkisan.model.res_bank_name;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain reply of FetchBankName: {"d":{"Rsponce":"Data","Result":[...]}}; any other Rsponce means no rows.
 */
public class ResBankName {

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
        @SerializedName("BankName")
        private String bankName;

        @SerializedName("IFSC")
        private String ifsc;

        public String getBankName() {
            return bankName;
        }

        public String getIFSC() {
            return ifsc;
        }
    }
}
