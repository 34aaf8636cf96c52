package stubs.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

import com.google.gson.JsonParser;

/**
 * Stand-in answers for the start: the language list, the screens' label texts by page and
 * language, and the device's preferred language (stubs/data/language.json, stubs/data/labels/).
 */
final class LanguageServices {
    private LanguageServices() {
    }

    static void register(ServicesServer s) {
        s.on("GetLangauge", req -> {
            if (!s.checkToken(req)) {
                return expired();
            }
            return result("Data", s.data("language").getAsJsonArray("languages"));
        });
        s.on("GetLabletext", req -> {
            if (!s.checkToken(req)) {
                return expired();
            }
            JsonObject page = labels(req.get("PageNumber"));
            String language = req.get("Language_Code", "LanguageCode");
            JsonObject texts = page == null ? null : page.getAsJsonObject(page.has(language) ? language : "1");
            if (texts == null) {
                return result("No Data", new JsonArray());
            }
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, JsonElement> label : texts.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("Lable_id", label.getKey());
                row.addProperty("Label_Text", label.getValue().getAsString());
                rows.add(row);
            }
            return result("Data", rows);
        });
        s.on("InsertLatlong", req -> setLanguage(s, req, "preferred_lang_Id"));
        s.on("ChangePreferredLang", req -> setLanguage(s, req, "preferred_lang_Id"));
    }

    /** Records the device's language (and, on the first choice, its location) if the language exists. */
    private static JsonObject setLanguage(ServicesServer s, ServicesServer.Request req, String field) {
        if (!s.checkToken(req)) {
            return expired();
        }
        JsonObject data = s.data("language");
        String language = req.get(field);
        for (JsonElement known : data.getAsJsonArray("languages")) {
            if (known.getAsJsonObject().get("Language_Id").getAsString().equals(language)) {
                JsonObject device = req.json().deepCopy();
                device.remove("Token");
                data.getAsJsonObject("devices").add(req.deviceId(), device);
                return status("Success", "Preferred language saved");
            }
        }
        return status("False", "Unknown language");
    }

    private static JsonObject labels(String page) throws IOException {
        File file = new File("stubs/data/labels/page-" + page + ".json");
        if (!file.exists()) {
            return null;
        }
        try (FileReader in = new FileReader(file)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    static JsonObject result(String response, JsonArray rows) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Rsponce", response);
        reply.add("Result", rows);
        return reply;
    }

    static JsonObject status(String response, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Rsponce", response);
        reply.addProperty("Message", message);
        return reply;
    }

    static JsonObject expired() {
        return status("Expired", "Your session has expired. Please log in again.");
    }
}
