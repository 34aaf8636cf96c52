/*
 * Gson unwraps the envelope here so that the encrypted output string can be passed on for
 * decryption.
 */
package response;

import com.google.gson.annotations.SerializedName;

/**
 * The services' reply envelope: {"d":{"__type":"...","output":"<Base64 AES-GCM of the reply JSON>"}}.
 */
public class ApiResponse {
    @SerializedName("d")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static, so Gson can create it without an ApiResponse. Keys other than output are ignored.
     */
    public static class Data {
        @SerializedName("output")
        private String output;

        public String getOutput() {
            return output;
        }
    }
}
