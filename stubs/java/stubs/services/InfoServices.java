package stubs.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stands in for the information methods of the services: the scheme's page texts (GetPDFData, by
 * page name and language, from stubs/data/info.json), the lists of states and districts
 * (FetchState, FetchDistrict, from stubs/data/places.json, shared with the registration screens)
 * and the nodal officers' contacts by state or by district (GetStateContactDetails,
 * GetStateNodelContactDetails, from stubs/data/info.json).
 */
final class InfoServices {
    /** The language whose texts are sent when the request's language has none. */
    private static final String DEFAULT_LANGUAGE = "1";

    private InfoServices() {
    }

    static void register(ServicesServer s) {
        s.on("GetPDFData", req -> {
            if (!s.checkToken(req)) {
                return ServicesServer.status("Expired", "Your session has expired. Please log in again.");
            }
            JsonObject page = page(s.data("info").getAsJsonObject("pages"), req.get("PageName"));
            if (page == null) {
                return ServicesServer.status("False", "No page named '" + req.get("PageName").trim() + "'");
            }
            String language = req.get("Language_Code");
            JsonObject texts = page.getAsJsonObject(page.has(language) ? language : DEFAULT_LANGUAGE);
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, JsonElement> label : texts.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("LabelID", label.getKey());
                row.addProperty("LabelName", label.getValue().getAsString());
                rows.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("Status", "Success");
            reply.add("Message", rows);
            return reply;
        });
        s.on("FetchState", req -> {
            if (!req.encrypted()) return RegistrationBServices.plain(s, req);
            if (!s.checkToken(req)) {
                return LanguageServices.expired();
            }
            return LanguageServices.result("Data", s.data("places").getAsJsonArray("states"));
        });
        s.on("FetchDistrict", req -> {
            if (!req.encrypted()) return RegistrationBServices.plain(s, req);
            if (!s.checkToken(req)) {
                return LanguageServices.expired();
            }
            JsonObject districts = s.data("places").getAsJsonObject("districts");
            String state = req.get("StateCode");
            if (!districts.has(state) || districts.getAsJsonArray(state).size() == 0) {
                return LanguageServices.status("No Data", "No district found for state " + state);
            }
            return LanguageServices.result("Data", districts.getAsJsonArray(state));
        });
        s.on("GetStateContactDetails", req -> {
            if (!s.checkToken(req)) {
                return LanguageServices.expired();
            }
            return contacts(s.data("info").getAsJsonObject("stateContacts"), req.get("StateCode"));
        });
        s.on("GetStateNodelContactDetails", req -> {
            if (!s.checkToken(req)) {
                return LanguageServices.expired();
            }
            JsonObject byState = s.data("info").getAsJsonObject("districtContacts");
            String state = req.get("StateCode");
            if (!byState.has(state)) {
                return LanguageServices.status("No Data", "No contact details found");
            }
            return contacts(byState.getAsJsonObject(state), req.get("DistrictCode"));
        });
    }

    /** The page whose name matches the request's, ignoring case and the spaces around it. */
    private static JsonObject page(JsonObject pages, String name) {
        for (Map.Entry<String, JsonElement> page : pages.entrySet()) {
            if (page.getKey().trim().equalsIgnoreCase(name.trim())) {
                return page.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject contacts(JsonObject byCode, String code) {
        if (!byCode.has(code) || byCode.getAsJsonArray(code).size() == 0) {
            return LanguageServices.status("No Data", "No contact details found");
        }
        return LanguageServices.result("Data", byCode.getAsJsonArray(code));
    }
}
