/*
 * Gson maps the language-list reply here. getResults is null if the reply omits "Result", so
 * callers check getResponse first.
 */
package language;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GetLangauge's reply: "Rsponce" is "Data" when "Result" lists the languages.
 */
public class LanguageListResponse {
    @SerializedName("Rsponce")
    private String response;

    @SerializedName("Result")
    private List<LanguageItem> results;

    public String getResponse() {
        return response;
    }

    public List<LanguageItem> getResults() {
        return results;
    }
}
