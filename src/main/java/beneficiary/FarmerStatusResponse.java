/*
 * Gson model of the farmer status reply. Callers read the status word first, and the result list
 * is null when the server omits it.
 */
package beneficiary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The decrypted GetBeneficiaryStatus reply: "Status" is "Success", "No Data Found" or another word.
 */
public class FarmerStatusResponse {
    @SerializedName("Status")
    private String status;
    @SerializedName("Result")
    private List<FarmerStatusItem> result;

    public String getStatus() {
        return status;
    }

    public List<FarmerStatusItem> getResult() {
        return result;
    }
}
