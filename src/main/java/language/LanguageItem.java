/*
 * Gson fills one language entry: its numeric id, which stays null rather than zero when the key is
 * missing, its name and its status word.
 */
package language;

import com.google.gson.annotations.SerializedName;

/**
 * One language the app offers.
 */
public class LanguageItem {
    @SerializedName("Language_Id")
    private Integer id;

    @SerializedName("Language_Name")
    private String name;

    @SerializedName("Status")
    private String status;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
