/*
 * Carries the e-KYC insert payload that Gson turns into JSON, with each field under the key named
 * in its annotation. Every field but the OTP is fixed at construction, so one object describes one
 * submission. The OTP is added afterwards through setMobileOtp. A request built without that call
 * leaves the OTP null, and Gson by default drops null fields from the JSON.
 */
package insertrequest;

import com.google.gson.annotations.SerializedName;

/** The request of InsertEkycDetails: the verified Aadhaar data with the farmer id, mobile and its SMS otp. */
public class InsertEkycRequest {
    @SerializedName("FarmerName")
    private final String farmerName;
    @SerializedName("DOB")
    private final String DOB;
    @SerializedName("FatherName")
    private final String fatherName;
    @SerializedName("Address")
    private final String address;
    @SerializedName("District")
    private final String district;
    @SerializedName("State")
    private final String state;
    @SerializedName("Village")
    private final String village;
    @SerializedName("Block")
    private final String block;
    @SerializedName("PinCode")
    private final String pinCode;
    @SerializedName("GramPanchayat")
    private final String gramPanchayat;
    @SerializedName("FarmerId")
    private final String farmerId;
    @SerializedName("Category")
    private final String category;
    @SerializedName("MobileNo")
    private final String mobileNo;
    @SerializedName("Token")
    private final String token;
    @SerializedName("BankName")
    private final String bank;
    @SerializedName("AccountNumber")
    private final String bankAccountNo;
    @SerializedName("IFSC")
    private final String Ifsc;
    @SerializedName("LandArea")
    private final String landArea;
    @SerializedName("LandUnit")
    private final String landUnit;
    @SerializedName("Khasra")
    private final String khasra;
    @SerializedName("Plot")
    private final String plot;
    @SerializedName("PaymentMode")
    private final String paymentMode;
    @SerializedName("Branch")
    private final String branch;
    @SerializedName("Email")
    private final String email;
    @SerializedName("SpouseName")
    private final String spouseName;
    @SerializedName("MotherName")
    private final String motherName;
    @SerializedName("MaritalStatus")
    private final String maritalStatus;
    @SerializedName("Phone")
    private final String phone;
    @SerializedName("Qualification")
    private final String qualification;
    @SerializedName("Year")
    private final String year;
    @SerializedName("FarmerType")
    private final String farmerType;
    @SerializedName("Taxpayer")
    private final String taxPayer;
    /** The SMS otp the person typed; the services check it against the one they sent to MobileNo. */
    @SerializedName("MobileOTP")
    private String mobileOtp;

    /**
     * Takes all thirty-two values by position, in the order the fields are declared. Every
     * parameter is a String, so swapping two arguments still compiles and sends a value under the
     * wrong key; callers must keep this order. No value is checked or trimmed, and a null argument
     * leaves that key out of the JSON.
     */
    public InsertEkycRequest(String farmerName, String DOB, String fatherName, String address, String district, String state, String village, String block, String pinCode, String gramPanchayat, String farmerId, String category, String mobileNo, String token, String bank, String bankAccountNo, String Ifsc, String landArea, String landUnit, String khasra, String plot, String paymentMode, String branch, String email, String spouseName, String motherName, String maritalStatus, String phone, String qualification, String year, String farmerType, String taxPayer) {
        this.farmerName = farmerName;
        this.DOB = DOB;
        this.fatherName = fatherName;
        this.address = address;
        this.district = district;
        this.state = state;
        this.village = village;
        this.block = block;
        this.pinCode = pinCode;
        this.gramPanchayat = gramPanchayat;
        this.farmerId = farmerId;
        this.category = category;
        this.mobileNo = mobileNo;
        this.token = token;
        this.bank = bank;
        this.bankAccountNo = bankAccountNo;
        this.Ifsc = Ifsc;
        this.landArea = landArea;
        this.landUnit = landUnit;
        this.khasra = khasra;
        this.plot = plot;
        this.paymentMode = paymentMode;
        this.branch = branch;
        this.email = email;
        this.spouseName = spouseName;
        this.motherName = motherName;
        this.maritalStatus = maritalStatus;
        this.phone = phone;
        this.qualification = qualification;
        this.year = year;
        this.farmerType = farmerType;
        this.taxPayer = taxPayer;
    }

    /**
     * Sets the only mutable field, so the OTP can be attached after the rest of the request was
     * built. Calling it again replaces the earlier value.
     */
    public void setMobileOtp(String mobileOtp) {
        this.mobileOtp = mobileOtp;
    }
}
