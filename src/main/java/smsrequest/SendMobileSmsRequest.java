/*
 * Immutable body fixed at construction.
 */
package smsrequest;

import com.google.gson.annotations.SerializedName;

/** The request of Send_MobileSMS: the text to send to one mobile number. */
public class SendMobileSmsRequest {
    @SerializedName("Token")
    private final String token;
    @SerializedName("MobileNo")
    private final String mobileNo;
    @SerializedName("Message")
    private final String message;
    @SerializedName("DeviceID")
    private final String deviceId;

    /**
     * Argument order is token, mobileNo, message, deviceId. All four are Strings, so swapping the
     * number and the text still compiles and sends each under the wrong key.
     */
    public SendMobileSmsRequest(String token, String mobileNo, String message, String deviceId) {
        this.token = token;
        this.mobileNo = mobileNo;
        this.message = message;
        this.deviceId = deviceId;
    }
}
