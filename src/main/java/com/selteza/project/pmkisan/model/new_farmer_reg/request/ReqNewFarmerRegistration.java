/*
 * Gathers every field of one registration into private strings, each with its own setter and no
 * getters, so the object is filled step by step and then written by Gson under the keys shown. The
 * setters only assign: nothing is validated, trimmed or cross-checked here, and a field that is
 * never set stays null. The outcome comes back as a FinalResult code in ResNewFarmerRegistration.
 */
package com.selteza.project.pmkisan.model.new_farmer_reg.request;

import com.google.gson.annotations.SerializedName;

/**
 * Plain registration request of the third new_registration step (ToRegisterFarmer_New); land values are comma-joined.
 */
public class ReqNewFarmerRegistration {
    @SerializedName("Token")
    private String token;

    /**
     * The five area codes use the same keys as the code fields of the ResState, ResDistrict,
     * ResSubDistrict, ResBlock and ResVillage rows, so a selected row's code can be passed on as
     * it is.
     */
    @SerializedName("StateCode")
    private String stateCode;

    @SerializedName("DistrictCode")
    private String districtCode;

    @SerializedName("SubDistrictCode")
    private String subDistrictCode;

    @SerializedName("BlockCode")
    private String blockCode;

    @SerializedName("RevenueVillageCode")
    private String revenueVillageCode;

    @SerializedName("RelationwithFarmer")
    private String relationwithFarmer;

    /**
     * Kept as text and never parsed here, so the caller decides the date format that is sent.
     */
    @SerializedName("DOB")
    private String dob;

    /**
     * FarmerType, like FarmerCategory, is a plain string; the class does not restrict either to
     * the ids listed by ResFarmerType or ResFarmerCategory.
     */
    @SerializedName("FarmerType")
    private String farmerType;

    @SerializedName("LandOwnership")
    private String landOwnership;

    @SerializedName("FarmerName")
    private String farmerName;

    @SerializedName("FatherName")
    private String fatherName;

    /**
     * Uses the same key as ReqAadharVerificationStatus; a reply code of "2" reports that this
     * number is already registered.
     */
    @SerializedName("AadharNo")
    private String aadharNo;

    @SerializedName("MobileNo")
    private String mobileNo;

    @SerializedName("Gender")
    private String gender;

    @SerializedName("Address")
    private String address;

    /**
     * IFSC and BankName use the same keys as a ResBankName row; a reply code of "3" means this
     * IFSC and account pair is already registered.
     */
    @SerializedName("IFSC")
    private String ifsc;

    @SerializedName("FarmerCategory")
    private String farmerCategory;

    /**
     * The key is written exactly as "Ipaddress", with this casing, and that is the name the
     * request carries.
     */
    @SerializedName("Ipaddress")
    private String ipaddress;

    @SerializedName("VillageName")
    private String villageName;

    @SerializedName("BankName")
    private String bankName;

    @SerializedName("BankAccNo")
    private String bankAccNo;

    @SerializedName("SurveyNo")
    private String surveyNo;

    /**
     * The JSON key is "DragNo", while the field and its setter use dag; the key alone decides what
     * the request carries, so changing it changes the request.
     */
    @SerializedName("DragNo")
    private String dagNo;

    @SerializedName("Area")
    private String area;

    public void setToken(String token) {
        this.token = token;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setSubDistrictCode(String subDistrictCode) {
        this.subDistrictCode = subDistrictCode;
    }

    public void setBlockCode(String blockCode) {
        this.blockCode = blockCode;
    }

    public void setRevenueVillageCode(String revenueVillageCode) {
        this.revenueVillageCode = revenueVillageCode;
    }

    public void setRelationwithFarmer(String relationwithFarmer) {
        this.relationwithFarmer = relationwithFarmer;
    }

    /**
     * setDOB fills the lower-case field dob, which goes out as "DOB"; setIFSC works the same way
     * for ifsc.
     */
    public void setDOB(String dob) {
        this.dob = dob;
    }

    public void setFarmerType(String farmerType) {
        this.farmerType = farmerType;
    }

    public void setLandOwnership(String landOwnership) {
        this.landOwnership = landOwnership;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setAadharNo(String aadharNo) {
        this.aadharNo = aadharNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIFSC(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setFarmerCategory(String farmerCategory) {
        this.farmerCategory = farmerCategory;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankAccNo(String bankAccNo) {
        this.bankAccNo = bankAccNo;
    }

    public void setSurveyNo(String surveyNo) {
        this.surveyNo = surveyNo;
    }

    public void setDagNo(String dagNo) {
        this.dagNo = dagNo;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
