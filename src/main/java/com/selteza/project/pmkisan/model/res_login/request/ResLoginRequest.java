/*
 * Gson request sending a token, AadhaarNo, OTP, TxnID and device ID, with an optional ACode. The
 * five-argument constructor leaves ACode null, which Gson omits by default, while the six-argument
 * one fills it.
 */
package com.selteza.project.pmkisan.model.res_login.request;

import com.google.gson.annotations.SerializedName;

public class ResLoginRequest {
    @SerializedName("AadhaarNo")
    private String AadhaarNo;

    @SerializedName("TxnID")
    private String TxnID;

    @SerializedName("OTP")
    private String OTP;

    @SerializedName("Token")
    private String token;

    /**
     * This field has no getter or setter, so its value comes only from a constructor.
     */
    @SerializedName("DeviceID")
    private String DeviceID;

    @SerializedName("ACode")
    private String ACode;

    public ResLoginRequest(String token, String aadhaarNo, String otp, String txnId, String deviceId) {
        this.token = token;
        AadhaarNo = aadhaarNo;
        OTP = otp;
        TxnID = txnId;
        this.DeviceID = deviceId;
    }

    /**
     * Inserts aCode third, which moves otp to fourth place. For example, the call (t, a, c, o, x,
     * d) sets ACode to c and OTP to o, while the five-argument form reads its third argument as
     * OTP.
     */
    public ResLoginRequest(String token, String aadhaarNo, String aCode, String otp, String txnId, String deviceId) {
        this.token = token;
        AadhaarNo = aadhaarNo;
        ACode = aCode;
        OTP = otp;
        TxnID = txnId;
        this.DeviceID = deviceId;
    }

    public String getACode() {
        return ACode;
    }

    public String getAadhaarNo() {
        return AadhaarNo;
    }

    public String getOtp() {
        return OTP;
    }

    public String getToken() {
        return token;
    }

    public String getTxnId() {
        return TxnID;
    }

    public void setACode(String ACode) {
        this.ACode = ACode;
    }

    public void setAadhaarNo(String aadhaarNo) {
        AadhaarNo = aadhaarNo;
    }

    public void setOtp(String otp) {
        OTP = otp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTxnId(String txnId) {
        TxnID = txnId;
    }
}
