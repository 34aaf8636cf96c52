/*
 * Gson request for the login details call, with a constructor for each of three field sets: types
 * and values (four arguments), userId, password and salt (five arguments), or aadhaarNo (three
 * arguments). Every constructor also sets token and deviceId. The remaining fields stay null and
 * drop out of Gson's default output.
 */
package com.selteza.project.pmkisan.model.res_login.request;

import com.google.gson.annotations.SerializedName;

public class ResLoginDetailsRequest {

    @SerializedName("Token")
    private String token;

    @SerializedName("Types")
    private String types;

    @SerializedName("Values")
    private String values;

    @SerializedName("UserID")
    private String userId;

    @SerializedName("Password")
    private String password;

    /**
     * The salt travels as its own field beside the password; nothing in this class combines or
     * hashes the two.
     */
    @SerializedName("Salt")
    private String salt;

    @SerializedName("AadhaarNo")
    private String aadhaarNo;

    /**
     * Package-private unlike its siblings, yet Gson still maps it to DeviceID.
     */
    @SerializedName("DeviceID")
    String deviceId;

    /**
     * All parameters are Strings, so the count alone picks the overload. Four arguments means
     * types and values, in that order after token.
     */
    public ResLoginDetailsRequest(String token, String types, String values, String deviceId) {
        this.token = token;
        this.types = types;
        this.values = values;
        this.deviceId = deviceId;
    }

    public ResLoginDetailsRequest(String token, String userId, String password, String salt, String deviceId) {
        this.token = token;
        this.userId = userId;
        this.password = password;
        this.salt = salt;
        this.deviceId = deviceId;
    }

    /**
     * The second argument is aadhaarNo, but any String, such as a user ID, would still compile
     * here.
     */
    public ResLoginDetailsRequest(String token, String aadhaarNo, String deviceId) {
        this.token = token;
        this.aadhaarNo = aadhaarNo;
        this.deviceId = deviceId;
    }

    public String getAadhaarNo() {
        return aadhaarNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPassword() {
        return password;
    }

    public String getSalt() {
        return salt;
    }

    public String getToken() {
        return token;
    }

    public String getTypes() {
        return types;
    }

    public String getUserId() {
        return userId;
    }

    public String getValues() {
        return values;
    }

    public void setAadhaarNo(String aadhaarNo) {
        this.aadhaarNo = aadhaarNo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValues(String values) {
        this.values = values;
    }
}
