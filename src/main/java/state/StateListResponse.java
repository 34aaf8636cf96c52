/*
 * Gson reads the state-list reply here. Unlike the other list replies, the status word is exposed
 * as getStatus and the list as getStates; the list is null when "Result" is missing.
 */
package state;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply {"Rsponce": "Data" | "Expired" | ..., "Message": "...", "Result": [{"StateCode", "StateName"}]}.
 */
public class StateListResponse {
    @SerializedName("Rsponce")
    private String status;
    @SerializedName("Message")
    private String message;
    @SerializedName("Result")
    private List<StateItem> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<StateItem> getStates() {
        return result;
    }
}
