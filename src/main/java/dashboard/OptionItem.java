/*
 * Holds a village's id, name and six counts as strings, with getters only; the unannotated fields
 * take their JSON keys from the Gson field naming.
 */
package dashboard;

/**
 * One village of a VNO user's dashboard (VNOUserDashboard), with its pending counts as numeric
 * strings. The first row is "all villages" with id "0" and zero counts of its own.
 */
public class OptionItem {
    private String id;
    private String name;
    /**
     * The counts are strings, so adding them up needs Integer.parseInt or similar, which throws on
     * null or non-numeric text; the getter for this one is named geteKYCPending.
     */
    private String eKYCPending;
    private String ABPSPending;
    private String landPending;
    private String pvPending;
    private String pvCompleted;
    private String beneficiaryNotAtLocation;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String geteKYCPending() {
        return eKYCPending;
    }

    public String getABPSPending() {
        return ABPSPending;
    }

    public String getLandPending() {
        return landPending;
    }

    public String getPvPending() {
        return pvPending;
    }

    public String getPvCompleted() {
        return pvCompleted;
    }

    public String getBeneficiaryNotAtLocation() {
        return beneficiaryNotAtLocation;
    }
}
