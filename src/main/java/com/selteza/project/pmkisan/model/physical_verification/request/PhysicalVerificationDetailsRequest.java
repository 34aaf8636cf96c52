/*
 * Request body for physical verification, serialized by Gson under the keys in each
 * @SerializedName. The nine-argument constructor sets Vnoid, regNo, financialYear, the answer
 * list, the token, the coordinates, the address and deviceId, but not AadharNo. The three-argument
 * constructor sets only regNo, token and deviceId, and the four-argument one adds AadharNo to
 * those. Fields a constructor leaves out stay null and, under Gson's default settings, are omitted
 * from the output.
 */
package com.selteza.project.pmkisan.model.physical_verification.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import verification.PhyVeriAnswer;

public class PhysicalVerificationDetailsRequest {

    @SerializedName("DeviceID")
    private String deviceId;

    /**
     * The field Vnoid goes out under the key VNOID, and its accessors are spelled getVnoId and
     * setVnoId.
     */
    @SerializedName("VNOID")
    String Vnoid;

    @SerializedName("Reg_No")
    private String regNo;

    @SerializedName("FinancialYear")
    String financialYear;

    @SerializedName("Queskey")
    private ArrayList<PhyVeriAnswer> queskey;

    @SerializedName("Token")
    String Token;

    /**
     * This key is spelled AadharNo, while FaceAuthRequest and the login requests use AadhaarNo.
     * The server receives them as two distinct JSON keys.
     */
    @SerializedName("AadharNo")
    String AadharNo;

    @SerializedName("Latitude")
    String Latitude;

    @SerializedName("Longitude")
    String Longitude;

    @SerializedName("Address")
    String Address;

    /**
     * The first argument is vnoid and deviceId comes last. queskey is stored as the caller's own
     * list, not a copy.
     */
    public PhysicalVerificationDetailsRequest(String vnoid, String regNo, String financialYear, ArrayList<PhyVeriAnswer> queskey, String token, String latitude, String longitude, String address, String deviceId) {
        Vnoid = vnoid;
        this.regNo = regNo;
        this.financialYear = financialYear;
        this.queskey = queskey;
        Token = token;
        Latitude = latitude;
        Longitude = longitude;
        Address = address;
        this.deviceId = deviceId;
    }

    public PhysicalVerificationDetailsRequest(String regNo, String token, String deviceId) {
        this.regNo = regNo;
        Token = token;
        this.deviceId = deviceId;
    }

    /**
     * Differs from the three-argument form only by aadharNo, which is inserted third, between
     * token and deviceId.
     */
    public PhysicalVerificationDetailsRequest(String regNo, String token, String aadharNo, String deviceId) {
        this.regNo = regNo;
        Token = token;
        AadharNo = aadharNo;
        this.deviceId = deviceId;
    }

    public String getAadharNo() {
        return AadharNo;
    }

    public String getAddress() {
        return Address;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public ArrayList<PhyVeriAnswer> getQueskey() {
        return queskey;
    }

    public String getRegNo() {
        return regNo;
    }

    public String getToken() {
        return Token;
    }

    public String getVnoId() {
        return Vnoid;
    }

    public void setAadharNo(String aadharNo) {
        AadharNo = aadharNo;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setQueskey(ArrayList<PhyVeriAnswer> queskey) {
        this.queskey = queskey;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setVnoId(String vnoid) {
        Vnoid = vnoid;
    }
}
