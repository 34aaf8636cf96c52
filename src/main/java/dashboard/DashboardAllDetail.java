/*
 * Holds one beneficiary's fields as plain strings with getters only. The fields carry no
 * @SerializedName, so their JSON keys follow the field naming of the Gson instance that reads
 * them, and being Serializable lets the whole object travel as an extra between screens.
 */
package dashboard;

import java.io.Serializable;

/**
 * One beneficiary row of a VNO list; passed to the verification screens as "selected_user".
 * createdDate is yyyy-MM-dd, updatedDate yyyy-MM-dd'T'HH:mm:ss; either may be absent.
 */
public class DashboardAllDetail implements Serializable {
    private String regId;
    private String name;
    private String fatherName;
    private String district;
    private String mobile;
    private String village;
    private String block;
    /**
     * Stored as the text received and never parsed here, so a malformed or missing date fails only
     * where a caller parses it.
     */
    private String createdDate;
    private String updatedDate;

    public String getRegId() {
        return regId;
    }

    public String getName() {
        return name;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getDistrict() {
        return district;
    }

    public String getMobile() {
        return mobile;
    }

    public String getVillage() {
        return village;
    }

    public String getBlock() {
        return block;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }
}
