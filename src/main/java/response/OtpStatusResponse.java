/*
 * Gson fills the status and message text of the decrypted send-OTP reply. Both stay null if their
 * keys are absent.
 */
package response;

import com.google.gson.annotations.SerializedName;

/** Reply of StateLogin and BeneficiaryLogin (decrypted): whether the OTP was sent. */
public class OtpStatusResponse {
    @SerializedName("Status")
    private String status;
    @SerializedName("Message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
