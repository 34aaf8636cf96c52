/*
 * Gson model of one farmer registration status row, covering the levels from state down to
 * village, filled from the annotated keys. Every value stays as server text, including the
 * registration date, which is never parsed here. A key absent from the reply leaves its field
 * null, so callers should expect nulls in any column.
 */
package beneficiary;

import com.google.gson.annotations.SerializedName;

public class FarmerStatusItem {
    @SerializedName("FarmerName")
    private String farmerName;
    @SerializedName("FatherName")
    private String fatherName;
    /**
     * The key is spelt AadharNo; renaming the field is harmless, but changing the annotation
     * breaks the mapping.
     */
    @SerializedName("AadharNo")
    private String aadharNo;
    @SerializedName("MobileNo")
    private String mobileNo;
    @SerializedName("AccountNo")
    private String accountNo;
    @SerializedName("IfscCode")
    private String ifscCode;
    @SerializedName("State")
    private String state;
    @SerializedName("District")
    private String district;
    /**
     * SubDistrict sits between district and block and has its own key and getter.
     */
    @SerializedName("SubDistrict")
    private String subDistrict;
    @SerializedName("Block")
    private String block;
    @SerializedName("Village")
    private String village;
    @SerializedName("RegistrationDate")
    private String registrationDate;
    @SerializedName("Remark")
    private String remark;

    public String getFarmerName() {
        return farmerName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getAadharNo() {
        return aadharNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getState() {
        return state;
    }

    public String getDistrict() {
        return district;
    }

    public String getSubDistrict() {
        return subDistrict;
    }

    public String getBlock() {
        return block;
    }

    public String getVillage() {
        return village;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getRemark() {
        return remark;
    }
}
