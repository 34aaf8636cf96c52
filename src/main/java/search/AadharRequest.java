/*
 * Holds the four values fixed by the constructor; having no getters, it is read only when Gson
 * serializes its fields under the annotated names.
 */
package search;

import com.google.gson.annotations.SerializedName;

/** The request of SearchBeneficiaryMobile: an Aadhaar number or registration number by IdType. */
public class AadharRequest {
    @SerializedName("Token")
    private final String token;
    @SerializedName("DeviceID")
    private final String deviceId;
    /**
     * Sent as given, with no check that it matches IdValue.
     */
    @SerializedName("IdType")
    private final String idType;
    @SerializedName("IdValue")
    private final String idValue;

    public AadharRequest(String token, String deviceId, String idType, String idValue) {
        this.token = token;
        this.deviceId = deviceId;
        this.idType = idType;
        this.idValue = idValue;
    }
}
