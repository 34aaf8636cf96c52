/*
 * Tests of three lookup screens that are reached from home: payment status, Aadhaar name
 * correction and self/CSC registration status. Each test opens its screen through openFromHome,
 * types into fields, clicks and waits for replies shown in views or dialogs. The click and pick
 * helpers idle the main looper after acting, because the bound buttons take one click per loop and
 * spinners tell their listeners only on the next loop; without the idle, a second click is lost or
 * no listener runs. Inputs of the wrong length are refused on the screen before any request, so
 * those messages are asserted at once, while server answers are awaited.
 */
package com.selteza.project.pmkisan;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.selteza.project.pmkisan.activity.AadharStatusPMKisan;
import com.selteza.project.pmkisan.activity.FarmersCornerPMK;
import com.selteza.project.pmkisan.activity.PM_KisanStatus;
import com.selteza.project.pmkisan.activity.StatusSelfRegisteredCSC_Farmer;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Payment status, Aadhaar name correction and self/CSC registration status, each opened from home. */
public class StatusTest extends AppTestBase {

    /** Runs the start, opens home and clicks one of its cards; returns the screen the card opens. */
    private <T extends Activity> T openFromHome(int card, Class<T> screen) {
        // launch() must run first so that home finds the device id and session it checks;
        // LANG_CODE "1" picks the language of the labels the tests assert.
        launch();
        setPref("LANG_CODE", "1");
        FarmersCornerPMK home = Robolectric.buildActivity(FarmersCornerPMK.class).setup().get();
        home.findViewById(card).performClick();
        // The screen is built from the intent the card started, so it gets the same extras as in
        // the app.
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Clicks like a touch: the next loop runs too (the bound buttons take one click per loop). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an entry the way a touch does: the spinner tells its listener on the next loop. */
    private static void pick(Activity screen, int id, int position) {
        ((Spinner) screen.findViewById(id)).setSelection(position, false);
        // Passing false to setSelection turns off the animation; the idle then lets the listener
        // see the new position.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A two-step lookup: the first submit fetches the installments for the chosen id type and the
     * typed value, and the second fetches the details of the installment picked.
     */
    private void lookUp(PM_KisanStatus screen, int type, String value, int installment) {
        pick(screen, R.id.registrationIdSpinner, type);
        type(screen, R.id.installmentEt, value);
        click(screen, R.id.submitBtn);
        // Waiting for the installment spinner keeps the pick and the second submit from running
        // before the first reply.
        waitFor(() -> screen.findViewById(R.id.installmentsSpinner).getVisibility() == View.VISIBLE);
        pick(screen, R.id.installmentsSpinner, installment);
        click(screen, R.id.submitBtn);
        waitFor(() -> screen.findViewById(R.id.detailsLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void paymentStatusIsLookedUpByWhatWasTyped() {
        PM_KisanStatus screen = openFromHome(R.id.status_card, PM_KisanStatus.class);
        waitFor(() -> screen.getTitle().toString().equals("Beneficiary Status"));
        assertEquals("Father's Name", text(screen, R.id.labelFirst));

        // Spinner position 1 takes a mobile number, as the 10-digit check below shows; "NA" fills
        // any account or IFSC field the record lacks.
        lookUp(screen, 0, "UPAB0123456", 1);
        assertEquals("Ramesh Yadav", text(screen, R.id.nameTV));
        assertEquals("2024-2025 Aug-Nov", ((Spinner) screen.findViewById(R.id.installmentsSpinner)).getSelectedItem());
        assertEquals("Credited on 05-10-2024", text(screen, R.id.remarkTV));
        assertEquals("XXXXXXXX4521", text(screen, R.id.accountNoTV));
        assertEquals("NA", text(screen, R.id.ifscTV));

        lookUp(screen, 1, "9712345644", 1);
        assertEquals("Sunita Patil", text(screen, R.id.nameTV));
        assertEquals("Payment failed", text(screen, R.id.statusTV));
        assertEquals("NA", text(screen, R.id.accountNoTV));
        assertEquals("MAHB0000418", text(screen, R.id.ifscTV));

        // A value with no installments ends in a dialog and keeps the spinner gone, so lookUp,
        // which waits for the spinner, cannot be used here.
        pick(screen, R.id.registrationIdSpinner, 0);
        type(screen, R.id.installmentEt, "UPZZ0999999");
        click(screen, R.id.submitBtn);
        waitFor(() -> "No installment found for the details entered.".equals(lastDialogMessage()));
        assertEquals(View.GONE, screen.findViewById(R.id.installmentsSpinner).getVisibility());

        // Five digits under position 1 are refused before any request, so the message is read at
        // once.
        pick(screen, R.id.registrationIdSpinner, 1);
        type(screen, R.id.installmentEt, "98765");
        click(screen, R.id.submitBtn);
        assertEquals("Please enter a valid 10-digit mobile number", lastDialogMessage());

        // This record fills ifscAltTV and ifscTV with two different codes.
        lookUp(screen, 0, "RJEF0777777", 0);
        assertEquals("Mohan Lal", text(screen, R.id.nameTV));
        assertEquals("XXXXXXXX7731", text(screen, R.id.accountNoTV));
        assertEquals("PUNB0123401", text(screen, R.id.ifscAltTV));
        assertEquals("PUNB0123400", text(screen, R.id.ifscTV));
    }

    @Test
    public void aadhaarNameIsCheckedAndCorrected() {
        AadharStatusPMKisan screen = openFromHome(R.id.aadhar_status_card, AadharStatusPMKisan.class);
        waitFor(() -> screen.getTitle().toString().equals("Aadhaar Name Correction"));
        // Eleven digits are refused locally; the next number has 12 digits but no record, so its
        // message comes from a reply and is awaited.
        type(screen, R.id.aadharNO, "23456789012");
        click(screen, R.id.checkButton);
        assertEquals("Please enter a valid 12-digit Aadhaar number", lastDialogMessage());

        type(screen, R.id.aadharNO, "999988887777");
        click(screen, R.id.checkButton);
        waitFor(() -> "No record found for this Aadhaar number.".equals(lastDialogMessage()));

        type(screen, R.id.aadharNO, "234567890123");
        click(screen, R.id.checkButton);
        waitFor(() -> screen.findViewById(R.id.layoutForm).getVisibility() == View.VISIBLE);
        assertEquals("Ramesh Yadv", text(screen, R.id.oldName));
        // Submitting with the new-name field empty must ask for a name.
        click(screen, R.id.submit);
        assertEquals(screen.getString(R.string.please_enter_name), lastDialogMessage());
        type(screen, R.id.newName, "Ramesh Yadav");
        click(screen, R.id.submit);
        waitFor(() -> "Name updated successfully.".equals(lastDialogMessage()));

        // A fresh screen that checks the same number shows the corrected name as the old one, so
        // the update must have reached the server and not only the first screen.
        AadharStatusPMKisan again = Robolectric.buildActivity(AadharStatusPMKisan.class).setup().get();
        waitFor(() -> again.getTitle().toString().equals("Aadhaar Name Correction"));
        type(again, R.id.aadharNO, "234567890123");
        click(again, R.id.checkButton);
        waitFor(() -> again.findViewById(R.id.layoutForm).getVisibility() == View.VISIBLE);
        assertEquals("Ramesh Yadav", text(again, R.id.oldName));
    }

    @Test
    public void selfRegisteredFarmerStatusByAadhaar() {
        StatusSelfRegisteredCSC_Farmer screen = openFromHome(R.id.csc_status_card, StatusSelfRegisteredCSC_Farmer.class);
        waitFor(() -> screen.getTitle().toString().equals("Self/CSC Registered Farmer Status"));
        assertEquals("Sub-district", text(screen, R.id.textLabel1135));

        type(screen, R.id.aadharNumber, "45678901234");
        click(screen, R.id.getData);
        assertEquals("Please enter a valid 12-digit Aadhaar number", lastDialogMessage());

        type(screen, R.id.aadharNumber, "567890123456");
        click(screen, R.id.getData);
        waitFor(() -> screen.findViewById(R.id.cardDetail).getVisibility() == View.VISIBLE);
        assertEquals("Lakshmi Devi", text(screen, R.id.farmerName));
        assertEquals("Hanamkonda", text(screen, R.id.subDistrict));
        assertEquals("Approved by state", text(screen, R.id.remark));

        type(screen, R.id.aadharNumber, "111122223333");
        click(screen, R.id.getData);
        waitFor(() -> "No registration found for this Aadhaar number.".equals(lastDialogMessage()));
        assertEquals(View.GONE, screen.findViewById(R.id.cardDetail).getVisibility());

        // The device id is changed after the screen is built and the refusal appears without
        // waiting, so the device check runs on each click and is made before any request.
        setPref("DEVICE_ID", "another-device");
        type(screen, R.id.aadharNumber, "567890123456");
        click(screen, R.id.getData);
        assertEquals(screen.getString(R.string.invalid_user_message_for_device), lastDialogMessage());
    }
}
