/*
 * Gson model holding a single value under the JSON key name, read and written through plain
 * accessors.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

public class NameInfo {
    @SerializedName("name")
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
