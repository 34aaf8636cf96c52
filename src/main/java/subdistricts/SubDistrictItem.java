/*
 * One sub-district entry from the list reply. Gson fills its code and name, each null when its key
 * is absent.
 */
package subdistricts;

import com.google.gson.annotations.SerializedName;

public class SubDistrictItem {
    @SerializedName("SubDistrictCode")
    private String code;
    @SerializedName("SubDistrictName")
    private String name;

    public String getSubDistrictCode() {
        return code;
    }

    public String getSubDistrictName() {
        return name;
    }
}
