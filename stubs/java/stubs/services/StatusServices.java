package stubs.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubs.services.ServicesServer.status;
import static stubs.services.ServicesServer.str;

/**
 * Stands in for the status methods of the services: installments and payment status of a
 * beneficiary by registration number or mobile (GetInstallment, BeneficiaryStatus_new), the
 * Aadhaar name check and correction (GetAadharStatusAPI, UpdateAadharName) and the status of a
 * self/CSC-registered farmer by Aadhaar (GetBeneficiaryStatus). Everything is looked up in
 * stubs/data/status.json; a name correction changes the recorded name for the server's life.
 * The status words are spelt as the app compares them ("Rsponce", "Authincated", "Sucess").
 */
public final class StatusServices {
    private StatusServices() {
    }

    static void register(ServicesServer s) {
        s.on("GetInstallment", req -> {
            JsonObject in = req.json();
            if (!s.checkToken(req)) return LanguageServices.status("Expired", "Session expired. Please log in again.");
            JsonObject ben = beneficiary(s, str(in, "Type"), str(in, "Value"));
            if (ben == null) return LanguageServices.status("No Data", "No beneficiary found for the given details");
            JsonArray result = new JsonArray();
            for (JsonElement e : ben.getAsJsonArray("payments")) {
                JsonObject item = new JsonObject();
                item.addProperty("InstallmentName", str(e.getAsJsonObject(), "Installment"));
                result.add(item);
            }
            JsonObject out = LanguageServices.status("Data", "");
            out.add("Result", result);
            return out;
        });
        s.on("BeneficiaryStatus_new", req -> {
            JsonObject in = req.json();
            if (!s.checkToken(req)) return LanguageServices.status("Expired", "Session expired. Please log in again.");
            JsonObject ben = beneficiary(s, str(in, "Type"), str(in, "Txtvalue"));
            JsonObject pay = ben == null ? null : find(ben.getAsJsonArray("payments"), "Installment", str(in, "installment"));
            if (pay == null) return LanguageServices.status("No Data", "No payment record found for the given details");
            JsonObject item = new JsonObject();
            for (String k : new String[]{"Name", "FatherName", "MobileNo", "District", "Block", "Village", "BankName", "Branch",
                    "AccountNo", "IfscAlt", "Ifsc"}) {
                item.addProperty(k, str(ben, k));
            }
            for (String k : new String[]{"Status", "PaidAmount", "Remark"}) item.addProperty(k, str(pay, k));
            JsonObject out = LanguageServices.status("Data", "");
            JsonArray result = new JsonArray();
            result.add(item);
            out.add("Result", result);
            return out;
        });
        s.on("GetAadharStatusAPI", req -> {
            JsonObject in = req.json();
            if (!s.checkToken(req)) return status("Invalid Token", "Session expired");
            JsonObject rec = find(list(s, "aadhaarNames"), "AadharNumber", str(in, "AadharNumber"));
            if (rec == null) return status("No Data Found", "No record found for this Aadhaar number");
            if ("Y".equals(str(rec, "Authenticated"))) return status("Authincated", "The name is already authenticated");
            JsonObject record = new JsonObject();
            for (String k : new String[]{"Name", "RecordId", "RecordCode"}) record.addProperty(k, str(rec, k));
            JsonArray records = new JsonArray();
            records.add(record);
            JsonObject out = status("Success", "");
            out.add("Records", records);
            return out;
        });
        s.on("UpdateAadharName", req -> {
            JsonObject in = req.json();
            if (!s.checkToken(req)) return status("Invalid Token", "Session expired");
            JsonObject rec = find(list(s, "aadhaarNames"), "AadharNumber", str(in, "AadharNumber"));
            if (rec == null || !str(rec, "RecordId").equals(str(in, "RecordId")) || !str(rec, "RecordCode").equals(str(in, "RecordCode"))) {
                return status("Fail", "No record found for this Aadhaar number");
            }
            if (!str(rec, "Name").equals(str(in, "OldName"))) return status("Fail", "The recorded name has changed; please check again");
            String newName = str(in, "NewName").trim();
            if (newName.isEmpty()) return status("Fail", "Please enter the new name");
            if (newName.equals(str(rec, "Name"))) return status("Fail", "The new name is the same as the recorded name");
            rec.addProperty("Name", newName);
            return status("Sucess", "Name updated");
        });
        s.on("GetBeneficiaryStatus", req -> {
            JsonObject in = req.json();
            if (!s.checkToken(req)) return status("Invalid Token", "Session expired");
            JsonObject reg = find(list(s, "registrations"), "AadharNo", str(in, "AadharNo"));
            if (reg == null) return status("No Data Found", "No registration found for this Aadhaar number");
            JsonObject out = status("Success", "");
            JsonArray result = new JsonArray();
            result.add(reg.deepCopy());
            out.add("Result", result);
            return out;
        });
    }

    /** Type "1" is the registration number, "2" the mobile number (as the screen's spinner sets them). */
    private static JsonObject beneficiary(ServicesServer s, String type, String value) {
        String key = "1".equals(type) ? "RegNo" : "2".equals(type) ? "MobileNo" : null;
        return key == null ? null : find(list(s, "beneficiaries"), key, value);
    }

    private static JsonArray list(ServicesServer s, String name) {
        return s.data("status").getAsJsonArray(name);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        if (value == null || value.trim().isEmpty()) return null;
        for (JsonElement e : list) {
            if (value.trim().equalsIgnoreCase(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }
}
