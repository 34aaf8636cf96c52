/*
 * Gson model of one block entry: the code and name, as text.
 */
package blocks;

import com.google.gson.annotations.SerializedName;

public class BlockItem {
    @SerializedName("BlockCode")
    private String code;
    @SerializedName("BlockName")
    private String name;

    public String getBlockCode() {
        return code;
    }

    public String getBlockName() {
        return name;
    }
}
