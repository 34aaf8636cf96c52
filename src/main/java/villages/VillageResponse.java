/*
 * Holds the village-list reply. getResponse gives the Rsponce value and getResults the parsed
 * village items; either is null when its key is missing.
 */
package villages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** FetchVillage reply {"Rsponce": "Data" | ..., "Result": [{"VillageCode", "VillageName"}]}. */
public class VillageResponse {
    @SerializedName("Rsponce")
    private String response;
    @SerializedName("Result")
    private List<VillageItem> results;

    public String getResponse() {
        return response;
    }

    public List<VillageItem> getResults() {
        return results;
    }
}
