/*
 * Holds five strings that Gson reads from "Name", "Designation", "MobileNo", "PhoneNo" and
 * "EmailID". A key missing from the reply leaves its field null, so code that shows a contact must
 * cope with a null in any of them.
 */
package contact;

import com.google.gson.annotations.SerializedName;

/**
 * One nodal officer's contact.
 */
public class ContactItem {
    @SerializedName("Name")
    private String name;
    @SerializedName("Designation")
    private String designation;
    @SerializedName("MobileNo")
    private String mobileNo;
    @SerializedName("PhoneNo")
    private String phoneNo;
    @SerializedName("EmailID")
    private String emailId;

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getEmailId() {
        return emailId;
    }
}
