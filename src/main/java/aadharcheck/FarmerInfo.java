/*
 * Gson model holding one farmer id from an Aadhaar e-KYC check reply.
 */
package aadharcheck;

import com.google.gson.annotations.SerializedName;

/** One farmer found by IsFarmerAadharEkyc. */
public class FarmerInfo {
    @SerializedName("FarmerId")
    private String farmerId;

    public String getFarmerId() {
        return farmerId;
    }
}
