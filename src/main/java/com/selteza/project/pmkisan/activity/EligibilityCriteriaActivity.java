/*
 * Shows a screen with two tabs, eligibility criteria and farmer corner, backed by a ViewPager
 * whose pages come from a TabPagerAdapter. onCreate calls onSecurityPassed before super.onCreate,
 * marks the window secure, installs a crash handler and sets up a toolbar with an up arrow. It
 * then binds views, builds the tabs and starts observing application messages. bindViews must run
 * before setupTabs, because setupTabs reads context, tabLayout and viewPager. Any non-empty
 * message opens an exit dialog, and onResume repeats the security check.
 */
package com.selteza.project.pmkisan.activity;

import errors.CrashHandler;

import app.common.BaseActivity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.utility.MyApplication;

public class EligibilityCriteriaActivity extends BaseActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onSecurityPassed();
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // This replaces the process-wide default handler for uncaught exceptions, not just the one
        // for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.activity_eligibility_criteria);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bindViews();
        setupTabs();
        observeMessages();
    }

    private void setupTabs() {
        tabLayout.addTab(tabLayout.newTab().setText(context.getString(R.string.eligibilityCriteria)));
        tabLayout.addTab(tabLayout.newTab().setText(context.getString(R.string.farmerCorner)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The page count comes from the tab count, which is two here, so the adapter must be built
        // after both tabs are added.
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping the pager updates the selected tab, and the listener below moves the pager when
        // a tab is tapped, keeping the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab){}

            @Override
            public void onTabReselected(TabLayout.Tab tab){}
        });
    }

    private void bindViews() {
        // context must be set here, before setupTabs uses it for the tab titles.
        context=this;
        viewPager=findViewById(R.id.viewPager);
        tabLayout=findViewById(R.id.tabLayout);
    }

    private void observeMessages() {
        MyApplication application = (MyApplication)getApplicationContext();
        application.getMessageData().observe(this,message ->showMessage(message));
    }

    private void showMessage(String msg) {
        // Null or empty messages are ignored; anything else opens the exit dialog.
        if (!TextUtils.isEmpty(msg)) {
            showExitDialog(msg, this);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Security is checked on every return to the screen, not only on creation.
        checkSecurity();
    }
}
