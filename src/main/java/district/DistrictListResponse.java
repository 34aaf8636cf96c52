/*
 * status holds the "Rsponce" value, and getDistricts returns the "Result" list, which is null when
 * that key is absent, so check the status and for null before listing districts.
 */
package district;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply {"Rsponce": "Data" | "Expired" | ..., "Message": "...", "Result": [{"DistrictCode", "DistrictName"}]}.
 */
public class DistrictListResponse {
    @SerializedName("Rsponce")
    private String status;
    @SerializedName("Message")
    private String message;
    @SerializedName("Result")
    private List<DistrictItem> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DistrictItem> getDistricts() {
        return result;
    }
}
