/*
 * Base fragment whose helpers forward to the host activity, cast to BaseActivity. requireActivity
 * throws when the fragment is not attached, and the cast fails unless the host extends
 * BaseActivity. Call these helpers only while attached to such a screen.
 */
package app.common;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base for the app's fragments: network check, preferences and dialogs go through the host
 * screen's BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    private BaseActivity host() {
        return (BaseActivity) requireActivity();
    }

    public boolean isNetworkAvailable() {
        return host().isNetworkAvailable();
    }

    public String getPreference(String key, String defaultValue) {
        return host().getStringPref(key, defaultValue);
    }

    public void showSessionExpiredDialog(Context context, String title, String message) {
        host().showLogoutDialog(context, title, message);
    }

    public void showAlertDialog(Context context, String title, String message) {
        host().showMessageDialog(context, title, message);
    }
}
