/*
 * Shows the helpline menu screen: two cards that open HelpLineActivity and StateNodalActivity,
 * plus text whose wording is fetched from the server in the user's language. onCreate secures the
 * window, binds the views, then calls bindClickListeners, loadLabels and observeMessages in that
 * order. loadLabels serializes a LanguageListRequest to JSON, encrypts it with CryptoHelper's key
 * and IV, appends "@" and the device id, and posts it through Retrofit; the callback decrypts the
 * reply, fills the labels map and sets the texts and title from chosen label ids. The shared
 * progressDialog is shown before the request and dismissed on every callback path.
 */
package com.selteza.project.pmkisan.activity;

import errors.CrashHandler;

import app.common.AppConstants;
import app.common.BaseActivity;
import app.common.CryptoHelper;
import app.network.RetrofitClients;

import logging.AppLog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.LanguageListRequest;
import com.selteza.project.pmkisan.model.TokenEncryptedRequest;
import com.selteza.project.pmkisan.remote.RequestInterface;
import com.selteza.project.pmkisan.utility.MyApplication;

import response.ApiResponse;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelplineCornerActivity extends BaseActivity {


    Toolbar toolbar;
    @BindView(R.id.help_line_pm_kisan)
    CardView helpLinePMKisan;
    @BindView(R.id.help_line_state_nodal)
    CardView helpLineStateNodal;

    /**
     * Maps label id to label text and is filled by the loadLabels response; the shown code never
     * clears it, so a repeated load overwrites entries with the same id.
     */
    HashMap<String, String> labels = new HashMap<>();
    @BindView(R.id.pmk_nodal_officer_helpline)
    TextView pmkNodalOfficerHelpline;
    @BindView(R.id.pmk_helpline_no)
    TextView pmkHelplineNo;
    RequestInterface apiService;

    private Context context;

    private CryptoHelper cryptoHelper;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onSecurityPassed();
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Replaces the process-wide default handler, so an uncaught exception on any thread
        // without its own handler goes to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.activity_helpline_corner);
        // Binding has to follow setContentView because the @BindView fields are looked up in the
        // inflated layout; bindClickListeners would otherwise see null cards.
        ButterKnife.bind(this);
        // Created once here and reused by loadLabels, which shows it before sending and dismisses
        // it in the callback.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(this.getString(R.string.pls_wait));
        cryptoHelper = new CryptoHelper(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context=this;

        bindClickListeners();
        loadLabels();
        observeMessages();
    }

    private void bindClickListeners() {
        // The listener fields are initialised when the activity object is constructed, so they are
        // already non-null when this runs.
        this.helpLinePMKisan.setOnClickListener(pmKisanClickListener);
        this.helpLineStateNodal.setOnClickListener(stateNodalClickListener);
    }


    private void loadLabels()
    {
        checkSessionTimeout();
        // Without a network no request is sent and the progress dialog is never shown; only the
        // no-internet dialog appears.
        if(isNetworkAvailable())
        {
            try
            {
                this.progressDialog.show();
                LanguageListRequest languageListRequest = new LanguageListRequest();
                languageListRequest.setToken(AppConstants.TOKEN);
                languageListRequest.setLanguageCode(getStringPref("LANG_CODE", ""));
                languageListRequest.setPageNumber("8");
                languageListRequest.setDeviceId(cryptoHelper.getAndroidId());

                Gson gson = new Gson();
                String json = gson.toJson(languageListRequest);
                // Encrypted payload, followed by the device id
                String encryptedPayload = cryptoHelper.encrypt(json, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();

                TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(encryptedPayload);
                this.apiService = RetrofitClients.getTestMobileAppRetrofitAlt().create(RequestInterface.class);
                Call<ApiResponse> callLanguage = this.apiService.getLabletext(encryptedRequest);
                // enqueue returns at once; Retrofit runs the call in the background and delivers
                // the callbacks on the Android main thread, so the views can be updated directly
                // there.
                callLanguage.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {

                            // A null body, as Retrofit gives for an unsuccessful HTTP status,
                            // skips all parsing and only dismisses the dialog, leaving the views
                            // unchanged.
                            if (response.body() != null) {
                                ApiResponse apiResponse = response.body();


                                String encryptedOutput;
                                try {
                                    encryptedOutput = apiResponse.getData().getOutput();
                                    // The reply's output field is ciphertext made with the same
                                    // key and IV as the request, so it is decrypted before JSON
                                    // parsing.
                                    String decryptedResult = cryptoHelper.decrypt(encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                                    AppLog.log("RESSSSS",""+decryptedResult);

                                    JSONObject jsonObject = new JSONObject(decryptedResult);
                                    // The status sits under the key "Rsponce": "Data" fills the
                                    // labels, "Expired" in any case leads to the logout dialog
                                    // with the server's message, and any other value shows the
                                    // no-data dialog.
                                    if (jsonObject.getString("Rsponce").equals("Data")) {
                                        JSONArray data = jsonObject.getJSONArray("Result");
                                        for (int i = 0; i < data.length(); i++) {
                                            JSONObject labelItem = (JSONObject) data.get(i);
                                            // Each item maps Lable_id to Label_Text; if an id
                                            // repeats, the later item wins, e.g. two items with id
                                            // 3102 leave the second text shown.
                                            labels.put(labelItem.getString("Lable_id"), labelItem.getString("Label_Text"));
                                        }
                                        pmkNodalOfficerHelpline.setText(labels.get("3102"));
                                        // Two labels are joined with one space, e.g. texts A and B
                                        // give "A B".
                                        pmkHelplineNo.setText(labels.get("2917") + " " + labels.get("2931"));
                                        setTitle(labels.get("1004"));
                                    } else if (jsonObject.getString("Rsponce").equalsIgnoreCase("Expired")) {
                                        showLogoutDialog(context, getString(R.string.error), jsonObject.getString("Message"));

                                    } else {
                                        showMessageDialog(context, getResources().getString(R.string.error), getResources().getString(R.string.no_data_found));

                                    }
                                } catch (Exception e) {
                                    // Decryption, JSON and key-lookup failures all end here and
                                    // show the same no-data dialog as an unknown status.
                                    showMessageDialog(context, getResources().getString(R.string.error), getResources().getString(R.string.no_data_found));
                                }
                            }
                            // Runs after every branch inside the body check; the outer catch
                            // dismisses too, so the dialog closes even if showing a message dialog
                            // throws.
                            progressDialog.dismiss();
                        } catch (Exception ex) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }catch (Exception e)
            {

            }

        }else
        {
            showMessageDialog(this, getResources().getString(R.string.error), getResources().getString(R.string.error_no_internet));
        }

    }

    /**
     * Null or empty messages are ignored; anything else is shown through showExitDialog.
     */
    private void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showExitDialog(message, this);

        }
    }

    private void observeMessages() {
        MyApplication application = (MyApplication) getApplicationContext();
        // Observing with this activity as owner ties delivery to its lifecycle, so messages posted
        // to MyApplication's message data reach showMessage.
        application.getMessageData().observe(this, message -> showMessage(message));
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow goes through onBackPressed so it gets the same exit animation as
        // the back key.
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, which finishes the screen, so the slide-in and scale-out animation
        // applies to that closing transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out);
    }


    @Override
    protected void onResume() {
        super.onResume();
        checkSecurity();
    }

  protected View.OnClickListener pmKisanClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // Uses the context field, which onCreate sets before these listeners are attached to the
      // cards.
      startActivity(new Intent(context, HelpLineActivity.class));
      overridePendingTransition(R.anim.fade_in, R.anim.push_left_out);
    }
  };

  protected View.OnClickListener stateNodalClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      startActivity(new Intent(context, StateNodalActivity.class));
      overridePendingTransition(R.anim.fade_in, R.anim.push_left_out);
    }
  };

}
