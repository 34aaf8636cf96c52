/*
 * Gson model of the farmer category list reply. The Rsponce key must keep the server's spelling,
 * or Gson leaves the response field null.
 */
package categories;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** FetchFarmerCategory reply {"Rsponce": "Data" | ..., "Result": [{"CategoryCode", "CategoryName"}]}. */
public class FarmerCategoryResponse {
    @SerializedName("Rsponce")
    private String response;
    @SerializedName("Result")
    private List<FarmerCategoryItem> results;

    public String getResponse() {
        return response;
    }

    public List<FarmerCategoryItem> getResults() {
        return results;
    }
}
