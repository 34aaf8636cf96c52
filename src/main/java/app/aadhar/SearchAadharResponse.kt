package app.aadhar

import com.google.gson.annotations.SerializedName

/**
 * JSON keys must match the server's spelling exactly, so names stay as the keys. Every field is
 * nullable because any may be absent.
 */
data class SearchAadharResponse(
    @SerializedName("Rsponce") var Rsponce: String? = null,
    @SerializedName("Farmername") var Farmername: String? = null,
    @SerializedName("Reg_No") var RegNo: String? = null,
    @SerializedName("DOB") var DOB: String? = null,
    @SerializedName("MobileNo") var MobileNo: String? = null,
    @SerializedName("Gender") var Gender: String? = null,
    @SerializedName("Message") var Message: String? = null,
    @SerializedName("TxnID") var TxnID: String? = null,
    @SerializedName("Aadhar") var Aadhar: String? = null
)
