/*
 * Carries a device's location and address details as one Gson request body: a token and device id,
 * a latitude and longitude pair, state, district and village codes, a preferred language id, an
 * address and a pincode. Either the ten-argument constructor fills every field at once, or the
 * empty constructor is used and the setters fill the fields one by one. Every field has @Expose,
 * so all ten stay in the JSON even when Gson is built to skip fields without it.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressLocationRequest {
    @Expose
    @SerializedName("Token")
    private String Token;

    @Expose
    @SerializedName("DeviceId")
    private String DeviceId;

    /**
     * This is a boxed Double, so it may be null. Gson leaves null fields out of the JSON unless
     * serializeNulls is set, so a missing latitude drops the key rather than sending zero.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;

    @Expose
    @SerializedName("longitude")
    private Double longitude;

    @Expose
    @SerializedName("StateCode")
    private String StateCode;

    @Expose
    @SerializedName("DistrictCode")
    private String DistrictCode;

    @Expose
    @SerializedName("VillageCode")
    private String VillageCode;

    /**
     * The JSON key is exactly preferred_lang_Id; getPreferredLangId and setPreferredLangId read
     * and write it.
     */
    @Expose
    @SerializedName("preferred_lang_Id")
    private String preferred_lang_Id;

    @Expose
    @SerializedName("Address")
    private String Address;

    @Expose
    @SerializedName("Pincode")
    private String Pincode;

    /**
     * Arguments follow the field order and are mostly String, so two codes swapped in a call, such
     * as state and district, compile without notice.
     */
    public AddressLocationRequest(String token, String deviceId, Double latitude, Double longitude, String stateCode, String districtCode, String villageCode, String preferred_lang_Id, String address, String pincode) {
        Token = token;
        DeviceId = deviceId;
        this.latitude = latitude;
        this.longitude = longitude;
        StateCode = stateCode;
        DistrictCode = districtCode;
        VillageCode = villageCode;
        this.preferred_lang_Id = preferred_lang_Id;
        Address = address;
        Pincode = pincode;
    }

    public String getAddress() {
        return Address;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getPincode() {
        return Pincode;
    }

    public String getPreferredLangId() {
        return preferred_lang_Id;
    }

    public String getStateCode() {
        return StateCode;
    }

    public String getToken() {
        return Token;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public void setPreferredLangId(String preferred_lang_Id) {
        this.preferred_lang_Id = preferred_lang_Id;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }

    public AddressLocationRequest() {

    }


}
