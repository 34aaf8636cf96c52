/*
 * Shows a home screen of cards and an options menu, each opening another screen or an external
 * viewer. On creation it binds the views, wires the listeners and then fetches localized label
 * text from the server. The request is serialized with Gson, encrypted and sent through Retrofit;
 * the decrypted JSON reply fills the labels map, which then sets the card texts, the screen title
 * and the menu titles. Login and user-type preferences decide which cards show and which dashboard
 * opens, and they are read again on every resume. Exiting with back needs a second press within
 * two seconds.
 */
package com.selteza.project.pmkisan.activity;

import errors.CrashHandler;

import app.common.AppConstants;
import app.common.BaseActivity;
import app.common.CryptoHelper;

import app.network.RetrofitClients;

import logging.AppLog;

import response.ApiResponse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.LanguageListRequest;
import com.selteza.project.pmkisan.model.TokenEncryptedRequest;
import com.selteza.project.pmkisan.remote.RequestInterface;
import com.selteza.project.pmkisan.utility.MyApplication;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Preference, dialog, network and security helpers such as getStringPref, savePref,
 * showConfirmDialog and checkSessionTimeout are not defined here, so they come from BaseActivity
 * or its parents.
 */
public class FarmersCornerPMK extends BaseActivity {
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Retrofit proxy built in onCreate; only loadLabels uses it.
     */
    RequestInterface requestApi;
    /**
     * This map goes from label id strings to label text and is filled only by loadLabels.
     * Every lookup returns null until the server reply has been parsed.
     */
    HashMap<String, String> labels = new HashMap<>();
    /**
     * Used for two things: the Android ID that is compared with the stored DEVICE_ID and sent with
     * the request, and the encryption of the request and reply.
     */
    private CryptoHelper cryptoHelper;

    Toolbar toolbar;
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView thirdLabel;
    private TextView fourthLabel;
    private TextView fifthLabel;
    private TextView sixthLabel;
    private TextView seventhLabel;

    private CardView statusCard;

    private CardView aadharStatusCard;

    private CardView cscStatusCard;

    private CardView registerCard;

    private CardView eligibilityCard;

    private CardView faqCard;

    private CardView updateMobileCard;

    private CardView ekycCard;


    private TextView helpLink;


    private CardView helplineCard;

    private CardView loginCard;

    private TextView loginStatusText;

    private CardView dashboardCard;

    private TextView userTypeText;

    private FloatingActionButton chatbotButton;

    /**
     * Kept from onCreateOptionsMenu so the label callback can retitle items 0 to 6 by position.
     * Those positions must match the item order in menu_main_farmers_corner.
     */
    Menu optionsMenu;
    /**
     * True only during the two seconds after a first back press; resetBackPressed clears it.
     */
    boolean backPressed=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onSecurityPassed();
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // This replaces the handler for uncaught exceptions on every thread of the process, not
        // only for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.activity_farmers_corner_p_m_k);
        context=this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        requestApi = RetrofitClients.getClient().create(RequestInterface.class);
        cryptoHelper = new CryptoHelper(this);
        // The order matters: setSupportActionBar needs the bound toolbar, and setClickListeners
        // and loadLabels both touch the bound views. loadLabels only starts a network call, so the
        // labels arrive later.
        bindViews();
        setSupportActionBar(toolbar);
        setClickListeners();
        loadLabels();
        observeMessages();    }

    /**
     * Finds every view by id and then calls updateVisibility, which needs the cards and text views
     * to be bound already.
     */
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        firstLabel = findViewById(R.id.first_label);
        secondLabel = findViewById(R.id.second_label);
        thirdLabel = findViewById(R.id.third_label);
        fourthLabel = findViewById(R.id.fourth_label);
        fifthLabel = findViewById(R.id.fifth_label);
        sixthLabel = findViewById(R.id.sixth_label);
        seventhLabel = findViewById(R.id.seventh_label);
        statusCard = findViewById(R.id.status_card);
        updateMobileCard = findViewById(R.id.update_mobile_card);
        aadharStatusCard = findViewById(R.id.aadhar_status_card);
        registerCard = findViewById(R.id.register_card);
        eligibilityCard = findViewById(R.id.eligibility_card);
        faqCard = findViewById(R.id.faq_card);
        cscStatusCard = findViewById(R.id.csc_status_card);
        ekycCard = findViewById(R.id.ekyc_card);
        helpLink = findViewById(R.id.help_link);
        helplineCard = findViewById(R.id.helpline_card);
        loginCard = findViewById(R.id.login_card);
        loginStatusText = findViewById(R.id.login_status_text);
        dashboardCard = findViewById(R.id.dashboard_card);
        userTypeText = findViewById(R.id.user_type_text);
        chatbotButton = findViewById(R.id.chatbot_fab);
        updateVisibility();
    }

    @Override
    public void onBackPressed() {
        // The second press within the window calls the default back handling, saves an empty
        // RANDOM_KEY and finishes. For example, a press at 0 s shows a toast and a press at 1.5 s
        // exits, but a press at 2.5 s only shows the toast again.
        if (backPressed ) {
            super.onBackPressed();
            savePref("RANDOM_KEY", "");
            finish();
            return;
        }

            backPressed = true;
            // Label 3041 is used once the server labels have loaded; before that the bundled
            // string resource is shown.
            if (labels.get("3041") != null) {
                Toast.makeText(this, labels.get("3041"), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
            }
        // The Handler is created on the main thread, so the reset after 2000 ms runs there too.
        new Handler().postDelayed(() -> resetBackPressed(), 2000);

    }
    /**
     * Called once, from onCreate. A session check runs first. The request goes out only when the
     * network is up and the stored DEVICE_ID equals this device's Android ID; otherwise a dialog
     * is shown and the screen finishes.
     */
    private void loadLabels() {
        checkSessionTimeout();
        if (isNetworkAvailable()) {

            if(getStringPref("DEVICE_ID","").equals(cryptoHelper.getAndroidId())){
                try {
                    progressDialog.show();
                    LanguageListRequest labelRequest = new LanguageListRequest();
                    labelRequest.setToken(AppConstants.sessionToken);
                    AppLog.log("LangauageId",AppConstants.sessionToken);
                    labelRequest.setLanguageCode(getStringPref("LANG_CODE", ""));
                    // The page number is fixed at "2" for this screen. The language code comes
                    // from the LANG_CODE preference and is empty if that was never saved.
                    labelRequest.setPageNumber("2");
                    labelRequest.setDeviceId(cryptoHelper.getAndroidId());
                    String gsonString = new Gson().toJson(labelRequest);
                    String encryptRequest = null;
                    // The JSON request is encrypted with the shared key and IV. The Android ID
                    // is then appended after an "@" separator, outside the encrypted part.
                    encryptRequest = cryptoHelper.encrypt(gsonString, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                    encryptRequest =encryptRequest+"@"+cryptoHelper.getAndroidId();
                    final TokenEncryptedRequest sendRequest = new TokenEncryptedRequest(encryptRequest);
                    // enqueue sends the call asynchronously. On Android, Retrofit runs both
                    // callbacks on the main thread, which is why they can touch views directly.
                    Call<ApiResponse> call = requestApi.getLabletext(sendRequest);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // A transport failure, such as no reply or a timeout, ends here: the
                            // dialog is closed and the throwable's message goes to the
                            // application-wide error display.
                            progressDialog.dismiss();
                            ((MyApplication) getApplicationContext()).showError(t.getMessage());

                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            try {
                                if (response.body() != null) {
                                    ApiResponse labelResponse = (ApiResponse) response.body();
                                    try {

                                        String finalResult = null;
                                        String rawString= labelResponse.getData().getOutput();
                                        // The reply is decrypted with the same key and IV that
                                        // encrypted the request. A null body skips this whole
                                        // block and only dismisses the progress dialog.
                                        finalResult = cryptoHelper.decrypt(rawString, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));

                                        // The decrypted text must be a JSON object with a
                                        // "Rsponce" field. Its value picks one of three branches:
                                        // "Data" applies the labels, "Expired" shows the logout
                                        // dialog with the server's Message, and anything else asks
                                        // the user to refresh. The comparisons ignore case.
                                        JSONObject jsonObject = new JSONObject(finalResult);
                                        AppLog.log("LABELLLLLLLLLLL", finalResult + "");

                                        if (jsonObject.getString("Rsponce").equalsIgnoreCase("Data")) {
                                            JSONArray jsonArray = jsonObject.getJSONArray("Result");

                                            // Each entry maps its "Lable_id" to its "Label_Text".
                                            // If an id appears twice, the later entry overwrites
                                            // the earlier one in the map.
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                // Get current json object
                                                JSONObject labelObject = (JSONObject) jsonArray.get(i);
                                                labels.put(labelObject.getString("Lable_id"), labelObject.getString("Label_Text"));

                                            }
                                            // An id missing from the reply gives null, and
                                            // TextView shows null as empty text. Some ids are used
                                            // twice: 2930 titles both fifthLabel and menu item 1,
                                            // and 1004 and 1007 also title menu items 2 and 3.
                                            firstLabel.setText(labels.get("2927"));
                                            secondLabel.setText(labels.get("2926"));
                                            thirdLabel.setText(labels.get("2929"));
                                            fourthLabel.setText(labels.get("2859"));
                                            fifthLabel.setText(labels.get("2930"));
                                            optionsMenu.getItem(0).setTitle(labels.get("3110"));
                                            optionsMenu.getItem(1).setTitle(labels.get("2930"));
                                            optionsMenu.getItem(2).setTitle(labels.get("1004"));
                                            optionsMenu.getItem(3).setTitle(labels.get("1007"));
                                            optionsMenu.getItem(4).setTitle(labels.get("3261"));
                                             // Items 5 and 6 are shown and titled only when the
                                             // mpin_status preference equals "Yes", ignoring case.
                                             // Any other value, including the empty default, hides
                                             // them.
                                             if (getStringPref("mpin_status", "") != null && getStringPref("mpin_status", "").equalsIgnoreCase("Yes")) {
                                                 optionsMenu.getItem(5).setVisible(true);
                                                 optionsMenu.getItem(6).setVisible(true);
                                                 optionsMenu.getItem(5).setTitle(labels.get("3259"));
                                                 optionsMenu.getItem(6).setTitle(labels.get("3260"));
                                             }else {
                                                 optionsMenu.getItem(5).setVisible(false);
                                                 optionsMenu.getItem(6).setVisible(false);
                                             }
                                            sixthLabel.setText(labels.get("1004"));
                                            seventhLabel.setText(labels.get("1007"));

                                            // The activity title is shown in the toolbar installed
                                            // as the support action bar.
                                            setTitle(labels.get("2917"));



                                        }else if (jsonObject.getString("Rsponce").equalsIgnoreCase("Expired")) {
                                            showLogoutDialog(context,
                                                    getString(R.string.label_info), jsonObject.getString("Message"));
                                        } else {
                                            showConfirmDialog(context,
                                                    getResources().getString(R.string.label_info), getResources().getString(R.string.something_wrong_refresh));
                                        }

                                    } catch (Exception e) {
                                        // A decryption or JSON error, or a missing field such as
                                        // "Result" or "Lable_id", lands here. The user sees the
                                        // same refresh prompt as for an unknown status.
                                        showConfirmDialog(context,
                                                getResources().getString(R.string.label_info), getResources().getString(R.string.something_wrong_refresh));
                                    }
                                }
                                // The progress dialog is dismissed on success, on a null body, and
                                // in the outer catch. A reply that cannot be read asks the user to
                                // refresh, as an unknown status does.
                                progressDialog.dismiss();
                            } catch (Exception ex) {
                                // Anything thrown outside the inner try, such as the cast of the
                                // body, still closes the progress dialog.
                                progressDialog.dismiss();
                            }
                        }
                    });
                } catch (Exception ex) {

                }
            }else {
                // The stored DEVICE_ID does not match this device, so the screen is closed after
                // the dialog.
                showDialogAndFinish(this, getResources().getString(R.string.label_info), getResources().getString(R.string.device_mismatch));
            }

        } else {
            // There is no network, so no request is made and the screen closes after the dialog.
            showDialogAndFinish(this, getResources().getString(R.string.label_info), getResources().getString(R.string.NO_INTERNET_CONNECTION_TEXT));
        }
    }
    /**
     * Each handler takes the clicked View, so the method references fit View.OnClickListener
     * directly.
     */
    private void setClickListeners() {
        faqCard.setOnClickListener(this::openFaqPdf);
        helpLink.setOnClickListener(this::openHelpWeb);
        chatbotButton.setOnClickListener(this::openChatbot);
        statusCard.setOnClickListener(this::openPmKisanStatus);
        aadharStatusCard.setOnClickListener(this::openAadharStatus);
        updateMobileCard.setOnClickListener(this::openUpdateMobile);
        cscStatusCard.setOnClickListener(this::openCscStatus);
        registerCard.setOnClickListener(this::openRegistration);
        eligibilityCard.setOnClickListener(this::openEligibility);
        helplineCard.setOnClickListener(this::openHelpline);
        ekycCard.setOnClickListener(this::openEkyc);
        loginCard.setOnClickListener(this::openLogin);
        dashboardCard.setOnClickListener(this::openDashboard);
    }
    /**
     * The document is handed to whatever app handles an ACTION_VIEW link; it is not opened inside
     * this app.
     */
    private void openFaqPdf(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://pmkisan.gov.in/Documents/RevisedFAQ.pdf"));
        startActivity(intent);
    }

    private void openHelpline(View v) {
        startActivity(new Intent(this, HelplineCornerActivity.class));
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    private void openEkyc(View v) {
        startActivity(new Intent(this, EkycActivity.class));
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * This card works as both login and logout. When isLoggedIn is "Y" it asks to log out;
     * otherwise it opens the login screen. updateVisibility sets its text to match.
     */
    private void openLogin(View v) {
        if (getStringPref("isLoggedIn", "").equalsIgnoreCase("Y")) {
            showLogoutDialog(this, getResources().getString(R.string.logout),
                    getResources().getString(R.string.logout_msg));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }
    /**
     * The checks run in order: a demo user only gets a message; a state user with position 3 or 1
     * goes to EkycOtherBenActivity; position 4 goes to VoDashboardActivity; everyone else goes to
     * DashboardActivity. For example, isDemo "" with isStateUser "Y" and position "4" opens
     * VoDashboardActivity. These conditions repeat the user-type checks in updateVisibility, so
     * the two must change together.
     */
    private void openDashboard(View v) {
        AppLog.log("DEMOOOOOO","11"+getStringPref("isDemo",""));
        if(getStringPref("isDemo","") !=null && getStringPref("isDemo","").equalsIgnoreCase("Y")) {
            AppLog.log("DEMOOOOOO12","11"+getStringPref("isDemo",""));
            showMessageDialog(context, getResources().getString(R.string.label_info), getResources().getString(R.string.alert_demouser));

        }else if(getStringPref("isStateUser","") !=null && getStringPref("userTypePosition","") !=null
                && getStringPref("isStateUser","").equalsIgnoreCase("Y")
                && (getStringPref("userTypePosition","").equalsIgnoreCase("3")
                ||  getStringPref("userTypePosition","").equalsIgnoreCase("1")) ) {
            startActivity(new Intent(this, EkycOtherBenActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }else if(getStringPref("isStateUser","") !=null && getStringPref("userTypePosition","") !=null
                && getStringPref("isStateUser","").equalsIgnoreCase("Y")
                && (getStringPref("userTypePosition","").equalsIgnoreCase("4") )   ) {
            startActivity(new Intent(this, VoDashboardActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }else {
            startActivity(new Intent(this, DashboardActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }
    private void openHelpWeb(View v) {
        // The help, chatbot and registration launches open the same WebUIActivity with no extras.
        // The new_reg value saved just before ("help", "chatboat" or "Y") is the only thing that
        // tells them apart.
        savePref("new_reg","help");
        startActivity(new Intent(this, WebUIActivity.class));
    }

    private void openChatbot(View v) {
        savePref("new_reg","chatboat");
        startActivity(new Intent(this, WebUIActivity.class));
    }

    private void openPmKisanStatus(View v) {
        startActivity(new Intent(this, PM_KisanStatus.class));
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    private void openAadharStatus(View v) {
        startActivity(new Intent(this, AadharStatusPMKisan.class));
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    private void openUpdateMobile(View v) {
        startActivity(new Intent(this, UpdateMobileNoActivity.class));
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    private void openCscStatus(View v) {
        startActivity(new Intent(this, StatusSelfRegisteredCSC_Farmer.class));
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    private void openRegistration(View v) {
        // Unlike the help and chatbot launches, this one also plays the slide transition.
        savePref("new_reg","Y");
        Intent regIntent = new Intent(FarmersCornerPMK.this, WebUIActivity.class);
        startActivity(regIntent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
    private void openEligibility(View v) {
        startActivity(new Intent(this, EligibilityCriteriaActivity.class));
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
    /**
     * TextUtils.isEmpty is true for both null and "", so empty messages from the observed source
     * never open the exit dialog.
     */
    private void showMessage(String message){
        if(!TextUtils.isEmpty(message))
            showExitDialog(message, FarmersCornerPMK.this);
    }
    private void resetBackPressed(){
        backPressed=false;
    }

    /**
     * Called from bindViews and again from onResume, so logging in or out on another screen is
     * reflected on return. The register and dashboard cards are never visible together.
     */
    private void updateVisibility(){
        //For check Logged in or not
        if(getStringPref("isLoggedIn", "").equalsIgnoreCase("Y")) {
            registerCard.setVisibility(View.GONE);
            dashboardCard.setVisibility(View.VISIBLE);
            loginStatusText.setText(getString(R.string.logout));
        }else{
            dashboardCard.setVisibility(View.GONE);
            registerCard.setVisibility(View.VISIBLE);
            loginStatusText.setText(getString(R.string.login));
        }

        //For check Public or State Users

        if(getStringPref("isStateUser","") !=null && getStringPref("userTypePosition","") !=null
                && getStringPref("isStateUser","").equalsIgnoreCase("Y")
                && (getStringPref("userTypePosition","").equalsIgnoreCase("3")
                ||  getStringPref("userTypePosition","").equalsIgnoreCase("1")) ) {
            userTypeText.setText(getString(R.string.state));
        }else if(getStringPref("isStateUser","") !=null && getStringPref("userTypePosition","") !=null
                && getStringPref("isStateUser","").equalsIgnoreCase("Y")
                && (getStringPref("userTypePosition","").equalsIgnoreCase("4") )   ) {
            userTypeText.setText(getString(R.string.vibhag));
        }else{
            userTypeText.setText(getString(R.string.public_label));
        }
    }
    /**
     * Subscribes to the application-wide message source with this activity as the lifecycle owner.
     * Each message it delivers goes through showMessage.
     */
    private  void observeMessages(){
        ((MyApplication) getApplicationContext()).getMessageData().observe(this, message -> showMessage(message));
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        if (requestCode == 100
        ) {
            if (grantResults.length > 0) {
                int locationPermission = grantResults[0];
            }
        }

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_farmers_corner, menu);
        // The reference is kept for the asynchronous label callback, which retitles and hides
        // items by position.
        optionsMenu=menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each recognised id opens its screen or link and returns true to consume the click. Any
        // other id, including the toolbar's home button, goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_language:
                startActivity(new Intent(this, LanguageOptionActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                return true;
            case R.id.action_change_mpin:
                startActivity(new Intent(this, ChangeMpinActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                return true;
            case R.id.action_eligibility:
                startActivity(new Intent(this,EligibilityCriteriaActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                return true;
            // Opens the privacy policy page in an external viewer; no transition is set because
            // another app is being opened.
            case R.id.action_about:
                startActivity(new Intent (Intent.ACTION_VIEW ,Uri.parse("https://pmkisan.gov.in/MobileAppPrivacyPolicy.aspx")));
                return true;
            case R.id.action_faqs:
                Intent intent = new Intent (Intent.ACTION_VIEW ,Uri.parse("https://pmkisan.gov.in/Documents/RevisedFAQ.pdf"));
                startActivity(intent);
                return true;
            case R.id.action_contact:
                startActivity(new Intent(this,HelplineCornerActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                return true;
            case R.id.action_forget_mpin:
                startActivity(new Intent(this,ForgotMpinActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                return true;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);

        }
    }
    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onResume() {
        // The security check and the visibility refresh run on every return to the screen, not
        // only on the first launch.
        super.onResume();
        checkSecurity();
        updateVisibility();
    }
}
