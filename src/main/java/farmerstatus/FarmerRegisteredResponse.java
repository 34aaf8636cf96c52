/*
 * Gson maps the registration-check reply onto this object. Callers read the reply's status word
 * from getResponse and the registration flag from the items in getResults.
 */
package farmerstatus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** IsFarmerRegistered reply {"Rsponce", "Result": [{"Status": "0" (not registered) | "1" (registered)}]}. */
public class FarmerRegisteredResponse {
    @SerializedName("Rsponce")
    private String response;
    @SerializedName("Result")
    private List<FarmerRegisteredItem> results;

    public String getResponse() {
        return response;
    }

    /**
     * Null, not empty, when the reply has no "Result" key.
     */
    public List<FarmerRegisteredItem> getResults() {
        return results;
    }
}
