/*
 * Immutable request whose three final fields are fixed once by the constructor and written by Gson
 * as "UserID", "Token" and "DeviceID". No getters are declared, so the values are read only
 * through serialization.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

/** The GetUpdatedStatusFaceApi request: the beneficiary's user id with the app token. */
public class UserDetailsRequest {
    @SerializedName("UserID")
    private final String userId;
    @SerializedName("Token")
    private final String token;
    @SerializedName("DeviceID")
    private final String deviceId;

    public UserDetailsRequest(String userId, String token, String deviceId) {
        this.userId = userId;
        this.token = token;
        this.deviceId = deviceId;
    }
}
