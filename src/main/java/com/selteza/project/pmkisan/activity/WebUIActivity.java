/*
 * Shows one of three web pages in a WebView, chosen from the stored "new_reg" preference, with a
 * progress dialog that stays up until a page finishes loading or fails. onCreate binds the views
 * and sets up the toolbar. It then calls initWebView, which sets WebView options and a chrome
 * client and then calls loadInitialPage to install the page client and load the URL. Page requests
 * for audio capture are saved in pendingPermissionRequest and granted either at once or after the
 * system permission prompt. Messages posted to the application's message LiveData open an exit
 * dialog.
 */
package com.selteza.project.pmkisan.activity;

import app.common.BaseActivity;

import logging.AppLog;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.utility.MyApplication;

public class WebUIActivity extends BaseActivity {
    /**
     * Assigned by ButterKnife.bind in onCreate through WebUIActivity_ViewBinding, so it is null
     * until that call.
     */
    @BindView(R.id.wv_inst)
    WebView webView;

    /**
     * Created in initWebView and dismissed in onDestroy, so onDestroy needs initWebView to have
     * run first.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the most recent page permission request and is overwritten by each new one. It is null
     * until a page asks, and both askForPermission and onRequestPermissionsResult grant it.
     */
    private PermissionRequest pendingPermissionRequest;

    private void initWebView() {
        // Passing true clears the disk cache files as well as the memory cache, so every launch
        // fetches the pages fresh.
        webView.clearCache(true);
        // The last argument makes the dialog indeterminate; the page client's onPageFinished or
        // onReceivedError closes it.
        progressDialog = ProgressDialog.show(WebUIActivity.this, "", "Loading...", true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // DOM storage lets the loaded pages use localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        // Overview mode with a wide viewport fits a desktop-width page to the screen width, and
        // zoom lets the user enlarge it.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);

        webView.setWebChromeClient(new WebChromeClient() {
            // Ask for the audio permission when the page requests audio capture
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Saved before the loop so a later grant from askForPermission or
                // onRequestPermissionsResult can reach the request.
                pendingPermissionRequest = request;
                // Only audio capture is acted on, and only it is granted. A request without it is
                // neither granted nor denied here, so it stays pending.
                for (String permission : request.getResources()) {
                    // A request may list several resources, and only the audio capture entry
                    // triggers a call.
                    switch (permission) {
                        case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                            // Request code 101 must match the case handled in
                            // onRequestPermissionsResult.
                            askForPermission(request.getOrigin().toString(), android.Manifest.permission.RECORD_AUDIO, 101);
                            break;
                    }
                }
            }
        });


        // Must come after the dialog is created, because the page client set up in loadInitialPage
        // dismisses it.
        loadInitialPage();

    }

    /**
     * Null or empty messages are ignored, so no dialog opens for them.
     */
    private void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showExitDialog(message, WebUIActivity.this);
        }
    }

    private void loadInitialPage() {
        // Each call installs a new client that replaces the last one, so calling this again after
        // a permission grant is safe to repeat.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Also runs for redirects and later pages, and dismissing a dialog that is already
                // hidden has no effect.
                progressDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors are logged only while the dialog is still showing, so an error that
                // arrives after the page has finished goes unlogged.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    AppLog.log("TAG", "Err: " + errorCode + description);
                    AppLog.log("URLERROR", "Err: " + errorCode + description);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link click is kept inside this WebView and shows the dialog again;
                // returning true tells the WebView the navigation was handled here.
                progressDialog.show();
                view.loadUrl(url);
                AppLog.log("webUrl== ", url);
                return true;
            }

        });
        // Examples: "Y" or "y" loads the registration form, "chatboat" in any case loads the chat
        // site, and anything else, including the default "", loads the grievance page.
        if (getStringPref("new_reg", "")!=null && getStringPref("new_reg", "").equalsIgnoreCase("Y")) {
            AppLog.log("LogUrl== ", "https://pmkisan.gov.in/RegistrationFormNew.aspx");
            webView.loadUrl("https://pmkisan.gov.in/RegistrationFormNew.aspx");
            getSupportActionBar().setTitle(getResources().getString(R.string.new_registration));
        } else if (getStringPref("new_reg", "")!=null && getStringPref("new_reg", "").equalsIgnoreCase("chatboat")) {
            webView.loadUrl("https://kisanemitra.gov.in");
            getSupportActionBar().setTitle(getResources().getString(R.string.label_chat_btn));
        } else {
            webView.loadUrl("https://pmkisan.gov.in/Grievance.aspx");
            getSupportActionBar().setTitle(getResources().getString(R.string.grievance));
        }
    }

    private void observeMessages() {
        ((MyApplication) getApplicationContext()).getMessageData().observe(this, message -> {
            showMessage(message);
        });
    }

    /**
     * Asks for the given permission, or grants the pending web permission request if it is already held.
     *
     * @param origin
     * @param permission
     * @param requestCode
     */
    public void askForPermission(String origin, String permission, int requestCode) {
        // Logs the page origin and the Android permission being checked.
        AppLog.log("WebView", "inside askForPermission for" + origin + "with" + permission);
        // If the permission is not held and a rationale is due, no prompt appears and the page
        // request stays pending.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                // The system returns the result to onRequestPermissionsResult with this same code.
                ActivityCompat.requestPermissions(WebUIActivity.this, new String[]{permission}, requestCode);
            }
        } else {
            // Only the audio capture is granted; other resources of the request are not.
            pendingPermissionRequest.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
        }
    }

    //Handle toolbar up button
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow goes through onBackPressed so it plays the same slide-out animation.
        onBackPressed();
        finish();
        return true;
    }

    //Handle back key press
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must come right after the activity finishes so the exit uses the slide transition.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onSecurityPassed();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_ui);

        // FLAG_SECURE blocks screenshots and screen recording, and blanks the screen in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        AppLog.log("webUrl== ", "");

        // Must run before initWebView, because webView is null until it is bound.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow, whose press reaches onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Needs the support action bar to be set first, because loadInitialPage sets its title.
        initWebView();

        // The observer is tied to this activity's lifecycle and stops when the activity is
        // destroyed.
        observeMessages();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 101: {
                AppLog.log("WebView", "PERMISSION FOR AUDIO");
                // The results array is empty if the prompt was interrupted. On approval the page's
                // audio request is granted and the initial page is loaded again; on denial the
                // page's request is left unanswered.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pendingPermissionRequest.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                    loadInitialPage();

                }
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the base class security check each time the screen comes back to the front.
        checkSecurity();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, so the dialog does not outlive the activity.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
