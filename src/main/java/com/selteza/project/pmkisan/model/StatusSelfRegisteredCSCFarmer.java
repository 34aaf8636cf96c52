/*
 * Holds one farmer's identity, bank, location, registration date and remark details as plain
 * strings, with a getter and setter per field. The thirteen-argument constructor sets every field,
 * so no field starts null unless null is passed in.
 */
package com.selteza.project.pmkisan.model;

public class StatusSelfRegisteredCSCFarmer {

    private String farmerName;
    /**
     * Field names mix lowercase and capitalized forms. Callers use the accessors, such as
     * getFatherName and getState, regardless of the field's case.
     */
    private String FatherName;
    private String aadharNumber;
    private String MobileNo;
    private String accountNumber;
    private String IFSCCode;
    private String State;
    private String District;
    private String SubDistrict;
    private String Block;
    private String village;
    private String registrationDate;
    private String Remark;

    /**
     * All thirteen parameters are Strings taken by position, so the call must follow this order
     * exactly; swapped arguments compile but fill the wrong fields.
     */
    public StatusSelfRegisteredCSCFarmer(String farmerName, String fatherName, String aadharNumber, String mobileNo, String accountNumber,
                                         String IFSCCode, String state, String district, String subDistrict, String block, String village,
                                         String registrationDate, String remark) {
        this.farmerName = farmerName;
        // This line needs no "this." because the parameter fatherName differs in case from the
        // field FatherName and does not shadow it. If the parameter were renamed to match the
        // field exactly, this line would assign the parameter to itself and leave the field null.
        FatherName = fatherName;
        this.aadharNumber = aadharNumber;
        MobileNo = mobileNo;
        this.accountNumber = accountNumber;
        this.IFSCCode = IFSCCode;
        State = state;
        District = district;
        SubDistrict = subDistrict;
        Block = block;
        this.village = village;
        this.registrationDate = registrationDate;
        Remark = remark;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public String getAadharNumber() {
        return aadharNumber;
    }

    public void setAadharNumber(String aadharNumber) {
        this.aadharNumber = aadharNumber;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getIFSCCode() {
        return IFSCCode;
    }

    public void setIFSCCode(String IFSCCode) {
        this.IFSCCode = IFSCCode;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getSubDistrict() {
        return SubDistrict;
    }

    public void setSubDistrict(String subDistrict) {
        SubDistrict = subDistrict;
    }

    public String getBlock() {
        return Block;
    }

    public void setBlock(String block) {
        Block = block;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getRemark() {
        return Remark;
    }

    /**
     * Like the other capitalized fields, this field is assigned directly; the lowercase parameter
     * name is what keeps the line from being a self-assignment.
     */
    public void setRemark(String remark) {
        Remark = remark;
    }
}
