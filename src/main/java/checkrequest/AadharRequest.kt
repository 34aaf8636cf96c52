package checkrequest

import com.google.gson.annotations.SerializedName

/** The request of the Aadhaar checks (IsFarmerAadharEkyc, IsFarmerAadharRegistered). */
class AadharRequest(
    @SerializedName("Token") val token: String?,
    @SerializedName("AadharNo") val aadhar: String?,
    @SerializedName("DeviceID") val deviceId: String?
)
