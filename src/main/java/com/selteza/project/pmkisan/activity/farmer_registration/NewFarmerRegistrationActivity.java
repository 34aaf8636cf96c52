/*
 * Runs a four-step farmer registration as ViewPager pages linked to a TabLayout, and colors one of
 * four step labels to mark the current step. onCreate reads optional latitude and longitude
 * extras, builds two Retrofit API services, and creates the step fragments in page order. It then
 * wires the adapter, the tabs and a page listener so that highlightStep follows the selected page.
 * Messages from the application's message LiveData open an exit dialog, and each resume runs the
 * base security check.
 */
package com.selteza.project.pmkisan.activity.farmer_registration;

import app.network.RetrofitClients;

import errors.CrashHandler;

import app.common.BaseActivity;
import app.common.CryptoHelper;

import app.registration.FragmentRegistrationFour;
import app.registration.FragmentRegistrationThree;
import app.registration.FragmentRegistrationTwo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.activity.farmer_registration.fragment.FragmentRegistrationOne;
import com.selteza.project.pmkisan.remote.RequestInterface;
import com.selteza.project.pmkisan.utility.MyApplication;

import java.util.ArrayList;

/**
 * Farmer registration screen hosting the registration steps
 */
public class NewFarmerRegistrationActivity extends BaseActivity{
    CoordinatorLayout coordinatorLayout;
    private Context context;
    private ProgressDialog progressDialog;
    private RequestInterface apiService, apiServiceAlt;
    private Bundle extras;

    /**
     * Both stay 0.0 when the intent has no extras or lacks these keys, because getDouble returns
     * 0.0 for a missing key.
     */
    private double latitude;
    private double longitude;

    private CryptoHelper helper;
    @BindView(R.id.tv_step_1)
    TextView tvStep1;
    @BindView(R.id.tv_step_2)
    TextView tvStep2;
    @BindView(R.id.tv_step_3)
    TextView tvStep3;
    @BindView(R.id.tv_step_4)
    TextView tvStep4;
    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onSecurityPassed();
        super.onCreate(savedInstanceState);
        onContextReady(this);
        // This replaces the handler for uncaught exceptions on every thread in the process, and
        // each onCreate installs a new CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.activity_new_farmer_registration);

        // Must run before highlightStep(0), which colors the bound tvStep fields.
        ButterKnife.bind(this);
        helper = new CryptoHelper(this);

        // With no extras, getExtras returns null and the next line throws; the catch swallows it
        // and the coordinates stay 0.0.
        try {
            extras = getIntent().getExtras();
            latitude = extras.getDouble("latitude");
            longitude = extras.getDouble("longitude");
        } catch (Exception ignored) {
        }
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.pager);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        context = NewFarmerRegistrationActivity.this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait___));
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The two services come from different Retrofit clients, so calls on apiServiceAlt and
        // apiService go to different configured endpoints.
        apiServiceAlt = RetrofitClients.getTestFarmerRegistrationRetrofit().create(RequestInterface.class);
        apiService = RetrofitClients.getTestMobileAppRetrofit().create(RequestInterface.class);

        // List order is page order: index 0 is the first page and matches case 0 of highlightStep
        // and tvStep1.
        ArrayList fragments = new ArrayList<>();
        fragments.add(new FragmentRegistrationOne());
        fragments.add(new FragmentRegistrationTwo());
        fragments.add(new FragmentRegistrationThree());
        fragments.add(new FragmentRegistrationFour());

        FragmentListAdapter mAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(mAdapter);
        // Passing true makes the tabs rebuild whenever the adapter reports a change.
        tabLayout.setupWithViewPager(viewPager, true);

        // onPageSelected does not fire for the page shown at start, so step 1 is highlighted by
        // hand.
        highlightStep(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to the third page passes 2, which colors tvStep3 and turns the
                // other three labels white.
                highlightStep(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        observeMessages();
    }

    private void observeMessages() {
        ((MyApplication) getApplicationContext()).getMessageData().observe(this, message -> {
            handleReceivedMessage(message);
        });
    }


    /**
     * Exactly one label gets header_color and the rest turn white; a position outside 0 to 3
     * leaves the colors unchanged.
     */
    private void highlightStep(int position) {
        switch (position) {
            case 0:
                tvStep1.setTextColor(getColor(R.color.header_color));
                tvStep2.setTextColor(getColor(R.color.white));
                tvStep3.setTextColor(getColor(R.color.white));
                tvStep4.setTextColor(getColor(R.color.white));
                break;
            case 1:
                tvStep1.setTextColor(getColor(R.color.white));
                tvStep2.setTextColor(getColor(R.color.header_color));
                tvStep3.setTextColor(getColor(R.color.white));
                tvStep4.setTextColor(getColor(R.color.white));
                break;
            case 2:
                tvStep1.setTextColor(getColor(R.color.white));
                tvStep2.setTextColor(getColor(R.color.white));
                tvStep3.setTextColor(getColor(R.color.header_color));
                tvStep4.setTextColor(getColor(R.color.white));
                break;
            case 3:
                tvStep1.setTextColor(getColor(R.color.white));
                tvStep2.setTextColor(getColor(R.color.white));
                tvStep3.setTextColor(getColor(R.color.white));
                tvStep4.setTextColor(getColor(R.color.header_color));
                break;
        }
    }


    /**
     * Uses a raw list, so getItem casts each element; a non-Fragment element would throw
     * ClassCastException.
     */
    public class FragmentListAdapter extends FragmentPagerAdapter {
        private ArrayList fragments = new ArrayList<>();

        public FragmentListAdapter(FragmentManager fm, ArrayList fragments) {
            super(fm);
            // Keeps the caller's list itself, so the pages are the list's elements in its order.
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment for a position is not already
            // held by the fragment manager, so each list element is used as a page at most once
            // per manager.
            return (Fragment) this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }

    private void handleReceivedMessage(String message) {
        // Null or empty messages open no dialog.
        if (!TextUtils.isEmpty(message)) {
            showExitDialog(message, NewFarmerRegistrationActivity.this);
        }
    }

    //Handle toolbar up button
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow goes through onBackPressed so it shares the slide-out animation.
        onBackPressed();
        finish();
        return true;
    }

    //Handle back key press
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide transition to the activity that is closing.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs the base class security check each time the screen resumes.
        checkSecurity();
    }
}
