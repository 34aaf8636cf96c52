/*
 * Gson builds this from the decrypted beneficiary login reply. The annotated names are used in
 * both directions, so writing the object back to JSON reproduces the reply's own keys, and the
 * stored copy parses again into the same object. All values are Strings, including flags like the
 * MPIN, e-KYC and Aadhaar-link states, and any key absent from the reply makes its getter return
 * null.
 */
package login;

import com.google.gson.annotations.SerializedName;

/**
 * Beneficiary login reply (OTPValidateBeneficiary), decrypted; LoginActivity stores this JSON as
 * pref LOGIN_DATA and the dashboard reads it back.
 */
public class LoginUserData {
    @SerializedName("Status")
    private String status;
    @SerializedName("Message")
    private String message;
    @SerializedName("Demo")
    private String demoValue;
    @SerializedName("UserID")
    private String userId;
    @SerializedName("MPIN_Status")
    private String mpinStatus;
    @SerializedName("UserType")
    private String userType;
    /**
     * The reply's key is lower-case "beneficiaryName", unlike the other keys. The annotation must
     * match it exactly or the name stays null.
     */
    @SerializedName("beneficiaryName")
    private String name;
    @SerializedName("DOB")
    private String dob;
    @SerializedName("BankName")
    private String bankName;
    @SerializedName("Address")
    private String address;
    @SerializedName("MPIN_Set")
    private String mpinSet;
    @SerializedName("Ekyc_Status")
    private String ekycStatus;
    @SerializedName("AadhaarLinked")
    private String aadhaarLinked;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getDemoValue() {
        return demoValue;
    }

    public String getUserId() {
        return userId;
    }

    public String getMpinStatus() {
        return mpinStatus;
    }

    public String getUserType() {
        return userType;
    }

    public String getName() {
        return name;
    }

    public String getDob() {
        return dob;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAddress() {
        return address;
    }

    public String getMpinSet() {
        return mpinSet;
    }

    public String getEkycStatus() {
        return ekycStatus;
    }

    public String getAadhaarLinked() {
        return aadhaarLinked;
    }
}
