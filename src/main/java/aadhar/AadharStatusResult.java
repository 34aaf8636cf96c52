/*
 * Gson model of the decrypted Aadhaar status reply: a status word and a list of records, each with
 * a name, an id and a code. Gson fills every field from the annotated JSON keys, and callers read
 * them only through getters. A key missing from the reply leaves its field null.
 */
package aadhar;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The decrypted GetAadharStatusAPI reply: "Status" is "Success", "Authincated", "No Data Found" or
 * another word, spelt as the server sends them.
 */
public class AadharStatusResult {
    @SerializedName("Status")
    private String status;
    @SerializedName("Records")
    private List<Record> records;

    public String getStatus() {
        return status;
    }

    public List<Record> getRecords() {
        return records;
    }

    public static class Record {
        @SerializedName("Name")
        private String name;
        @SerializedName("RecordId")
        private String recordId;
        @SerializedName("RecordCode")
        private String recordCode;

        public String getName() {
            return name;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getRecordCode() {
            return recordCode;
        }
    }
}
