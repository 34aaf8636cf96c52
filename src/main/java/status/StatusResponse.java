/*
 * Gson fills four strings from the decrypted reply, so one class serves replies with all four keys
 * and replies with only a status and message. In the second case Reference and Token stay null.
 */
package status;

import com.google.gson.annotations.SerializedName;

/** The decrypted reply of the status-only calls: {"Status","Message","Reference","Token"}. */
public class StatusResponse {
    @SerializedName("Status")
    private String status;
    @SerializedName("Message")
    private String message;
    @SerializedName("Reference")
    private String reference;
    @SerializedName("Token")
    private String token;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getReference() {
        return reference;
    }

    public String getToken() {
        return token;
    }
}
