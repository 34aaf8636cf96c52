/*
 * Carries a token, a type, a text value, an installment and a device id as one request body. The
 * JSON key for the text value is Txtvalue, reached through getTxtValue and setTxtValue. Only
 * DeviceID lacks @Expose, so a Gson that skips unexposed fields leaves it out while sending the
 * other four.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstallmentRequest {

    @Expose
    @SerializedName("Token")
    private String Token;
    @Expose
    @SerializedName("Type")
    private String Type;
    @Expose
    @SerializedName("Txtvalue")
    private String Txtvalue;
    @Expose
    @SerializedName("installment")
    private String installment;

    @SerializedName("DeviceID")
    private String DeviceID;

    public String getDeviceId() {
        return DeviceID;
    }

    public String getInstallment() {
        return installment;
    }

    public String getToken() {
        return Token;
    }

    public String getTxtValue() {
        return Txtvalue;
    }

    public String getType() {
        return Type;
    }

    public void setDeviceId(String deviceID) {
        DeviceID = deviceID;
    }


    public void setInstallment(String installment) {
        this.installment = installment;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setTxtValue(String txtValue) {
        Txtvalue = txtValue;
    }

    public void setType(String type) {
        Type = type;
    }
}
