/*
 * Carries an encrypted request string under the key EncryptedRequest, with a Token key beside it.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

public class TokenEncryptedRequest {
    @SerializedName("Token")
    private String Token;

    @SerializedName("EncryptedRequest")
    String EncryptedRequest;

    /**
     * Only the encrypted string is set here. Token stays null until setToken runs, and until then
     * default Gson leaves the Token key out.
     */
    public TokenEncryptedRequest(String encryptedRequest) {
        EncryptedRequest = encryptedRequest;
    }

    public String getEncryptedRequest() {
        return EncryptedRequest;
    }

    public String getToken() {
        return Token;
    }

    public void setEncryptedRequest(String encryptedRequest) {
        EncryptedRequest = encryptedRequest;
    }

    public void setToken(String token) {
        Token = token;
    }
}
