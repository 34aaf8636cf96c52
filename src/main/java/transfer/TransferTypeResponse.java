/*
 * Gson fills the two fields from the transfer-reason reply. A field whose key is absent stays
 * null, and the getters return the parsed values unchanged.
 */
package transfer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** LandTransferReason reply {"Rsponce": "Data" | ..., "Result": [{"Id", "Name"}]}. */
public class TransferTypeResponse {
    @SerializedName("Rsponce")
    private String response;
    @SerializedName("Result")
    private List<TransferTypeItem> result;

    public String getResponse() {
        return response;
    }

    public List<TransferTypeItem> getResult() {
        return result;
    }
}
