/*
 * Holds one encrypted response string under the JSON key encyresponse together with the __type
 * key, and is what EnvelopeWrapper carries under d. The constructor sets both values, and the
 * setters replace them.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

public class EncryptedPayload {
    @SerializedName("__type")
    private String type;


    @SerializedName("encyresponse")
    private String EncryptedResponse;

    public EncryptedPayload(String type, String encryptedResponse) {
        this.type = type;
        EncryptedResponse = encryptedResponse;
    }

    public String getEncryptedResponse() {
        return EncryptedResponse;
    }

    public String getType() {
        return type;
    }

    public void setEncryptedResponse(String encryptedResponse) {
        EncryptedResponse = encryptedResponse;
    }

    public void setType(String type) {
        this.type = type;
    }
}
