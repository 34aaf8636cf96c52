/*
 * Sets up the shared fixtures for Robolectric tests that drive the app's screens against a local
 * services server. startServices runs before every test and stopServices after it. Subclasses
 * start with launch(), which drives the launcher's key exchange, and then open screens directly.
 * The remaining helpers poll the main looper until asynchronous replies land, or read views,
 * dialogs, preferences and the device log. Network replies come back on OkHttp threads, so every
 * check that depends on them goes through waitFor, while purely local validation can be asserted
 * at once.
 */
package com.selteza.project.pmkisan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selteza.project.pmkisan.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.CryptoHelper;
import app.common.PrefsHelper;
import stubs.services.ServicesServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the services stand-in for each test and gives the steps the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Protected so subclasses can seed its data, read its log lines and hold or release its
     * replies within one test.
     */
    protected ServicesServer server;

    @Before
    public void startServices() throws Exception {
        // Each test starts its own server, and stopServices stops it again, so the server is
        // started before any screen can send a request.
        server = ServicesServer.start();
        // As on a device, Retrofit then answers on the main thread (it looks for the Dalvik VM).
        System.setProperty("java.vm.name", "Dalvik");
        // A static field outlives a single test in the same JVM, so it is reset here before every
        // test.
        CryptoHelper.encryptionKey = "";
        // A device has an ANDROID_ID; Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c3d9e7b2468");
    }

    @After
    public void stopServices() {
        server.stop();
    }

    /** Runs the launcher screen until its key exchange is done; returns the screen it opened. */
    protected Intent launch() {
        // setup() takes the splash screen through create, start and resume, which sets off its
        // asynchronous work.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek leaves the intent queued, so the poll can run repeatedly without consuming it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The intent is taken off the queue here, so a later nextScreen call on the splash screen
        // will not see it again.
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The class name of the next screen the activity started (skipping system intents such as permission requests), or null. */
    protected static String nextScreen(Activity activity) {
        // Runs any posted work first, because a click may only queue the startActivity call.
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the started-intent queue in order and returns the first explicit intent. Intents
        // without a component are consumed and skipped.
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null; intent = shadowOf(activity).getNextStartedActivity()) {
            if (intent.getComponent() != null) {
                return intent.getComponent().getClassName();
            }
        }
        return null;
    }

    /**
     * Starts a screen whose replies must find it drawn (its action-bar menu made), as on a device
     * where the first frame comes long before the network answers.
     */
    protected <T extends Activity> T show(Class<T> screen) {
        // Replies that arrive while this is held wait until setup has finished creating, starting
        // and resuming the screen.
        server.holdReplies();
        try {
            return Robolectric.buildActivity(screen).setup().get();
        } finally {
            // Released in finally, so later requests in the same test still get answers even if
            // setup throws.
            server.releaseReplies();
        }
    }

    /** Idles the main looper until the condition holds (replies arrive on OkHttp's threads). */
    protected void waitFor(BooleanSupplier condition) {
        // The deadline is 10 seconds, checked every 20 ms, which gives roughly 500 polls before
        // the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Posted callbacks, including Retrofit replies handed to the main thread, only run
            // when the looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it. The loop still runs until
                // the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting");
    }

    protected void setPref(String key, String value) {
        // Writes through the app's own encrypted-preference helper, so screens read the value as
        // if the app had stored it.
        PrefsHelper.setEncryptedPref(RuntimeEnvironment.getApplication(), key, value);
    }

    protected String pref(String key) {
        // Reads back through the same helper. When the key is absent, the given empty default is
        // returned.
        return PrefsHelper.getEncryptedPref(RuntimeEnvironment.getApplication(), key, "");
    }

    protected static String text(Activity activity, int id) {
        // Throws if the id is missing from the screen or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText fires any TextWatchers on the field, the same as typed input would.
     */
    protected static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    protected void waitVisible(Activity screen, int id) {
        waitFor(() -> screen.findViewById(id).getVisibility() == View.VISIBLE);
    }

    /** The OTP with its first digit changed. */
    protected static String wrong(String otp) {
        // Example: "4821" becomes "1821", and "1821" becomes "2821", so the result always differs
        // from the input. The OTP must not be empty, or charAt throws.
        return (otp.charAt(0) == '1' ? "2" : "1") + otp.substring(1);
    }

    /** The newest dialog on screen other than a progress dialog, or null. */
    protected static AlertDialog lastDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest and skips dialogs that have already been dismissed.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            // ProgressDialog is a subclass of AlertDialog, so it has to be excluded explicitly, or
            // a loading spinner would be returned.
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** A view of the newest dialog on screen that has it, or null. */
    protected static View inDialog(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // Only a showing dialog that actually contains the id counts, so an older dialog with
            // the same id is used only if no newer one has it.
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        return null;
    }

    /** The messages of the dialogs on screen, oldest first (the host's tamper check shows one on home). */
    protected static List<String> dialogMessages() {
        List<String> messages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
                // String.valueOf turns a missing message into the text "null" rather than
                // throwing.
                messages.add(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
            }
        }
        return messages;
    }

    /**
     * Whether a "Loading…" dialog is on screen. The host fires a spinner's pick twice (at once and
     * again on layout), so a list may be loading again after it first arrived: pick after it closes.
     */
    protected static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The device log holds none of the person's Aadhaar data that the screens received. */
    protected static void assertNotLogged(String personal) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Scans every log entry recorded so far. On failure, the message shows the offending
            // tag and text.
            assertFalse(item.tag + ": " + item.msg, String.valueOf(item.msg).contains(personal));
        }
    }

    /** The message of the newest dialog on screen, or null. */
    protected static String lastDialogMessage() {
        AlertDialog dialog = lastDialog();
        // Returns null only when no dialog is showing. A dialog without a message yields the
        // string "null".
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }
}
