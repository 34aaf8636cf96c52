/*
 * Gson model of one farmer category: a code and its display name, both as text.
 */
package categories;

import com.google.gson.annotations.SerializedName;

public class FarmerCategoryItem {
    @SerializedName("CategoryCode")
    private String code;
    @SerializedName("CategoryName")
    private String name;

    public String getCategoryCode() {
        return code;
    }

    public String getCategoryName() {
        return name;
    }
}
