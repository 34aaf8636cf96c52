/*
 * Maps "DistrictCode" and "DistrictName" to code and name; the getters are named after the JSON
 * keys, not the fields.
 */
package district;

import com.google.gson.annotations.SerializedName;

public class DistrictItem {
    @SerializedName("DistrictCode")
    private String code;
    @SerializedName("DistrictName")
    private String name;

    public String getDistrictCode() {
        return code;
    }

    public String getDistrictName() {
        return name;
    }
}
