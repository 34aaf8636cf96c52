package stubs.services;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

import static stubs.services.ServicesServer.status;
import static stubs.services.ServicesServer.expired;
import static stubs.services.ServicesServer.str;

/**
 * Stands in for the login and MPIN methods of the services (state officers, beneficiaries,
 * external and VNO users; create, change, reset and check MPIN). Users and MPINs are in
 * stubs/data/login.json; OTPs are issued here (written to the server log) and checked against
 * what was issued. The MPIN store is the "mpins" object of that data: other areas read it through
 * {@link #mpinOf}.
 */
public final class LoginServices {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginServices() {
    }

    static void register(ServicesServer s) {
        s.on("StateLogin", req -> {
            JsonObject in = req.json();
            if (!s.checkToken(req)) return expired();
            JsonObject officer = find(s, "officers", "UserID", str(in, "UserID"));
            if (officer == null || !str(officer, "Password").equals(str(in, "Password"))) {
                return status("False", "Invalid user id or password");
            }
            issueOtp(s, "officer:" + str(officer, "UserID"), null);
            return status("True", "OTP sent to the registered mobile number");
        });
        s.on("OTPValidateStatLogin", req -> {
            JsonObject in = req.json();
            if (!s.checkToken(req)) return expired();
            JsonObject officer = find(s, "officers", "UserID", str(in, "OfficerID"));
            if (officer == null) return status("False", "Invalid user id");
            if (!takeOtp(s, "officer:" + str(officer, "UserID"), str(in, "OTP"), null)) return status("False", "Invalid OTP");
            return officerLogin(s, officer);
        });
        s.on("BeneficiaryLogin", req -> {
            JsonObject in = req.json();
            if (!s.checkToken(req)) return expired();
            JsonObject ben = beneficiary(s, str(in, "Types"), str(in, "Values"));
            if (ben == null) return status("False", "No beneficiary found for the given details");
            issueOtp(s, "beneficiary:" + str(ben, "Reg_No"), null);
            return status("True", "OTP sent to the registered mobile number");
        });
        s.on("OTPValidateBeneficiary", req -> {
            JsonObject in = req.json();
            if (!s.checkToken(req)) return expired();
            JsonObject ben = beneficiary(s, str(in, "Types"), str(in, "Values"));
            if (ben == null) return status("False", "No beneficiary found for the given details");
            if (!takeOtp(s, "beneficiary:" + str(ben, "Reg_No"), str(in, "OTP"), null)) return status("False", "Invalid OTP");
            JsonObject out = ben.deepCopy();
            out.addProperty("Status", "True");
            out.addProperty("Message", "Login successful");
            out.addProperty("UserID", str(ben, "Reg_No"));
            String mpin = mpinOf(s, str(ben, "Reg_No"));
            out.addProperty("MPIN_Status", mpin == null ? "No" : "Yes");
            out.addProperty("MPIN_Set", mpin == null ? "0" : "1");
            return out;
        });
        for (String[] kind : new String[][]{{"ExternalUser", "external"}, {"VNOUser", "vno"}}) {
            String prefix = kind[0], list = kind[1];
            s.on(prefix + "SendOTP", req -> {
                JsonObject in = req.json();
                if (!s.checkToken(req)) return expired();
                JsonObject user = find(s, list, "AadhaarNo", str(in, "AadhaarNo"));
                if (user == null) return status("False", "No user registered with this Aadhaar number");
                String txn = "TXN" + (100000000 + RANDOM.nextInt(900000000));
                issueOtp(s, list + ":" + str(user, "UserID"), txn);
                JsonObject out = status("True", "OTP sent to the registered mobile number");
                out.addProperty("ActivationState", str(user, "ActivationState"));
                out.addProperty("ActivationKey", txn);
                return out;
            });
            // The app calls ...DeActivate when an activation code was entered (first login of a
            // user not yet activated), ...Activate otherwise.
            s.on(prefix + "OTPVerifyActivate", req -> verifyUser(s, list, req.json(), s.checkToken(req), false));
            s.on(prefix + "OTPVerifyDeActivate", req -> verifyUser(s, list, req.json(), s.checkToken(req), true));
        }
        s.on("CreateMpin", req -> {
            JsonObject in = req.json();
            if (!s.checkToken(req)) return expired();
            String userId = str(in, "UserID");
            if (!knownUser(s, userId)) return status("False", "Unknown user");
            if (!str(in, "MPIN").matches("\\d{6}")) return status("False", "The MPIN must be 6 digits");
            mpins(s).addProperty(userId, str(in, "MPIN"));
            return status("True", "MPIN created successfully");
        });
        s.on("ChangeMpin", req -> {
            JsonObject in = req.json();
            if (!s.checkToken(req)) return expired();
            String userId = str(in, "UserID");
            String current = mpinOf(s, userId);
            if (current == null) return status("False", "No MPIN is set for this user");
            if (!current.equals(str(in, "CurrentMPIN"))) return status("False", "The current MPIN is incorrect");
            if (!str(in, "NewMPIN").matches("\\d{6}")) return status("False", "The new MPIN must be 6 digits");
            mpins(s).addProperty(userId, str(in, "NewMPIN"));
            return status("True", "MPIN changed successfully");
        });
        s.on("ForgotMpinSendOTP", req -> {
            JsonObject in = req.json();
            if (!s.checkToken(req)) return expired();
            String userId = str(in, "UserID");
            if (!knownUser(s, userId)) return status("False", "Unknown user");
            String otpToken = Long.toHexString(RANDOM.nextLong());
            issueOtp(s, "forgot:" + userId, otpToken);
            JsonObject out = status("True", "OTP sent to the registered mobile number");
            out.addProperty("Token", otpToken);
            return out;
        });
        s.on("ValidateMpin", req -> {
            JsonObject in = req.json();
            if (!s.checkToken(req)) return expired();
            String userId = str(in, "UserID");
            if (!takeOtp(s, "forgot:" + userId, str(in, "OTP"), str(in, "OTPToken"))) return status("False", "Invalid OTP");
            issued(s).addProperty("reset:" + userId, true);
            return status("True", "OTP verified. Please set a new MPIN");
        });
        s.on("ResetForgotMpin", req -> {
            JsonObject in = req.json();
            if (!s.checkToken(req)) return expired();
            String userId = str(in, "UserID");
            if (issued(s).remove("reset:" + userId) == null) return status("False", "Please verify the OTP first");
            if (!str(in, "MPIN").matches("\\d{6}")) return status("False", "The MPIN must be 6 digits");
            mpins(s).addProperty(userId, str(in, "MPIN"));
            return status("True", "MPIN reset successfully");
        });
        s.on("CheckMpin", req -> {
            JsonObject in = req.json();
            if (!s.checkToken(req)) return expired();
            String mpin = mpinOf(s, str(in, "UserID"));
            if (mpin == null || !mpin.equals(str(in, "MPIN"))) return status("False", "Invalid MPIN");
            return status("True", "MPIN verified");
        });
    }

    /** The MPIN stored for a user id, or null; the store that CreateMpin/ChangeMpin/ResetForgotMpin write. */
    public static String mpinOf(ServicesServer s, String userId) {
        JsonElement e = mpins(s).get(userId == null ? "" : userId);
        return e == null ? null : e.getAsString();
    }

    private static JsonObject verifyUser(ServicesServer s, String list, JsonObject in, boolean tokenOk, boolean activating) {
        if (!tokenOk) return expired();
        JsonObject user = find(s, list, "AadhaarNo", str(in, "AadhaarNo"));
        if (user == null) return status("False", "No user registered with this Aadhaar number");
        boolean active = "Activate".equalsIgnoreCase(str(user, "ActivationState"));
        if (activating && !str(user, "ActivationCode").equals(str(in, "ACode"))) return status("False", "Invalid activation key");
        if (!activating && !active) return status("False", "Please enter the activation key");
        if (!takeOtp(s, list + ":" + str(user, "UserID"), str(in, "OTP"), str(in, "TxnID"))) return status("False", "Invalid OTP");
        if (activating) user.addProperty("ActivationState", "Activate");
        return officerLogin(s, user);
    }

    private static JsonObject officerLogin(ServicesServer s, JsonObject user) {
        JsonObject out = status("True", "Login successful");
        out.addProperty("UserID", str(user, "UserID"));
        out.addProperty("MPIN_Status", mpinOf(s, str(user, "UserID")) == null ? "No" : "Yes");
        out.addProperty("UserName", str(user, "UserName"));
        out.addProperty("Org_Level", str(user, "Org_Level"));
        return out;
    }

    private static JsonObject beneficiary(ServicesServer s, String type, String value) {
        return "RegistrationID".equalsIgnoreCase(type) ? find(s, "beneficiaries", "Reg_No", value)
                : find(s, "beneficiaries", "AadhaarNo", value);
    }

    private static boolean knownUser(ServicesServer s, String userId) {
        return find(s, "officers", "UserID", userId) != null || find(s, "beneficiaries", "Reg_No", userId) != null
                || find(s, "external", "UserID", userId) != null || find(s, "vno", "UserID", userId) != null;
    }

    static JsonObject find(ServicesServer s, String list, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : s.data("login").getAsJsonArray(list)) {
            if (value.equalsIgnoreCase(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static void issueOtp(ServicesServer s, String key, String txn) {
        String otp = s.otp(6);
        JsonObject o = new JsonObject();
        o.addProperty("otp", otp);
        if (txn != null) o.addProperty("txn", txn);
        issued(s).add(key, o);
        s.log("OTP for " + key + ": " + otp);
    }

    /** True when the OTP (and the transaction/OTP token, where one was issued) matches; a match is used up. */
    private static boolean takeOtp(ServicesServer s, String key, String otp, String txn) {
        JsonObject o = issued(s).getAsJsonObject(key);
        if (o == null || !str(o, "otp").equals(otp) || (o.has("txn") && !str(o, "txn").equals(txn))) return false;
        issued(s).remove(key);
        return true;
    }

    private static JsonObject mpins(ServicesServer s) {
        return s.data("login").getAsJsonObject("mpins");
    }

    private static JsonObject issued(ServicesServer s) {
        JsonObject data = s.data("login");
        if (!data.has("issued")) data.add("issued", new JsonObject());
        return data.getAsJsonObject("issued");
    }
}
