package aadhaar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One eKYC record as step 1 of the registration saves it (pref ADHAARCOMPDATA, the VerifyAadharEkyc
 * "AadhaarData" rows) and steps 2 and 3 read it back. The relative's name is the father's name.
 */
public class AadhaarData implements Serializable {
    @SerializedName("Name")
    private String name;
    @SerializedName("Gender")
    private String gender;
    @SerializedName("AadharNo")
    private String aadhaarNumber;
    @SerializedName("DOB")
    private String dob;
    @SerializedName("FatherName")
    private String fatherName;
    @SerializedName("Address")
    private String address;
    @SerializedName("State")
    private String stateName;
    @SerializedName("PinCode")
    private String pinCode;
    @SerializedName("Email")
    private String email;
    @SerializedName("AccountNumber")
    private String accountNo;
    @SerializedName("OtherId")
    private String otherId;
    @SerializedName("BankName")
    private String bankName;
    @SerializedName("IFSC")
    private String ifscCode;
    @SerializedName("Branch")
    private String branchName;
    @SerializedName("AccountHolder")
    private String accountHolder;
    @SerializedName("HusbandName")
    private String husbandName;
    @SerializedName("SpouseName")
    private String spouseName;
    @SerializedName("Phone")
    private String phoneNo;
    @SerializedName("CitizenType")
    private String citizenType;
    @SerializedName("LandOwnerType")
    private String landOwnerType;
    @SerializedName("LandArea")
    private String cropArea;
    @SerializedName("Nationality")
    private String nationality;
    @SerializedName("Qualification")
    private String education;
    @SerializedName("Occupation")
    private String occupation;
    @SerializedName("OwnershipType")
    private String ownershipType;
    @SerializedName("Remarks")
    private String remarks;
    @SerializedName("TimeStamp")
    private String timeStamp;

    public String getName() {
        return name;
    }

    public String getFarmerName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public String getDob() {
        return dob;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getRelativeName() {
        return fatherName;
    }

    public String getAddress() {
        return address;
    }

    public String getStateName() {
        return stateName;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getEmail() {
        return email;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getOtherId() {
        return otherId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public String getHusbandName() {
        return husbandName;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getCitizenType() {
        return citizenType;
    }

    public String getLandOwnerType() {
        return landOwnerType;
    }

    public String getCropArea() {
        return cropArea;
    }

    public String getNationality() {
        return nationality;
    }

    public String getEducation() {
        return education;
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
