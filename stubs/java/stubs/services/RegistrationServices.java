package stubs.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stands in for the native farmer registration methods (IsFarmerRegistered, FetchFarmerType,
 * FetchFarmerCategory, FetchSubDistrict, FetchTown, FetchWard, FetchBlock, FetchVillage,
 * FetchBankName, LandTransferReason, InsertFarmerRegisterDetails) on stubs/data/registration.json:
 * the location lists keyed by the parent's code (sub-districts, blocks and towns by district,
 * villages by block, wards by town), the farmer types and categories, the banks by IFSC prefix,
 * the land transfer reasons and the registrations made. The farmer types and categories are in
 * the order whose positions the screens map to codes (after "Select": ST "5", SC "2", General "1";
 * Other "2", Small "1"). An Aadhaar counts as registered when a beneficiary in ekyc.json has it or
 * a registration stored here does; InsertFarmerRegisterDetails registers the Aadhaar this device
 * verified last, once "MobileOTP" is the SMS OTP sent to its "MobileNo", and clears that verification. IsFarmerRegistered sends an unregistered holder an
 * Aadhaar OTP (checked by VerifyAadharEkyc). States and districts are InfoServices'. Requests
 * with a plain JSON body (no EncryptedRequest) are set B's: they go to RegistrationBServices.
 */
final class RegistrationServices {
    private RegistrationServices() {
    }

    static void register(ServicesServer s) {
        s.on("IsFarmerRegistered", req -> {
            if (!req.encrypted()) return RegistrationBServices.plain(s, req);
            if (!s.checkToken(req)) return LanguageServices.expired();
            String aadhaar = req.get("AadharNo", "AadharNumber");
            if (!aadhaar.matches("[0-9]{12}")) return LanguageServices.status("False", "Invalid Aadhaar number");
            boolean registered = isRegistered(s, aadhaar);
            if (!registered && s.data("ekyc").getAsJsonObject("aadhaar").has(aadhaar)) {
                EkycServices.issueAadhaarOtp(s, aadhaar);
            }
            JsonObject row = new JsonObject();
            row.addProperty("Status", registered ? "1" : "0");
            JsonArray rows = new JsonArray();
            rows.add(row);
            return LanguageServices.result("Data", rows);
        });
        s.on("FetchFarmerType", req -> list(s, req, "farmerTypes", null, "farmer type"));
        s.on("FetchFarmerCategory", req -> list(s, req, "farmerCategories", null, "farmer category"));
        s.on("FetchSubDistrict", req -> list(s, req, "subDistricts", req.get("DistrictCode"), "sub-district"));
        s.on("FetchBlock", req -> list(s, req, "blocks", req.get("DistrictCode", "SubDistrictCode"), "block"));
        s.on("FetchVillage", req -> list(s, req, "villages", req.get("BlockCode"), "village"));
        s.on("FetchTown", req -> list(s, req, "towns", req.get("DistrictCode", "TownCode"), "town"));
        s.on("FetchWard", req -> list(s, req, "wards", req.get("TownCode"), "ward"));
        s.on("LandTransferReason", req -> list(s, req, "transferReasons", null, "land transfer reason"));
        s.on("FetchBankName", req -> {
            if (!req.encrypted()) return RegistrationBServices.plain(s, req);
            if (!s.checkToken(req)) return LanguageServices.expired();
            String ifsc = req.get("IFSC").trim().toUpperCase();
            JsonArray rows = new JsonArray();
            if (ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
                for (JsonElement bank : data(s).getAsJsonArray("banks")) {
                    if (ifsc.startsWith(bank.getAsJsonObject().get("BankCode").getAsString())) {
                        JsonObject row = bank.getAsJsonObject().deepCopy();
                        row.addProperty("IFSC", ifsc);
                        rows.add(row);
                    }
                }
            }
            if (rows.size() == 0) return LanguageServices.status("No Data", "No bank found for IFSC " + ifsc);
            return LanguageServices.result("Data", rows);
        });
        s.on("InsertFarmerRegisterDetails", req -> {
            JsonObject out = new JsonObject();
            String aadhaar = verifiedAadhaar(s, req);
            String problem = !s.checkToken(req) ? "Invalid token"
                    : aadhaar == null ? "The Aadhaar number is not verified on this device"
                    : isRegistered(s, aadhaar) ? "This Aadhaar number is already registered"
                    : !req.get("MobileNo").matches("[6-9][0-9]{9}") ? "Invalid mobile number"
                    : !EkycServices.smsOtpMatches(s, req) ? "Invalid OTP. Please enter the OTP sent to " + req.get("MobileNo")
                    : !req.json().has("LandDetails") || req.json().getAsJsonArray("LandDetails").size() == 0 ? "No land details"
                    : req.get("StateCode").isEmpty() || req.get("DistrictCode").isEmpty() ? "The state and district are required"
                    : null;
            if (problem != null) {
                out.addProperty("Status", "False");
                out.addProperty("Result", "Fail");
                out.addProperty("Message", problem);
                return out;
            }
            JsonObject stored = req.json().deepCopy();
            stored.remove("Token");
            stored.remove("MobileOTP");
            EkycServices.useSmsOtp(s, req);
            stored.addProperty("AadharNo", aadhaar);
            String regNo = "REG" + req.get("StateCode") + (1000 + data(s).getAsJsonArray("registrations").size());
            stored.addProperty("RegistrationNo", regNo);
            data(s).getAsJsonArray("registrations").add(stored);
            data(s).getAsJsonArray("registered").add(aadhaar);
            s.data("ekyc").getAsJsonObject("verified").remove(aadhaar);
            s.log("Registered " + req.get("FarmerName") + " as " + regNo);
            out.addProperty("Status", "True");
            out.addProperty("Result", "Success");
            out.addProperty("Message", "Registration successful. Your registration number is " + regNo + ".");
            return out;
        });
    }

    private static JsonObject data(ServicesServer s) {
        return s.data("registration");
    }

    static boolean isRegistered(ServicesServer s, String aadhaar) {
        for (JsonElement e : data(s).getAsJsonArray("registered")) {
            if (aadhaar.equals(e.getAsString())) return true;
        }
        for (JsonElement e : s.data("ekyc").getAsJsonArray("farmers")) {
            if (aadhaar.equals(e.getAsJsonObject().get("Aadhar").getAsString())) return true;
        }
        return false;
    }

    /** The Aadhaar this device last verified by eKYC (VerifyAadharEkyc) and has not used yet, or null. */
    private static String verifiedAadhaar(ServicesServer s, ServicesServer.Request req) {
        JsonElement verified = s.data("ekyc").get("verified");
        if (verified == null) return null;
        String latest = null;
        for (Map.Entry<String, JsonElement> e : verified.getAsJsonObject().entrySet()) {
            if (req.deviceId().equals(e.getValue().getAsString())) latest = e.getKey();
        }
        return latest;
    }

    /** The rows of one list, or of one parent's list when parent is given. */
    private static Object list(ServicesServer s, ServicesServer.Request req, String name, String parent, String what) {
        if (!req.encrypted()) return RegistrationBServices.plain(s, req);
        if (!s.checkToken(req)) return LanguageServices.expired();
        JsonElement rows = parent == null ? data(s).get(name) : data(s).getAsJsonObject(name).get(parent.trim());
        if (rows == null || rows.getAsJsonArray().size() == 0) {
            return LanguageServices.status("No Data", "No " + what + " found" + (parent == null ? "" : " for " + parent));
        }
        return LanguageServices.result("Data", rows.getAsJsonArray());
    }
}
