/*
 * Gson maps the sub-district reply onto a status word and a list of SubDistrictItem. The list is
 * null, not empty, when the reply has no "Result".
 */
package subdistricts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** FetchSubDistrict reply {"Rsponce": "Data" | ..., "Result": [{"SubDistrictCode", "SubDistrictName"}]}. */
public class SubDistrictResponse {
    @SerializedName("Rsponce")
    private String response;
    @SerializedName("Result")
    private List<SubDistrictItem> results;

    public String getResponse() {
        return response;
    }

    public List<SubDistrictItem> getResults() {
        return results;
    }
}
