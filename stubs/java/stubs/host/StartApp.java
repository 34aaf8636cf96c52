/*
 * Starts ServicesServer, sets the java.vm.name property and an ANDROID_ID, then resolves and
 * launches the app's launcher activity. For up to four screens it builds each one with replies
 * held until creation ends, then settles to find the next started activity. It draws each screen
 * into a numbered 480 by 960 PNG and prints its title, texts and open alert messages. When the
 * language screen opens nothing, it picks the first language and settles again. The server is
 * stopped in finally.
 */
package stubs.host;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.services.ServicesServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's start command (not a test): starts the services stand-in, launches the app's
 * LAUNCHER activity as a device would, follows each screen it opens (choosing the first language
 * on the language screen, as a person would on first run), and for each screen writes a PNG to
 * target/screens/ and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int shot;

    @Test
    public void start() throws Exception {
        ServicesServer server = ServicesServer.start();
        // As on a device, Retrofit then answers on the main thread (it looks for the Dalvik VM).
        System.setProperty("java.vm.name", "Dalvik");
        // A device has an ANDROID_ID; Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c3d9e7b2468");
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
            Intent next = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            for (int screen = 0; next != null && screen < 4; screen++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // As on a device, the screen is drawn before the network answers.
                server.holdReplies();
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                server.releaseReplies();
                next = settle(activity);
                show(activity);
                if (next == null && type.getSimpleName().equals("LanguageOptionActivity")) {
                    chooseFirstLanguage(activity);
                    next = settle(activity);
                }
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Lets the screen's requests come back (they answer on the main thread after OkHttp's);
     * returns the next screen it opened, if any (system intents such as permission requests aside).
     */
    private static Intent settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started = shadowOf(activity).getNextStartedActivity(); started != null; started = shadowOf(activity).getNextStartedActivity()) {
                if (started.getComponent() != null) {
                    return started;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    private void chooseFirstLanguage(Activity activity) throws InterruptedException {
        RecyclerView list = findRecycler(activity.getWindow().getDecorView());
        if (list == null || list.getChildCount() == 0) {
            return;
        }
        list.getChildAt(0).findViewById(activity.getResources().getIdentifier("langSelectRb", "id", activity.getPackageName())).performClick();
        activity.findViewById(activity.getResources().getIdentifier("theftSubmitBtn", "id", activity.getPackageName())).performClick();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = topDialog();
            if (dialog != null && dialog.getButton(DialogInterface.BUTTON_NEUTRAL) != null) {
                System.out.println("dialog: " + shadowOf(dialog).getMessage());
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
                return;
            }
            Thread.sleep(20);
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 960);
        Bitmap bitmap = Bitmap.createBitmap(480, 960, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")");
        System.out.println("title: " + activity.getTitle());
        printTexts(root);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getMessage());
            }
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static AlertDialog topDialog() {
        AlertDialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                top = (AlertDialog) dialog;
            }
        }
        return top;
    }
}
