/*
 * Gson model shared by two Aadhaar check replies. Each reply fills only its own subset of fields,
 * and the rest stay null. Callers read the status and message first, then either the farmer list
 * or the token and the detail fields. Every value arrives as a string exactly as the server sends
 * it, including the eligibility, bank-link and verification flags. Nothing here converts or checks
 * them.
 */
package aadharcheck;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply of the Aadhaar checks: IsFarmerAadharEkyc fills Status, Message and Farmers;
 * IsFarmerAadharRegistered fills Status, Message, Token and the farmer's details.
 */
public class FarmerDetails {
    @SerializedName("Status")
    private String status;
    @SerializedName("Message")
    private String message;
    @SerializedName("Farmers")
    private List<FarmerInfo> farmers;
    @SerializedName("Token")
    private String token;
    @SerializedName("Name")
    private String name;
    @SerializedName("DOB")
    private String dob;
    @SerializedName("Address")
    private String address;
    @SerializedName("Mobile")
    private String mobile;
    /**
     * These flags stay as text, so callers compare strings rather than test a boolean.
     */
    @SerializedName("Eligible")
    private String eligible;
    @SerializedName("BankLinked")
    private String bankLinked;
    @SerializedName("AadhaarVerified")
    private String aadhaarVerified;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<FarmerInfo> getFarmers() {
        return farmers;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getDob() {
        return dob;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEligible() {
        return eligible;
    }

    public String getBankLinked() {
        return bankLinked;
    }

    public String getAadhaarVerified() {
        return aadhaarVerified;
    }
}
