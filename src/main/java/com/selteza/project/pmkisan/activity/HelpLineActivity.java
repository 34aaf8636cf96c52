/*
 * Screen that shows helpline cards and opens the phone dialer for the tapped one. onCreate sets up
 * the security steps, crash handler, layout, binding and toolbar. onClick maps the tapped card's
 * id to its number view and dials that number. Back and the up arrow both go through
 * onBackPressed, so the same exit animation plays, and every resume reruns the security check.
 */
package com.selteza.project.pmkisan.activity;

import errors.CrashHandler;

import app.common.BaseActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.selteza.project.pmkisan.R;

/**
 * Helpline numbers: each card shows one number, and tapping it opens the dialer with that number.
 */
public class HelpLineActivity extends BaseActivity {
    CardView helpLine1;
    CardView helpLine2;
    CardView helpLine3;
    TextView txtHelplineTop;
    TextView txtHelplineMiddle;
    TextView txtHelplineBottom;
    TextView txtHelplineFour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onSecurityPassed();
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Replaces the default handler for every thread of the process, not just this screen's.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.activity_help_line);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Characters other than digits and + are stripped before dialing; for example, "(011) 23-45"
     * becomes tel:0112345.
     */
    void onClick(View view) {
        TextView number;
        int id = view.getId();
        if (id == R.id.help_line_1) {
            number = txtHelplineTop;
        } else if (id == R.id.help_line_2) {
            number = txtHelplineMiddle;
        } else if (id == R.id.help_line_3) {
            number = txtHelplineBottom;
        } else {
            number = txtHelplineFour;
        }
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.getText().toString().replaceAll("[^0-9+]", ""))));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkSecurity();
    }
}
