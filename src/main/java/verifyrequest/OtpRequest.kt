package verifyrequest

import com.google.gson.annotations.SerializedName

/** An Aadhaar number with the OTP sent for it (VerifyAadharEkyc, ValidateAadharOTP). */
class OtpRequest(
    @SerializedName("Token") val token: String?,
    @SerializedName("AadharNo") val aadhar: String?,
    @SerializedName("OTP") val otp: String?,
    @SerializedName("DeviceID") val deviceId: String?
)
