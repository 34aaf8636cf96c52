/*
 * Holds the token and an Aadhaar number, each set by its setter and written by Gson under "Token"
 * and "AadharNo"; no format or length check happens here.
 */
package com.selteza.project.pmkisan.model.aadhar_verification_status.request;

import com.google.gson.annotations.SerializedName;

/**
 * Plain request asking whether an Aadhaar number is registered (IsFarmerRegistered).
 */
public class ReqAadharVerificationStatus {
    @SerializedName("Token")
    private String token;

    @SerializedName("AadharNo")
    private String aadharNo;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAadharNo(String aadharNo) {
        this.aadharNo = aadharNo;
    }
}
