/*
 * Carries a token and an IFSC code, set through the setters and written by Gson under the keys
 * "Token" and "IFSC".
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

/**
 * Plain request for the banks of an IFSC code (FetchBankName).
 */
public class ReqBankName {
    @SerializedName("Token")
    private String token;

    @SerializedName("IFSC")
    private String ifsc;

    public void setToken(String token) {
        this.token = token;
    }

    public void setIFSC(String ifsc) {
        this.ifsc = ifsc;
    }
}
