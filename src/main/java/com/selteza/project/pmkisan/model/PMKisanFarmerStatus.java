/*
 * Holds one farmer's registration and installment payment status as plain strings, with a getter
 * and setter per field. The fifteen-argument constructor fills the name, location, registration,
 * PFMS status and the four installment status and credit-date pairs. The mobile, Aadhaar, account
 * and IFSC fields stay null unless their setters are called. PMK_FarmerStatusAsync builds one
 * instance per returned row, passing either the service's text or "-" for each argument.
 */
package com.selteza.project.pmkisan.model;

public class PMKisanFarmerStatus {


    private String farmerName;
    /**
     * Not set by the constructor; remains null until setMobileNumber is called.
     */
    private String mobileNumber;
    private String aadharNumber;
    private String state;
    private String district;
    private String village;
    /**
     * Like accountNumber below, this field is filled only through its setter, so an object made by
     * the constructor alone returns null from getCodeIFSC.
     */
    private String codeIFSC;
    private String accountNumber;
    private String registrationNumber;
    private String registrationDate;
    private String pfmsStatus;
    /**
     * The installment fields come in status and credit-date pairs, first through fourth, and each
     * pair is filled from adjacent constructor arguments.
     */
    private String firstInstallmentStatus;
    private String firstInstallmentCreditDate;
    private String secondInstallmentStatus;
    private String secondInstallmentCreditDate;
    private String thirdInstallmentStatus;
    private String thirdInstallmentCreditDate;
    private String fourthInstallmentStatus;
    private String fourthInstallmentCreditDate;


    /**
     * Every parameter is a String, so two swapped arguments still compile but land in the wrong
     * fields. Callers must follow this exact order, which differs from the field order because the
     * mobile, Aadhaar, IFSC and account fields are skipped.
     */
    public PMKisanFarmerStatus(String farmerName, String state, String district, String village,
                               String registrationNumber, String registrationDate, String pfmsStatus,
                               String firstInstallmentStatus, String firstInstallmentCreditDate,
                               String secondInstallmentStatus, String secondInstallmentCreditDate,
                               String thirdInstallmentStatus, String thirdInstallmentCreditDate,
                               String fourthInstallmentStatus, String fourthInstallmentCreditDate) {
        this.farmerName = farmerName;
        this.state = state;
        this.district = district;
        this.village = village;
        this.registrationNumber = registrationNumber;
        this.registrationDate = registrationDate;
        this.pfmsStatus = pfmsStatus;
        this.firstInstallmentStatus = firstInstallmentStatus;
        this.firstInstallmentCreditDate = firstInstallmentCreditDate;
        this.secondInstallmentStatus = secondInstallmentStatus;
        this.secondInstallmentCreditDate = secondInstallmentCreditDate;
        this.thirdInstallmentStatus = thirdInstallmentStatus;
        this.thirdInstallmentCreditDate = thirdInstallmentCreditDate;
        this.fourthInstallmentStatus = fourthInstallmentStatus;
        this.fourthInstallmentCreditDate = fourthInstallmentCreditDate;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    /**
     * Returns null unless setMobileNumber has been called, because the constructor leaves this
     * field unset, so display code must handle null.
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * Returns null on a freshly constructed object, for the same reason as getMobileNumber.
     */
    public String getAadharNumber() {
        return aadharNumber;
    }

    public void setAadharNumber(String aadharNumber) {
        this.aadharNumber = aadharNumber;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getCodeIFSC() {
        return codeIFSC;
    }

    public void setCodeIFSC(String codeIFSC) {
        this.codeIFSC = codeIFSC;
    }

    /**
     * Returns null until setAccountNumber is called; the constructor does not take an account
     * number.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    /**
     * For an object built by PMK_FarmerStatusAsync, "-" here means the service row had no
     * PFMS_Status_Description column.
     */
    public String getPfmsStatus() {
        return pfmsStatus;
    }

    public void setPfmsStatus(String pfmsStatus) {
        this.pfmsStatus = pfmsStatus;
    }

    public String getFirstInstallmentStatus() {
        return firstInstallmentStatus;
    }

    public void setFirstInstallmentStatus(String firstInstallmentStatus) {
        this.firstInstallmentStatus = firstInstallmentStatus;
    }

    public String getFirstInstallmentCreditDate() {
        return firstInstallmentCreditDate;
    }

    public void setFirstInstallmentCreditDate(String firstInstallmentCreditDate) {
        this.firstInstallmentCreditDate = firstInstallmentCreditDate;
    }

    public String getSecondInstallmentStatus() {
        return secondInstallmentStatus;
    }

    public void setSecondInstallmentStatus(String secondInstallmentStatus) {
        this.secondInstallmentStatus = secondInstallmentStatus;
    }

    public String getSecondInstallmentCreditDate() {
        return secondInstallmentCreditDate;
    }

    public void setSecondInstallmentCreditDate(String secondInstallmentCreditDate) {
        this.secondInstallmentCreditDate = secondInstallmentCreditDate;
    }

    public String getThirdInstallmentStatus() {
        return thirdInstallmentStatus;
    }

    public void setThirdInstallmentStatus(String thirdInstallmentStatus) {
        this.thirdInstallmentStatus = thirdInstallmentStatus;
    }

    public String getThirdInstallmentCreditDate() {
        return thirdInstallmentCreditDate;
    }

    public void setThirdInstallmentCreditDate(String thirdInstallmentCreditDate) {
        this.thirdInstallmentCreditDate = thirdInstallmentCreditDate;
    }

    public String getFourthInstallmentStatus() {
        return fourthInstallmentStatus;
    }

    public void setFourthInstallmentStatus(String fourthInstallmentStatus) {
        this.fourthInstallmentStatus = fourthInstallmentStatus;
    }

    /**
     * This is the last of the eight installment values. From PMK_FarmerStatusAsync it holds "-"
     * when the row lacks the fourth credit-date column.
     */
    public String getFourthInstallmentCreditDate() {
        return fourthInstallmentCreditDate;
    }

    public void setFourthInstallmentCreditDate(String fourthInstallmentCreditDate) {
        this.fourthInstallmentCreditDate = fourthInstallmentCreditDate;
    }
}
