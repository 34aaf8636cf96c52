/*
 * A screen for changing a six-character MPIN. It checks the current, new and confirm fields on the
 * device, then sends the current and new values to a remote service and shows the result. The
 * submit button leads to submit(), which runs its checks in a fixed order and calls
 * requestMpinChange only when every check passes. requestMpinChange turns a request into JSON with
 * Gson, encrypts it with CryptoHelper, posts it with Retrofit, then decrypts the reply into a
 * status that decides which dialog appears. onCreate has to bind the views and build cryptoHelper
 * and apiService before a click can reach submit().
 */
package com.selteza.project.pmkisan.activity;

import errors.CrashHandler;

import app.common.AppConstants;
import app.common.BaseActivity;
import app.common.CryptoHelper;

import logging.AppLog;

import app.request.MpinChangeRequest;

import status.StatusResponse;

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

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.TokenEncryptedRequest;
import com.selteza.project.pmkisan.remote.RequestInterface;
import com.selteza.project.pmkisan.utility.MyApplication;

import app.network.RetrofitClients;

import response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeMpinActivity extends BaseActivity {
    @BindView(R.id.current_mpin)
    EditText mCurrentMpinEt;

    @BindView(R.id.new_mpin)
    EditText mNewMpinEt;

    @BindView(R.id.new_mpin_confirm)
    EditText mConfirmNewMpinEt;

    @BindView(R.id.submit_mpin)
    Button mSubmitMpin;


    /**
     * Created in onCreate from the change-MPIN Retrofit client and used only by requestMpinChange,
     * so it is null until onCreate has run.
     */
    RequestInterface apiService;

    /**
     * Created in onCreate. It supplies the device id, the hex-to-bytes conversion of the stored
     * key and IV, and the encrypt and decrypt calls for both directions of the request.
     */
    private CryptoHelper cryptoHelper;


    @BindView(R.id.id_txtCurrentMpin)
    TextView id_txtCurrentMpin;

    @BindView(R.id.id_txtNewMpin)
    TextView id_txtNewMpin;

    @BindView(R.id.id_txtConfirmNewMpin)
    TextView id_txtConfirmNewMpin;

    @BindView(R.id.mMainLL)
    LinearLayout mMainLL;

    /**
     * Set to this activity in onCreate. The click handler and the Retrofit callbacks use it to
     * show dialogs and to read string resources.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        onSecurityPassed();
        super.onCreate(savedInstanceState);

        //Screenshot Disable
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // This replaces the default handler for every thread that has no handler of its own, for
        // the whole process and not only this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.activity_change_mpin);
        cryptoHelper = new CryptoHelper(ChangeMpinActivity.this);
        // Binding has to follow setContentView so the views exist; the annotated fields stay null
        // until it returns, which is why the click listener is attached only afterwards.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = ChangeMpinActivity.this;


        apiService = RetrofitClients.getChangeMpinServiceRetrofit().create(RequestInterface.class);


        mSubmitMpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // submit() repeats this check after validation, so a connection lost in between
                // still produces the snackbar instead of a request.
                if (isNetworkAvailable()) {
                    submit();
                } else {
                    Snackbar.make(mMainLL, context.getResources().getString(R.string.msg_network_error), Snackbar.LENGTH_LONG).setAction("Action", null).show();
                }
            }
        });

        observeMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkSecurity();
    }

    /**
     * The observer is tied to this activity's lifecycle; a null message passes through and is
     * ignored.
     */
    private void observeMessages() {
        ((MyApplication) getApplicationContext()).getMessageData().observe(this, message -> {
            displayMessage(message);
        });
    }

    /**
     * A null or empty message does nothing; any other text opens the exit dialog.
     */
    private void displayMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showExitDialog(message, this);
        }
    }

    /**
     * The checks run as current, new, then confirm. Each field is tested for empty before length,
     * and the first failure shows one dialog and stops. Example: current "12345" gives
     * invalid_mpin. Lengths are counted before trimming but the values are trimmed when sent, so
     * "12345 " passes and "12345" is sent. The new/confirm match ignores case, so "abc123" and
     * "ABC123" count as equal.
     */
    private void submit() {
        if (mCurrentMpinEt.getText().length() == 0) {
            showAlertDialog(context, getResources().getString(R.string.invalid), getString(R.string.enter_current_mpin));
        } else if (mCurrentMpinEt.getText().length() != 6) {
            showAlertDialog(context, getResources().getString(R.string.invalid), getString(R.string.invalid_mpin));
        } else if (mNewMpinEt.getText().length() == 0) {
            showAlertDialog(context, getResources().getString(R.string.invalid), getString(R.string.enter_new_mpin));
        } else if (mNewMpinEt.getText().length() != 6) {
            showAlertDialog(context, getResources().getString(R.string.invalid), getString(R.string.invalid_new_mpin));
        } else if (mConfirmNewMpinEt.getText().length() == 0) {
            showAlertDialog(context, getResources().getString(R.string.invalid), getString(R.string.enter_confirm_new_mpin));
        } else if (mConfirmNewMpinEt.getText().length() != 6) {
            showAlertDialog(context, getResources().getString(R.string.invalid), getString(R.string.invalid_confirm_new_mpin));
        } else if (!mNewMpinEt.getText().toString().equalsIgnoreCase(mConfirmNewMpinEt.getText().toString())) {
            showAlertDialog(context, getResources().getString(R.string.invalid), getString(R.string.mpin_not_match));
        } else {
            if (isNetworkAvailable()) {
                requestMpinChange(mCurrentMpinEt.getText().toString().trim(), mNewMpinEt.getText().toString().trim());
            } else {
                Snackbar.make(mMainLL, context.getResources().getString(R.string.msg_network_error), Snackbar.LENGTH_LONG).setAction("Action", null).show();
            }
            // The keyboard is hidden once validation has passed, whether or not the request was
            // sent.
            hideSoftKeyboard(mMainLL);
        }
    }

    /**
     * The request JSON is encrypted with the stored key and IV, then "@" and the device id are
     * appended. The reply is decrypted with the same key and IV.
     */
    private void requestMpinChange(String currentMpin, String newMpin) {
        checkSessionTimeout();
        final ProgressDialog progressDialog = new ProgressDialog(this);
        try {
            // Setting Message
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // Progress Dialog Style Spinner
            progressDialog.show(); // Display Progress Dialog


            // The body carries the user id from preferences, the device id, both MPIN values and
            // AppConstants.TOKEN; the device id is sent again in plain text after the "@" in the
            // payload.
            MpinChangeRequest mpinRequest = new MpinChangeRequest(getStringPref("userid", ""), cryptoHelper.getAndroidId(), currentMpin, newMpin, AppConstants.TOKEN);

            String json = new Gson().toJson(mpinRequest);

            String encryptedJson = cryptoHelper.encrypt(json, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));


            // Encrypted payload followed by the device id
            String encryptedPayload = encryptedJson + "@" + cryptoHelper.getAndroidId();

            AppLog.log("REQQQQQQQQQEE", encryptedPayload + "");


            TokenEncryptedRequest request = new TokenEncryptedRequest(encryptedPayload);

            Call<ApiResponse> call = apiService.changeMpin(request);

            // The call runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, so they can show dialogs directly.
            call.enqueue(new Callback<ApiResponse>() {

                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                    try {
                        // The spinner is dismissed first so it still closes when any later step
                        // throws into the catch below.
                        progressDialog.dismiss();

                        AppLog.log("RESSSSSSSSSENC", response.body() + "");

                        // A non-success HTTP response gives a null body, and the resulting
                        // exception lands in the catch, which shows the generic server error.
                        String output = response.body().getData().getOutput();
                        AppLog.log("RESSSSSSSSSDEC", cryptoHelper.decrypt(output, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "");

                        // The output is decrypted again here and parsed as a StatusResponse.
                        StatusResponse mainResponse = new Gson().fromJson(cryptoHelper.decrypt(output, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)), StatusResponse.class);
                        // The status check ignores case. "True" shows the server message and then
                        // opens FarmersCornerPMK, "False" shows the server message only, and any
                        // other value gets the generic error; a null status throws and also ends
                        // in the generic error.
                        if (mainResponse.getStatus().equalsIgnoreCase("True")) {
                            showDialogOpenIntent(ChangeMpinActivity.this, getResources().getString(R.string.alert_title), mainResponse.getMessage(), new Intent(ChangeMpinActivity.this, FarmersCornerPMK.class));
                        } else if (mainResponse.getStatus().equalsIgnoreCase("False")) {
                            showAlertDialog(context, getResources().getString(R.string.alert_title), mainResponse.getMessage());
                        } else {
                            showAlertDialog(context, getResources().getString(R.string.alert_title), getResources().getString(R.string.msg_server_error));
                        }
                    } catch (Exception e) {
                        showAlertDialog(context, getResources().getString(R.string.alert_title), getResources().getString(R.string.msg_server_error));
                    }

                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    // Cancels the failed call, shows the generic error, then passes the failure
                    // text to the application's error display.
                    call.cancel();
                    showAlertDialog(context, getResources().getString(R.string.alert_title), getResources().getString(R.string.msg_server_error));
                    progressDialog.dismiss();
                    ((MyApplication) getApplicationContext()).showError(t.getMessage());
                }
            });

        } catch (Exception e) {
            // This catch only covers failures before enqueue returns, such as building or
            // encrypting the request; errors after the response arrives are handled inside the
            // callbacks.
            progressDialog.dismiss();
            showAlertDialog(context, getResources().getString(R.string.alert_title), getResources().getString(R.string.msg_server_error));
        }

    }


}
