/*
 * One class serves both steps of the mobile OTP flow; the OTP field is filled only for validation.
 */
package request;

import com.google.gson.annotations.SerializedName;

/** The mobile OTP requests: BeneficiaryMobileOTP (mobile only) and BeneficiaryMobileOTPValidate (with the OTP). */
public class OtpRequest {
    @SerializedName("Token")
    private final String token;
    @SerializedName("OTP")
    private String otp;
    @SerializedName("DeviceID")
    private final String deviceId;
    @SerializedName("MobileNo")
    private final String mobileNo;

    public OtpRequest(String token, String deviceId, String mobileNo) {
        this.token = token;
        this.deviceId = deviceId;
        this.mobileNo = mobileNo;
    }

    /**
     * otp is the second argument, before deviceId. The three-argument constructor leaves otp null,
     * so Gson omits it.
     */
    public OtpRequest(String token, String otp, String deviceId, String mobileNo) {
        this(token, deviceId, mobileNo);
        this.otp = otp;
    }
}
