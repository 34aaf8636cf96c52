/*
 * One transfer type. Gson fills its id and name from "Id" and "Name", each null when absent.
 */
package transfer;

import com.google.gson.annotations.SerializedName;

public class TransferTypeItem {
    @SerializedName("Id")
    private String id;
    @SerializedName("Name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
