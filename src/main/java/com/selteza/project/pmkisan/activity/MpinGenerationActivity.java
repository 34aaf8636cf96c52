/*
 * Lets the user set a six-character MPIN by typing it twice and submitting it to the server. The
 * submit button's listener checks connectivity and calls validateAndSubmit, which checks lengths
 * and equality before calling saveMpin. saveMpin wraps the user id, device id, MPIN and token in a
 * SaveMpinRequest, serializes it to JSON, encrypts it with CryptoHelper, appends "@" and the
 * device id, and posts it through the apiService created in onCreate. The callback decrypts the
 * reply into a StatusResponse and on success records mpin_status and moves on to FarmersCornerPMK;
 * other statuses and failures show dialogs.
 */
package com.selteza.project.pmkisan.activity;

import errors.CrashHandler;

import app.common.AppConstants;
import app.common.BaseActivity;
import app.common.CryptoHelper;
import app.network.RetrofitClients;

import logging.AppLog;

import requests.SaveMpinRequest;
import status.StatusResponse;
import response.ApiResponse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.TokenEncryptedRequest;
import com.selteza.project.pmkisan.remote.RequestInterface;
import com.selteza.project.pmkisan.utility.MyApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MpinGenerationActivity extends BaseActivity {
    @BindView(R.id.id_txt_pls_enter_mpin)
    TextView id_txtPlsEnterMpin;
    @BindView(R.id.id_txt_pls_enter_confirm_mpin)
    TextView id_txtPlsEnterConfirmMpin;
    @BindView(R.id.et_mpin)
    EditText mMpinEt;
    @BindView(R.id.et_confirm_mpin)
    EditText mConfirmMpinEt;
    @BindView(R.id.btn_submit_mpin)
    Button mSubmitMpin;
    @BindView(R.id.layout_main)
    LinearLayout mMainLL;
    RequestInterface apiService;
    private Context context;
    private CryptoHelper cryptoHelper;


    /*==========================Start of onCreate()==========================*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onSecurityPassed();
        super.onCreate(savedInstanceState);

        // Keeps the MPIN fields out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Replaces the process-wide default uncaught-exception handler with CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.activity_mpin_generation);
        cryptoHelper = new CryptoHelper(this);
        // Binding follows setContentView so the @BindView fields are set before the click listener
        // below dereferences mSubmitMpin.
        ButterKnife.bind(this);
        context = this;
        // Created once here and reused by every saveMpin call.
        apiService = RetrofitClients.getCreateMpinServiceRetrofit().create(RequestInterface.class);

        mSubmitMpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked here and again in validateAndSubmit, just before
                // sending.
                if (isNetworkAvailable()) {
                    validateAndSubmit();
                } else {
                    Snackbar.make(mMainLL, context.getResources().getString(R.string.error_no_internet), Snackbar.LENGTH_LONG).setAction("Action", null).show();

                }
            }


        });
        observeMessages();
    }

    /*==========================Start of method validateAndSubmit()==========================*/
    private void validateAndSubmit() {
        // Checks run in order and stop at the first failure, so only one alert appears: e.g. MPIN
        // "12345" fails the length check and the confirm field is never examined.
        if (mMpinEt.getText().length()==0) {
            showAlertDialog(context, getResources().getString(R.string.user_alert), getString(R.string.please_enter_mpin));
        }
        else if (mMpinEt.getText().length()!=6) {
            showAlertDialog(context, getResources().getString(R.string.user_alert), getString(R.string.please_enter_mpin_validtion));
        }
        else if (mConfirmMpinEt.getText().length()==0) {
            showAlertDialog(context, getResources().getString(R.string.user_alert), getString(R.string.please_enter_confirm_mpin));
        }
        else if (mConfirmMpinEt.getText().length()!=6) {
            showAlertDialog(context, getResources().getString(R.string.user_alert), getString(R.string.please_enter_confirm_mpin_validtion));
        }
        else if (!mMpinEt.getText().toString().equalsIgnoreCase(mConfirmMpinEt.getText().toString())) {

            showAlertDialog(context, getResources().getString(R.string.user_alert), getString(R.string.mpin_mismatch));
        }
        else {
            if (isNetworkAvailable()) {
                // Only the first field is sent, since it matches the confirmation at this point.
                saveMpin(mMpinEt.getText().toString().trim());
            } else {
                Snackbar snackbar = Snackbar.make(mMainLL, context.getResources().getString(R.string.error_no_internet), Snackbar.LENGTH_LONG).setAction("Action", null);
                snackbar.show();
            }
            // The keyboard is hidden only after all checks pass, whether or not the request goes
            // out.
            hideSoftKeyboard(mMainLL);
        }
    }

    /*-------------------------Start of method saveMpin()-------------------------*/
    private void saveMpin(final String mpin) {
        checkSessionTimeout();
        try{

            // A fresh dialog is made per call and held final so the callback can dismiss it.
            final ProgressDialog loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("Loading...");
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.show();

            // The user id comes from the userid preference, with an empty string when unset.
            SaveMpinRequest saveMpinRequest = new SaveMpinRequest(getStringPref("userid",""),cryptoHelper.getAndroidId(),mpin,AppConstants.TOKEN);
            Gson gson = new Gson();
            String json = gson.toJson(saveMpinRequest);

            // Same wire format as the other requests in these screens: ciphertext of the JSON,
            // then "@", then the device id as returned by getAndroidId.
            final String encryptedRequest = cryptoHelper.encrypt(json, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();
            AppLog.log("REQQQQQQQQQEE",""+encryptedRequest);

            TokenEncryptedRequest encReq = new TokenEncryptedRequest(encryptedRequest);

            // Set up  request object
            Call<ApiResponse> call = apiService.saveMpin(encReq);

            // Network call
            call.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    // Cancels the failed call, forwards its message to MyApplication.showError and
                    // shows a server-error alert.
                    call.cancel();
                    ((MyApplication)getApplicationContext()).showError(t.getMessage());
                    showAlertDialog(context, getResources().getString(R.string.error),
                            getResources().getString(R.string.server_error_message));
                    loadingDialog.dismiss();
                }

                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    try {
                        // Dismissed first so the spinner closes even if the parsing below throws.
                        loadingDialog.dismiss();
                        AppLog.log("RESSSSSSSSSENC",""+response.body());
                       // A null body or missing data makes this throw, which lands in the catch
                       // and shows the server-error alert.
                       String result=response.body().getData().getOutput();
                        AppLog.log("RESSSSSSSSSDEC",""+cryptoHelper.decrypt(result, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)));
                        Gson gson = new Gson();
                        StatusResponse statusResponse = gson.fromJson(cryptoHelper.decrypt(result, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)), StatusResponse.class);


                        // Status matching ignores case, so "true" and "TRUE" both count as
                        // success.
                        if (statusResponse.getStatus().equalsIgnoreCase("True")) {
                            // mpin_status is saved as Yes before the dialog that carries the
                            // intent for FarmersCornerPMK is shown.
                            savePref("mpin_status","Yes");
                            showDialogOpenIntent(MpinGenerationActivity.this, getResources().getString(R.string.success_title),
                                    statusResponse.getMessage(), new Intent(MpinGenerationActivity.this, FarmersCornerPMK.class));
                        } else if (statusResponse.getStatus().equalsIgnoreCase("False")) {
                            showAlertDialog(context, getResources().getString(R.string.error), statusResponse.getMessage());

                        } else if (statusResponse.getStatus().equalsIgnoreCase("Expired")) {
                            // Expired goes to the logout dialog with the server's message instead
                            // of a plain alert.
                            showLogoutDialog(context, getString(R.string.error), statusResponse.getMessage());

                        } else {
                            showAlertDialog(context, getResources().getString(R.string.error),
                                    getResources().getString(R.string.server_error_message));
                        }
                        } catch (Exception e) {
                            showAlertDialog(context, getResources().getString(R.string.error),
                                    getResources().getString(R.string.server_error_message));
                        }

                }
            });

        }catch (Exception e)
        {
            // Catches failures while building or encrypting the request, before anything is sent.
            showAlertDialog(context, getResources().getString(R.string.error),
                    getResources().getString(R.string.server_error_message));
        }

    }
    /*-------------------------End of method saveMpin()-------------------------*/


    private void showMessage(String message) {
        // Null or empty messages are ignored; others go to showExitDialog.
        if (!TextUtils.isEmpty(message)) {
            showExitDialog(message, this);

        }
    }

    private void observeMessages() {
        MyApplication application = (MyApplication) getApplicationContext();
        // Messages from MyApplication's message data are delivered to showMessage with this
        // activity as lifecycle owner.
        application.getMessageData().observe(this, message -> showMessage(message));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // checkSecurity runs on every resume, not only at creation.
        checkSecurity();
    }
}
