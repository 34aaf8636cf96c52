package app.aadhar

import com.google.gson.annotations.SerializedName

/**
 * JSON keys must match the server's spelling exactly (the annotations); the properties carry the
 * names the screens read. Every field is nullable because any may be absent.
 */
data class SearchAadharResponse(
    @SerializedName("Rsponce") var responseValue: String? = null,
    @SerializedName("Farmername") var farmerNameValue: String? = null,
    @SerializedName("Reg_No") var regNoValue: String? = null,
    @SerializedName("DOB") var dobValue: String? = null,
    @SerializedName("MobileNo") var mobileNoValue: String? = null,
    @SerializedName("Gender") var genderValue: String? = null,
    @SerializedName("Message") var messageValue: String? = null,
    @SerializedName("TxnID") var TxnID: String? = null,
    @SerializedName("Aadhar") var aadharNo: String? = null
)
