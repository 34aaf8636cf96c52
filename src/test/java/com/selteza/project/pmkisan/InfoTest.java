/*
 * Covers the information screens reached from home: eligibility tabs, web pages, FAQ, the helpline
 * corner, helpline dialling and state nodal officers. home() launches and sets the language before
 * building home, and open() checks that each click starts the expected screen before building it.
 * Text that arrives from the server is polled with waitFor, while spinner picks and layout are
 * forced by idling the looper or measuring views by hand. One test instead observes the
 * application's message LiveData, to see a network failure that happens after its screen is gone.
 */
package com.selteza.project.pmkisan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selteza.project.pmkisan.activity.EligibilityCriteriaActivity;
import com.selteza.project.pmkisan.activity.FaqActivity;
import com.selteza.project.pmkisan.activity.FarmersCornerPMK;
import com.selteza.project.pmkisan.activity.HelpLineActivity;
import com.selteza.project.pmkisan.activity.HelplineCornerActivity;
import com.selteza.project.pmkisan.activity.StateNodalActivity;
import com.selteza.project.pmkisan.activity.WebUIActivity;
import com.selteza.project.pmkisan.utility.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui.fragments.AboutSchemeFragment;
import app.ui.fragments.ExclusionCategoryFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Eligibility pages, web pages, FAQ, helpline corner, helpline numbers and state nodal officers. */
public class InfoTest extends AppTestBase {

    /**
     * LANG_CODE is set after the key exchange and before home is built, so home reads it when it
     * is created.
     */
    private FarmersCornerPMK home() {
        launch();
        setPref("LANG_CODE", "1");
        return Robolectric.buildActivity(FarmersCornerPMK.class).setup().get();
    }

    /** Clicks a view of one screen and starts the screen its intent names. */
    private static <T extends Activity> T open(Activity from, int view, Class<T> screen) {
        from.findViewById(view).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the click started a different screen, before any setup runs.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A label of the pager's page shown by the given fragment class, or null before it exists. */
    private static String pageText(FragmentActivity screen, Class<? extends Fragment> page, int id) {
        // Returns the first attached fragment of that class that already has a view. A page not
        // yet created gives null, so waitFor keeps polling.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null) {
                return ((TextView) fragment.getView().findViewById(id)).getText().toString();
            }
        }
        return null;
    }

    private static String url(Activity screen, int id) {
        // Reports the last URL the WebView was asked to load. It does not show what any page
        // rendered.
        return shadowOf((WebView) screen.findViewById(id)).getLastLoadedUrl();
    }

    private static String toolbarTitle(Activity screen) {
        // String.valueOf avoids an exception while the toolbar has no title yet.
        return String.valueOf(((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
    }

    private static void pick(Spinner spinner, int position) {
        // Passing false selects without animation. Idling afterwards runs the selection listener
        // and any request it posts.
        spinner.setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String firstContact(RecyclerView list) {
        // RecyclerView binds no rows until it is measured and laid out, so this gives it a 1080 by
        // 1920 frame. Without it, getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) ((ViewGroup) list.getChildAt(0)).findViewById(R.id.contact_name)).getText().toString();
    }

    @Test
    public void eligibilityTabsShowTheirPages() {
        EligibilityCriteriaActivity screen = open(home(), R.id.eligibility_card, EligibilityCriteriaActivity.class);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals("Eligibility criteria", tabs.getTabAt(0).getText().toString());
        // The last label is awaited because the page text arrives asynchronously. Once it is
        // there, the earlier labels are asserted directly.
        waitFor(() -> "A family that declares itself eligible falsely must return the amounts received.".equals(pageText(screen, ExclusionCategoryFragment.class, R.id.label_k)));
        assertEquals("Exclusion categories", pageText(screen, ExclusionCategoryFragment.class, R.id.label_a));
        assertEquals("1. All institutional land holders.", pageText(screen, ExclusionCategoryFragment.class, R.id.label_c));

        // Selecting a tab moves the pager, and setting the pager later moves the tab back, so the
        // two are linked both ways.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> "For help, call the helpline numbers listed under the helpline corner.".equals(pageText(screen, AboutSchemeFragment.class, R.id.label_dd)));
        assertEquals("About the scheme", pageText(screen, AboutSchemeFragment.class, R.id.label_a));
        assertEquals("Who is eligible", pageText(screen, AboutSchemeFragment.class, R.id.label_t));

        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void eligibilityPagesLeftBeforeTheNetworkFailsReportTheFailure() {
        FarmersCornerPMK home = home();
        home.findViewById(R.id.eligibility_card).performClick();
        Intent eligibility = shadowOf(home).getNextStartedActivity();
        List<String> failures = new ArrayList<>();
        ((MyApplication) RuntimeEnvironment.getApplication()).getMessageData().observeForever(failures::add);
        server.holdReplies();
        // The screen is destroyed while its requests are held unanswered. Stopping the server then
        // makes those requests fail, and a failure message must still be posted.
        Robolectric.buildActivity(EligibilityCriteriaActivity.class, eligibility).setup().pause().stop().destroy();
        server.stop();
        waitFor(() -> !failures.isEmpty());
    }

    @Test
    public void webPagesOpenTheAddressOfTheirButton() {
        FarmersCornerPMK home = home();
        WebUIActivity web = open(home, R.id.register_card, WebUIActivity.class);
        assertEquals("https://pmkisan.gov.in/RegistrationFormNew.aspx", url(web, R.id.wv_inst));
        assertEquals("New farmer registration", web.getSupportActionBar().getTitle().toString());
        assertEquals("https://kisanemitra.gov.in", url(open(home, R.id.chatbot_fab, WebUIActivity.class), R.id.wv_inst));
        assertEquals("https://pmkisan.gov.in/Grievance.aspx", url(open(home, R.id.help_link, WebUIActivity.class), R.id.wv_inst));

        // A page asking for the microphone and the camera, with the microphone allowed: only the microphone is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        List<String> granted = new ArrayList<>();
        // The request stub records whatever grant() receives. deny() leaves the list empty, so a
        // denial would also fail the assertion.
        shadowOf((WebView) web.findViewById(R.id.wv_inst)).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("https://pmkisan.gov.in/"); }
            @Override public String[] getResources() { return new String[]{RESOURCE_AUDIO_CAPTURE, RESOURCE_VIDEO_CAPTURE}; }
            @Override public void grant(String[] resources) { granted.addAll(Arrays.asList(resources)); }
            @Override public void deny() { }
        });
        assertEquals(Collections.singletonList(PermissionRequest.RESOURCE_AUDIO_CAPTURE), granted);
    }

    @Test
    public void faqShowsTheFaqDocument() {
        launch();
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        // FAQ is built without an intent after launch, and it loads the document through an
        // embedded viewer address.
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=https://pmkisan.gov.in/Documents/RevisedFAQ.pdf", url(faq, R.id.mWebview));
    }

    @Test
    public void helplineCornerShowsItsLabelsAndOpensItsCards() {
        HelplineCornerActivity corner = open(home(), R.id.helpline_card, HelplineCornerActivity.class);
        // The title is awaited because the corner's labels arrive after setup, and the label
        // checks rely on it.
        waitFor(() -> "Helpline".equals(toolbarTitle(corner)));
        assertEquals("State Nodal Officers", text(corner, R.id.pmk_nodal_officer_helpline));
        assertEquals("Farmers Corner Helpline Numbers", text(corner, R.id.pmk_helpline_no));
        open(corner, R.id.help_line_pm_kisan, HelpLineActivity.class);
        open(corner, R.id.help_line_state_nodal, StateNodalActivity.class);
    }

    @Test
    public void helplineCardsDialTheirNumbers() {
        HelplineCornerActivity corner = open(home(), R.id.helpline_card, HelplineCornerActivity.class);
        HelpLineActivity numbers = open(corner, R.id.help_line_pm_kisan, HelpLineActivity.class);
        numbers.findViewById(R.id.help_line_2).performClick();
        Intent dial = shadowOf(numbers).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1800115526", dial.getDataString());
        // Runs the work from the first click before the second, so the next intent checked belongs
        // to help_line_4.
        shadowOf(Looper.getMainLooper()).idle();
        numbers.findViewById(R.id.help_line_4).performClick();
        assertEquals("tel:01124300606", shadowOf(numbers).getNextStartedActivity().getDataString());
    }

    @Test
    public void stateNodalOfficersAreListedByStateAndDistrict() {
        HelplineCornerActivity corner = open(home(), R.id.helpline_card, HelplineCornerActivity.class);
        StateNodalActivity nodal = open(corner, R.id.help_line_state_nodal, StateNodalActivity.class);
        Spinner states = nodal.findViewById(R.id.spiner_nodal_state);
        Spinner districts = nodal.findViewById(R.id.spiner_nodal_distt);
        RecyclerView list = nodal.findViewById(R.id.mStateNodalDetails);
        View getDetails = nodal.findViewById(R.id.btn_get_details);
        // The state list is ready once its adapter holds five entries and the title has arrived.
        // Pressing get details before any pick gives a local prompt.
        waitFor(() -> states.getAdapter() != null && states.getAdapter().getCount() == 5 && "State Nodal Officers".equals(toolbarTitle(nodal)));
        assertEquals("Select State", text(nodal, R.id.sno_state_wise));
        getDetails.performClick();
        assertEquals("Please select a state", lastDialogMessage());

        pick(states, 1);
        // Picking the state at position 1 loads four district entries. The details are state-wise
        // by default, giving two contacts.
        waitFor(() -> districts.getAdapter() != null && districts.getAdapter().getCount() == 4);
        getDetails.performClick();
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Anil Srivastava", firstContact(list));

        // Switching to district-wise shows the district spinner, and from then on a district must
        // be chosen before details are fetched.
        nodal.findViewById(R.id._sno_district_wise).performClick();
        assertEquals(View.VISIBLE, districts.getVisibility());
        getDetails.performClick();
        assertEquals("Please select a district", lastDialogMessage());
        pick(districts, 1);
        getDetails.performClick();
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals("Rakesh Mishra", firstContact(list));

        // The district at position 3 has no contacts, so a message is shown and the list is
        // hidden.
        pick(districts, 3);
        getDetails.performClick();
        waitFor(() -> "No contact details found for this selection.".equals(lastDialogMessage()));
        assertEquals(View.GONE, list.getVisibility());

        // When a state has no districts, a message is shown and the district adapter is left with
        // a single entry.
        pick(states, 4);                   // Bihar: no districts
        waitFor(() -> "No districts found".equals(lastDialogMessage()));
        assertEquals(1, districts.getAdapter().getCount());
    }
}
