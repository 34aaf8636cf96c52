package stubs.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static stubs.services.ServicesServer.status;
import static stubs.services.ServicesServer.expired;
import static stubs.services.ServicesServer.str;

/**
 * Stands in for the VNO (village officer) methods: VNOUserDashboard (the user's villages with their
 * pending counts), PVfinyear, VNOUserDashboardAllDetails (the beneficiaries of one list),
 * VerifyAadharDeath and BeneficiarynotAtLocation (results of a physical verification), PVQuestion
 * (the questions of a PV of an ineligible beneficiary) and the VNO part of FaceRecognizeOther.
 * Villages, beneficiaries and questions are in stubs/data/vno.json; every count is computed from
 * the beneficiaries, and each result changes the beneficiary, so it leaves its pending list.
 * FaceRecognizeOther is registered once, by {@link DashServices}: its handler hands the requests of
 * the VNO lists (see {@link #faceRecognizeOther}) to this class first.
 */
public final class VnoServices {
    /** The list types of the VNO screens, as sent in "Type". */
    private static final Set<String> FACE_TYPES = Set.of("VNOeKYC", "PVLOC", "PV", "PVeligible", "PVineligible");
    private static final int RELATIVE_QUESTION = 11;

    private VnoServices() {
    }

    static void register(ServicesServer s) {
        s.on("VNOUserDashboard", req -> {
            if (!s.checkToken(req)) return expired();
            JsonObject user = user(s, req.get("UserID"));
            if (user == null) return status("False", "No villages are assigned to this user");
            JsonArray rows = new JsonArray();
            for (JsonElement v : user.getAsJsonArray("villages")) {
                JsonObject village = v.getAsJsonObject();
                String id = str(village, "id");
                int[] counts = new int[6];
                if (!"0".equals(id)) {
                    for (JsonObject b : beneficiaries(s, req.get("UserID"), id)) {
                        String pv = str(b, "pv");
                        counts[0] += flag(b, "ekycPending");
                        counts[1] += flag(b, "abpsPending");
                        counts[2] += flag(b, "landPending");
                        counts[3] += "pending".equals(pv) ? 1 : 0;
                        counts[4] += "completed".equals(pv) || "death".equals(pv) ? 1 : 0;
                        counts[5] += "notAtLocation".equals(pv) ? 1 : 0;
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("name", str(village, "name"));
                row.addProperty("eKYCPending", String.valueOf(counts[0]));
                row.addProperty("ABPSPending", String.valueOf(counts[1]));
                row.addProperty("landPending", String.valueOf(counts[2]));
                row.addProperty("pvPending", String.valueOf(counts[3]));
                row.addProperty("pvCompleted", String.valueOf(counts[4]));
                row.addProperty("beneficiaryNotAtLocation", String.valueOf(counts[5]));
                rows.add(row);
            }
            JsonObject out = status("True", "Dashboard found");
            out.add("dashboardData", rows);
            return out;
        });
        s.on("PVfinyear", req -> {
            if (!s.checkToken(req)) return expired();
            JsonObject out = status("True", "Financial years found");
            out.add("fyList", s.data("vno").getAsJsonArray("financialYears").deepCopy());
            return out;
        });
        s.on("VNOUserDashboardAllDetails", req -> {
            if (!s.checkToken(req)) return expired();
            if (user(s, req.get("UserID")) == null) return status("False", "No villages are assigned to this user");
            String type = req.get("Type");
            String year = req.get("FinancialYear");
            JsonArray rows = new JsonArray();
            for (JsonObject b : beneficiaries(s, req.get("UserID"), req.get("VillageID"))) {
                if (inList(b, type) && (!type.startsWith("PV") || year.isEmpty() || year.equals(str(b, "pvYear")))) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"regId", "name", "fatherName", "district", "mobile", "village", "block", "createdDate", "updatedDate"}) {
                        if (b.has(key)) row.addProperty(key, str(b, key));
                    }
                    rows.add(row);
                }
            }
            if (rows.isEmpty()) return status("False", "No beneficiary is pending in this list");
            JsonObject out = status("True", rows.size() + " beneficiaries found");
            out.add("dashboardAllDetails", rows);
            return out;
        });
        s.on("VerifyAadharDeath", req -> {
            if (!s.checkToken(req)) return expired();
            JsonObject b = pendingPv(s, req.get("Reg_No"));
            if (b == null) return status("False", "This beneficiary is not pending physical verification");
            if (!req.get("AadharNo").equals(str(b, "aadhaarNo"))) {
                return status("False", "The Aadhaar number does not match the beneficiary's");
            }
            b.addProperty("pv", "death");
            record(s, b, "death", req.get("DeviceID"));
            return status("True", "The death of " + str(b, "name") + " is recorded");
        });
        s.on("BeneficiarynotAtLocation", req -> {
            if (!s.checkToken(req)) return expired();
            JsonObject b = pendingPv(s, req.get("Reg_No"));
            if (b == null) return status("False", "This beneficiary is not pending physical verification");
            b.addProperty("pv", "notAtLocation");
            record(s, b, "NotLoc", req.get("DeviceID"));
            return status("True", str(b, "name") + " is recorded as not at the location");
        });
        s.on("PVQuestion", req -> {
            if (!s.checkToken(req)) return expired();
            JsonObject all = s.data("vno").getAsJsonObject("questions");
            JsonElement list = all.get(req.get("LanguageCode"));
            JsonObject out = status("True", "Questions found");
            out.add("Questions", (list == null ? all.get("1") : list).deepCopy());
            return out;
        });
    }

    /**
     * The VNO part of FaceRecognizeOther ("AadhaarNo" is the beneficiary's registration number,
     * "Type" the list): null when the request is not one of the VNO lists'. A good capture (the
     * app's reading of the PID data: errCode 0, session key and data present) completes what the
     * list asks: the eKYC, or the physical verification (for an ineligible beneficiary, with an
     * answer to every question, and the relative's Aadhaar and name when question 11 is yes).
     */
    public static JsonObject faceRecognizeOther(ServicesServer s, ServicesServer.Request req) {
        String type = req.get("Type");
        if (!FACE_TYPES.contains(type)) return null;
        if (!s.checkToken(req)) return expired();
        JsonObject b = beneficiary(s, req.get("AadhaarNo"));
        if (b == null) return status("False", "No beneficiary found for " + req.get("AadhaarNo"));
        if (!inList(b, "VNOeKYC".equals(type) || "PVLOC".equals(type) ? type : "PV")) {
            return status("False", str(b, "name") + " is not pending in this list");
        }
        JsonObject pid;
        try {
            pid = JsonParser.parseString(req.get("Response")).getAsJsonObject();
        } catch (RuntimeException e) {
            return status("False", "Face authentication failed: no capture data");
        }
        if (!"0".equals(str(pid, "errCode")) || str(pid, "skey").isEmpty() || str(pid, "data").isEmpty()) {
            record(s, b, type + ":failed", req.get("DeviceID"));
            return status("False", "Face authentication failed. Please try again.");
        }
        if ("PVineligible".equals(type)) {
            String problem = checkAnswers(s, req);
            if (problem != null) return status("False", problem);
        }
        switch (type) {
            case "VNOeKYC":
                b.addProperty("ekycPending", false);
                break;
            case "PV":
                // the face is verified; the questions (PVineligible) complete the verification
                break;
            default:
                b.addProperty("pv", "completed");
        }
        JsonObject r = record(s, b, type, req.get("DeviceID"));
        if (req.json().has("Queskey")) r.add("Queskey", req.json().get("Queskey"));
        return status("True", ("VNOeKYC".equals(type) ? "eKYC" : "Physical verification") + " of " + str(b, "name") + " completed successfully");
    }

    private static String checkAnswers(ServicesServer s, ServicesServer.Request req) {
        JsonElement q = req.json().get("Queskey");
        JsonArray answers = q != null && q.isJsonArray() ? q.getAsJsonArray() : new JsonArray();
        JsonArray questions = s.data("vno").getAsJsonObject("questions").getAsJsonArray("1");
        for (JsonElement question : questions) {
            int id = question.getAsJsonObject().get("questionId").getAsInt();
            JsonObject answer = null;
            for (JsonElement a : answers) {
                if (a.getAsJsonObject().get("questionId").getAsInt() == id) answer = a.getAsJsonObject();
            }
            if (answer == null) return "Please answer every question";
            if (id == RELATIVE_QUESTION && answer.get("answer").getAsInt() == 1
                    && (!req.get("UadrNo").matches("\\d{12}") || req.get("Uname").trim().isEmpty())) {
                return "Please give the relative's Aadhaar number and name";
            }
        }
        return null;
    }

    private static boolean inList(JsonObject b, String type) {
        switch (type) {
            case "VNOeKYC": return flag(b, "ekycPending") == 1;
            case "ABPS": return flag(b, "abpsPending") == 1;
            case "LandSeeding": return flag(b, "landPending") == 1;
            case "PV": return "pending".equals(str(b, "pv"));
            case "PVLOC": return "notAtLocation".equals(str(b, "pv"));
            default: return false;
        }
    }

    private static JsonObject user(ServicesServer s, String userId) {
        JsonElement u = s.data("vno").getAsJsonObject("users").get(userId == null ? "" : userId);
        return u == null ? null : u.getAsJsonObject();
    }

    /** The user's beneficiaries in one village ("0" or "" for all of them). */
    private static List<JsonObject> beneficiaries(ServicesServer s, String userId, String villageId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data("vno").getAsJsonArray("beneficiaries")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "vno").equals(userId)
                    && (villageId.isEmpty() || "0".equals(villageId) || villageId.equals(str(b, "villageId")))) {
                list.add(b);
            }
        }
        return list;
    }

    private static JsonObject beneficiary(ServicesServer s, String regId) {
        for (JsonElement e : s.data("vno").getAsJsonArray("beneficiaries")) {
            if (str(e.getAsJsonObject(), "regId").equalsIgnoreCase(regId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject pendingPv(ServicesServer s, String regId) {
        JsonObject b = beneficiary(s, regId);
        return b != null && inList(b, "PV") ? b : null;
    }

    private static JsonObject record(ServicesServer s, JsonObject b, String result, String deviceId) {
        JsonObject r = new JsonObject();
        r.addProperty("regId", str(b, "regId"));
        r.addProperty("result", result);
        r.addProperty("deviceId", deviceId);
        s.data("vno").getAsJsonArray("verifications").add(r);
        return r;
    }

    private static int flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean() ? 1 : 0;
    }
}
