/*
 * Holds the status and message strings that Gson reads from "Status" and "Message"; either stays
 * null if its key is missing.
 */
package ekyc;

import com.google.gson.annotations.SerializedName;

/** The reply of InsertEkycDetails: {"Status","Message"}. */
public class EkycDetailsResult {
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
