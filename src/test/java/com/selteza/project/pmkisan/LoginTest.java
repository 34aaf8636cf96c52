/*
 * Drives the login screen under Robolectric for four user types, picked by spinner position, and
 * then the create, change and forgot-MPIN screens. Each test checks the dialog messages, the next
 * activity started and the preferences that were written. Every test calls launch from the base
 * class first and only then builds its screen. OTPs are never hard-coded except for the demo id:
 * otpFor reads them back from the server log. Replies from the services arrive in the background,
 * so waitFor polls for them, while checks done on the screen itself are asserted at once.
 */
package com.selteza.project.pmkisan;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import com.selteza.project.pmkisan.activity.ChangeMpinActivity;
import com.selteza.project.pmkisan.activity.FarmersCornerPMK;
import com.selteza.project.pmkisan.activity.ForgotMpinActivity;
import com.selteza.project.pmkisan.activity.LoginActivity;
import com.selteza.project.pmkisan.activity.MpinGenerationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.common.AppConstants;
import stubs.services.LoginServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login for the four user types, then creating, changing and resetting the MPIN. */
public class LoginTest extends AppTestBase {

    /**
     * Creates the login screen and selects the spinner position given. A successful login stores
     * that position as userTypePosition, so passing 3 leads to "3".
     */
    private LoginActivity openLogin(int type) {
        // launch must run before the activity is built so that the shared server and preferences
        // are ready when the screen sets itself up.
        launch();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((Spinner) screen.findViewById(R.id.id_spnrMobLoginType)).setSelection(type);
        // A condition that is always true makes waitFor idle once, which lets the spinner's
        // selection listener rearrange the form before any field is typed.
        waitFor(() -> true);
        return screen;
    }

    /** The OTP the stand-in issued last for a user (it writes each one to its log). */
    private String otpFor(String key) {
        // Stays null if no line matches, so a caller that uses the result directly fails with a
        // NullPointerException.
        String otp = null;
        for (String line : server.logLines()) {
            // Every matching line overwrites the previous result, so the latest OTP for the key
            // wins. The code is the text after the last space: "OTP for officer:STATEUP01: 482913"
            // gives "482913".
            if (line.startsWith("OTP for " + key + ": ")) otp = line.substring(line.lastIndexOf(' ') + 1);
        }
        return otp;
    }

    /**
     * Waits for a start and then consumes it with getNextStartedActivity, so a second call on the
     * same screen waits for another start.
     */
    private String next(Activity screen) {
        // peek leaves the intent queued; the get on the next line removes it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Asks for an OTP and blocks until the OTP row is visible. The tests take that row as the sign
     * that the request succeeded.
     */
    private void awaitOtpRow(LoginActivity screen) {
        screen.findViewById(R.id.id_btnMobGetOtp).performClick();
        waitFor(() -> screen.findViewById(R.id.id_mobOtpLL).getVisibility() == View.VISIBLE);
    }

    @Test
    public void stateOfficerLogsInWithOtpAndIsSentToCreateAnMpin() {
        // At position 1, user id and password are checked on the screen, in that order, before any
        // request is sent.
        LoginActivity screen = openLogin(1);
        screen.findViewById(R.id.id_btnMobGetOtp).performClick();
        // An empty user id is refused with a dialog shown right away, so no wait is needed.
        assertEquals(screen.getString(R.string.error_enter_valid_phone_no), lastDialogMessage());
        type(screen, R.id.id_etMobUserId, "STATEUP01");
        screen.findViewById(R.id.id_btnMobGetOtp).performClick();
        assertEquals(screen.getString(R.string.error_enter_valid_password), lastDialogMessage());
        type(screen, R.id.id_etMobPassword, "wrong");
        screen.findViewById(R.id.id_btnMobGetOtp).performClick();
        // A wrong password does reach the server, so the reply comes back asynchronously and must
        // be polled.
        waitFor(() -> "Invalid user id or password".equals(lastDialogMessage()));

        type(screen, R.id.id_etMobPassword, "State@123");
        awaitOtpRow(screen);
        // Three digits fail the local OTP check without a request.
        type(screen, R.id.id_etMobOtp, "123");
        screen.findViewById(R.id.id_btnMobLogin).performClick();
        assertEquals(screen.getString(R.string.error_enter_valid_otp), lastDialogMessage());
        String otp = otpFor("officer:STATEUP01");
        // Always picks a six-digit code that differs from the real one: if the OTP issued is
        // 000000 it types 111111, otherwise 000000. The server therefore rejects it for a certain
        // reason.
        type(screen, R.id.id_etMobOtp, otp.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.id_btnMobLogin).performClick();
        waitFor(() -> "Invalid OTP".equals(lastDialogMessage()));

        type(screen, R.id.id_etMobOtp, otp);
        screen.findViewById(R.id.id_btnMobLogin).performClick();
        // A state officer whose mpin_status is "No" is sent to MPIN generation instead of the home
        // screen.
        assertEquals(MpinGenerationActivity.class.getName(), next(screen));
        // These preferences are written by a successful login; username and org_level come from
        // the server's record for the user.
        assertEquals("Y", pref("isLoggedIn"));
        assertEquals("Y", pref("isStateUser"));
        assertEquals("1", pref("userTypePosition"));
        assertEquals("STATEUP01", pref("userid"));
        assertEquals("No", pref("mpin_status"));
        assertEquals("Asha Verma", pref("username"));
        assertEquals("State", pref("org_level"));
    }

    @Test
    public void beneficiaryLogsInByRegistrationNumberOrTheDemoId() {
        LoginActivity screen = openLogin(2);
        // Switches the form from its default field to login by registration number.
        screen.findViewById(R.id.id_mobLoginByRegIdRB).performClick();
        type(screen, R.id.id_mobLoginByRegIdEt, "MHCD1654321");
        screen.findViewById(R.id.id_btnMobGetOtp).performClick();
        // This number differs from the valid one by one digit and is refused synchronously with
        // the registration-number message.
        assertEquals(screen.getString(R.string.error_enter_valid_reg_no), lastDialogMessage());

        type(screen, R.id.id_mobLoginByRegIdEt, "MHCD0654321");
        awaitOtpRow(screen);
        type(screen, R.id.id_etMobOtp, otpFor("beneficiary:MHCD0654321"));
        screen.findViewById(R.id.id_btnMobLogin).performClick();
        // A beneficiary already has mpin_status "Yes", so login goes straight to the home screen.
        assertEquals(FarmersCornerPMK.class.getName(), next(screen));
        assertEquals("N", pref("isStateUser"));
        assertEquals("MHCD0654321", pref("userid"));
        assertEquals("Yes", pref("mpin_status"));
        assertTrue(pref("LOGIN_DATA").contains("Sunita Patil"));

        LoginActivity demo = openLogin(2);
        // AppConstants.aadharNo skips the server: the OTP row is visible right after the click
        // with no wait, and the fixed 123456 is accepted.
        type(demo, R.id.id_mobLoginByRegIdEt, AppConstants.aadharNo);
        demo.findViewById(R.id.id_btnMobGetOtp).performClick();
        assertEquals(View.VISIBLE, demo.findViewById(R.id.id_mobOtpLL).getVisibility());
        type(demo, R.id.id_etMobOtp, "123456");
        demo.findViewById(R.id.id_btnMobLogin).performClick();
        assertEquals(FarmersCornerPMK.class.getName(), next(demo));
        assertTrue(pref("LOGIN_DATA").contains("Test Demo"));
    }

    @Test
    public void externalUserActivatesWithTheKeyAndVnoUserLogsInWithOtp() {
        LoginActivity screen = openLogin(3);
        // Eleven digits fail the local Aadhaar length check.
        type(screen, R.id.id_etMobAdharNo, "45678901234");
        screen.findViewById(R.id.id_btnMobGetOtp).performClick();
        assertEquals(screen.getString(R.string.error_enter_valid_adhar_no), lastDialogMessage());
        type(screen, R.id.id_etMobAdharNo, "456789012345");
        awaitOtpRow(screen);
        // Only position 3 adds an activation key field to the OTP row.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.id_etMobActivationKey).getVisibility());
        type(screen, R.id.id_etMobOtp, otpFor("external:EXT4567"));
        screen.findViewById(R.id.id_btnMobLogin).performClick();
        // A correct OTP with an empty key is still refused on the screen.
        assertEquals(screen.getString(R.string.error_enter_valid_activation_key), lastDialogMessage());
        type(screen, R.id.id_etMobActivationKey, "7788");
        screen.findViewById(R.id.id_btnMobLogin).performClick();
        assertEquals(MpinGenerationActivity.class.getName(), next(screen));
        assertEquals("EXT4567", pref("userid"));
        assertEquals("3", pref("userTypePosition"));

        // Position 4 hides the activation key and, after the OTP, goes to the home screen rather
        // than to MPIN generation.
        LoginActivity vno = openLogin(4);
        type(vno, R.id.id_etMobAdharNo, "789012345678");
        awaitOtpRow(vno);
        assertEquals(View.GONE, vno.findViewById(R.id.id_etMobActivationKey).getVisibility());
        type(vno, R.id.id_etMobOtp, otpFor("vno:VNO7890"));
        vno.findViewById(R.id.id_btnMobLogin).performClick();
        assertEquals(FarmersCornerPMK.class.getName(), next(vno));
        assertEquals("VNO7890", pref("userid"));
    }

    @Test
    public void createMpinChecksBothFieldsThenStoresIt() {
        launch();
        // The preferences are set after launch and before setup, because the MPIN screen reads the
        // user from them.
        setPref("userid", "STATEUP01");
        setPref("mpin_status", "No");
        MpinGenerationActivity screen = Robolectric.buildActivity(MpinGenerationActivity.class).setup().get();
        screen.findViewById(R.id.btn_submit_mpin).performClick();
        assertEquals(screen.getString(R.string.please_enter_mpin), lastDialogMessage());
        // Four digits pass the empty check but fail the length check.
        type(screen, R.id.et_mpin, "1234");
        screen.findViewById(R.id.btn_submit_mpin).performClick();
        assertEquals(screen.getString(R.string.please_enter_mpin_validtion), lastDialogMessage());
        type(screen, R.id.et_mpin, "123456");
        type(screen, R.id.et_confirm_mpin, "123457");
        screen.findViewById(R.id.btn_submit_mpin).performClick();
        assertEquals(screen.getString(R.string.mpin_mismatch), lastDialogMessage());

        type(screen, R.id.et_confirm_mpin, "123456");
        screen.findViewById(R.id.btn_submit_mpin).performClick();
        waitFor(() -> "MPIN created successfully".equals(lastDialogMessage()));
        // Success updates both the local flag and the MPIN the server stores for the user.
        assertEquals("Yes", pref("mpin_status"));
        assertEquals("123456", LoginServices.mpinOf(server, "STATEUP01"));
        // The success dialog must be confirmed before the home screen is started.
        lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(FarmersCornerPMK.class.getName(), next(screen));
    }

    @Test
    public void changeMpinFromHomeNeedsTheCurrentMpin() {
        launch();
        setPref("userid", "DISTLKO02");
        setPref("mpin_status", "Yes");
        FarmersCornerPMK home = Robolectric.buildActivity(FarmersCornerPMK.class).setup().get();
        // The menu item starts ChangeMpinActivity. Its intent is reused to build the screen, so
        // any extras put in by the home screen arrive as well.
        shadowOf(home).clickMenuItem(R.id.action_change_mpin);
        ChangeMpinActivity screen = Robolectric.buildActivity(ChangeMpinActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.submit_mpin).performClick();
        assertEquals(screen.getString(R.string.enter_current_mpin), lastDialogMessage());
        type(screen, R.id.current_mpin, "111111");
        type(screen, R.id.new_mpin, "654321");
        // A confirmation one digit short is caught on the screen before the current MPIN is ever
        // sent.
        type(screen, R.id.new_mpin_confirm, "65432");
        screen.findViewById(R.id.submit_mpin).performClick();
        assertEquals(screen.getString(R.string.invalid_confirm_new_mpin), lastDialogMessage());
        type(screen, R.id.new_mpin_confirm, "654321");
        screen.findViewById(R.id.submit_mpin).performClick();
        // 111111 does not match the MPIN the server holds for DISTLKO02, so the server refuses it.
        waitFor(() -> "The current MPIN is incorrect".equals(lastDialogMessage()));

        // 246810 is the MPIN the server holds for DISTLKO02, so the change now succeeds.
        type(screen, R.id.current_mpin, "246810");
        screen.findViewById(R.id.submit_mpin).performClick();
        waitFor(() -> "MPIN changed successfully".equals(lastDialogMessage()));
        assertEquals("654321", LoginServices.mpinOf(server, "DISTLKO02"));
        lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(FarmersCornerPMK.class.getName(), next(screen));
    }

    @Test
    public void forgotMpinSendsAnOtpThenSetsTheNewMpin() {
        launch();
        setPref("userid", "EXT5678");
        setPref("mpin_status", "Yes");
        FarmersCornerPMK home = Robolectric.buildActivity(FarmersCornerPMK.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_forget_mpin);
        ForgotMpinActivity screen = Robolectric.buildActivity(ForgotMpinActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Opening the screen asks for an OTP by itself; no click is involved.
        waitFor(() -> "OTP sent to the registered mobile number".equals(lastDialogMessage()));
        screen.findViewById(R.id.ValidateOtp).performClick();
        assertEquals(screen.getString(R.string.blank_otpmsg), lastDialogMessage());
        String otp = otpFor("forgot:EXT5678");
        // Uses the same trick as the officer test, a code certain to differ from the OTP just
        // issued.
        type(screen, R.id.otpEt, otp.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.ValidateOtp).performClick();
        waitFor(() -> "Invalid OTP".equals(lastDialogMessage()));

        type(screen, R.id.otpEt, otp);
        screen.findViewById(R.id.ValidateOtp).performClick();
        // The new-MPIN section stays hidden until the server accepts the OTP.
        waitFor(() -> screen.findViewById(R.id.setMpinLL).getVisibility() == View.VISIBLE);
        type(screen, R.id.newmpinET, "778899");
        type(screen, R.id.confirmMpinET, "778890");
        screen.findViewById(R.id.btnSubmitNewMpin).performClick();
        // Differing in the last digit, the confirmation is refused locally.
        assertEquals(screen.getString(R.string.mpin_notmatch), lastDialogMessage());
        type(screen, R.id.confirmMpinET, "778899");
        screen.findViewById(R.id.btnSubmitNewMpin).performClick();
        waitFor(() -> "MPIN reset successfully".equals(lastDialogMessage()));
        assertEquals("778899", LoginServices.mpinOf(server, "EXT5678"));
        lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(FarmersCornerPMK.class.getName(), next(screen));
    }
}
