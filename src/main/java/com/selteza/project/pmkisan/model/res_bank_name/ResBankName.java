/*
 * Gives the shared PlainListReply wrapper its row type; each Result pairs a bank name with the
 * IFSC code read from "BankName" and "IFSC".
 */
package com.selteza.project.pmkisan.model.res_bank_name;

import com.selteza.project.pmkisan.model.PlainListReply;
import com.google.gson.annotations.SerializedName;

/**
 * Plain reply of FetchBankName: {"d":{"Rsponce":"Data","Result":[...]}}; any other Rsponce means no rows.
 */
public class ResBankName extends PlainListReply<ResBankName.Result> {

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
