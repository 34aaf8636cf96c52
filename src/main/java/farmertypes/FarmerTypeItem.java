/*
 * One farmer type from the type-list reply. Gson fills code and name from "TypeCode" and
 * "TypeName" and leaves either null when its key is absent.
 */
package farmertypes;

import com.google.gson.annotations.SerializedName;

public class FarmerTypeItem {
    @SerializedName("TypeCode")
    private String code;
    @SerializedName("TypeName")
    private String name;

    public String getTypeCode() {
        return code;
    }

    public String getTypeName() {
        return name;
    }
}
