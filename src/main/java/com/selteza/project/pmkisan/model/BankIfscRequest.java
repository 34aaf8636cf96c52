/*
 * Holds a token and an IFSC code, written by Gson under the keys Token and IFSC. It has only the
 * implicit no-argument constructor, so both values come from the setters.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankIfscRequest {
    @Expose
    @SerializedName("Token")
    private String Token;

    @Expose
    @SerializedName("IFSC")
    private String IFSC;

    public String getIfsc() {
        return IFSC;
    }

    public String getToken() {
        return Token;
    }

    public void setIfsc(String IFSC) {
        this.IFSC = IFSC;
    }

    public void setToken(String token) {
        Token = token;
    }
}
