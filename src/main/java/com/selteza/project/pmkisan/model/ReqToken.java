/*
 * Holds only the token, set through setToken and written by Gson under the key "Token".
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

/**
 * Plain request of the new_registration screens that carries only the token.
 */
public class ReqToken {
    @SerializedName("Token")
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
