/*
 * Builds either step of the mobile-update flow. The four-argument constructor makes the first
 * request; the seven-argument one adds the Aadhaar OTP, the new mobile and the reference for the
 * second.
 */
package request;

import com.google.gson.annotations.SerializedName;

/**
 * The beneficiary requests of the mobile update: BeneficiaryAadharOTP (id only) and
 * BeneficiaryMobileUpdate (the Aadhaar OTP, the new mobile and the OTP reference).
 */
public class BeneficiaryRequest {
    @SerializedName("Token")
    private final String token;
    @SerializedName("OTP")
    private String otp;
    @SerializedName("DeviceID")
    private final String deviceId;
    @SerializedName("IdType")
    private final String idType;
    @SerializedName("IdValue")
    private final String idValue;
    @SerializedName("MobileNo")
    private String mobileNo;
    @SerializedName("Reference")
    private String reference;

    /**
     * Leaves otp, mobileNo and reference null, and Gson omits those keys from the JSON.
     */
    public BeneficiaryRequest(String token, String deviceId, String idType, String idValue) {
        this.token = token;
        this.deviceId = deviceId;
        this.idType = idType;
        this.idValue = idValue;
    }

    /**
     * The parameter order differs from the shorter constructor: otp comes second, before deviceId.
     * It delegates to the shorter constructor, so the shared fields are set in one place.
     */
    public BeneficiaryRequest(String token, String otp, String deviceId, String idType, String idValue,
                              String mobileNo, String reference) {
        this(token, deviceId, idType, idValue);
        this.otp = otp;
        this.mobileNo = mobileNo;
        this.reference = reference;
    }
}
