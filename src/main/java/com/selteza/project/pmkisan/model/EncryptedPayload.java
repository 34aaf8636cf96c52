package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

public class EncryptedPayload {
    /**
     * Read from the JSON key "__type", which cannot be written as a plain Java field name here.
     */
    @SerializedName("__type")
    private String _type;


    @SerializedName("encyresponse")
    private String EncryptedResponse;

    public EncryptedPayload(String _type, String encryptedResponse) {
        this._type = _type;
        EncryptedResponse = encryptedResponse;
    }

    public String getEncryptedResponse() {
        return EncryptedResponse;
    }

    public String getType() {
        return _type;
    }

    public void setEncryptedResponse(String encryptedResponse) {
        EncryptedResponse = encryptedResponse;
    }

    public void setType(String _type) {
        this._type = _type;
    }
}
