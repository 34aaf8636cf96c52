/*
 * One state entry. Gson fills its code and name and leaves either null when the reply lacks the
 * key.
 */
package state;

import com.google.gson.annotations.SerializedName;

public class StateItem {
    @SerializedName("StateCode")
    private String code;
    @SerializedName("StateName")
    private String name;

    public String getStateCode() {
        return code;
    }

    public String getStateName() {
        return name;
    }
}
