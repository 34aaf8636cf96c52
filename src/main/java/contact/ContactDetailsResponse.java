/*
 * Gson maps the reply's "Rsponce", "Message" and "Result" keys to status, message and contacts, so
 * the Java names and the JSON keys differ. contacts stays null when "Result" is absent.
 */
package contact;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GetStateContactDetails / GetStateNodelContactDetails:
 * {"Rsponce": "Data" | "Expired" | ..., "Message": "...", "Result": [contact, ...]}.
 */
public class ContactDetailsResponse {
    @SerializedName("Rsponce")
    private String status;
    @SerializedName("Message")
    private String message;
    @SerializedName("Result")
    private List<ContactItem> contacts;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ContactItem> getContacts() {
        return contacts;
    }
}
