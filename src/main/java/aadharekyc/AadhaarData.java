package aadharekyc;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One holder's data from VerifyAadharEkyc, sent back with InsertEkycDetails. */
public class AadhaarData implements Serializable {
    @SerializedName("Name")
    private String name;
    @SerializedName("DOB")
    private String dob;
    @SerializedName("FatherName")
    private String fatherName;
    @SerializedName("Address")
    private String address;
    @SerializedName("District")
    private String district;
    @SerializedName("State")
    private String state;
    @SerializedName("Village")
    private String village;
    @SerializedName("Block")
    private String block;
    @SerializedName("PinCode")
    private String pinCode;
    @SerializedName("GramPanchayat")
    private String gramPanchayat;
    @SerializedName("Category")
    private String category;
    @SerializedName("BankName")
    private String bankName;
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("IFSC")
    private String ifsc;
    @SerializedName("LandArea")
    private String landArea;
    @SerializedName("LandUnit")
    private String landUnit;
    @SerializedName("Khasra")
    private String khasra;
    @SerializedName("Plot")
    private String plot;
    @SerializedName("PaymentMode")
    private String paymentMode;
    @SerializedName("Branch")
    private String branch;
    @SerializedName("Email")
    private String email;
    @SerializedName("SpouseName")
    private String spouseName;
    @SerializedName("MotherName")
    private String motherName;
    @SerializedName("MaritalStatus")
    private String maritalStatus;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("Qualification")
    private String qualification;
    @SerializedName("Year")
    private String year;
    @SerializedName("FarmerType")
    private String farmerType;
    @SerializedName("Taxpayer")
    private String taxpayer;

    public String getName() {
        return name;
    }

    public String getDob() {
        return dob;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public String getState() {
        return state;
    }

    public String getVillage() {
        return village;
    }

    public String getBlock() {
        return block;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getGramPanchayat() {
        return gramPanchayat;
    }

    public String getCategory() {
        return category;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getLandArea() {
        return landArea;
    }

    public String getLandUnit() {
        return landUnit;
    }

    public String getKhasra() {
        return khasra;
    }

    public String getPlot() {
        return plot;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getBranch() {
        return branch;
    }

    public String getEmail() {
        return email;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getPhone() {
        return phone;
    }

    public String getQualification() {
        return qualification;
    }

    public String getYear() {
        return year;
    }

    public String getFarmerType() {
        return farmerType;
    }

    public String getTaxpayer() {
        return taxpayer;
    }
}
