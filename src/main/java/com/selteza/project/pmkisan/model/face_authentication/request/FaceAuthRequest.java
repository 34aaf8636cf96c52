/*
 * Request body for a face authentication call, serialized by Gson with each field under the key in
 * its @SerializedName. Three constructors fill growing subsets of the fields. The four-argument
 * one sets userId, response, token and deviceId. The eight-argument one adds aadhaarNo,
 * officerName, orgLevel and type. The fifteen-argument one also sets financialYear, the answer
 * list, the coordinates, the address and the relative's AadhaarNo and name. Any field a
 * constructor skips stays null until a setter fills it, and Gson by default omits null fields from
 * the JSON it writes.
 */
package com.selteza.project.pmkisan.model.face_authentication.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import verification.PhyVeriAnswer;

public class FaceAuthRequest {

    @SerializedName("Token")
    private String token;

    @SerializedName("Response")
    private String response;

    @SerializedName("UserID")
    private String userId;

    @SerializedName("AadhaarNo")
    private String aadhaarNo;

    @SerializedName("OfficerName")
    private String officerName;

    @SerializedName("ORG_Level")
    private String orgLevel;

    @SerializedName("DeviceID")
    private String deviceId;

    @SerializedName("Type")
    private String type;


    /**
     * This field is package-private, like the location and relative fields below. Gson still reads
     * and writes it, because it accesses fields directly whatever their visibility.
     */
    @SerializedName("FinancialYear")
    String financialYear;

    /**
     * Serialized as a JSON array of PhyVeriAnswer objects under the key Queskey. The class stores
     * the caller's list itself, so later changes to that list show up in the serialized request.
     */
    @SerializedName("Queskey")
    private ArrayList<PhyVeriAnswer> queskey;

    @SerializedName("Latitude")
    String latitude;

    @SerializedName("Longitude")
    String longitude;

    @SerializedName("Address")
    String address;

    /**
     * The Java names differ from the JSON keys: relativeAadhaarNo goes out as UadrNo and
     * relativeName as Uname.
     */
    @SerializedName("UadrNo")
    String relativeAadhaarNo;

    @SerializedName("Uname")
    String relativeName;

    /**
     * Leaves every field except userId, response, token and deviceId null. The arguments run
     * userId, response, token, deviceId, all Strings, so swapping two of them still compiles.
     */
    public FaceAuthRequest(String userId, String response, String token, String deviceId) {
        this.userId = userId;
        this.response = response;
        this.token = token;
        this.deviceId = deviceId;
    }

    /**
     * Adds the officer fields and type. Financial year, answers, location and the relative's fields
     * stay null.
     */
    public FaceAuthRequest(String userId, String response, String token, String aadhaarNo, String officerName, String orgLevel, String deviceId, String type) {
        this.userId = userId;
        this.response = response;
        this.token = token;
        this.aadhaarNo = aadhaarNo;
        this.officerName = officerName;
        this.orgLevel = orgLevel;
        this.deviceId = deviceId;
        this.type = type;
    }

    /**
     * Every parameter except queskey is a String, so only position tells them apart. For example,
     * the fourth argument is aadhaarNo and the fourteenth is relativeAadhaarNo, and swapping those
     * two compiles silently.
     */
    public FaceAuthRequest(String userId, String response, String token, String aadhaarNo, String officerName, String orgLevel, String deviceId, String type, String financialYear, ArrayList<PhyVeriAnswer> queskey, String latitude, String longitude, String address, String relativeAadhaarNo, String relativeName) {
        this.userId = userId;
        this.response = response;
        this.token = token;
        this.aadhaarNo = aadhaarNo;
        this.officerName = officerName;
        this.orgLevel = orgLevel;
        this.deviceId = deviceId;
        this.type = type;
        this.financialYear = financialYear;
        this.queskey = queskey;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.relativeAadhaarNo = relativeAadhaarNo;
        this.relativeName = relativeName;
    }

    public void setRelativeAadhaarNo(String relativeAadhaarNo) {
        this.relativeAadhaarNo = relativeAadhaarNo;
    }

    public void setRelativeName(String relativeName) {
        this.relativeName = relativeName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAadhaarNo() {
        return aadhaarNo;
    }

    public String getAddress() {
        return address;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOrgLevel() {
        return orgLevel;
    }

    public String getOfficerName() {
        return officerName;
    }

    /**
     * Returns the stored list itself, so edits made through it change what gets serialized.
     */
    public ArrayList<PhyVeriAnswer> getQueskey() {
        return queskey;
    }

    public String getResponse() {
        return response;
    }

    public String getToken() {
        return token;
    }

    public String getRelativeAadhaarNo() {
        return relativeAadhaarNo;
    }

    public String getRelativeName() {
        return relativeName;
    }

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public void setAadhaarNo(String aadhaarNo) {
        this.aadhaarNo = aadhaarNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOrgLevel(String orgLevel) {
        this.orgLevel = orgLevel;
    }

    public void setOfficerName(String officerName) {
        this.officerName = officerName;
    }

    public void setQueskey(ArrayList<PhyVeriAnswer> queskey) {
        this.queskey = queskey;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
