package faceauth;

import com.google.gson.annotations.SerializedName;

/** The decrypted reply of FaceRecognizeSelf. */
public class FaceAuthResponse {
    @SerializedName("Status")
    private String status;
    @SerializedName("Message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
