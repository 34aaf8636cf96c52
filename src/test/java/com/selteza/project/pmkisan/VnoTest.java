/*
 * Tests of a VNO user's path: the dashboard counters, the beneficiary lists they open, the
 * physical verification dialog and question list, and face verification. openDashboard sets the
 * login preferences home reads and taps its dashboard card; openList picks a village, taps a
 * counter and waits for the list; start builds each next screen from the intent the previous one
 * started, so extras pass as in the app. Server state carries across the steps of a test, so a
 * recorded death or verification lowers the counts on the dashboard reopened after it. The tall
 * screen qualifier keeps enough rows laid out for findViewHolderForAdapterPosition to find them.
 */
package com.selteza.project.pmkisan;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.selteza.project.pmkisan.activity.EkycPhysicalVerificationActivity;
import com.selteza.project.pmkisan.activity.FarmersCornerPMK;
import com.selteza.project.pmkisan.activity.PhyVeriQuestionListActivity;
import com.selteza.project.pmkisan.activity.VnoListActivity;
import com.selteza.project.pmkisan.activity.VoDashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import dashboard.FinancialYearItem;
import dashboard.OptionItem;

import stubs.rdservice.FaceCaptureStandIn;

import app.adapter.DashboardDetailAdapter;
import app.adapter.PhyVeriQuestionAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A VNO user's dashboard, beneficiary lists, physical verification and face verification. */
@Config(qualifiers = "w400dp-h1200dp")
public class VnoTest extends AppTestBase {

    /** Logs in VNO7890 as LoginActivity leaves a VNO user, opens home and taps its dashboard card. */
    private VoDashboardActivity openDashboard() {
        // These preferences match what a VNO login leaves, and home reads them on creation, so
        // they come before buildActivity.
        launch();
        setPref("LANG_CODE", "1");
        setPref("isLoggedIn", "Y");
        setPref("userid", "VNO7890");
        setPref("username", "Lata Devi");
        setPref("org_level", "Village");
        setPref("isStateUser", "Y");
        setPref("userTypePosition", "4");
        FarmersCornerPMK home = Robolectric.buildActivity(FarmersCornerPMK.class).setup().get();
        home.findViewById(R.id.dashboard_card).performClick();
        VoDashboardActivity screen = start(home, VoDashboardActivity.class);
        // The counters fill from replies; the pending count ending in " 4" shows the totals for
        // all villages have arrived.
        waitFor(() -> text(screen, R.id.vo_pv).endsWith(" 4"));
        return screen;
    }

    /** The screen the activity started last, created as the app would (its intent). */
    private static <T extends Activity> T start(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // An intent with no component, such as a system request, puts its toString into the
        // failure so the message shows what was started.
        assertEquals(screen.getName(), intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks a village on the dashboard, taps a counter and opens the list it starts. */
    private VnoListActivity openList(VoDashboardActivity dashboard, int village, int counter) {
        ((Spinner) dashboard.findViewById(R.id.village_spinner)).setSelection(village);
        // Letting frames run first makes the spinner's listener load the chosen village before the
        // counter is tapped.
        layout();
        dashboard.findViewById(counter).performClick();
        VnoListActivity list = start(dashboard, VnoListActivity.class);
        // The host fires a spinner's pick twice, so the list may load twice: wait for both replies.
        waitFor(() -> !loading() && (rows(list) > 0 || list.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE));
        return list;
    }

    /** Lets the frames run (layout of spinners and lists). */
    private void layout() {
        // Advances main-looper time by 100 ms, running posted frames and callbacks without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private int rows(VnoListActivity list) {
        layout();
        RecyclerView rv = list.findViewById(R.id.vno_recycler);
        // A hidden list counts as zero rows even if it keeps an adapter, so an empty list showing
        // empty_text gives 0.
        return rv.getVisibility() == View.VISIBLE && rv.getAdapter() != null ? rv.getAdapter().getItemCount() : 0;
    }

    private static String endDate(RecyclerView list, int position) {
        // The row must be laid out: otherwise findViewHolderForAdapterPosition gives null and the
        // call on its binding fails.
        return ((DashboardDetailAdapter.DashboardViewHolder) list.findViewHolderForAdapterPosition(position)).getBinding().endDateView.getText().toString();
    }

    private void tapRow(Activity screen, int recycler, int position) {
        // Running frames first binds the row at this position before it is looked up and clicked.
        layout();
        ((RecyclerView) screen.findViewById(recycler)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void proceedOnLastDialog() {
        // The positive button confirms the result; the idle lets the screen start the next
        // activity that start() then reads.
        lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countersSumAllVillagesOrShowTheChosenOne() {
        VoDashboardActivity screen = openDashboard();
        // With village index 0 the counters are totals over all villages; after picking index 2
        // they show that village alone, for example eKYC pending going from 3 to 1.
        assertEquals("eKYC pending: 3", text(screen, R.id.vo_ekyc));
        assertEquals("ABPS pending: 2", text(screen, R.id.vo_abps));
        assertEquals("Land seeding pending: 3", text(screen, R.id.vo_land_seeding));
        assertEquals("Physical verification completed: 1", text(screen, R.id.vo_pv_completed));
        assertEquals("Beneficiaries not at location: 1", text(screen, R.id.vo_not_at_location));
        ((Spinner) screen.findViewById(R.id.village_spinner)).setSelection(2);
        layout();
        assertEquals("eKYC pending: 1", text(screen, R.id.vo_ekyc));
        assertEquals("Physical verification pending: 2", text(screen, R.id.vo_pv));
        assertEquals("Beneficiaries not at location: 0", text(screen, R.id.vo_not_at_location));
    }

    @Test
    public void countersOpenTheirListsForTheChosenVillage() {
        VoDashboardActivity dashboard = openDashboard();
        VnoListActivity ekyc = openList(dashboard, 1, R.id.vo_ekyc);
        // The tapped counter stores its list type in mListType, and the eKYC counter gives
        // "VNOeKYC".
        assertEquals("VNOeKYC", pref("mListType"));
        // The village chosen on the dashboard, index 1, must come through as the list's selected
        // village.
        assertEquals("Rampur", ((OptionItem) ((Spinner) ekyc.findViewById(R.id.village_spinner)).getSelectedItem()).getName());
        assertEquals(2, rows(ekyc));
        RecyclerView list = ekyc.findViewById(R.id.vno_recycler);
        // End dates are shown after a leading space, while a record with no update date gives an
        // empty string with no space.
        assertEquals(" 10-05-2024", endDate(list, 0));
        // Mohan Lal has no mobile on record and comes first; Sarla Devi's record has no update date.
        ((SearchView) ekyc.findViewById(R.id.search_view)).setQuery("sarla", false);
        // The search filters the rows already loaded, bringing two rows down to one.
        assertEquals(1, rows(ekyc));
        assertEquals("", endDate(list, 0));
        VnoListActivity pv = openList(dashboard, 0, R.id.vo_pv);
        // Only the verification list shows the financial year filter; for all villages it holds 4
        // rows, the same as the dashboard's pending count.
        assertEquals(View.VISIBLE, pv.findViewById(R.id.filter_layout).getVisibility());
        assertEquals("2024-25", ((FinancialYearItem) ((Spinner) pv.findViewById(R.id.fy_spinner)).getSelectedItem()).getName());
        assertEquals(4, rows(pv));
        VnoListActivity away = openList(dashboard, 2, R.id.vo_not_at_location);
        assertEquals("No beneficiary is pending in this list", text(away, R.id.empty_text));
    }

    @Test
    public void pvDialogRecordsDeathAndNotAtLocation() {
        // Row 0 of the verification list opens a dialog on the same screen; inDialog reaches its
        // views.
        VnoListActivity list = openList(openDashboard(), 0, R.id.vo_pv);
        tapRow(list, R.id.vno_recycler, 0);
        inDialog(R.id.btnSubmit).performClick();
        assertEquals("Please choose an option", lastDialogMessage());
        // Option 3 asks for an Aadhaar number: 11 digits are refused at once, a 12-digit number
        // that does not match is refused by the reply, and the matching one records the death.
        inDialog(R.id.option3RadioButton).performClick();
        ((EditText) inDialog(R.id.editAadhar)).setText("42345678901");
        inDialog(R.id.btnSubmit).performClick();
        assertEquals("Please enter a valid 12-digit Aadhaar number", lastDialogMessage());
        ((EditText) inDialog(R.id.editAadhar)).setText("999999999999");
        inDialog(R.id.btnSubmit).performClick();
        waitFor(() -> "The Aadhaar number does not match the beneficiary's".equals(lastDialogMessage()));
        ((EditText) inDialog(R.id.editAadhar)).setText("423456789012");
        inDialog(R.id.btnSubmit).performClick();
        waitFor(() -> "The death of Sarla Devi is recorded".equals(lastDialogMessage()));
        // Confirming goes back to a new dashboard, where pending drops from 4 to 3 and completed
        // rises from 1 to 2.
        proceedOnLastDialog();
        VoDashboardActivity dashboard = start(list, VoDashboardActivity.class);
        waitFor(() -> text(dashboard, R.id.vo_pv).endsWith(" 3"));
        assertEquals("Physical verification completed: 2", text(dashboard, R.id.vo_pv_completed));

        list = openList(dashboard, 0, R.id.vo_pv);
        tapRow(list, R.id.vno_recycler, 0);
        // Option 1 with the alive-yes answer records the beneficiary as not at the location:
        // pending goes from 3 to 2 and not-at-location from 1 to 2.
        inDialog(R.id.option1RadioButton).performClick();
        inDialog(R.id.aliveOptionsYesRadioButton).performClick();
        inDialog(R.id.btnSubmit).performClick();
        waitFor(() -> "Kamla Prasad is recorded as not at the location".equals(lastDialogMessage()));
        proceedOnLastDialog();
        VoDashboardActivity after = start(list, VoDashboardActivity.class);
        waitFor(() -> text(after, R.id.vo_pv).endsWith(" 2"));
        assertEquals("Beneficiaries not at location: 2", text(after, R.id.vo_not_at_location));
    }

    @Test
    public void faceVerificationRemovesTheBeneficiaryFromTheEkycList() throws Exception {
        FaceCaptureStandIn.install();
        VnoListActivity list = openList(openDashboard(), 1, R.id.vo_ekyc);
        tapRow(list, R.id.vno_recycler, 0);
        EkycPhysicalVerificationActivity screen = start(list, EkycPhysicalVerificationActivity.class);
        // The screen shows the beneficiary's name and created date after a leading space.
        assertEquals(" Mohan Lal", text(screen, R.id.ben_name));
        assertEquals(" 24-Feb-2019", text(screen, R.id.ben_created_date));
        screen.findViewById(R.id.action_button).performClick();
        // The MPIN checks run in order: empty and short entries are refused at once, and a wrong
        // 6-digit MPIN only after a reply; captureFace then enters the accepted one.
        enterMpin("");
        assertEquals("Please enter your MPIN", lastDialogMessage());
        enterMpin("4455");
        assertEquals("Please enter a 6-digit MPIN", lastDialogMessage());
        enterMpin("111111");
        waitFor(() -> "Invalid MPIN".equals(lastDialogMessage()));
        captureFace(screen);
        waitFor(() -> "eKYC of Mohan Lal completed successfully".equals(lastDialogMessage()));
        proceedOnLastDialog();
        VnoListActivity after = start(screen, VnoListActivity.class);
        // The village's eKYC list had 2 rows; after a completed eKYC, the reopened list must hold
        // 1.
        waitFor(() -> rows(after) == 1);
    }

    @Test
    public void ineligibleBeneficiaryGoesThroughTheQuestionsAndFaceVerification() throws Exception {
        FaceCaptureStandIn.install();
        // With the location permission granted and a GPS fix simulated, the screen receives the
        // latitude as the string "26.85" in its extras.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.85);
        here.setLongitude(80.95);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(here);
        VnoListActivity list = openList(openDashboard(), 0, R.id.vo_pv);
        tapRow(list, R.id.vno_recycler, 0);
        // Option 2 leads to the question list instead of recording a result in the dialog.
        inDialog(R.id.option2RadioButton).performClick();
        inDialog(R.id.btnSubmit).performClick();
        PhyVeriQuestionListActivity questions = start(list, PhyVeriQuestionListActivity.class);
        waitFor(() -> ((RecyclerView) questions.findViewById(R.id.pv_questions)).getAdapter() != null);
        layout();
        // Submitting before every question is answered must be refused.
        questions.findViewById(R.id.pv_submit_button).performClick();
        assertEquals("Please answer every question", lastDialogMessage());
        RecyclerView rv = questions.findViewById(R.id.pv_questions);
        // Questions 1 to 3 take their first answer; question 4 takes its second, which shows a
        // panel for the relative's Aadhaar number and name.
        for (int i = 0; i < 3; i++) {
            rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.first_radio).performClick();
        }
        View relative = rv.findViewHolderForAdapterPosition(3).itemView;
        assertTrue(((TextView) relative.findViewById(R.id.helper_text)).getText().toString().startsWith("Ques.4  Has the land"));
        relative.findViewById(R.id.second_radio).performClick();
        assertEquals(View.VISIBLE, relative.findViewById(R.id.options_layout).getVisibility());
        // Scrolled away, that row is reused for question 1: it shows no options panel; back on question 4 it does again.
        PhyVeriQuestionAdapter adapter = (PhyVeriQuestionAdapter) rv.getAdapter();
        PhyVeriQuestionAdapter.PhyVeriViewHolder row = (PhyVeriQuestionAdapter.PhyVeriViewHolder) rv.findViewHolderForAdapterPosition(3);
        // Binding the same holder to position 0 and back to 3 acts as recycling: the panel must
        // follow the answer kept for each position, not the reused view.
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.GONE, relative.findViewById(R.id.options_layout).getVisibility());
        adapter.onBindViewHolder(row, 3);
        assertEquals(View.VISIBLE, relative.findViewById(R.id.options_layout).getVisibility());
        ((EditText) relative.findViewById(R.id.first_edit)).setText("512345678901");
        questions.findViewById(R.id.pv_submit_button).performClick();
        assertEquals("Please enter the relative's name", lastDialogMessage());
        ((EditText) relative.findViewById(R.id.second_edit)).setText("Sita Devi");
        questions.findViewById(R.id.pv_submit_button).performClick();
        EkycPhysicalVerificationActivity screen = start(questions, EkycPhysicalVerificationActivity.class);
        assertEquals("26.85", screen.getIntent().getStringExtra("latitude"));
        screen.findViewById(R.id.action_button).performClick();
        captureFace(screen);
        waitFor(() -> "Physical verification of Sarla Devi completed successfully".equals(lastDialogMessage()));
        // The server's last recorded verification must carry the result "PVineligible" and one
        // Queskey entry per question, 4 in all.
        JsonArray done = server.data("vno").getAsJsonArray("verifications");
        JsonObject last = done.get(done.size() - 1).getAsJsonObject();
        assertEquals("PVineligible", last.get("result").getAsString());
        assertEquals(4, last.getAsJsonArray("Queskey").size());
        proceedOnLastDialog();
        VnoListActivity after = start(screen, VnoListActivity.class);
        // The list reopened after this verification must drop from 4 rows to 3.
        waitFor(() -> rows(after) == 3);
    }

    private static void enterMpin(String mpin) {
        ((EditText) inDialog(R.id.edOldMpin)).setText(mpin);
        // The same OK button id serves the MPIN dialog and the consent dialog that follows it,
        // which is why captureFace presses it again.
        inDialog(R.id.button_ok_mpin_dialog).performClick();
    }

    /** The officer's MPIN, the consent (first refused), then the face capture app answers. */
    private void captureFace(Activity screen) throws Exception {
        // After the accepted MPIN, the consent dialog appears only once the reply is in, so its
        // checkbox is awaited.
        enterMpin("445566");
        waitFor(() -> inDialog(R.id.checkboxInput) != null);
        inDialog(R.id.button_ok_mpin_dialog).performClick();
        assertEquals("Please tick the consent box to go on", lastDialogMessage());
        ((CheckBox) inDialog(R.id.checkboxInput)).setChecked(true);
        inDialog(R.id.button_ok_mpin_dialog).performClick();
        // FaceCaptureStandIn.answer must give true for the screen to go on to the success message
        // the tests wait for.
        assertTrue(FaceCaptureStandIn.answer(screen));
    }
}
