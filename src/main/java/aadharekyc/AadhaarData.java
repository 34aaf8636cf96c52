/*
 * Gson model of one Aadhaar holder's record, filled from the annotated JSON keys and read only
 * through getters. It implements Serializable so a whole record can be put in an Intent or Bundle
 * as a Serializable. Several getters are aliases that return the same field under a second name,
 * so callers written against either name see one value. Every field is a string as the server sent
 * it. Nothing is parsed, trimmed or checked, and a key missing from the JSON leaves its field
 * null.
 */
package aadharekyc;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One holder's data from VerifyAadharEkyc: sent back with InsertEkycDetails, and saved by step 1 of
 * the registration (pref ADHAARCOMPDATA) for steps 2 and 3. The relative's name is the father's name.
 */
public class AadhaarData implements Serializable {
    @SerializedName("Name")
    private String name;
    @SerializedName("Gender")
    private String gender;
    /**
     * The JSON key is AadharNo, while the field and getter spell Aadhaar; only the annotation
     * decides the mapping, so keep the key as it is.
     */
    @SerializedName("AadharNo")
    private String aadhaarNumber;
    /**
     * The date of birth stays as text in whatever format the server uses; no date parsing happens
     * here.
     */
    @SerializedName("DOB")
    private String dob;
    @SerializedName("FatherName")
    private String fatherName;
    @SerializedName("Address")
    private String address;
    @SerializedName("District")
    private String district;
    @SerializedName("State")
    private String state;
    @SerializedName("Village")
    private String village;
    @SerializedName("Block")
    private String block;
    @SerializedName("PinCode")
    private String pinCode;
    @SerializedName("GramPanchayat")
    private String gramPanchayat;
    @SerializedName("Category")
    private String category;
    @SerializedName("BankName")
    private String bankName;
    /**
     * The account number is kept as a string, so leading zeros and long digit runs survive; it is
     * never converted to a number here.
     */
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("IFSC")
    private String ifsc;
    /**
     * The area is text, and its unit arrives separately in LandUnit, so callers pair the two
     * themselves.
     */
    @SerializedName("LandArea")
    private String landArea;
    @SerializedName("LandUnit")
    private String landUnit;
    @SerializedName("Khasra")
    private String khasra;
    @SerializedName("Plot")
    private String plot;
    @SerializedName("PaymentMode")
    private String paymentMode;
    @SerializedName("Branch")
    private String branch;
    @SerializedName("Email")
    private String email;
    @SerializedName("SpouseName")
    private String spouseName;
    @SerializedName("MotherName")
    private String motherName;
    @SerializedName("MaritalStatus")
    private String maritalStatus;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("Qualification")
    private String qualification;
    @SerializedName("Year")
    private String year;
    @SerializedName("FarmerType")
    private String farmerType;
    @SerializedName("Taxpayer")
    private String taxpayer;
    @SerializedName("OtherId")
    private String otherId;
    @SerializedName("AccountHolder")
    private String accountHolder;
    @SerializedName("HusbandName")
    private String husbandName;
    @SerializedName("CitizenType")
    private String citizenType;
    @SerializedName("LandOwnerType")
    private String landOwnerType;
    @SerializedName("Nationality")
    private String nationality;
    @SerializedName("Occupation")
    private String occupation;
    @SerializedName("OwnershipType")
    private String ownershipType;
    @SerializedName("Remarks")
    private String remarks;
    /**
     * Kept as text and never parsed into a date here.
     */
    @SerializedName("TimeStamp")
    private String timeStamp;

    public String getName() {
        return name;
    }

    public String getDob() {
        return dob;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public String getState() {
        return state;
    }

    public String getVillage() {
        return village;
    }

    public String getBlock() {
        return block;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getGramPanchayat() {
        return gramPanchayat;
    }

    public String getCategory() {
        return category;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getLandArea() {
        return landArea;
    }

    public String getLandUnit() {
        return landUnit;
    }

    public String getKhasra() {
        return khasra;
    }

    public String getPlot() {
        return plot;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getBranch() {
        return branch;
    }

    public String getEmail() {
        return email;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getPhone() {
        return phone;
    }

    public String getQualification() {
        return qualification;
    }

    public String getYear() {
        return year;
    }

    public String getFarmerType() {
        return farmerType;
    }

    public String getTaxpayer() {
        return taxpayer;
    }

    /**
     * Alias of getName: both return the same name field.
     */
    public String getFarmerName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    /**
     * Returns fatherName even when husbandName or spouseName is set; those two are read through
     * their own getters.
     */
    public String getRelativeName() {
        return fatherName;
    }

    /**
     * Alias of getState; returns the same state field.
     */
    public String getStateName() {
        return state;
    }

    /**
     * Alias of getAccountNumber; returns the same account field.
     */
    public String getAccountNo() {
        return accountNumber;
    }

    /**
     * Alias of getIfsc; returns the same IFSC field.
     */
    public String getIfscCode() {
        return ifsc;
    }

    /**
     * Alias of getBranch; returns the same branch field.
     */
    public String getBranchName() {
        return branch;
    }

    /**
     * Alias of getPhone; returns the same phone field.
     */
    public String getPhoneNo() {
        return phone;
    }

    /**
     * Returns landArea, the same value as getLandArea; there is no separate crop figure.
     */
    public String getCropArea() {
        return landArea;
    }

    /**
     * Alias of getQualification; returns the same qualification field.
     */
    public String getEducation() {
        return qualification;
    }

    public String getOtherId() {
        return otherId;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public String getHusbandName() {
        return husbandName;
    }

    public String getCitizenType() {
        return citizenType;
    }

    public String getLandOwnerType() {
        return landOwnerType;
    }

    public String getNationality() {
        return nationality;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getOwnershipType() {
        return ownershipType;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
