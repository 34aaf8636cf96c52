package mpin

import com.google.gson.annotations.SerializedName

/** The CheckMpin request: the user's MPIN with the app token. */
class MpinRequest(
    @SerializedName("UserID") val userId: String?,
    @SerializedName("DeviceID") val deviceId: String?,
    @SerializedName("MPIN") val mpin: String?,
    @SerializedName("Token") val token: String?
)
