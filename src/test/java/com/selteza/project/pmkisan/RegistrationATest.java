/*
 * Exercises the farmer_registration screens: steps one to three, each built from the intent the
 * previous step started, and the four-page pager. Step one checks the Aadhaar number and takes an
 * Aadhaar OTP and a mobile OTP, both read from the server log through sent. Step two fills a chain
 * of spinners, the bank and the consent, and step three adds a land row, attaches two PDFs and
 * submits. The mobile OTP is typed wrong first, and step three fails until step one is submitted
 * again with the right code. That shows the registration uses the OTP taken in step one.
 */
package com.selteza.project.pmkisan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selteza.project.pmkisan.activity.FarmersCornerPMK;
import com.selteza.project.pmkisan.activity.farmer_registration.NewFarmerRegistrationActivity;
import com.selteza.project.pmkisan.activity.farmer_registration.NewFarmerRegistrationOneActivity;
import com.selteza.project.pmkisan.activity.farmer_registration.NewFarmerRegistrationThreeActivity;
import com.selteza.project.pmkisan.activity.farmer_registration.NewFarmerRegistrationTwoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Native registration, set A: steps 1 to 3 started by intent, and the four-step pager. */
public class RegistrationATest extends AppTestBase {
    /**
     * The server treats this 12-digit number as unregistered at the start. stepOneChecksTheAadhaar
     * uses the same digits without the last one.
     */
    private static final String AADHAAR = "456789012345";

    /** Clicks, then idles so the bindings' debounced listeners take the next click. */
    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Waits until the spinner has more than its placeholder, then picks the item shown as name. */
    private void choose(Activity screen, int id, String name) {
        Spinner spinner = screen.findViewById(id);
        // A count above 1 means the list holds more than its placeholder. loading() must also be
        // false so the pick is not made while a request is still pending.
        waitFor(() -> !loading() && spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Compares against each item's string form, so the match depends on the adapter items'
            // toString.
            if (name.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                spinner.setSelection(i);
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    /** The last number the services logged with the given prefix (what the person would receive). */
    private String sent(String prefix) {
        List<String> log = server.logLines();
        // Only the last log line is read, so sent must follow the action that logs straight away.
        // On a prefix mismatch the assertion shows that line.
        String line = log.get(log.size() - 1);
        assertTrue(line, line.startsWith(prefix));
        // Skips up to the first ": ", then any non-digits, and captures the first run of digits:
        // "SMS to 9876500002: your one time otp is 123456" gives "123456".
        return line.replaceAll("^.*?: \\D*(\\d+).*$", "$1");
    }

    private <T extends Activity> T next(Activity from, Class<T> screen) {
        // Consumes the started intent, checks its target, and builds the screen from that same
        // intent so its extras reach setup.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Step 1 up to the Aadhaar check: returns the screen. */
    private NewFarmerRegistrationOneActivity stepOne(String aadhaar) {
        NewFarmerRegistrationOneActivity one = Robolectric.buildActivity(NewFarmerRegistrationOneActivity.class).setup().get();
        // Waits for the title before typing, so input is not entered while the screen is still
        // initialising.
        waitFor(() -> "New farmer registration".contentEquals(one.getTitle()));
        type(one, R.id.aadhar_number, aadhaar);
        click(one, R.id.mSearchBtn);
        return one;
    }

    @Test
    public void registersOnceThroughStepsOneTwoThree() throws Exception {
        launch();
        // Step 1: Aadhaar check, Aadhaar OTP (eKYC data), the mobile OTP (checked by the services with the registration), state.
        NewFarmerRegistrationOneActivity one = stepOne(AADHAAR);
        waitVisible(one, R.id.mVerifyOtpLL);
        type(one, R.id.mOTPET, sent("Aadhaar OTP for XXXXXXXX2345"));
        click(one, R.id.verify_btn);
        waitVisible(one, R.id.mVerifyMobileLL);
        // The eKYC data must not appear in the server log at this point.
        assertNotLogged("Kishan Lal");
        type(one, R.id.mobileNumber, "9876500002");
        click(one, R.id.mSendOTP);
        waitVisible(one, R.id.mVerifyMobOTPLL);
        String otp = sent("SMS to 9876500002: your one time otp is");
        // Typed wrong on purpose: step one accepts it, and the mismatch only surfaces when step
        // three is submitted.
        type(one, R.id.mOTPETMob, wrong(otp));
        choose(one, R.id.spinnerState, "Uttar Pradesh");
        click(one, R.id.mSubmitBtn);
        assertEquals("9876500002", pref("MobileNumber"));
        // The eKYC record is stored as JSON in preferences, and step two prefills from it.
        assertTrue(pref("ADHAARCOMPDATA").contains("\"Name\":\"Mohan Lal\""));

        // Step 2: rural, prefilled from the eKYC data, state to village cascade, bank by IFSC, the checks.
        NewFarmerRegistrationTwoActivity two = next(one, NewFarmerRegistrationTwoActivity.class);
        // Step two opens a rural or urban dialog on start, and the wait ends once that dialog is
        // the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mRuralRB) != null);
        Dialog ruralUrban = ShadowDialog.getLatestDialog();
        ruralUrban.findViewById(R.id.mRuralRB).performClick();
        ruralUrban.findViewById(R.id.btnOK).performClick();
        assertEquals("Mohan Lal", text(two, R.id.farmerName));
        assertEquals("Male", String.valueOf(((Spinner) two.findViewById(R.id.gender)).getSelectedItem()));
        assertEquals(AADHAAR, text(two, R.id.identityProof));
        assertEquals("Muhana, Sanganer, Jaipur", text(two, R.id.address));
        choose(two, R.id.state, "Uttar Pradesh");
        click(two, R.id.btnSubmit);
        // With only the state chosen, submit stops at the district check.
        assertEquals("Please select the district", lastDialogMessage());
        choose(two, R.id.districtName, "Lucknow");
        choose(two, R.id.subDistrictName, "Malihabad");
        choose(two, R.id.block, "Mal");
        choose(two, R.id.villageName, "Rampur");
        choose(two, R.id.category, "General");
        choose(two, R.id.farmertype, "Small");
        // The bank spinner is filled from the IFSC, so the code is typed before the bank is
        // chosen.
        type(two, R.id.ifscCode, "SBIN0001234");
        choose(two, R.id.bankName, "State Bank of India");
        type(two, R.id.mRationCardNo, "UP1234567");
        type(two, R.id.mLandRegistrationId, "LR-UP-0042");
        click(two, R.id.btnSubmit);
        assertEquals(two.getString(R.string.give_aadhaar_consent), lastDialogMessage());
        click(two, R.id.txtConsent);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.rbAgree).performClick();
        consent.findViewById(R.id.consentOk).performClick();
        click(two, R.id.btnSubmit);
        // peek leaves the intent queued for next, which consumes it below.
        Intent toThree = shadowOf(two).peekNextStartedActivity();
        assertEquals("LR-UP-0042", toThree.getStringExtra("LANDREGID"));
        // Category and farmer type travel as codes, not names: "General" and "Small" both become
        // "1".
        assertEquals("1", toThree.getStringExtra("CATEGORY"));
        assertEquals("1", toThree.getStringExtra("FARMER_TYPE"));

        // Step 3: a land row with its transfer type and vesting date, two PDFs, the help, the declaration.
        NewFarmerRegistrationThreeActivity three = next(two, NewFarmerRegistrationThreeActivity.class);
        assertEquals("9876500002", text(three, R.id.mobile_no));
        type(three, R.id.survey_khata, "112");
        type(three, R.id.dag_khasra, "7");
        type(three, R.id.area, "1.2");
        choose(three, R.id.mLandTransferDetailsSp, "Purchase");
        type(three, R.id.mLandTestVestingET, "01/03/2020");
        click(three, R.id.btnAdd);
        assertEquals(1, ((RecyclerView) three.findViewById(R.id.rv_land_detail)).getAdapter().getItemCount());
        for (int button : new int[]{R.id.btnSelectAadhar, R.id.btnSelectLand}) {
            click(three, button);
            // Each button starts ACTION_OPEN_DOCUMENT for a result, and the test answers with a
            // file URI.
            Intent picker = shadowOf(three).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
            File pdf = File.createTempFile(button == R.id.btnSelectAadhar ? "aadhaar" : "patta", ".pdf");
            // Only a PDF header is written. The label checks below rely on the temp file's name
            // prefix.
            Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
            shadowOf(three).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        }
        assertTrue(text(three, R.id.labelSelectedAadhar).startsWith("aadhaar"));
        assertTrue(text(three, R.id.labelSelectedLand).startsWith("patta"));
        click(three, R.id.icon_help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing() && help.findViewById(R.id.label1) != null);
        help.findViewById(R.id.btnClose).performClick();
        choose(three, R.id.spinner_ownership, "Sole");
        ((CheckBox) three.findViewById(R.id.chk_terms)).setChecked(true);
        click(three, R.id.btnSubmit);
        // The server refuses the registration because the mobile OTP typed in step one is wrong.
        waitFor(() -> "Invalid OTP. Please enter the OTP sent to 9876500002".equals(lastDialogMessage()));
        // The farmer goes back to step 1 and types the OTP the SMS carried.
        type(one, R.id.mOTPETMob, otp);
        // Resubmitting step one with the right OTP lets the next submit from step three succeed.
        click(one, R.id.mSubmitBtn);
        click(three, R.id.btnSubmit);
        waitFor(() -> String.valueOf(lastDialogMessage()).startsWith("Registration successful"));
        // The land row's transfer type is sent as a code: "Purchase" is stored as "2".
        assertEquals("2", server.data("registration").getAsJsonArray("registrations").get(0).getAsJsonObject()
                .getAsJsonArray("LandDetails").get(0).getAsJsonObject().get("LandTransfer_details").getAsString());
        lastDialog().getButton(Dialog.BUTTON_NEUTRAL).performClick();
        assertEquals(FarmersCornerPMK.class.getName(), nextScreen(three));

        // The same Aadhaar now counts as registered.
        stepOne(AADHAAR);
        waitFor(() -> "This Aadhaar number is already registered.".equals(lastDialogMessage()));
    }

    @Test
    public void stepOneChecksTheAadhaar() {
        launch();
        // Eleven digits fail the length check before any OTP is requested.
        NewFarmerRegistrationOneActivity one = stepOne("45678901234");
        assertTrue(dialogMessages().contains("Please enter a valid 12-digit Aadhaar number"));
        // A refused number leaves the OTP row hidden.
        assertEquals(View.GONE, one.findViewById(R.id.mVerifyOtpLL).getVisibility());
    }

    @Test
    public void pagerMovesThroughTheFourSteps() {
        launch();
        NewFarmerRegistrationActivity pager = Robolectric.buildActivity(NewFarmerRegistrationActivity.class).setup().get();
        // The pager counts as ready once the state spinner has an adapter.
        waitFor(() -> ((Spinner) pager.findViewById(R.id.stateSpinner)).getAdapter() != null);
        assertEquals("Enter the farmer's Aadhaar number", text(pager, R.id.txtEnterAadharNo));
        ViewPager pages = pager.findViewById(R.id.pager);
        assertEquals(4, pages.getAdapter().getCount());
        int[] steps = {R.id.tv_step_1, R.id.tv_step_2, R.id.tv_step_3, R.id.tv_step_4};
        for (int page = 0; page < 4; page++) {
            pages.setCurrentItem(page);
            waitFor(() -> true);
            for (int i = 0; i < 4; i++) {
                int colour = ((TextView) pager.findViewById(steps[i])).getCurrentTextColor();
                // Only the current page's step label uses header_color; on page 2, for example,
                // only tv_step_3 matches.
                assertEquals(i == page, colour == pager.getColor(R.color.header_color));
            }
        }
    }
}
