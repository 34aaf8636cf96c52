/*
 * Gson reads the decrypted installment reply into this object. The status word in getResponse
 * decides whether getResult holds entries, and getMessage carries the service's text.
 */
package installments;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The decrypted GetInstallment reply: "Rsponce" is "Data", "Expired" or another word for no data.
 */
public class InstallmentResponse {
    @SerializedName("Rsponce")
    private String response;
    @SerializedName("Message")
    private String message;
    @SerializedName("Result")
    private List<Installment> result;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<Installment> getResult() {
        return result;
    }

    /**
     * Static, so Gson can create each list entry without an enclosing InstallmentResponse. Only
     * the installment name is read.
     */
    public static class Installment {
        @SerializedName("InstallmentName")
        private String installmentName;

        public String getInstallmentName() {
            return installmentName;
        }
    }
}
