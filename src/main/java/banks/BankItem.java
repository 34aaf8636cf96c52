/*
 * Gson model of one bank entry: a code and a display name, both as text.
 */
package banks;

import com.google.gson.annotations.SerializedName;

public class BankItem {
    @SerializedName("BankCode")
    private String code;
    @SerializedName("BankName")
    private String name;

    public String getBankCode() {
        return code;
    }

    public String getBankName() {
        return name;
    }
}
