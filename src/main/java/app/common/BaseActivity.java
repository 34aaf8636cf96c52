package app.common;

import errors.CrashHandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.activity.LoginActivity;
import com.selteza.project.pmkisan.utility.StaticData;
import com.selteza.project.pmkisan.utility.rootdetector.TamperingProtection;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Base for the app's screens: it installs the crash handler, tracks idle time for the session
 * timeout, wraps encrypted preferences, and builds the common dialogs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private final androidx.lifecycle.MutableLiveData lifecycleData = new androidx.lifecycle.MutableLiveData();
    // One for the whole app: an interaction on any screen keeps the session alive on all of them.
    private static long lastInteractionTime;

    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Matches exactly 11 characters, with the '0' at zero-based index 4. For example "ABCD0A1B2C3"
     * passes, while "ABCD1A1B2C3" fails on its fifth character.
     */
    public static boolean isValidFixedRegNo(@NonNull String src) {
        //Rule 1: 4 Alphabets must be present at the front
        //Rule 2: After Alphabets, '0' must be present at 4th position
        //Rule 3: After zero, six digit mix of either alphabets and numbers must be present
        String pattern;
        // Empty input returns false without evaluating the pattern.
        if (src.length() > 0) {
            pattern = "^[A-Za-z]{4}[0][A-Za-z0-9]{6}$";
            if (src.matches(pattern))
                return true;
        }
        return false;
    }

    public androidx.databinding.ObservableField observableData = new androidx.databinding.ObservableField();

    /**
     * Handle the user "log out" event.
     */
    private void logout(DialogInterface dialog, int id) {
        // Both flags are written before LoginActivity starts.
        dialog.cancel();
        savePref("isLoggedIn", "N");
        savePref("mpin_status", "No");
        // CLEAR_TASK together with NEW_TASK drops the back stack, so Back cannot return to
        // signed-in screens.
        startActivity(new Intent(BaseActivity.this, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        overridePendingTransition(R.anim.anim_none, R.anim.slide_out_down);
        finish();
    }

    /**
     * finishAndRemoveTask removes the task from recents, and then System.exit ends the process.
     */
    private static void exitApp(Activity context, DialogInterface dialog, int id) {
        dialog.dismiss();
        context.finishAndRemoveTask();
        System.exit(0);
    }

    /**
     * Finishes only this activity, then ends the whole process.
     */
    private void exitOnConfirm(DialogInterface dialog, int id) {
        dialog.dismiss();
        finish();
        System.exit(0);
    }

    /**
     * Starts the new screen first, then finishes the calling activity.
     */
    private static void openIntentAndFinish(Activity context, Intent intent, DialogInterface dialog, int id) {
        dialog.cancel();
        context.startActivity(intent);
        context.finish();
    }

    /**
     * Method used to log the user out by marking the session as not logged in
     * and then launching login activity
     */
    private void logoutSession() {
        // Mark user as logged out using PrefsHelper encrypted preferences
        PrefsHelper.setEncryptedPref(this, "isLoggedIn", "N");
        PrefsHelper.setEncryptedPref(this, "mpin_status", "No");
        // Unlike logout(), this plays no transition and does not call finish(); clearing the task
        // removes this activity.
        startActivity(new Intent(this, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Method used to update lastInteractionTime when the user interacts with the activity
     * or returns to it.
     */
    private void recordInteraction() {
        // Wall-clock milliseconds, compared against in checkSessionTimeout.
        lastInteractionTime = System.currentTimeMillis();
    }

    //Check For Tampering
    public void runTamperingChecks() {
        // The setters run after useDefaults() so that they override it. The debug, emulator and
        // root checks end up off, while the package name and signatures stay set.
        TamperingProtection TamperingP = new TamperingProtection(this);
        TamperingP.prepare();
        TamperingP.useDefaults();
        TamperingP.setDebugCheck(false);
        TamperingP.setPackageName("com.selteza.project.pmkisan");
        TamperingP.setSignatures(StaticData.getStringSignature(), StaticData.getStringGoogleSignature());
        TamperingP.setEmulatorCheck(false);
        TamperingP.setRootCheck(false);
        try {
            TamperingP.validate();
        } catch (TamperingProtection.ValidationException e) {
            showTamperingDialog(e.getMessage());
        }
    }

    /**
     * Runs the tampering checks.
     */
    public void checkSecurity() {
        runTamperingChecks();
    }

    /**
     * Logs the user out when the last interaction is too long ago.
     */
    public void checkSessionTimeout() {
        // The boundary is inclusive. With the last interaction at t=0, a resume at t=300000 ms
        // logs out, and a resume at t=299999 ms does not.
        if (System.currentTimeMillis() - lastInteractionTime >= 300000) { // 300000 ms = 5 minutes idle time
            logoutSession();
        }
    }

    /**
     * Method to check if network (internet service) is available
     *
     * @return true if network is available
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no active network, which is reported as unavailable.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Method that will pop up a dialog to display a message
     */
    public void showMessageDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);

        builder.setNeutralButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The registration screens' names for showMessageDialog.
     */
    public void showAlertDialog(Context context, String title, String message) {
        showMessageDialog(context, title, message);
    }

    public void showErrorDialog(Context context, String title, String message) {
        showMessageDialog(context, title, message);
    }

    public void showAlert(Context context, String title, String message) {
        showMessageDialog(context, title, message);
    }

    public void errorAlert(Context context, String title, String message) {
        showMessageDialog(context, title, message);
    }

    /**
     * Method that will pop up a dialog to display a message
     */
    public void showDialogAndFinish(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);

        builder.setNeutralButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        onBackPressed();
                        finish();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Method that will pop up a dialog to display a message
     */
    public void showConfirmDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);

        // Cancel leaves the screen, while OK only closes the dialog.
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        onBackPressed();
                        finish();
                    }
                });

        builder.setPositiveButton(R.string.message_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public List getListPref(String key, String def) {
        String json = PrefsHelper.getEncryptedPref(this, key, def);
        // A missing or empty value returns null, not an empty list.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            // With a raw List type, Gson builds generic elements. For example, a saved [1,2] is
            // read back as [1.0, 2.0], and JSON objects come back as maps.
            Type listType = new TypeToken<List>() {
            }.getType();
            return gson.fromJson(json, listType);
        }
        return null;
    }

    /**
     * Method to obtain a String preference value from the passed-in key
     *
     * @param strPrefKey          the key for obtaining the shared preference value
     * @param strPrefDefaultValue the key's default value
     * @return the value obtained from the Shared Preferences
     */
    public String getStringPref(String strPrefKey, String strPrefDefaultValue) {
        // An empty stored value comes back as "".
        return PrefsHelper.getEncryptedPref(this, strPrefKey, strPrefDefaultValue);
    }

    public void hideSoftKeyboard(View view) {
        // hide the Android soft keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showLogoutDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);

        // The negative button logs out and the positive button only dismisses.
        builder.setNegativeButton(R.string.logout,
                ((dialog, which) -> {
                    logout(dialog, which);
                }));

        builder.setPositiveButton(R.string.message_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void showDialogOpenIntent(Activity context, String title, String message, Intent intent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);

        // This is the only button. The activity passed in is finished after the intent starts.
        builder.setPositiveButton(R.string.proceed,
                (dialog, id) -> {
                    openIntentAndFinish(context, intent, dialog, id);
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void showLinkDialog(Context context, String title, String message, String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setNeutralButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url)));
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void showExitDialog(String message, final Activity context) {
        // Any exception while building or showing the dialog is swallowed, and then no dialog
        // appears.
        try {
            AlertDialog.Builder exitDialog = new AlertDialog.Builder(context);
            exitDialog.setCancelable(false);
            exitDialog.setMessage(message);
            exitDialog.setNegativeButton(getString(R.string.exit),
                    ((dialog, which) -> {
                        exitApp(context, dialog, which);
                    }));
            AlertDialog alert = exitDialog.create();
            alert.show();
        } catch (Exception e) {
            //empty block catch
        }
    }

    public void showTamperingDialog(String message) {
        AlertDialog.Builder tamperingDialogBuilder = new AlertDialog.Builder(this);
        tamperingDialogBuilder.setMessage(message);
        tamperingDialogBuilder.setCancelable(false);
        tamperingDialogBuilder
                .setPositiveButton(getString(R.string.exit),
                        ((dialog, which) -> {
                            exitOnConfirm(dialog, which);
                        }));
        // create alert dialog
        AlertDialog alertDialog = tamperingDialogBuilder.create();
        // Also set on the dialog itself, so Back and outside taps cannot dismiss it and Exit is
        // the only way out.
        alertDialog.setCancelable(false);
        // show it
        alertDialog.show();
    }

    protected void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void onContextReady(Context context) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every activity creation and replaces the process-wide handler, so crashes
        // restart from the most recently created activity.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        recordInteraction(); // Set the initial interaction time
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume this follows right after onCreate recorded the time, so it cannot
        // log out then.
        checkSessionTimeout();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        recordInteraction(); // Update interaction time on any user interaction
    }

    public void onSecurityPassed() {
    }

    /**
     * Stored as JSON through the same encrypted preferences, and read back by getListPref.
     */
    public void saveListPref(String key, List list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        PrefsHelper.setEncryptedPref(this, key, json);
    }

    /**
     * Method to save a string in the Shared Preferences for a specified key
     *
     * @param strPrefKey the key for the shared preference value
     * @param strStr     the string value to be stored in the shared preference
     */
    public void savePref(String strPrefKey, String strStr) {
        PrefsHelper.setEncryptedPref(this, strPrefKey, strStr);
    }
}
