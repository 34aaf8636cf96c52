/*
 * Shows the FAQ document in a WebView through an embedded online viewer, with a blocking progress
 * dialog while pages load. onCreate runs a security step, installs a crash handler, sets the
 * layout, binds views and adds a toolbar with an up arrow. It then attaches a WebViewClient that
 * shows the dialog when a page starts and dismisses it when the page finishes. Finally it loads
 * the URL and starts observing application messages, opening an exit dialog for any non-empty one.
 * Up navigation and back both leave with a custom transition.
 */
package com.selteza.project.pmkisan.activity;

import errors.CrashHandler;

import app.common.BaseActivity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.utility.MyApplication;

public class FaqActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate. onCreate also looks the same view up again into a
     * local variable, which is the one it configures.
     */
    @BindView(R.id.mWebview)
    WebView mWebview;
    Toolbar toolbar;

    private void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showExitDialog(msg, this);

        }
    }
    private void observeMessages() {
        MyApplication application = (MyApplication) getApplicationContext();
        application.getMessageData().observe(this, message -> showMessage(message));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed already finishes the screen and plays the custom transition. Returning
        // true marks the up action as handled.
        onBackPressed();
        finish();
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This must follow super.onBackPressed so the custom enter and exit animations replace the
        // default transition.
        overridePendingTransition(R.anim.enter, R.anim.exit);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onSecurityPassed();
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.activity_faq);
        // This must run after setContentView, or the mWebview lookup finds no view.
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.faq));
        progressDialog.setMessage("Loading...");
        progressDialog.setIndeterminate(false);
        // The dialog cannot be cancelled, so the user waits until onPageFinished dismisses it.
        progressDialog.setCancelable(false);
        WebView webView = findViewById(R.id.mWebview);

        // Shows the progress dialog while a page is loading
        webView.setWebViewClient(new WebViewClient(){
        @Override
        public void onPageFinished(WebView view, String url)
        {
        super.onPageFinished(view, url);
        progressDialog.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
        super.onPageStarted(view, url, favicon);
        // The dialog is shown at each page start, so every navigation inside the WebView blocks
        // the screen until that page finishes.
        progressDialog.show();
        }
        });
        String webURL = "https://drive.google.com/viewerng/viewer?embedded=true&url=https://pmkisan.gov.in/Documents/RevisedFAQ.pdf";
        webView.loadUrl(webURL);
        observeMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Security is checked on every resume, not only on creation.
        checkSecurity();
    }
}
