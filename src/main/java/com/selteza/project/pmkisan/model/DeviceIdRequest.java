/*
 * Wraps one device id, written to JSON under the key DeviceID although the field is spelled
 * DeviceId.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

public class DeviceIdRequest {
    @SerializedName("DeviceID")
    private String DeviceId;

    public DeviceIdRequest(String deviceId) {
        DeviceId = deviceId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }
}
