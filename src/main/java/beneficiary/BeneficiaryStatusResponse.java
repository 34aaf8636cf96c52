/*
 * Gson model of the status reply: a response word, a message and the list of rows. The Rsponce key
 * is spelt to match the server and must not be corrected.
 */
package beneficiary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The decrypted BeneficiaryStatus_new reply: one beneficiary's payment record for one installment.
 */
public class BeneficiaryStatusResponse {
    @SerializedName("Rsponce")
    private String response;
    @SerializedName("Message")
    private String message;
    @SerializedName("Result")
    private List<BeneficiaryStatusItem> result;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<BeneficiaryStatusItem> getResult() {
        return result;
    }
}
