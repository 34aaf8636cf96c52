/*
 * Read-only holder for the decrypted reply. Gson fills status and message, and leaves either of
 * them null when its key is absent.
 */
package updateresponse;

import com.google.gson.annotations.SerializedName;

/**
 * The decrypted UpdateAadharName reply: "Status" is "Sucess" (spelt so) or "Fail" with a "Message".
 */
public class UpdateAadharNameResponse {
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
