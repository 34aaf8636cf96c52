/*
 * Gson fills one village's code and name from the village list. The getters hand both back
 * unchanged, or null when absent.
 */
package villages;

import com.google.gson.annotations.SerializedName;

public class VillageItem {
    @SerializedName("VillageCode")
    private String code;
    @SerializedName("VillageName")
    private String name;

    public String getVillageCode() {
        return code;
    }

    public String getVillageName() {
        return name;
    }
}
