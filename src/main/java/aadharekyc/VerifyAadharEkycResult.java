/*
 * Gson model of the e-KYC verification reply. The holder's data comes as a list, so callers check
 * it for null or empty before reading its first entry.
 */
package aadharekyc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The reply of VerifyAadharEkyc: Status, Message and the Aadhaar data of the verified holder. */
public class VerifyAadharEkycResult {
    @SerializedName("Status")
    private String status;
    @SerializedName("Message")
    private String message;
    @SerializedName("AadhaarData")
    private List<AadhaarData> aadhaarDataList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<AadhaarData> getAadhaarDataList() {
        return aadhaarDataList;
    }
}
