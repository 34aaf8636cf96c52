/*
 * Registers handlers on the shared ServicesServer that read and change the JSON documents it holds
 * in memory. A passing face eKYC therefore changes the Ekyc_Status that later dashboard and login
 * calls return, and each FaceRecognizeOther request is first offered to VnoServices.
 */
package stubs.services;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static stubs.services.ServicesServer.status;
import static stubs.services.ServicesServer.expired;
import static stubs.services.ServicesServer.str;

/**
 * Stands in for the beneficiary dashboard and face eKYC methods: GetUpdatedStatusFaceApi (a
 * beneficiary's current details), FaceRecognizeSelf / FaceRecognizeOther (a face capture from the
 * face RD service, for the user or for another beneficiary), IsFarmerAadharRegistered and
 * ValidateAadharOTP (the other-beneficiary Aadhaar check). Beneficiaries and MPINs are those of
 * stubs/data/login.json (read through {@link LoginServices}); stubs/data/dash.json holds the
 * eligibility by Aadhaar and records each face authentication. A face eKYC that passes sets the
 * beneficiary's Ekyc_Status to "Y".
 */
public final class DashServices {
    private DashServices() {
    }

    static void register(ServicesServer s) {
        s.on("GetUpdatedStatusFaceApi", req -> {
            if (!s.checkToken(req)) return expired();
            JsonObject ben = LoginServices.find(s, "beneficiaries", "Reg_No", req.get("UserID"));
            if (ben == null) return status("False", "No beneficiary found for this user");
            JsonObject out = ben.deepCopy();
            out.addProperty("Status", "True");
            out.addProperty("Message", "Details found");
            out.addProperty("UserID", str(ben, "Reg_No"));
            String mpin = LoginServices.mpinOf(s, str(ben, "Reg_No"));
            out.addProperty("MPIN_Status", mpin == null ? "No" : "Yes");
            out.addProperty("MPIN_Set", mpin == null ? "0" : "1");
            return out;
        });
        s.on("FaceRecognizeSelf", req -> {
            if (!s.checkToken(req)) return expired();
            JsonObject ben = LoginServices.find(s, "beneficiaries", "Reg_No", req.get("UserID"));
            if (ben == null) return status("False", "No beneficiary found for this user");
            return faceEkyc(s, ben, req.get("Response"), req.get("UserID"), "Self");
        });
        s.on("FaceRecognizeOther", req -> {
            // The VNO lists' requests (their "Type") are VnoServices' to answer.
            JsonObject vno = VnoServices.faceRecognizeOther(s, req);
            if (vno != null) return vno;
            if (!s.checkToken(req)) return expired();
            String id = req.get("AadhaarNo");
            JsonObject ben = LoginServices.find(s, "beneficiaries", "AadhaarNo", id);
            if (ben == null) ben = LoginServices.find(s, "beneficiaries", "Reg_No", id);
            if (ben == null) return status("False", "No beneficiary found for " + id);
            return faceEkyc(s, ben, req.get("Response"), req.get("UserID"), req.get("Type"));
        });
        s.on("IsFarmerAadharRegistered", req -> {
            if (!s.checkToken(req)) return expired();
            String aadhaar = req.get("AadharNo");
            if (!aadhaar.matches("\\d{12}")) return status("False", "Please enter a valid Aadhaar number");
            JsonObject ben = LoginServices.find(s, "beneficiaries", "AadhaarNo", aadhaar);
            if (ben == null) return status("False", "This Aadhaar number is not registered with the scheme");
            String otp = s.otp(6);
            issued(s).addProperty(aadhaar, otp);
            // The OTP is only written to the server log; nothing is sent to the beneficiary's
            // mobile.
            s.log("OTP for aadhaar:" + aadhaar + ": " + otp);
            JsonObject out = status("True", "Beneficiary found");
            out.addProperty("Token", str(ben, "Reg_No"));
            out.addProperty("Name", str(ben, "beneficiaryName"));
            out.addProperty("DOB", str(ben, "DOB"));
            out.addProperty("Address", str(ben, "Address"));
            out.addProperty("Mobile", str(ben, "MobileNo"));
            JsonElement eligible = s.data("dash").getAsJsonObject("eligibility").get(aadhaar);
            out.addProperty("Eligible", eligible == null ? "0" : eligible.getAsString());
            out.addProperty("BankLinked", "Yes".equalsIgnoreCase(str(ben, "AadhaarLinked")) ? "Y" : "N");
            out.addProperty("AadhaarVerified", "Y".equalsIgnoreCase(str(ben, "Ekyc_Status")) ? "Yes" : "No");
            return out;
        });
        s.on("ValidateAadharOTP", req -> {
            if (!s.checkToken(req)) return expired();
            String aadhaar = req.get("AadharNo");
            JsonElement otp = issued(s).get(aadhaar);
            if (otp == null || !otp.getAsString().equals(req.get("OTP"))) return status("False", "Invalid OTP");
            issued(s).remove(aadhaar);
            return status("True", "OTP verified");
        });
    }

    /**
     * Checks the capture sent as "Response" (the app's reading of the PID data: errCode 0 with the
     * encrypted session key and biometric data present); a good one marks the eKYC done.
     */
    private static JsonObject faceEkyc(ServicesServer s, JsonObject ben, String response, String by, String type) {
        JsonObject pid;
        try {
            pid = JsonParser.parseString(response).getAsJsonObject();
        } catch (RuntimeException e) {
            return status("False", "Face authentication failed: no capture data");
        }
        // A capture passes on errCode 0 with non-empty skey and data alone; the face itself is
        // never matched, as it would be in a real face eKYC.
        boolean ok = "0".equals(str(pid, "errCode")) && !str(pid, "skey").isEmpty() && !str(pid, "data").isEmpty();
        JsonObject record = new JsonObject();
        record.addProperty("Reg_No", str(ben, "Reg_No"));
        record.addProperty("By", by);
        record.addProperty("Type", type);
        record.addProperty("Passed", ok);
        s.data("dash").getAsJsonArray("faceAuth").add(record);
        if (!ok) return status("False", "Face authentication failed. Please try again.");
        ben.addProperty("Ekyc_Status", "Y");
        return status("True", "eKYC of " + str(ben, "beneficiaryName") + " completed successfully");
    }

    private static JsonObject issued(ServicesServer s) {
        JsonObject data = s.data("dash");
        if (!data.has("aadhaarOtps")) data.add("aadhaarOtps", new JsonObject());
        return data.getAsJsonObject("aadhaarOtps");
    }
}
