package stubs.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the plain-JSON forms of the native registration screens, set B
 * (activity/new_registration): the same paths as the encrypted forms (IsFarmerRegistered,
 * FetchState, FetchDistrict, FetchSubDistrict, FetchBlock, FetchVillage, FetchFarmerType,
 * FetchFarmerCategory, FetchBankName) answered from the same data (stubs/data/places.json,
 * stubs/data/registration.json, the Aadhaar holders of stubs/data/ekyc.json), and set B's own
 * registration path ToRegisterFarmer_New. A plain body has no EncryptedRequest; the handlers of
 * those paths hand it to {@link #plain} and the reply goes back as it is, in set B's form
 * {"d":{"Rsponce":"Data","Result":[...]}} with set B's field names. The token set B sends is the
 * literal in its code.
 */
final class RegistrationBServices {
    /** The token the set B screens send. */
    static final String TOKEN = "YOUR_API_TOKEN";

    private RegistrationBServices() {
    }

    static void register(ServicesServer s) {
        s.on("ToRegisterFarmer_New", req -> plain(s, req));
    }

    /** Set B's answer to a plain-JSON request of one of its paths. */
    static Object plain(ServicesServer s, ServicesServer.Request req) {
        if ("ToRegisterFarmer_New".equals(req.method())) {
            return finalResult(registerFarmer(s, req));
        }
        if (!TOKEN.equals(req.get("Token"))) {
            return "IsFarmerRegistered".equals(req.method()) ? status("Invalid token") : reply("Invalid token", new JsonArray());
        }
        JsonObject places = s.data("places");
        JsonObject registration = s.data("registration");
        switch (req.method()) {
            case "IsFarmerRegistered": {
                String aadhaar = req.get("AadharNo");
                return status(!aadhaar.matches("[0-9]{12}") ? "Invalid Aadhaar number" : RegistrationServices.isRegistered(s, aadhaar) ? "1" : "0");
            }
            case "FetchState":
                return rows(places.getAsJsonArray("states"));
            case "FetchDistrict":
                return rows(places.getAsJsonObject("districts").get(req.get("StateCode")));
            case "FetchSubDistrict":
                return rows(registration.getAsJsonObject("subDistricts").get(req.get("DistrictCode")));
            case "FetchBlock":
                // Set B asks for the blocks by the district's code, as the encrypted form does.
                return rows(registration.getAsJsonObject("blocks").get(req.get("DistrictCode")));
            case "FetchVillage":
                return rows(renamed(registration.getAsJsonObject("villages").get(req.get("BlockCode")),
                        "VillageCode", "RevenueVillageCode", "VillageName", "RevenueVillageName"));
            case "FetchFarmerType":
                return rows(renamed(registration.get("farmerTypes"), "TypeCode", "Id", "TypeName", "FarmerType"));
            case "FetchFarmerCategory":
                return rows(renamed(registration.get("farmerCategories"), "CategoryCode", "Id", "CategoryName", "FarmerCategory"));
            case "FetchBankName": {
                String ifsc = req.get("IFSC").trim().toUpperCase();
                JsonArray banks = new JsonArray();
                if (ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
                    for (JsonElement bank : registration.getAsJsonArray("banks")) {
                        if (ifsc.startsWith(bank.getAsJsonObject().get("BankCode").getAsString())) {
                            JsonObject row = new JsonObject();
                            row.add("BankName", bank.getAsJsonObject().get("BankName"));
                            row.addProperty("IFSC", ifsc);
                            banks.add(row);
                        }
                    }
                }
                return rows(banks);
            }
            default:
                return reply("No Data", new JsonArray());
        }
    }

    /**
     * Registers a farmer from set B's request: "1" registered, "2" the Aadhaar is registered
     * already, "3" the IFSC and account number are registered already, "4" a missing or invalid
     * value, "5" the name or date of birth do not match the Aadhaar holder's.
     */
    private static String registerFarmer(ServicesServer s, ServicesServer.Request req) {
        String aadhaar = req.get("AadharNo");
        String[] required = {"StateCode", "DistrictCode", "SubDistrictCode", "BlockCode", "RevenueVillageCode", "FarmerName",
                "FatherName", "DOB", "Gender", "FarmerType", "FarmerCategory", "LandOwnership", "IFSC", "BankAccNo", "Address",
                "SurveyNo", "DragNo", "Area"};
        for (String name : required) {
            if (req.get(name).trim().isEmpty()) {
                return "4";
            }
        }
        if (!TOKEN.equals(req.get("Token")) || !aadhaar.matches("[0-9]{12}") || !req.get("MobileNo").matches("[6-9][0-9]{9}")
                || req.get("SurveyNo").split(",").length != req.get("Area").split(",").length) {
            return "4";
        }
        if (RegistrationServices.isRegistered(s, aadhaar)) {
            return "2";
        }
        JsonArray registrations = s.data("registration").getAsJsonArray("registrations");
        for (JsonElement e : registrations) {
            JsonObject r = e.getAsJsonObject();
            if (req.get("IFSC").equalsIgnoreCase(str(r, "IFSC", "IfscCode")) && req.get("BankAccNo").equals(str(r, "BankAccNo", "AccountNo"))) {
                return "3";
            }
        }
        JsonElement holder = s.data("ekyc").getAsJsonObject("aadhaar").get(aadhaar);
        if (holder == null
                || !req.get("FarmerName").trim().equalsIgnoreCase(str(holder.getAsJsonObject(), "Name"))
                || !req.get("DOB").replace('/', '-').equals(str(holder.getAsJsonObject(), "DOB"))) {
            return "5";
        }
        JsonObject stored = req.json().deepCopy();
        stored.remove("Token");
        registrations.add(stored);
        s.data("registration").getAsJsonArray("registered").add(aadhaar);
        s.log("Registered " + req.get("FarmerName") + " (Aadhaar " + aadhaar + ")");
        return "1";
    }

    private static String str(JsonObject o, String... names) {
        for (String name : names) {
            if (o.has(name) && !o.get(name).isJsonNull()) {
                return o.get(name).getAsString();
            }
        }
        return "";
    }

    /** Copies of the rows with two fields renamed (from, to, from, to). */
    private static JsonElement renamed(JsonElement rows, String... names) {
        if (rows == null) {
            return null;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : rows.getAsJsonArray()) {
            JsonObject row = new JsonObject();
            for (int i = 0; i < names.length; i += 2) {
                row.add(names[i + 1], e.getAsJsonObject().get(names[i]));
            }
            out.add(row);
        }
        return out;
    }

    private static ServicesServer.Reply rows(JsonElement rows) {
        if (rows == null || rows.getAsJsonArray().size() == 0) {
            return reply("No Data", new JsonArray());
        }
        return reply("Data", rows.getAsJsonArray());
    }

    private static ServicesServer.Reply reply(String rsponce, JsonArray rows) {
        JsonObject d = new JsonObject();
        d.addProperty("Rsponce", rsponce);
        d.add("Result", rows);
        JsonObject body = new JsonObject();
        body.add("d", d);
        return ServicesServer.Reply.plain(body);
    }

    /** IsFarmerRegistered's reply: "0" not registered, "1" registered, else the problem. */
    private static ServicesServer.Reply status(String status) {
        JsonObject row = new JsonObject();
        row.addProperty("Status", status);
        JsonArray rows = new JsonArray();
        rows.add(row);
        return reply("Data", rows);
    }

    private static ServicesServer.Reply finalResult(String code) {
        JsonObject row = new JsonObject();
        row.addProperty("FinalResult", code);
        JsonArray rows = new JsonArray();
        rows.add(row);
        return reply("Data", rows);
    }
}
