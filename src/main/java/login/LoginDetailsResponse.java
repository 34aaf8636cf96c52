/*
 * Gson fills this object from the decrypted officer login reply. Every field is a String, so flags
 * such as the status and MPIN status arrive as text and must be compared as strings. Any key
 * missing from the reply leaves its getter returning null. No setters exist, so the object only
 * changes during parsing.
 */
package login;

import com.google.gson.annotations.SerializedName;

/** Officer login reply (OTPValidateStatLogin and the external/VNO verify calls), decrypted. */
public class LoginDetailsResponse {
    @SerializedName("Status")
    private String status;
    @SerializedName("Message")
    private String message;
    @SerializedName("Demo")
    private String demoValue;
    @SerializedName("UserID")
    private String userId;
    @SerializedName("MPIN_Status")
    private String mpinStatus;
    @SerializedName("UserName")
    private String username;
    @SerializedName("Org_Level")
    private String orgLevel;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getDemoValue() {
        return demoValue;
    }

    public String getUserId() {
        return userId;
    }

    public String getMpinStatus() {
        return mpinStatus;
    }

    public String getUsername() {
        return username;
    }

    public String getOrgLevel() {
        return orgLevel;
    }
}
