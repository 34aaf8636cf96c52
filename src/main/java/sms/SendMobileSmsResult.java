/*
 * Gson reads the decrypted output of the SMS reply into its status and message text; a missing key
 * gives null.
 */
package sms;

import com.google.gson.annotations.SerializedName;

/** The reply of Send_MobileSMS: {"Status","Message"}. */
public class SendMobileSmsResult {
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
