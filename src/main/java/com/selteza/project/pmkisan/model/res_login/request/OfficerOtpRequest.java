/*
 * Gson request for an OTP step, with two constructors. The five-argument one sets token, types,
 * values, otp and deviceId, and the four-argument one sets token, otp, officerId and deviceId.
 * Whatever a constructor skips stays null and, under Gson defaults, is left out of the JSON.
 */
package com.selteza.project.pmkisan.model.res_login.request;

import com.google.gson.annotations.SerializedName;

public class OfficerOtpRequest {

    @SerializedName("Token")
    private String token;

    @SerializedName("Types")
    private String types;

    @SerializedName("Values")
    private String values;

    @SerializedName("OTP")
    private String otp;

    @SerializedName("OfficerID")
    private String officerId;

    /**
     * This field has no getter or setter, so its value comes only from a constructor.
     */
    @SerializedName("DeviceID")
    private String deviceId;

    public OfficerOtpRequest(String token, String types, String values, String otp, String deviceId) {
        this.token = token;
        this.types = types;
        this.values = values;
        this.otp = otp;
        this.deviceId = deviceId;
    }

    /**
     * All parameters are Strings, so the argument count alone selects this constructor. Here the
     * second argument is otp, whereas in the five-argument form the second is types.
     */
    public OfficerOtpRequest(String token, String otp, String officerId, String deviceId) {
        this.token = token;
        this.otp = otp;
        this.officerId = officerId;
        this.deviceId = deviceId;
    }

    public String getOtp() {
        return otp;
    }

    public String getOfficerId() {
        return officerId;
    }

    public String getToken() {
        return token;
    }

    public String getTypes() {
        return types;
    }

    public String getValues() {
        return values;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setOfficerId(String officerId) {
        this.officerId = officerId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setValues(String values) {
        this.values = values;
    }
}
