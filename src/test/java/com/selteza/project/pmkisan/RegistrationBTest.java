/*
 * Runs the new_registration screens one to three, each built from the intent of the previous step,
 * against services that answer in plain JSON. stepOne returns step two's intent or null, and
 * stepTwo fills and checks the form, then returns step three's intent. stepThree adds a land row
 * and submits without waiting, so callers poll for the reply. One step-three intent is reused for
 * several submits, so the server's records decide each outcome. All clicks on bound views go
 * through click, which re-arms ButterKnife's debouncer first.
 */
package com.selteza.project.pmkisan;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.project.pmkisan.activity.FarmersCornerPMK;
import com.selteza.project.pmkisan.activity.new_registration.NewFarmerRegistrationOneActivity;
import com.selteza.project.pmkisan.activity.new_registration.NewFarmerRegistrationThreeActivity;
import com.selteza.project.pmkisan.activity.new_registration.NewFarmerRegistrationTwoActivity;

import org.junit.Test;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Native registration, set B: steps 1, 2 and 3 started by intent, on the plain-JSON services. */
public class RegistrationBTest extends AppTestBase {
    /** An Aadhaar holder of the stand-in's data who is not registered yet. */
    private static final String NEW_AADHAAR = "456789012345";

    /** Waits until the spinner holds its list, then picks the given position. */
    private void pick(Activity screen, int id, int position) {
        // A count above position is required, so position 1 waits for at least two entries.
        Spinner spinner = screen.findViewById(id);
        waitFor(() -> !loading() && spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        // Passing false selects without animation. Idling the main looper then runs the selection
        // listener and any request it posts.
        spinner.setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a view. The bound screens' clicks pass ButterKnife's debouncer, which a handler of the
     * first test's main looper re-enables after each click: it is re-enabled here as the device's
     * one main looper would have done.
     */
    private static void click(View view) {
        try {
            // enabled is a static field, so setting it on null re-arms every bound listener at
            // once.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test instead of leaving clicks ignored.
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Step 1 for the number: the intent of step 2 after the confirm popup's Yes, or null (no popup). */
    private Intent stepOne(String aadhaar) {
        // Dismisses the dialogs of earlier calls so that a previous attempt's Yes button is not
        // found again.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        NewFarmerRegistrationOneActivity one = Robolectric.buildActivity(NewFarmerRegistrationOneActivity.class).setup().get();
        type(one, R.id.aadhar_number, aadhaar);
        click(one.findViewById(R.id.get_data));
        // The wait ends on either the confirm popup or an error message.
        waitFor(() -> inDialog(R.id.btn_yes) != null || lastDialogMessage() != null);
        // No Yes button means step one refused the number, and null tells the caller that no step
        // two was started.
        if (inDialog(R.id.btn_yes) == null) {
            return null;
        }
        click(inDialog(R.id.btn_yes));
        return shadowOf(one).getNextStartedActivity();
    }

    private Intent stepTwo(Intent fromOne) {
        NewFarmerRegistrationTwoActivity two = Robolectric.buildActivity(NewFarmerRegistrationTwoActivity.class, fromOne).setup().get();
        assertEquals(NEW_AADHAAR, text(two, R.id.identity_proof));
        pick(two, R.id.state, 1);          // Uttar Pradesh
        pick(two, R.id.id_district, 1);    // Lucknow
        pick(two, R.id.id_sub_district, 1);
        pick(two, R.id.block, 1);          // Mal
        pick(two, R.id.village, 1);        // Rampur
        type(two, R.id.farmer_name, "Mohan Lal");
        pick(two, R.id.id_gender, 1);
        pick(two, R.id.id_category, 1);    // ST
        pick(two, R.id.id_farmer_type, 1); // Other
        // A full IFSC loads the bank list, and the bank is picked once it has loaded.
        type(two, R.id.ifsc_code, "PUNB0123400");
        pick(two, R.id.bank_name, 1);
        // Retyping the IFSC ten characters long resets the bank choice, so the submit below asks
        // for the bank.
        type(two, R.id.ifsc_code, "PUNB012340");
        click(two.findViewById(R.id.submit));
        assertEquals("Please select bank name", lastDialogMessage());
        type(two, R.id.ifsc_code, "PUNB0123400");
        pick(two, R.id.bank_name, 1);
        type(two, R.id.account_no, "1234567731");
        type(two, R.id.address, "Muhana, Sanganer, Jaipur");
        click(two.findViewById(R.id.submit));
        assertEquals("Please give consent for authentication to proceed", lastDialogMessage());
        click(two.findViewById(R.id.txt_consent));
        // The consent dialog's agree option and its submit are reached through inDialog, not
        // through the screen.
        click(inDialog(R.id.radioButton_agree));
        click(inDialog(R.id.btn_submit));
        click(two.findViewById(R.id.submit));
        Intent toThree = shadowOf(two).getNextStartedActivity();
        assertEquals(NewFarmerRegistrationThreeActivity.class.getName(), toThree.getComponent().getClassName());
        return toThree;
    }

    private NewFarmerRegistrationThreeActivity stepThree(Intent fromTwo, String dob) {
        NewFarmerRegistrationThreeActivity three = Robolectric.buildActivity(NewFarmerRegistrationThreeActivity.class, fromTwo).setup().get();
        type(three, R.id.survey_khata, "301");
        type(three, R.id.dag_khasra, "11");
        type(three, R.id.area, "2.0");
        click(three.findViewById(R.id.btn_add));
        assertEquals(1, ((RecyclerView) three.findViewById(R.id.rv_land_detail)).getAdapter().getItemCount());
        type(three, R.id.mobile_no, "9898012345");
        ((TextView) three.findViewById(R.id.dob)).setText(dob);
        type(three, R.id.relative_name, "Kishan Lal");
        pick(three, R.id.spinner_ownership, 1);
        // With the box unchecked, submit stops at the self-declaration check.
        click(three.findViewById(R.id.btn_submit));
        assertEquals("Please check self declaration form", lastDialogMessage());
        ((CheckBox) three.findViewById(R.id.chk_terms)).setChecked(true);
        click(three.findViewById(R.id.btn_submit));
        return three;
    }

    @Test
    public void stepOneChecksTheAadhaar() {
        launch();
        // Eleven digits bring an error instead of the popup, so stepOne returns null.
        assertEquals(null, stepOne("12345678901"));
        assertEquals("Please enter a valid 12-digit Aadhaar number", lastDialogMessage());
        Intent toTwo = stepOne(NEW_AADHAAR);
        assertEquals(NewFarmerRegistrationTwoActivity.class.getName(), toTwo.getComponent().getClassName());
        // Step two receives the number under the "AadharNumber" extra.
        assertEquals(NEW_AADHAAR, toTwo.getStringExtra("AadharNumber"));
    }

    @Test
    public void stepTwoFillsTheCascadeAndBank() {
        launch();
        Intent toThree = stepTwo(stepOne(NEW_AADHAAR));
        // Picking position 1 at every level yields these codes from the server's data.
        assertEquals("9", toThree.getStringExtra("SATAE_ID"));
        assertEquals("162", toThree.getStringExtra("DISTRICT_ID"));
        assertEquals("2001", toThree.getStringExtra("BLOCK_ID"));
        assertEquals("300101", toThree.getStringExtra("VILLAGE_CODE"));
        assertEquals("Punjab National Bank", toThree.getStringExtra("BANK_NAME"));
        assertEquals("5", toThree.getStringExtra("CATEGORY"));
        assertEquals("2", toThree.getStringExtra("FARMER_TYPE"));
    }

    @Test
    public void stepThreeRegistersThenTheAadhaarIsRegistered() {
        launch();
        Intent toThree = stepTwo(stepOne(NEW_AADHAAR));
        // The first date of birth fails authentication; the second, on the next line, matches.
        stepThree(toThree, "01/01/1980");
        waitFor(() -> "Failed in Aadhaar Authentication".equals(lastDialogMessage()));
        // A fresh screen from the same intent submits again, and only the date of birth differs.
        NewFarmerRegistrationThreeActivity three = stepThree(toThree, "05/01/1980");
        waitFor(() -> "Registered Sucessfully".equals(lastDialogMessage()));
        lastDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals(FarmersCornerPMK.class.getName(), nextScreen(three));
        // A third submit of the same data is refused as a duplicate.
        stepThree(toThree, "05/01/1980");
        waitFor(() -> "Aadhaar No already registered with PMKISAN".equals(lastDialogMessage()));
        // Once registered, the number is refused by step one too, so no popup appears.
        assertEquals(null, stepOne(NEW_AADHAAR));
        waitFor(() -> "You are already registered".equals(lastDialogMessage()));
    }
}
