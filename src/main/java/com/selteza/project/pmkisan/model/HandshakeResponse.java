/*
 * Holds the fields of a handshake reply read by Gson: BToken, Randomkey, Status, IV, Message,
 * Version, ProposeVersion and tempVersion, all as Strings. The constructor fills seven of them,
 * and each field has a getter and a setter.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

public class HandshakeResponse {
    /**
     * BToken is not a constructor argument, so an object built by hand has it null until setBToken
     * runs. Gson fills it from the BToken key when reading JSON.
     */
    @SerializedName("BToken")
    private String BToken;

    @SerializedName("Randomkey")
    private String Randomkey;

    @SerializedName("Status")
    private String Status;

    @SerializedName("IV")
    private String IV;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Version")
    private String Version;

    @SerializedName("ProposeVersion")
    private String ProposeVersion;

    @SerializedName("tempVersion")
    private String tempVersion;


    /**
     * Parameters run randomkey, status, version, IV, message, proposeVersion, tempVersion, which
     * differs from the field order above. All of them are String, so a call in the wrong order
     * still compiles.
     */
    public HandshakeResponse(String randomkey, String status, String version, String IV, String message, String proposeVersion, String tempVersion) {
        this.Randomkey = randomkey;
        this.Status = status;
        this.Version = version;
        this.IV = IV;
        this.Message = message;
        this.ProposeVersion = proposeVersion;
        this.tempVersion = tempVersion;

    }

    public String getBToken() {
        return BToken;
    }

    /**
     * getIv and setIv map to the field and key named IV.
     */
    public String getIv() {
        return IV;
    }

    public String getMessage() {
        return Message;
    }

    public String getProposeVersion() {
        return ProposeVersion;
    }

    public String getRandomkey() {
        return Randomkey;
    }

    public String getStatus() {
        return Status;
    }

    public String getTempVersion() {
        return tempVersion;
    }

    public String getVersion() {
        return Version;
    }

    public void setBToken(String BToken) {
        this.BToken = BToken;
    }

    public void setIv(String iv) {
        IV = iv;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setProposeVersion(String proposeVersion) {
        ProposeVersion = proposeVersion;
    }

    public void setRandomkey(String randomkey) {
        Randomkey = randomkey;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTempVersion(String tempVersion) {
        this.tempVersion = tempVersion;
    }

    public void setVersion(String version) {
        Version = version;
    }
}
