/*
 * Gson fills status and message from "Status" and "Message", and dashboardData from a key that
 * follows its field name. The list is null when that key is absent, so check it before reading the
 * first row.
 */
package dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of VNOUserDashboard: the user's villages with their counts. */
public class VnoDashboardResponse {
    @SerializedName("Status")
    private String status;
    @SerializedName("Message")
    private String message;
    private List<OptionItem> dashboardData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<OptionItem> getDashboardData() {
        return dashboardData;
    }
}
