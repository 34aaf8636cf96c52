/*
 * Pairs a token with a registration number, written under the keys Token and Reg_No. The
 * constructor takes both in that order, and the setters replace them.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

public class RegistrationNumberRequest {
    @SerializedName("Token")
    String Token;
    @SerializedName("Reg_No")
    String Reg_No;

    public RegistrationNumberRequest(String token, String reg_No) {
        Token = token;
        Reg_No = reg_No;
    }

    public String getRegNo() {
        return Reg_No;
    }

    public String getToken() {
        return Token;
    }

    public void setRegNo(String reg_No) {
        Reg_No = reg_No;
    }

    public void setToken(String token) {
        Token = token;
    }
}
