package app.aadhar

import com.google.gson.annotations.SerializedName

/**
 * JSON keys must match the server's spelling exactly (the annotations); the properties carry the
 * names the screens read. Every field is nullable because any may be absent.
 */
data class SearchAadharResponse(
    @SerializedName("Rsponce") var response: String? = null,
    @SerializedName("Farmername") var farmerName: String? = null,
    @SerializedName("Reg_No") var regNo: String? = null,
    @SerializedName("DOB") var dob: String? = null,
    @SerializedName("MobileNo") var mobileNo: String? = null,
    @SerializedName("Gender") var gender: String? = null,
    @SerializedName("Message") var message: String? = null,
    @SerializedName("TxnID") var txnId: String? = null,
    @SerializedName("Aadhar") var aadharNo: String? = null
)
