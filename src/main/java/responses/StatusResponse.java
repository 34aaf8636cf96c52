/*
 * Gson maps the status word and message of such replies. The status word is plain text, so callers
 * compare it as a string; a missing key gives null.
 */
package responses;

import com.google.gson.annotations.SerializedName;

/**
 * A reply that only reports how a request went: "Rsponce" ("Success", "Expired"...) and "Message".
 */
public class StatusResponse {
    @SerializedName("Rsponce")
    private String response;

    @SerializedName("Message")
    private String message;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }
}
