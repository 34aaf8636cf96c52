/*
 * Holds one entry of the farmer-registration check reply, read by Gson from its "Status" key.
 */
package farmerstatus;

import com.google.gson.annotations.SerializedName;

public class FarmerRegisteredItem {
    @SerializedName("Status")
    private String status;

    public String getStatus() {
        return status;
    }
}
