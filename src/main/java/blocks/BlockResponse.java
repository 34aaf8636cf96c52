/*
 * Gson model of the block list reply. The Rsponce key matches the server's spelling and must stay
 * unchanged for Gson to fill the field.
 */
package blocks;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** FetchBlock reply {"Rsponce": "Data" | ..., "Result": [{"BlockCode", "BlockName"}]}. */
public class BlockResponse {
    @SerializedName("Rsponce")
    private String response;
    @SerializedName("Result")
    private List<BlockItem> results;

    public String getResponse() {
        return response;
    }

    public List<BlockItem> getResults() {
        return results;
    }
}
