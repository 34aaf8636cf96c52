/*
 * Covers the beneficiary dashboard and the state user's lookup of another beneficiary. Each test
 * sets up a logged-in session through preferences and reaches the screen from the home card. Every
 * test then walks through one flow: local input checks that are asserted immediately,
 * server-backed checks that are polled with waitFor, and finally a face capture answered by
 * FaceCaptureStandIn. The tests use the server's seeded users. One test adds an MPIN to the
 * server's "login" data before it opens anything, so changes to that data must happen before the
 * screen sends its first request.
 */
package com.selteza.project.pmkisan;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selteza.project.pmkisan.activity.DashboardActivity;
import com.selteza.project.pmkisan.activity.EkycOtherBenActivity;
import com.selteza.project.pmkisan.activity.FarmersCornerPMK;
import com.selteza.project.pmkisan.activity.PM_KisanStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.rdservice.FaceCaptureStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The beneficiary dashboard with face eKYC, and a state user's eKYC of another beneficiary. */
public class DashTest extends AppTestBase {

    /** Logs the user in as LoginActivity leaves it, opens home and taps its dashboard card. */
    private <T extends Activity> T openDashboard(String userId, boolean stateUser, Class<T> screen) {
        // The key exchange has to finish first, since the later screens talk to the services
        // through it.
        launch();
        setPref("LANG_CODE", "1");
        setPref("isLoggedIn", "Y");
        setPref("userid", userId);
        setPref("isStateUser", stateUser ? "Y" : "N");
        // A state user gets position "3" and a beneficiary "2". LOGIN_DATA carries the same user
        // id as the "userid" preference.
        setPref("userTypePosition", stateUser ? "3" : "2");
        setPref("LOGIN_DATA", "{\"UserID\":\"" + userId + "\",\"UserType\":\"Beneficiary\"}");
        FarmersCornerPMK home = Robolectric.buildActivity(FarmersCornerPMK.class).setup().get();
        home.findViewById(R.id.dashboard_card).performClick();
        // The intent home started is given to the requested class, so the caller chooses which
        // screen is built while still receiving home's extras.
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Types into a field of the open custom dialog and clicks one of its buttons. */
    private static void enter(int field, String value, int button) {
        ((EditText) inDialog(field)).setText(value);
        // Throws if the open dialog has no such field or button.
        inDialog(button).performClick();
    }

    private void answerCapture(Activity screen) throws Exception {
        assertTrue(FaceCaptureStandIn.answer(screen));
    }

    @Test
    public void dashboardShowsTheBeneficiaryAndOpensItsCards() {
        DashboardActivity screen = openDashboard("MHCD0654321", false, DashboardActivity.class);
        // Polled because the beneficiary details arrive from the server after setup.
        waitFor(() -> text(screen, R.id.detail_text3).contains("Sunita Patil"));
        assertEquals("User type : Beneficiary", text(screen, R.id.detail_text9));
        assertEquals("Date of birth : 22 Jul 1982", text(screen, R.id.detail_text4));
        assertEquals("MPIN set : YES ", text(screen, R.id.detail_text8));
        assertEquals("eKYC done : YES ", text(screen, R.id.detail_text6));
        assertEquals("Aadhaar linked with bank :No ", text(screen, R.id.detail_text2));
        // nextScreen consumes each intent, so every click is checked against only the screen it
        // opened.
        screen.findViewById(R.id.card_view1).performClick();
        assertEquals(PM_KisanStatus.class.getName(), nextScreen(screen));
        screen.findViewById(R.id.card_view2).performClick();
        assertEquals(EkycOtherBenActivity.class.getName(), nextScreen(screen));
        screen.onBackPressed();
        assertEquals(FarmersCornerPMK.class.getName(), nextScreen(screen));
    }

    @Test
    public void faceEkycOfTheBeneficiaryMarksItDone() throws Exception {
        // Registers this user's MPIN on the server before any request is sent, so the later
        // correct entry is accepted.
        server.data("login").getAsJsonObject("mpins").addProperty("UPAB0123456", "123456");
        DashboardActivity screen = openDashboard("UPAB0123456", false, DashboardActivity.class);
        waitFor(() -> text(screen, R.id.detail_text6).equals("eKYC done : NO "));
        assertEquals(View.GONE, screen.findViewById(R.id.card_view1).getVisibility());
        // With eKYC not done, the dashboard already shows a dialog. Its button leads on to the
        // MPIN prompt.
        inDialog(R.id.putTextViewButton).performClick();
        enter(R.id.tvMpin, "", R.id.dialogConfirmYesBtn);
        // The empty and too-short cases are checked without waiting, so these checks happen on the
        // device before any request. The wrong six-digit MPIN, by contrast, needs waitFor for the
        // server's reply.
        assertEquals("Please enter your MPIN.", lastDialogMessage());
        enter(R.id.tvMpin, "1234", R.id.dialogConfirmYesBtn);
        assertEquals("MPIN must be 6 digits.", lastDialogMessage());
        enter(R.id.tvMpin, "654321", R.id.dialogConfirmYesBtn);
        waitFor(() -> "Invalid MPIN".equals(lastDialogMessage()));
        enter(R.id.tvMpin, "123456", R.id.dialogConfirmYesBtn);
        waitFor(() -> inDialog(R.id.consentCheckBox) != null);
        inDialog(R.id.dialogConfirmYesBtn).performClick();
        assertEquals("Please give your consent to continue.", lastDialogMessage());
        ((CheckBox) inDialog(R.id.consentCheckBox)).setChecked(true);
        inDialog(R.id.dialogConfirmYesBtn).performClick();
        // With no capture app installed, consenting stops at this message and the status stays NO.
        assertTrue(lastDialogMessage().startsWith("The Aadhaar face capture app (Face RD) is not installed"));

        FaceCaptureStandIn.install();
        screen.findViewById(R.id.detail_text6).performClick();
        inDialog(R.id.putTextViewButton).performClick();
        enter(R.id.tvMpin, "123456", R.id.dialogConfirmYesBtn);
        waitFor(() -> inDialog(R.id.consentCheckBox) != null);
        ((CheckBox) inDialog(R.id.consentCheckBox)).setChecked(true);
        inDialog(R.id.dialogConfirmYesBtn).performClick();
        answerCapture(screen);
        waitFor(() -> text(screen, R.id.detail_text6).equals("eKYC done : YES "));
        assertTrue(dialogMessages().contains("eKYC of Ramesh Yadav completed successfully"));
        // The card that was hidden while eKYC was pending becomes visible once the status turns
        // YES.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.card_view1).getVisibility());
    }

    @Test
    public void stateUserChecksAnAadhaar() {
        EkycOtherBenActivity screen = openDashboard("DISTLKO02", true, EkycOtherBenActivity.class);
        ((EditText) screen.findViewById(R.id.aadharNumber)).setText("23456789");
        screen.findViewById(R.id.mSearchBtn).performClick();
        // Eight digits fail locally. A well-formed but unknown number is only rejected by the
        // server, hence the waitFor that follows.
        assertEquals("Please enter a valid 12-digit Aadhaar number.", lastDialogMessage());
        ((EditText) screen.findViewById(R.id.aadharNumber)).setText("999999999999");
        screen.findViewById(R.id.mSearchBtn).performClick();
        waitFor(() -> "This Aadhaar number is not registered with the scheme".equals(lastDialogMessage()));
        ((EditText) screen.findViewById(R.id.aadharNumber)).setText("234567890123");
        screen.findViewById(R.id.mSearchBtn).performClick();
        waitFor(() -> screen.findViewById(R.id.details_layout).getVisibility() == View.VISIBLE);
        assertEquals("Name : Ramesh Yadav", text(screen, R.id.detail_text3));
        assertEquals("Token : UPAB0123456", text(screen, R.id.detail_text9));
        assertEquals("Date of birth : 12 Mar 1975", text(screen, R.id.detail_text4));
        assertEquals("Eligible : YES ", text(screen, R.id.detail_text8));
        assertEquals("Account linked with Aadhaar : YES ", text(screen, R.id.detail_text6));
        assertEquals("eKYC :No ", text(screen, R.id.detail_text2));
        View eligible = screen.findViewById(R.id.detail_text8);
        // An ACTION_UP at the view's right edge opens a tip, which is read back as the
        // application's latest popup window.
        eligible.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, eligible.getRight(), 1, 0));
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Shows whether this beneficiary is eligible for the scheme.", ((TextView) tip.getContentView()).getText().toString());
        ((EditText) screen.findViewById(R.id.aadharNumber)).setText("23456789012");
        // Editing the number hides the shown details and brings back the search button, so stale
        // details never stay next to a changed number.
        assertEquals(View.GONE, screen.findViewById(R.id.details_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mSearchBtn).getVisibility());
    }

    @Test
    public void stateUserDoesFaceEkycOfThatBeneficiary() throws Exception {
        // Installed before the flow starts, so the capture succeeds on the first try.
        FaceCaptureStandIn.install();
        EkycOtherBenActivity screen = openDashboard("DISTLKO02", true, EkycOtherBenActivity.class);
        ((EditText) screen.findViewById(R.id.aadharNumber)).setText("234567890123");
        screen.findViewById(R.id.mSearchBtn).performClick();
        waitFor(() -> screen.findViewById(R.id.details_layout).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.action_button).performClick();
        // This screen uses its own MPIN dialog ids and wording, and its length check fires at five
        // digits.
        enter(R.id.edt_mpin, "", R.id.btn_proceed);
        assertEquals("Please enter your MPIN.", lastDialogMessage());
        enter(R.id.edt_mpin, "24681", R.id.btn_proceed);
        assertEquals("Please enter a 6-digit MPIN.", lastDialogMessage());
        enter(R.id.edt_mpin, "111111", R.id.btn_proceed);
        waitFor(() -> "Invalid MPIN".equals(lastDialogMessage()));
        enter(R.id.edt_mpin, "246810", R.id.btn_proceed);
        waitFor(() -> inDialog(R.id.chk_agree) != null);
        // Proceeding without ticking the agreement box stops at a local message.
        inDialog(R.id.btn_proceed).performClick();
        assertEquals("Please accept the terms to continue.", lastDialogMessage());
        ((CheckBox) inDialog(R.id.chk_agree)).setChecked(true);
        inDialog(R.id.btn_proceed).performClick();
        answerCapture(screen);
        waitFor(() -> "eKYC of Ramesh Yadav completed successfully".equals(lastDialogMessage()));
        // Confirming the success dialog sends the user back to home.
        lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(FarmersCornerPMK.class.getName(), nextScreen(screen));
    }
}
