/*
 * Carries the farmer registration as a Gson-serialised body: each SerializedName fixes the JSON
 * key, so renaming a Java field changes nothing on the wire, while editing an annotation does.
 * Every field except mobileOtp is final and filled by one 47-argument constructor whose parameters
 * are all Strings apart from landDetails, so values bind by position alone. mobileOtp is the only
 * mutable field and stays null until setMobileOtp is called; a default Gson leaves null fields out
 * of the JSON.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

/**
 * The InsertFarmerRegisterDetails request: location codes, the eKYC details, the farmer's choices,
 * the land rows (LandDetails: surveyno, dragno, Area, LandTransfer_status, LandTransfer_details,
 * LandDate_vesting, PattaNo_RFA, IdentityOfPreviousOwner) and the two documents in Base64.
 */
public class RegisterFarmerRequest {
    /**
     * The token travels inside the body under "Token", next to the form data.
     */
    @SerializedName("Token")
    private final String token;
    @SerializedName("StateCode")
    private final String stateCode;
    @SerializedName("DistrictCode")
    private final String districtCode;
    @SerializedName("SubDistrictCode")
    private final String subDistrictCode;
    @SerializedName("BlockCode")
    private final String blockCode;
    @SerializedName("VillageCode")
    private final String villageCode;
    @SerializedName("TownCode")
    private final String townCode;
    @SerializedName("WardNo")
    private final String wardNo;
    @SerializedName("FarmerName")
    private final String farmerName;
    @SerializedName("Gender")
    private final String gender;
    @SerializedName("RelativeName")
    private final String relativeName;
    /**
     * Taken as a plain string; no date format is checked here.
     */
    @SerializedName("DOB")
    private final String dob;
    @SerializedName("Address")
    private final String address;
    @SerializedName("RelationWithFarmer")
    private final String relationWithFarmer;
    /**
     * MobileNo and PhoneNo are separate keys, each filled from its own constructor argument.
     */
    @SerializedName("MobileNo")
    private final String mobileNo;
    @SerializedName("Email")
    private final String email;
    @SerializedName("AccountNo")
    private final String accountNo;
    @SerializedName("PinCode")
    private final String pinCode;
    @SerializedName("Category")
    private final String category;
    /**
     * Stored as given; no address format is checked.
     */
    @SerializedName("IPAddress")
    private final String iPAddress;
    @SerializedName("Consent")
    private final String consent;
    @SerializedName("FarmerType")
    private final String farmerType;
    @SerializedName("LandOwnership")
    private final String landOwnership;
    @SerializedName("RationCardNo")
    private final String rationCardNo;
    @SerializedName("IsPMKMY")
    private final String isPMKMY;
    @SerializedName("OtherId")
    private final String otherId;
    /**
     * Written as it stands: Gson copies the array's elements unchanged, so row keys and values
     * depend on whoever built it.
     */
    @SerializedName("LandDetails")
    private final JsonArray landDetails;
    @SerializedName("BankName")
    private final String bankName;
    @SerializedName("IFSC")
    private final String ifsc;
    @SerializedName("BranchName")
    private final String branchName;
    @SerializedName("AccountHolderName")
    private final String accountHolderName;
    @SerializedName("FatherName")
    private final String fatherName;
    @SerializedName("HusbandName")
    private final String husbandName;
    @SerializedName("SpouseName")
    private final String spouseName;
    @SerializedName("PhoneNo")
    private final String phoneNo;
    @SerializedName("CitizenType")
    private final String citizenType;
    @SerializedName("LandOwnerType")
    private final String landOwnerType;
    @SerializedName("CropArea")
    private final String cropArea;
    @SerializedName("Nationality")
    private final String nationality;
    @SerializedName("AadharGender")
    private final String aadharGender;
    @SerializedName("Education")
    private final String education;
    @SerializedName("Occupation")
    private final String occupation;
    @SerializedName("OwnershipType")
    private final String ownershipType;
    @SerializedName("Remarks")
    private final String remarks;
    @SerializedName("TimeStamp")
    private final String timeStamp;
    /**
     * Both document strings go whole into the JSON body, and Base64 turns every 3 bytes into 4, so
     * a 300 KB file adds about 400 KB.
     */
    @SerializedName("LandDocument")
    private final String landDocument;
    @SerializedName("AadharDocument")
    private final String aadharDocument;
    /** The SMS otp the person typed; the services check it against the one they sent to MobileNo. */
    @SerializedName("MobileOTP")
    private String mobileOtp;

    /**
     * Arguments follow the field order without mobileOtp: the 15th is mobileNo and the 35th
     * phoneNo, both Strings, so swapping them still compiles.
     */
    public RegisterFarmerRequest(String token, String stateCode, String districtCode, String subDistrictCode, String blockCode, String villageCode, String townCode, String wardNo, String farmerName, String gender, String relativeName, String dob, String address, String relationWithFarmer, String mobileNo, String email, String accountNo, String pinCode, String category, String iPAddress, String consent, String farmerType, String landOwnership, String rationCardNo, String isPMKMY, String otherId, JsonArray landDetails, String bankName, String ifsc, String branchName, String accountHolderName, String fatherName, String husbandName, String spouseName, String phoneNo, String citizenType, String landOwnerType, String cropArea, String nationality, String aadharGender, String education, String occupation, String ownershipType, String remarks, String timeStamp, String landDocument, String aadharDocument) {
        this.token = token;
        this.stateCode = stateCode;
        this.districtCode = districtCode;
        this.subDistrictCode = subDistrictCode;
        this.blockCode = blockCode;
        this.villageCode = villageCode;
        this.townCode = townCode;
        this.wardNo = wardNo;
        this.farmerName = farmerName;
        this.gender = gender;
        this.relativeName = relativeName;
        this.dob = dob;
        this.address = address;
        this.relationWithFarmer = relationWithFarmer;
        this.mobileNo = mobileNo;
        this.email = email;
        this.accountNo = accountNo;
        this.pinCode = pinCode;
        this.category = category;
        this.iPAddress = iPAddress;
        this.consent = consent;
        this.farmerType = farmerType;
        this.landOwnership = landOwnership;
        this.rationCardNo = rationCardNo;
        this.isPMKMY = isPMKMY;
        this.otherId = otherId;
        this.landDetails = landDetails;
        this.bankName = bankName;
        this.ifsc = ifsc;
        this.branchName = branchName;
        this.accountHolderName = accountHolderName;
        this.fatherName = fatherName;
        this.husbandName = husbandName;
        this.spouseName = spouseName;
        this.phoneNo = phoneNo;
        this.citizenType = citizenType;
        this.landOwnerType = landOwnerType;
        this.cropArea = cropArea;
        this.nationality = nationality;
        this.aadharGender = aadharGender;
        this.education = education;
        this.occupation = occupation;
        this.ownershipType = ownershipType;
        this.remarks = remarks;
        this.timeStamp = timeStamp;
        this.landDocument = landDocument;
        this.aadharDocument = aadharDocument;
    }

    /**
     * The only way to set the OTP; it must be called before the body is serialised, because Gson
     * reads the field at that moment.
     */
    public void setMobileOtp(String mobileOtp) {
        this.mobileOtp = mobileOtp;
    }
}
