/*
 * Holds one land row as nine immutable strings, set once by the constructor and read back through
 * getters; nothing is checked, so null or empty values pass through unchanged. Every parameter is
 * a String, so only argument order ties a value to its field and a swap still compiles.
 * RegisterFarmerRequest's LandDetails rows use other key names and have none for the serial
 * number, so turning a LandDetail into such a row means mapping each getter to its key by hand.
 */
package com.selteza.project.pmkisan.model;

/** One land row of registration step 3, as added by its Add button. */
public class LandDetail {
    private final String serialNo;
    private final String surveyNo;
    private final String dagNo;
    private final String area;
    private final String landTransferStatus;
    private final String landTransferDetails;
    private final String previousOwnerIdentity;
    private final String landDateVesting;
    private final String pattaRfaStatus;

    /**
     * There are no setters, so changing a row means building a new LandDetail.
     */
    public LandDetail(String serialNo, String surveyNo, String dagNo, String area, String landTransferStatus,
                      String landTransferDetails, String previousOwnerIdentity, String landDateVesting,
                      String pattaRfaStatus) {
        this.serialNo = serialNo;
        this.surveyNo = surveyNo;
        this.dagNo = dagNo;
        this.area = area;
        this.landTransferStatus = landTransferStatus;
        this.landTransferDetails = landTransferDetails;
        this.previousOwnerIdentity = previousOwnerIdentity;
        this.landDateVesting = landDateVesting;
        this.pattaRfaStatus = pattaRfaStatus;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSurveyNo() {
        return surveyNo;
    }

    public String getDagNo() {
        return dagNo;
    }

    public String getArea() {
        return area;
    }

    public String getLandTransferStatus() {
        return landTransferStatus;
    }

    public String getLandTransferDetails() {
        return landTransferDetails;
    }

    public String getPreviousOwnerIdentity() {
        return previousOwnerIdentity;
    }

    public String getLandDateVesting() {
        return landDateVesting;
    }

    public String getPattaRfaStatus() {
        return pattaRfaStatus;
    }
}
