/*
 * Holds one town's code and name, read by Gson from the keys TownCode and TownName. The empty
 * constructor lets it be built before the setters fill both fields.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Town {
    @Expose
    @SerializedName("TownCode")
    private String TownCode;

    @Expose
    @SerializedName("TownName")
    private String TownName;

    public Town() {
    }

    public String getTownCode() {
        return TownCode;
    }

    public void setTownCode(String townCode) {
        this.TownCode = townCode;
    }

    public String getTownName() {
        return TownName;
    }

    public void setTownName(String townName) {
        this.TownName = townName;
    }
}
