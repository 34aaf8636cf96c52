/*
 * Gson model of the bank list reply. The Rsponce key must stay spelt exactly as the server's JSON
 * key, or the field stays null.
 */
package banks;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** FetchBankName reply {"Rsponce": "Data" | ..., "Result": [{"BankCode", "BankName"}]}. */
public class BankResponse {
    @SerializedName("Rsponce")
    private String response;
    @SerializedName("Result")
    private List<BankItem> results;

    public String getResponse() {
        return response;
    }

    public List<BankItem> getResults() {
        return results;
    }
}
