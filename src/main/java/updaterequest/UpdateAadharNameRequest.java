/*
 * Holds the fields of an Aadhaar name-update request. Each field is filled through its setter and
 * written by Gson under the capitalised key in its annotation. There are no getters, so callers
 * only build the object and serialization reads it. Any field left unset keeps its null default,
 * and nothing here checks that a field was set or that it has a particular format.
 */
package updaterequest;

import com.google.gson.annotations.SerializedName;

public class UpdateAadharNameRequest {
    @SerializedName("Token")
    private String token;
    @SerializedName("NewName")
    private String newName;
    @SerializedName("AadharNumber")
    private String aadharNumber;
    @SerializedName("OldName")
    private String oldName;
    @SerializedName("RecordId")
    private String recordId;
    @SerializedName("RecordCode")
    private String recordCode;
    @SerializedName("DeviceID")
    private String deviceId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public void setAadharNumber(String aadharNumber) {
        this.aadharNumber = aadharNumber;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
