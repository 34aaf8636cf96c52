/*
 * Covers Aadhaar-OTP eKYC and the mobile-number update, each screen opened through its home card
 * after launch(). The OTP codes are not known in advance: sent() reads each one from the last line
 * the services logged. That means every sent() call must follow the request that produced the
 * line, and come before any later request. Wrong codes are made with wrong(). The tests also check
 * that personal details shown on the screens never reach the device log. Finally, they check that
 * the server keeps eKYC state across screens and that the update screen's countdowns stop when it
 * is destroyed.
 */
package com.selteza.project.pmkisan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selteza.project.pmkisan.activity.EkycActivity;
import com.selteza.project.pmkisan.activity.FarmersCornerPMK;
import com.selteza.project.pmkisan.activity.UpdateMobileNoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Aadhaar-OTP eKYC and the beneficiary mobile update, each opened from home's card. */
public class EkycTest extends AppTestBase {

    /**
     * The intent is taken from home and returned unbuilt, so a caller can keep the
     * ActivityController for later lifecycle steps.
     */
    private Intent fromHome(int card) {
        launch();
        FarmersCornerPMK home = Robolectric.buildActivity(FarmersCornerPMK.class).setup().get();
        home.findViewById(card).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private <T extends Activity> T openFromHome(int card, Class<T> screen) {
        return Robolectric.buildActivity(screen, fromHome(card)).setup().get();
    }

    private void waitMessage(String message) {
        waitFor(() -> message.equals(lastDialogMessage()));
    }

    /** The last code the services logged with the given prefix (what the person would receive). */
    private String sent(String prefix) {
        // The log must not be empty, or get(size - 1) throws.
        List<String> log = server.logLines();
        String line = log.get(log.size() - 1);
        assertTrue(line, line.startsWith(prefix));
        // Keeps the last run of digits. Example: "to 12345: code 4821" becomes "12345 4821" after
        // the replacement and trim, and the greedy ".* " then strips everything through the last
        // space, leaving "4821".
        return line.replaceAll("\\D+", " ").trim().replaceAll(".* ", "");
    }

    @Test
    public void ekycWithAadhaarOtpAndSmsOtp() {
        EkycActivity screen = openFromHome(R.id.ekyc_card, EkycActivity.class);
        // Eleven digits are rejected on the device, so the message is asserted without waiting.
        type(screen, R.id.aadharNumber, "23456789012");
        screen.findViewById(R.id.mSearchBtn).performClick();
        assertEquals("Please enter a valid 12-digit Aadhaar number", lastDialogMessage());

        type(screen, R.id.aadharNumber, "234567890123");
        screen.findViewById(R.id.mSearchBtn).performClick();
        waitVisible(screen, R.id.mVerifyOtpLL);
        // The logged prefix shows only the last four digits of the Aadhaar number.
        String aadhaarOtp = sent("Aadhaar OTP for XXXXXXXX0123");
        type(screen, R.id.mOtpET, wrong(aadhaarOtp));
        screen.findViewById(R.id.mVerifyBtn).performClick();
        waitMessage("Invalid OTP. Please enter the OTP sent to you.");
        // A rejected Aadhaar OTP leaves the mobile step hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.mVerifyMobileLL).getVisibility());
        type(screen, R.id.mOtpET, aadhaarOtp);
        screen.findViewById(R.id.mVerifyBtn).performClick();
        waitVisible(screen, R.id.mVerifyMobileLL);
        // Checked after the Aadhaar reply has been shown, when logging it would already have
        // happened.
        assertNotLogged("Shyam Lal Yadav");

        type(screen, R.id.mobileNumber, "98765");
        screen.findViewById(R.id.mSendOtpBtn).performClick();
        assertEquals("Please enter a valid 10-digit mobile number", lastDialogMessage());
        type(screen, R.id.mobileNumber, "9876500001");
        screen.findViewById(R.id.mSendOtpBtn).performClick();
        waitVisible(screen, R.id.mVerifyMobOtpLL);
        String smsOtp = sent("SMS to 9876500001: your one time otp is");
        // The SMS code is four digits long, unlike the Aadhaar OTP.
        assertEquals(4, smsOtp.length());
        type(screen, R.id.mMobOtpET, wrong(smsOtp));
        screen.findViewById(R.id.mSubmitBtn).performClick();
        waitMessage("Invalid OTP. Please enter the OTP sent to 9876500001");
        type(screen, R.id.mMobOtpET, smsOtp);
        screen.findViewById(R.id.mSubmitBtn).performClick();
        waitMessage("eKYC completed for Ramesh Yadav");

        // A fresh screen given the same number is refused, so the completed eKYC persists on the
        // server within the test.
        EkycActivity again = openFromHome(R.id.ekyc_card, EkycActivity.class);
        type(again, R.id.aadharNumber, "234567890123");
        again.findViewById(R.id.mSearchBtn).performClick();
        waitMessage("eKYC is already done for this Aadhaar number");
    }

    @Test
    public void mobileNumberIsUpdatedAfterBothOtps() {
        // The controller is kept so the screen can be paused, stopped and destroyed at the end.
        ActivityController<UpdateMobileNoActivity> opened = Robolectric.buildActivity(UpdateMobileNoActivity.class, fromHome(R.id.update_mobile_card)).setup();
        UpdateMobileNoActivity screen = opened.get();
        screen.findViewById(R.id.radioButton2).performClick();
        // radioButton2 switches the search to registration number. An all-digit value of the right
        // length is still refused, so the check is about more than length.
        type(screen, R.id.editText2, "12345678901");
        screen.findViewById(R.id.mSearchBtn).performClick();
        assertEquals("Please enter a valid 11-character registration number", lastDialogMessage());

        type(screen, R.id.editText2, "UPAB0123456");
        screen.findViewById(R.id.mSearchBtn).performClick();
        waitVisible(screen, R.id.details_layout);
        assertEquals("Name : Ramesh Yadav", text(screen, R.id.detail_text3));
        // The beneficiary's name has just been shown, so this confirms that showing it did not
        // also log it.
        assertNotLogged("Ramesh Yadav");

        type(screen, R.id.editText3, "9876500002");
        screen.findViewById(R.id.button3).performClick();
        waitVisible(screen, R.id.linearLayout3);
        String mobileOtp = sent("Mobile OTP for 9876500002");
        type(screen, R.id.mMobOtpET, wrong(mobileOtp));
        screen.findViewById(R.id.button1).performClick();
        waitMessage("Invalid OTP");
        type(screen, R.id.mMobOtpET, mobileOtp);
        screen.findViewById(R.id.button1).performClick();
        waitVisible(screen, R.id.button2);

        // button2 only appears after the mobile OTP has been accepted. It moves on to the Aadhaar
        // OTP, whose code is read from the newest log line.
        screen.findViewById(R.id.button2).performClick();
        waitVisible(screen, R.id.linearLayout1);
        type(screen, R.id.editText1, sent("Aadhaar OTP for XXXXXXXX0123"));
        screen.findViewById(R.id.mSubmitBtn).performClick();
        waitMessage("Mobile number updated to 9876500002");

        // Leaving the screen stops its resend countdowns: the mobile OTP button is not re-armed later.
        opened.pause().stop().destroy();
        // Runs every main-looper task due in the next 46 seconds. button3 must still be disabled
        // after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertFalse(screen.findViewById(R.id.button3).isEnabled());
    }
}
