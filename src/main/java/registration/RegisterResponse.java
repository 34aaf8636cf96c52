/*
 * Gson reads the registration reply into three strings. Success is signalled by the text of Status
 * and Result rather than by booleans, so callers compare strings.
 */
package registration;

import com.google.gson.annotations.SerializedName;

/** InsertFarmerRegisterDetails reply {"Status": "True" | "False", "Result": "Success" | "Fail", "Message"}. */
public class RegisterResponse {
    @SerializedName("Status")
    private String status;
    @SerializedName("Result")
    private String result;
    @SerializedName("Message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
