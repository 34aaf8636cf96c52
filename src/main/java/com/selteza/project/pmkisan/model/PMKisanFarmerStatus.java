package com.selteza.project.pmkisan.model;

/**
 * One farmer's payment status as received. Every value is a String, dates included, with no
 * parsing or validation. Rows built by PMK_FarmerStatusAsync hold "-" rather than null for fields
 * the service omitted.
 */
public class PMKisanFarmerStatus {


    private String farmerName;
    private String mobileNumber;
    private String aadharNumber;
    private String state;
    private String district;
    private String village;
    private String codeIFSC;
    private String accountNumber;
    private String registrationNumber;
    private String registrationDate;
    private String pfmsStatus;
    /**
     * Callers use accessors spelled with "Staus" to match these fields, so changing the spelling
     * means changing every getter, setter and call site together.
     */
    private String firstInstallmentStaus;
    private String firstInstallmentCreditDate;
    private String secondInstallmentStaus;
    private String secondInstallmentCreditDate;
    private String thirdInstallmentStaus;
    private String thirdInstallmentCreditDate;
    private String fourthInstallmentStaus;
    private String fourthInstallmentCreditDate;


    /**
     * Argument order is name, state, district, village, registration number, registration date,
     * PFMS status, then status and credit date for the first through fourth installment. All of
     * them are Strings, so a swapped pair still compiles and fills the wrong fields.
     */
    public PMKisanFarmerStatus(String farmerName, String state, String district, String village,
                               String registrationNumber, String registrationDate, String pfmsStatus,
                               String firstInstallmentStaus, String firstInstallmentCreditDate,
                               String secondInstallmentStaus, String secondInstallmentCreditDate,
                               String thirdInstallmentStaus, String thirdInstallmentCreditDate,
                               String fourthInstallmentStaus, String fourthInstallmentCreditDate) {
        this.farmerName = farmerName;
        // mobileNumber, aadharNumber, accountNumber and codeIFSC are not parameters of this
        // constructor. These lines and the two below assign each of those fields to itself, so all
        // four stay null until their setters are called.
        this. mobileNumber = mobileNumber;
        this.aadharNumber = aadharNumber;
        this.state = state;
        this.district = district;
        this.village = village;
        this.accountNumber = accountNumber;
        this.codeIFSC = codeIFSC;
        this.registrationNumber = registrationNumber;
        this.registrationDate = registrationDate;
        this.pfmsStatus = pfmsStatus;
        this.firstInstallmentStaus = firstInstallmentStaus;
        this.firstInstallmentCreditDate = firstInstallmentCreditDate;
        this.secondInstallmentStaus = secondInstallmentStaus;
        this.secondInstallmentCreditDate = secondInstallmentCreditDate;
        this.thirdInstallmentStaus = thirdInstallmentStaus;
        this.thirdInstallmentCreditDate = thirdInstallmentCreditDate;
        this.fourthInstallmentStaus = fourthInstallmentStaus;
        this.fourthInstallmentCreditDate = fourthInstallmentCreditDate;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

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

    public String getPfmsStatus() {
        return pfmsStatus;
    }

    public void setPfmsStatus(String pfmsStatus) {
        this.pfmsStatus = pfmsStatus;
    }

    public String getFirstInstallmentStaus() {
        return firstInstallmentStaus;
    }

    public void setFirstInstallmentStaus(String firstInstallmentStaus) {
        this.firstInstallmentStaus = firstInstallmentStaus;
    }

    public String getFirstInstallmentCreditDate() {
        return firstInstallmentCreditDate;
    }

    public void setFirstInstallmentCreditDate(String firstInstallmentCreditDate) {
        this.firstInstallmentCreditDate = firstInstallmentCreditDate;
    }

    public String getSecondInstallmentStaus() {
        return secondInstallmentStaus;
    }

    public void setSecondInstallmentStaus(String secondInstallmentStaus) {
        this.secondInstallmentStaus = secondInstallmentStaus;
    }

    public String getSecondInstallmentCreditDate() {
        return secondInstallmentCreditDate;
    }

    public void setSecondInstallmentCreditDate(String secondInstallmentCreditDate) {
        this.secondInstallmentCreditDate = secondInstallmentCreditDate;
    }

    public String getThirdInstallmentStaus() {
        return thirdInstallmentStaus;
    }

    public void setThirdInstallmentStaus(String thirdInstallmentStaus) {
        this.thirdInstallmentStaus = thirdInstallmentStaus;
    }

    public String getThirdInstallmentCreditDate() {
        return thirdInstallmentCreditDate;
    }

    public void setThirdInstallmentCreditDate(String thirdInstallmentCreditDate) {
        this.thirdInstallmentCreditDate = thirdInstallmentCreditDate;
    }

    public String getFourthInstallmentStaus() {
        return fourthInstallmentStaus;
    }

    public void setFourthInstallmentStaus(String fourthInstallmentStaus) {
        this.fourthInstallmentStaus = fourthInstallmentStaus;
    }

    public String getFourthInstallmentCreditDate() {
        return fourthInstallmentCreditDate;
    }

    public void setFourthInstallmentCreditDate(String fourthInstallmentCreditDate) {
        this.fourthInstallmentCreditDate = fourthInstallmentCreditDate;
    }
}
