/*
 * Holds one ward's code and name, read by Gson from the keys WardCode and WardName. The empty
 * constructor lets it be built before the setters fill both fields.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ward {
    @Expose
    @SerializedName("WardCode")
    private String WardCode;

    @Expose
    @SerializedName("WardName")
    private String WardName;

    public Ward() {
    }

    public String getWardCode() {
        return WardCode;
    }

    public void setWardCode(String wardCode) {
        this.WardCode = wardCode;
    }

    public String getWardName() {
        return WardName;
    }

    public void setWardName(String wardName) {
        this.WardName = wardName;
    }
}
