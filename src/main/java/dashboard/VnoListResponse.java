/*
 * Gson fills status and message from the annotated keys, and the list from a key that follows its
 * field name.
 */
package dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Reply of VNOUserDashboardAllDetails: the beneficiaries of one list. */
public class VnoListResponse {
    @SerializedName("Status")
    private String status;
    @SerializedName("Message")
    private String message;
    /**
     * Starts empty, so getDashboardAllDetails is not null when the key is absent; the getter
     * returns this same list, not a copy.
     */
    private ArrayList<DashboardAllDetail> dashboardAllDetails = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DashboardAllDetail> getDashboardAllDetails() {
        return dashboardAllDetails;
    }
}
