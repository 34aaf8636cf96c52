/*
 * Gson reads the farmer-type list reply into this object: a status word and a list of
 * FarmerTypeItem entries.
 */
package farmertypes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** FetchFarmerType reply {"Rsponce": "Data" | ..., "Result": [{"TypeCode", "TypeName"}]}. */
public class FarmerTypeResponse {
    @SerializedName("Rsponce")
    private String response;
    @SerializedName("Result")
    private List<FarmerTypeItem> results;

    public String getResponse() {
        return response;
    }

    /**
     * Null, not empty, when "Result" is missing from the reply.
     */
    public List<FarmerTypeItem> getResults() {
        return results;
    }
}
