/*
 * status and message come from "Status" and "Message"; fyList has no annotation, so its key
 * follows the Gson field naming, and it is null when absent.
 */
package dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of PVfinyear. */
public class FinancialYearResponse {
    @SerializedName("Status")
    private String status;
    @SerializedName("Message")
    private String message;
    private List<FinancialYearItem> fyList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<FinancialYearItem> getFyList() {
        return fyList;
    }
}
