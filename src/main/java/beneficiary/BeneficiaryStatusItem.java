/*
 * Gson model of one beneficiary payment row, filled only from the annotated JSON keys and read
 * through getters. All values stay as server text, including the status and the paid amount.
 * Nothing is parsed, so callers show them as sent. A key missing from the reply leaves its field
 * null.
 */
package beneficiary;

import com.google.gson.annotations.SerializedName;

public class BeneficiaryStatusItem {
    @SerializedName("Name")
    private String name;
    @SerializedName("FatherName")
    private String fatherName;
    @SerializedName("MobileNo")
    private String mobileNo;
    @SerializedName("District")
    private String district;
    @SerializedName("Block")
    private String block;
    @SerializedName("Village")
    private String village;
    @SerializedName("BankName")
    private String bankName;
    @SerializedName("Branch")
    private String branch;
    @SerializedName("AccountNo")
    private String accountNo;
    /**
     * Ifsc and IfscAlt are separate keys with separate getters; this class never picks one over
     * the other, so the caller decides which to show.
     */
    @SerializedName("IfscAlt")
    private String ifscAlt;
    @SerializedName("Ifsc")
    private String ifsc;
    @SerializedName("Status")
    private String status;
    /**
     * Kept as text, not a number, so no rounding or currency formatting happens here.
     */
    @SerializedName("PaidAmount")
    private String paidAmount;
    @SerializedName("Remark")
    private String remark;

    public String getName() {
        return name;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getDistrict() {
        return district;
    }

    public String getBlock() {
        return block;
    }

    public String getVillage() {
        return village;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranch() {
        return branch;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getIfscAlt() {
        return ifscAlt;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getStatus() {
        return status;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getRemark() {
        return remark;
    }
}
