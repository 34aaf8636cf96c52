/*
 * Holds four strings that Gson reads from the matching keys, with getters only.
 */
package external;

import com.google.gson.annotations.SerializedName;

/** Reply of ExternalUserSendOTP / VNOUserSendOTP (decrypted). */
public class ActivationResponse {
    @SerializedName("Status")
    private String status;
    @SerializedName("Message")
    private String message;
    /** "Activate" or "Not Activate". */
    @SerializedName("ActivationState")
    private String activationState;
    @SerializedName("ActivationKey")
    private String activationKey;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Compare with the exact text, for example equals("Activate"), because "Not Activate" also
     * contains "Activate" and a contains check would match both states.
     */
    public String getActivationState() {
        return activationState;
    }

    public String getActivationKey() {
        return activationKey;
    }
}
