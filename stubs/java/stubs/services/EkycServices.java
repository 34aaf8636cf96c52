/*
 * Keeps issued OTPs, verified Aadhaar numbers, verified mobiles and update references in named
 * objects inside the ekyc data. They are keyed by Aadhaar number or by device id and mobile
 * number, so a later step passes only when the earlier one ran for the same number from the same
 * device. Every OTP is written to the server log rather than delivered to a phone.
 */
package stubs.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubs.services.ServicesServer.status;
import static stubs.services.ServicesServer.str;

/**
 * Stands in for the Aadhaar-OTP eKYC methods (IsFarmerAadharEkyc, VerifyAadharEkyc, Send_MobileSMS,
 * InsertEkycDetails) and the beneficiary mobile update (SearchBeneficiaryMobile, BeneficiaryAadharOTP,
 * BeneficiaryMobileOTP, BeneficiaryMobileOTPValidate, BeneficiaryMobileUpdate), on stubs/data/ekyc.json:
 * "aadhaar" is the Aadhaar holders' data, "farmers" the registered farmers.
 * Send_MobileSMS fills a message's {#var#} with a 4-digit OTP it issues for the device and number;
 * InsertEkycDetails (and RegistrationServices' InsertFarmerRegisterDetails) take it back as "MobileOTP".
 * IsFarmerAadharEkyc, VerifyAadharEkyc and Send_MobileSMS answer with their JSON as it is in the
 * envelope's "output" (every screen reads those three without decrypting); the others are encrypted.
 * An eKYC sets the farmer's Ekyc_Status in login.json (read by the dashboard); a mobile update changes
 * the beneficiary's MobileNo here and in status.json (read by the payment status).
 */
public final class EkycServices {
    private EkycServices() {
    }

    static void register(ServicesServer s) {
        s.on("IsFarmerAadharEkyc", req -> {
            if (!s.checkToken(req)) return plain(req, status("False", "Invalid token"));
            String aadhaar = req.get("AadharNo");
            JsonObject farmer = find(s, "Aadhar", aadhaar);
            if (farmer == null) return plain(req, status("False", "No farmer is registered with this Aadhaar number"));
            if ("Y".equals(str(farmer, "EkycStatus"))) return plain(req, status("False", "eKYC is already done for this Aadhaar number"));
            issueAadhaarOtp(s, aadhaar);
            JsonObject info = new JsonObject();
            info.addProperty("FarmerId", str(farmer, "FarmerId"));
            JsonArray farmers = new JsonArray();
            farmers.add(info);
            JsonObject out = status("True", "OTP sent to the mobile linked with the Aadhaar number");
            out.add("Farmers", farmers);
            return plain(req, out);
        });
        s.on("VerifyAadharEkyc", req -> {
            if (!s.checkToken(req)) return plain(req, status("False", "Invalid token"));
            String aadhaar = req.get("AadharNo");
            JsonObject otps = bucket(s, "aadhaarOtps");
            JsonObject holder = s.data("ekyc").getAsJsonObject("aadhaar").getAsJsonObject(aadhaar);
            if (holder == null || !otps.has(aadhaar)) return plain(req, status("False", "No OTP was sent for this Aadhaar number"));
            if (!str(otps, aadhaar).equals(req.get("OTP"))) return plain(req, status("False", "Invalid OTP. Please enter the OTP sent to you."));
            otps.remove(aadhaar);
            bucket(s, "verified").addProperty(aadhaar, req.deviceId());
            JsonArray data = new JsonArray();
            data.add(holder);
            JsonObject out = status("True", "Aadhaar verified");
            out.add("AadhaarData", data);
            return plain(req, out);
        });
        s.on("Send_MobileSMS", req -> {
            if (!s.checkToken(req)) return plain(req, status("False", "Invalid token"));
            String mobile = req.get("MobileNo");
            if (!mobile.matches("[6-9][0-9]{9}")) return plain(req, status("False", "Invalid mobile number"));
            String message = req.get("Message");
            if (message.contains("{#var#}")) {
                String otp = s.otp(4);
                bucket(s, "smsOtps").addProperty(req.deviceId() + "|" + mobile, otp);
                message = message.replace("{#var#}", otp);
            }
            // The message, with its OTP filled in, is only logged; no SMS leaves this server,
            // although the reply says it was sent.
            s.log("SMS to " + mobile + ": " + message);
            return plain(req, status("True", "SMS sent"));
        });
        s.on("InsertEkycDetails", req -> {
            if (!s.checkToken(req)) return status("False", "Invalid token");
            JsonObject farmer = find(s, "FarmerId", req.get("FarmerId"));
            if (farmer == null) return status("False", "Farmer not found");
            String aadhaar = str(farmer, "Aadhar");
            if (!req.deviceId().equals(str(bucket(s, "verified"), aadhaar))) return status("False", "The Aadhaar number is not verified");
            if ("Y".equals(str(farmer, "EkycStatus"))) return status("False", "eKYC is already done for this farmer");
            if (!smsOtpMatches(s, req)) return status("False", "Invalid OTP. Please enter the OTP sent to " + req.get("MobileNo"));
            useSmsOtp(s, req);
            farmer.addProperty("EkycStatus", "Y");
            farmer.addProperty("EkycMobile", req.get("MobileNo"));
            farmer.add("EkycRecord", req.json().deepCopy());
            farmer.getAsJsonObject("EkycRecord").remove("MobileOTP");
            bucket(s, "verified").remove(aadhaar);
            for (JsonElement e : s.data("login").getAsJsonArray("beneficiaries")) {
                if (aadhaar.equals(str(e.getAsJsonObject(), "AadhaarNo"))) e.getAsJsonObject().addProperty("Ekyc_Status", "Y");
            }
            return status("True", "eKYC completed for " + str(farmer, "Farmername"));
        });

        s.on("SearchBeneficiaryMobile", req -> {
            JsonObject out = new JsonObject();
            JsonObject farmer = s.checkToken(req) ? beneficiary(s, req) : null;
            if (!s.checkToken(req)) {
                out.addProperty("Rsponce", "Expired");
                out.addProperty("Message", "Session expired");
            } else if (farmer == null) {
                out.addProperty("Rsponce", "False");
                out.addProperty("Message", "No beneficiary found for the given details");
            } else {
                out.addProperty("Rsponce", "True");
                for (String k : new String[]{"Farmername", "Reg_No", "DOB", "MobileNo", "Gender"}) out.addProperty(k, str(farmer, k));
                out.addProperty("Aadhar", "XXXXXXXX" + str(farmer, "Aadhar").substring(8));
                out.addProperty("TxnID", s.otp(10));
                out.addProperty("Message", "");
            }
            return out;
        });
        s.on("BeneficiaryAadharOTP", req -> {
            if (!s.checkToken(req)) return status("Expired", "Session expired");
            JsonObject farmer = beneficiary(s, req);
            if (farmer == null) return status("False", "No beneficiary found for the given details");
            String reference = "TXN" + s.otp(10);
            JsonObject pending = new JsonObject();
            pending.addProperty("Reg_No", str(farmer, "Reg_No"));
            pending.addProperty("OTP", issueAadhaarOtp(s, str(farmer, "Aadhar")));
            bucket(s, "updateRefs").add(reference, pending);
            JsonObject out = status("True", "OTP sent to the mobile linked with the beneficiary's Aadhaar");
            out.addProperty("Reference", reference);
            return out;
        });
        s.on("BeneficiaryMobileOTP", req -> {
            if (!s.checkToken(req)) return status("Expired", "Session expired");
            String mobile = req.get("MobileNo");
            if (!mobile.matches("[6-9][0-9]{9}")) return status("False", "Invalid mobile number");
            String otp = s.otp(6);
            bucket(s, "mobileOtps").addProperty(req.deviceId() + "|" + mobile, otp);
            // Logged only; no SMS goes to the new number.
            s.log("Mobile OTP for " + mobile + ": " + otp);
            return status("True", "OTP sent to " + mobile);
        });
        s.on("BeneficiaryMobileOTPValidate", req -> {
            if (!s.checkToken(req)) return status("Expired", "Session expired");
            String key = req.deviceId() + "|" + req.get("MobileNo");
            JsonObject otps = bucket(s, "mobileOtps");
            if (!otps.has(key)) return status("False", "No OTP was sent to this mobile number");
            if (!str(otps, key).equals(req.get("OTP"))) return status("False", "Invalid OTP");
            otps.remove(key);
            bucket(s, "verifiedMobiles").addProperty(key, "Y");
            return status("True", "Mobile number verified");
        });
        s.on("BeneficiaryMobileUpdate", req -> {
            if (!s.checkToken(req)) return status("Expired", "Session expired");
            JsonObject farmer = beneficiary(s, req);
            JsonObject pending = bucket(s, "updateRefs").getAsJsonObject(req.get("Reference"));
            String mobile = req.get("MobileNo");
            String key = req.deviceId() + "|" + mobile;
            if (farmer == null || pending == null || !str(pending, "Reg_No").equals(str(farmer, "Reg_No"))) {
                return status("False", "Please request the Aadhaar OTP again");
            }
            if (!str(pending, "OTP").equals(req.get("OTP"))) return status("False", "Invalid Aadhaar OTP");
            if (!bucket(s, "verifiedMobiles").has(key)) return status("False", "The new mobile number is not verified");
            bucket(s, "updateRefs").remove(req.get("Reference"));
            bucket(s, "verifiedMobiles").remove(key);
            farmer.addProperty("MobileNo", mobile);
            for (JsonElement e : s.data("status").getAsJsonArray("beneficiaries")) {
                if (str(farmer, "Reg_No").equals(str(e.getAsJsonObject(), "RegNo"))) e.getAsJsonObject().addProperty("MobileNo", mobile);
            }
            return status("True", "Mobile number updated to " + mobile);
        });
    }

    /** Issues a fresh 6-digit Aadhaar OTP for the holder (VerifyAadharEkyc checks it) and logs it. */
    public static String issueAadhaarOtp(ServicesServer s, String aadhaar) {
        String otp = s.otp(6);
        bucket(s, "aadhaarOtps").addProperty(aadhaar, otp);
        s.log("Aadhaar OTP for XXXXXXXX" + aadhaar.substring(Math.max(0, aadhaar.length() - 4)) + ": " + otp);
        return otp;
    }

    /** True when the request's "MobileOTP" is the SMS OTP Send_MobileSMS issued for its device and "MobileNo". */
    static boolean smsOtpMatches(ServicesServer s, ServicesServer.Request req) {
        String key = req.deviceId() + "|" + req.get("MobileNo");
        JsonObject smsOtps = bucket(s, "smsOtps");
        return smsOtps.has(key) && str(smsOtps, key).equals(req.get("MobileOTP"));
    }

    /** Uses up the SMS OTP issued for the request's device and "MobileNo". */
    static void useSmsOtp(ServicesServer s, ServicesServer.Request req) {
        bucket(s, "smsOtps").remove(req.deviceId() + "|" + req.get("MobileNo"));
    }

    /** The farmer named by the request's IdType ("Aadhar" or "RegNo") and IdValue. */
    private static JsonObject beneficiary(ServicesServer s, ServicesServer.Request req) {
        return find(s, "RegNo".equalsIgnoreCase(req.get("IdType")) ? "Reg_No" : "Aadhar", req.get("IdValue"));
    }

    private static JsonObject find(ServicesServer s, String key, String value) {
        for (JsonElement e : s.data("ekyc").getAsJsonArray("farmers")) {
            if (!value.isEmpty() && value.equalsIgnoreCase(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static synchronized JsonObject bucket(ServicesServer s, String name) {
        JsonObject data = s.data("ekyc");
        if (!data.has(name)) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    /** The envelope with the result JSON as it is (not encrypted) in "output". */
    private static ServicesServer.Reply plain(ServicesServer.Request req, JsonObject result) {
        JsonObject payload = new JsonObject();
        payload.addProperty("__type", req.method());
        payload.addProperty("output", result.toString());
        JsonObject envelope = new JsonObject();
        envelope.add("d", payload);
        return ServicesServer.Reply.plain(envelope);
    }
}
