package request

import com.google.gson.annotations.SerializedName

/**
 * Request of the VNO calls (VNOUserDashboard, PVfinyear, VNOUserDashboardAllDetails). Each call
 * fills the fields it needs; Gson leaves the null ones out.
 */
class RequestModel(
    @SerializedName("UserID") val userId: String? = null,
    @SerializedName("DeviceID") val deviceId: String? = null,
    @SerializedName("Token") val token: String? = null,
    @SerializedName("VillageID") val villageId: String? = null,
    @SerializedName("Type") val listType: String? = null,
    @SerializedName("FinancialYear") val fyId: String? = null
)
