/*
 * Robolectric tests of the app's start path and its home screen. launch() runs the start and
 * returns the intent it ends with; each test then builds a screen, clicks its views and checks
 * shared preferences, dialog messages, the next started activity and what server.data recorded.
 * Home reads the DEVICE_ID preference and the static AppConstants.sessionToken, so launch() must
 * run before home is built. Tests overwrite these values and other login preferences to reach each
 * branch.
 */
package com.selteza.project.pmkisan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.project.pmkisan.activity.FarmersCornerPMK;
import com.selteza.project.pmkisan.activity.HelplineCornerActivity;
import com.selteza.project.pmkisan.activity.LanguageOptionActivity;
import com.selteza.project.pmkisan.activity.LoginActivity;
import com.selteza.project.pmkisan.activity.PM_KisanStatus;
import com.selteza.project.pmkisan.activity.SplashActivity;
import com.selteza.project.pmkisan.activity.VoDashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

import app.common.AppConstants;
import app.common.CryptoHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: key exchange, the language screen and the home screen. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunExchangesKeysThenOpensTheLanguageScreen() {
        // On a first run the start must end on the language screen, which is checked through the
        // returned intent's component.
        Intent next = launch();
        assertEquals(LanguageOptionActivity.class.getName(), next.getComponent().getClassName());
        // The stored DEVICE_ID must equal the id CryptoHelper gives for this application; the
        // mismatch test below shows home compares the two.
        assertEquals(new CryptoHelper(RuntimeEnvironment.getApplication()).getAndroidId(), pref("DEVICE_ID"));
        // The exchanged key lives in a static field, and 32 characters is the length the exchange
        // must leave there.
        assertEquals(32, CryptoHelper.encryptionKey.length());
        // The token is static; homeRefusesAnotherDeviceAndAnExpiredSession later overwrites it to
        // force the expired-session branch.
        assertFalse(AppConstants.sessionToken.isEmpty());
    }

    @Test
    public void choosingALanguageSavesItAndOpensHome() {
        // Building with launch()'s intent hands the language screen the same extras the start
        // gives it.
        LanguageOptionActivity screen = Robolectric.buildActivity(LanguageOptionActivity.class, launch()).setup().get();
        RecyclerView list = screen.findViewById(R.id.notificationRecycler);
        // Both the rows and the heading text arrive asynchronously, so both are awaited before any
        // click; three rows are expected.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        waitFor(() -> text(screen, R.id.privacyCommitHeadTxt).equals("Choose your preferred language"));

        // Submitting with no radio button chosen must only prompt and stay on the screen.
        screen.findViewById(R.id.theftSubmitBtn).performClick();
        assertEquals("Please select a language", lastDialogMessage());

        ((RadioButton) list.getChildAt(1).findViewById(R.id.langSelectRb)).performClick();
        // Row index 1 saves LANG_CODE "2" here, and row index 2 saves "3" in the next test.
        screen.findViewById(R.id.theftSubmitBtn).performClick();
        waitFor(() -> "Your preferred language has been saved".equals(lastDialogMessage()));
        // Home opens only after the neutral button of the confirmation is pressed.
        lastDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals(FarmersCornerPMK.class.getName(), nextScreen(screen));
        assertEquals("YES", pref("LANG_SEL"));
        assertEquals("2", pref("LANG_CODE"));
        // Having the device id as a key under "devices" shows that the choice was sent for this
        // device.
        assertTrue(server.data("language").getAsJsonObject("devices").has(pref("DEVICE_ID")));
    }

    @Test
    public void laterChangeOfLanguageIsSentAsAChange() {
        LanguageOptionActivity screen = Robolectric.buildActivity(LanguageOptionActivity.class, launch()).setup().get();
        // Setting LANG_SEL to "YES" after the screen is built but before submitting makes this
        // submit count as a later change, not a first choice.
        setPref("LANG_SEL", "YES");
        RecyclerView list = screen.findViewById(R.id.notificationRecycler);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        ((RadioButton) list.getChildAt(2).findViewById(R.id.langSelectRb)).performClick();
        screen.findViewById(R.id.theftSubmitBtn).performClick();
        waitFor(() -> "Your preferred language has been saved".equals(lastDialogMessage()));
        assertEquals("3", pref("LANG_CODE"));
        // The server's entry for this device must carry the new language id "3".
        assertEquals("3", server.data("language").getAsJsonObject("devices").getAsJsonObject(pref("DEVICE_ID")).get("preferred_lang_Id").getAsString());
    }

    @Test
    public void homeShowsItsLabelsAndOpensTheCardsScreens() {
        launch();
        // LANG_CODE "1" picks the language whose labels are asserted below.
        setPref("LANG_CODE", "1");
        FarmersCornerPMK home = show(FarmersCornerPMK.class);
        // The labels arrive after the screen is shown, so the first one is awaited before the
        // others are read.
        waitFor(() -> text(home, R.id.first_label).equals("Know your payment status"));
        assertEquals("Farmers' Corner", home.getTitle().toString());
        assertEquals("Helpline corner", text(home, R.id.sixth_label));

        // nextScreen gives the class of the activity home started last, so each card is checked
        // straight after its click.
        home.findViewById(R.id.status_card).performClick();
        assertEquals(PM_KisanStatus.class.getName(), nextScreen(home));
        home.findViewById(R.id.login_card).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(home));
        // With no login preferences set, the register card stays visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.register_card).getVisibility());
    }

    @Test
    public void homeFollowsTheLoggedInUser() {
        launch();
        // Home reads these preferences when it is created, so they are set before buildActivity;
        // with them set, register is hidden and the login card turns into logout.
        setPref("isLoggedIn", "Y");
        setPref("isStateUser", "Y");
        setPref("userTypePosition", "4");
        FarmersCornerPMK home = Robolectric.buildActivity(FarmersCornerPMK.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.register_card).getVisibility());
        assertEquals(home.getString(R.string.logout), text(home, R.id.login_status_text));
        home.findViewById(R.id.dashboard_card).performClick();
        assertEquals(VoDashboardActivity.class.getName(), nextScreen(home));
        // For a logged-in user the login card asks for logout confirmation instead of opening the
        // login screen.
        home.findViewById(R.id.login_card).performClick();
        assertTrue(dialogMessages().contains(home.getString(R.string.logout_msg)));
    }

    @Test
    public void homeRefusesAnotherDeviceAndAnExpiredSession() {
        launch();
        // A DEVICE_ID that differs from CryptoHelper's id makes home show the device-mismatch
        // message.
        setPref("DEVICE_ID", "another-device");
        FarmersCornerPMK home = Robolectric.buildActivity(FarmersCornerPMK.class).setup().get();
        assertTrue(dialogMessages().contains(home.getString(R.string.device_mismatch)));

        // Restoring the real id passes the device check, so this home reaches the session check,
        // where a token other than the exchanged one gives the expired message after a reply.
        setPref("DEVICE_ID", new CryptoHelper(home).getAndroidId());
        AppConstants.sessionToken = "stale";
        Robolectric.buildActivity(FarmersCornerPMK.class).setup().get();
        waitFor(() -> "Your session has expired. Please log in again.".equals(lastDialogMessage()));
    }

    @Test
    public void aSessionStaysWhileThePersonWorksOnAnotherScreen() {
        launch();
        setPref("isLoggedIn", "Y");
        // Home is paused while the helpline screen is in front, as when another screen is opened
        // over it.
        ActivityController<FarmersCornerPMK> home = Robolectric.buildActivity(FarmersCornerPMK.class).setup();
        home.pause();
        HelplineCornerActivity helpline = Robolectric.buildActivity(HelplineCornerActivity.class).setup().get();
        // Six one-minute steps make six minutes, more than the five that end the session on home
        // below, but an interaction on the helpline screen after every minute keeps it alive.
        for (int minute = 0; minute < 6; minute++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            helpline.onUserInteraction();
        }
        home.resume();
        assertEquals("Y", pref("isLoggedIn"));

        // Idle for five minutes on home itself: the session ends.
        home.pause();
        // Five minutes with no interaction anywhere are enough: on resume, isLoggedIn becomes "N"
        // and the login screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        home.resume();
        assertEquals("N", pref("isLoggedIn"));
        assertEquals(LoginActivity.class.getName(), nextScreen(home.get()));
    }

    @Test
    public void aCrashIsReportedAndEndsTheProcess() {
        launch();
        FarmersCornerPMK home = Robolectric.buildActivity(FarmersCornerPMK.class).setup().get();
        // Calling the default handler directly acts as an uncaught crash without throwing in the
        // test thread; the app's handler must start SplashActivity with the message in the "error"
        // extra.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("lost the list"));
        Intent report = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("error").contains("lost the list"));
        // ShadowProcess records the kill of this pid instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void backTwiceLeavesHome() {
        launch();
        FarmersCornerPMK home = Robolectric.buildActivity(FarmersCornerPMK.class).setup().get();
        // The first back press must leave home open and the second must finish it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
