package request

import com.google.gson.annotations.SerializedName

/**
 * Request of the VNO calls (VNOUserDashboard, PVfinyear, VNOUserDashboardAllDetails). Each call
 * fills the fields it needs; Gson leaves the null ones out.
 */
class RequestModel(
    @SerializedName("UserID") val mUserId: String? = null,
    @SerializedName("DeviceID") val mTokenId: String? = null,
    @SerializedName("Token") val mPendingValue: String? = null,
    @SerializedName("VillageID") val mVillageId: String? = null,
    @SerializedName("Type") val mListType: String? = null,
    @SerializedName("FinancialYear") val mFyId: String? = null
)
