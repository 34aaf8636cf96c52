/*
 * Holds a token, a type, a value and a device id, written under the keys Token, Type, Value and
 * DeviceID. The first three are package-private and DeviceID is private, so code in the same
 * package can set the first three directly as well as through the setters.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

public class SelectionRequest {
    @SerializedName("Token")
    String Token;
    @SerializedName("Type")
    String Type;
    @SerializedName("Value")
    String Value;

    @SerializedName("DeviceID")
    private String DeviceID;

    public String getDeviceId() {
        return DeviceID;
    }

    public String getToken() {
        return Token;
    }

    public String getType() {
        return Type;
    }

    public String getValue() {
        return Value;
    }

    public void setDeviceId(String deviceID) {
        DeviceID = deviceID;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setValue(String value) {
        Value = value;
    }
}
