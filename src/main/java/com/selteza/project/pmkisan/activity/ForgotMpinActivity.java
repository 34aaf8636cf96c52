/*
 * Runs a three-step MPIN reset screen: on open it requests an OTP for the stored user id, then
 * verifies the OTP the user types, then submits a new six-digit MPIN. Each step builds a request
 * object, turns it into JSON with Gson, encrypts it with CryptoHelper's fixed key and IV, appends
 * "@" and the device id, and posts it through its own Retrofit interface. The encrypted output in
 * the reply is decrypted and parsed into a StatusResponse, whose status string picks the branch.
 * The otpToken field carries the send step's token into the verify step, and the visibility of the
 * two layouts shows which step is active.
 */
package com.selteza.project.pmkisan.activity;

import errors.CrashHandler;

import app.common.AppConstants;
import app.common.BaseActivity;
import app.common.CryptoHelper;
import app.network.RetrofitClients;

import mpin.MpinRequest;
import request.SendOtpRequest;
import request.VerifyOtpRequest;

import logging.AppLog;

import response.ApiResponse;

import status.StatusResponse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on BaseActivity helpers for dialogs, preferences, network checks, keyboard hiding, and
 * the session and security checks.
 */
public class ForgotMpinActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then, so no
     * code may touch them before binding.
     */
    @BindView(R.id.otvValidationLL)
    LinearLayout otpValidationLL;
    @BindView(R.id.id_txtEnterOtp)
    TextView id_txtEnterOtp;
    @BindView(R.id.id_txtResendOtp)
    TextView id_txtResendOtp;
    @BindView(R.id.otpEt)
    EditText mOtpEt;
    @BindView(R.id.ValidateOtp)
    Button mValidateOtp;
    @BindView(R.id.setMpinLL)
    LinearLayout mMpinEnterLL;
    @BindView(R.id.id_txtNewMpin)
    TextView id_txtNewMpin;
    @BindView(R.id.newmpinET)
    EditText mNewMpinEt;
    @BindView(R.id.id_txtConfirmNewMpin)
    TextView id_txtConfirmNewMpin;
    @BindView(R.id.confirmMpinET)
    EditText mConfirmNewMpinEt;
    @BindView(R.id.btnSubmitNewMpin)
    Button mSubmitMpin;
    @BindView(R.id.mainLL)
    LinearLayout mMainLL;



    /**
     * All three have the same interface type, but each is created from a different Retrofit
     * client, so each step must call its method through its matching instance.
     */
    RequestInterface sendOtpInterface, validateMpinInterface, resetMpinInterface;
    private Context activityContext;
    /**
     * Set only from a successful send reply and reset to "" on every other send outcome; verifyOtp
     * sends whatever value it holds at that moment.
     */
    private String otpToken;
    /**
     * Created in onCreate before the first request, because every request and reply passes through
     * it.
     */
    private CryptoHelper cryptoHelper;

    /**
     * Shows a reported request failure in the exit dialog; a null or empty message is skipped.
     */
    private void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showExitDialog(message, this);
        }
    }

    /**
     * Routes each message that the application's message data emits to showMessage.
     */
    private void observeMessages() {
        MyApplication app = (MyApplication) getApplicationContext();
        // The observer is tied to this activity as lifecycle owner, so messages reach it only
        // while the screen is alive.
        app.getMessageData().observe(this, message -> showMessage(message));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        onSecurityPassed();
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window and hides its content
        // in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Replaces the process-wide default handler for uncaught exceptions with one built around
        // this activity.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(ForgotMpinActivity.this));
        setContentView(R.layout.activity_forgot_mpin);
        cryptoHelper=new CryptoHelper(this);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The action bar exists here only because the toolbar was installed on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activityContext=this;

        sendOtpInterface = RetrofitClients.getForgotMpinServiceRetrofit().create(RequestInterface.class);
        validateMpinInterface = RetrofitClients.getValidateForgotMpinServiceRetrofit().create(RequestInterface.class);
        resetMpinInterface = RetrofitClients.getUpdateForgotMpinServiceRetrofit().create(RequestInterface.class);

        // The screen opens on the OTP step; the MPIN layout appears only after verification
        // returns status True.
        mMpinEnterLL.setVisibility(View.GONE);
        // The first OTP goes out as soon as the screen opens, with no network check, unlike the
        // resend path below.
        sendForgotMpinOtp();
        // The countdown only changes this label's text and leaves the listener active, so a tap
        // during the countdown sends another OTP and, if that succeeds, starts another timer.
        id_txtResendOtp.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    sendForgotMpinOtp();
                } else {
                    Snackbar.make(mMainLL, activityContext.getResources().getString(R.string.connection_msg), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });
        mValidateOtp.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // The network is checked here and again inside validateOtpEntry, so going offline
                // between the two checks still shows the snackbar.
                if (isNetworkAvailable()) {
                    validateOtpEntry();
                } else {
                    Snackbar.make(mMainLL, activityContext.getResources().getString(R.string.connection_msg), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });
        mSubmitMpin.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    validateNewMpinEntry();
                } else {
                    Snackbar.make(mMainLL, activityContext.getResources().getString(R.string.connection_msg), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });

        // Subscribed last, after the views and interfaces are ready, so a message arriving at once
        // can be shown.
        observeMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another app, not only on first creation.
        checkSecurity();
    }


    /**
     * Counts 45,000 ms in 1,000 ms ticks; integer division gives whole seconds, so 44,600 ms left
     * is shown as "44 Sec".
     */
    private void startCountdownTimer() {
        long counter = 45000;
        int interval = 1000;
        new CountDownTimer(counter, interval) {
            public void onTick(long millisUntilFinished) {
                long diff = millisUntilFinished / 1000;
                id_txtResendOtp.setText("Resend OTP in : " + diff + " Sec");
            }

            // Restores the plain resend label when the countdown ends.
            public void onFinish() {
                id_txtResendOtp.setText(getResources().getString(R.string.resend_otp));
            }
        }.start();
    }

    private void sendForgotMpinOtp() {

        // Each request starts with the session check, so an expired session is handled before any
        // network call.
        checkSessionTimeout();
        // The dialog is created outside the try so that the catch block can still dismiss it.
        final ProgressDialog pDialog = new ProgressDialog(ForgotMpinActivity.this);
        try {
            pDialog.setMessage("Loading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.show();

            // The user id comes from preferences and falls back to "" when no value is stored.
            SendOtpRequest sendOtpRequest = new SendOtpRequest(getStringPref("userid",""),AppConstants.TOKEN,cryptoHelper.getAndroidId());

            String requestJson=new Gson().toJson(sendOtpRequest,SendOtpRequest.class);

            AppLog.log("REQQQQQQQQQ",""+requestJson);
            // The hex key and IV strings are turned into bytes on every call; the same pair
            // decrypts the reply below.
            String encryptedReq=cryptoHelper.encrypt(requestJson,cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));

            // The server expects the encrypted payload followed by "@" and the device id
            encryptedReq=encryptedReq+"@"+cryptoHelper.getAndroidId();

            AppLog.log("REQQQQQQQQQEE",""+encryptedReq);

            TokenEncryptedRequest req=new TokenEncryptedRequest(encryptedReq);



            Call<ApiResponse> call = sendOtpInterface.forgotMpinSendOTP(req);
            // enqueue returns at once; Retrofit on Android delivers onResponse or onFailure on the
            // main thread, which is why the callbacks can touch views and dialogs.
            call.enqueue(new Callback<ApiResponse>() {

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    // Clearing the token means a later verify after a failed send carries an empty
                    // token, not one from an earlier send.
                    otpToken = "";
                    call.cancel();
                    showAlertDialog(activityContext, getResources().getString(R.string.success_title), getResources().getString(R.string.servermsg));
                    final MyApplication myApplication = (MyApplication) getApplicationContext();
                    // t.getMessage() can be null for some throwables, so showError may receive
                    // null.
                    myApplication.showError(t.getMessage());
                    pDialog.dismiss();
                }

                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    try{
                        pDialog.dismiss();

                        AppLog.log("RESSSSSSSSSENC",""+response.body());


                        // A reply with no body or no data makes this line throw; the catch below
                        // turns that into the generic server message.
                        String dataEncrypted=response.body().getData().getOutput();
                        AppLog.log("RESSSSSSSSSDEC",""+cryptoHelper.decrypt(dataEncrypted,cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)));


                        AppLog.log("RESSSSSSSSSDEC",""+cryptoHelper.decrypt(dataEncrypted,cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)));
                        StatusResponse resp = new Gson().fromJson(cryptoHelper.decrypt(dataEncrypted,cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)),StatusResponse.class);

                        // The status is matched case-insensitively, so "true" and "TRUE" both
                        // count; a null status throws and falls into the catch.
                        if(resp.getStatus().equalsIgnoreCase("True")){

                            otpToken = resp.getToken();
                            // The resend countdown starts only when an OTP was actually sent.
                            startCountdownTimer();
                            showAlertDialog(activityContext, getResources().getString(R.string.success_title), resp.getMessage());
                        }
                        else if(resp.getStatus().equalsIgnoreCase("False")){

                            otpToken = "";
                            showAlertDialog(activityContext, getResources().getString(R.string.success_title), resp.getMessage());

                        }
                        else if(resp.getStatus().equalsIgnoreCase("Expired")){

                            otpToken = "";
                            // An "Expired" status shows the logout dialog instead of a plain
                            // alert.
                            showLogoutDialog(activityContext, getResources().getString(R.string.success_title), resp.getMessage());

                        }
                        else {
                            // Any status other than the three known ones is treated as a failure
                            // and shows the generic server message.
                            otpToken = "";
                            showAlertDialog(activityContext, getResources().getString(R.string.success_title), getResources().getString(R.string.servermsg));

                        }

                    }catch (Exception ex){
                        otpToken = "";
                        showAlertDialog(activityContext, getResources().getString(R.string.success_title), getResources().getString(R.string.servermsg));
                    }
                }
            });

        } catch (Exception ex) {
            // Reached when building, encrypting or enqueuing the request throws, before any
            // callback can run.
            pDialog.dismiss();
            otpToken = "";
            showAlertDialog(activityContext, getResources().getString(R.string.success_title), getResources().getString(R.string.servermsg));
        }
    }

    /**
     * Checks for an empty field first, then for exactly six characters; "12345" gets otplen_msg,
     * and only a six-character entry is sent.
     */
    private void validateOtpEntry() {

        if (mOtpEt.getText().length() == 0) {

            showAlertDialog(activityContext, getResources().getString(R.string.warning_title), getString(R.string.blank_otpmsg));
        } else if (mOtpEt.getText().length() != 6) {

            showAlertDialog(activityContext, getResources().getString(R.string.warning_title), getString(R.string.otplen_msg));
        } else {
            if (isNetworkAvailable()) {

                verifyOtp(mOtpEt.getText().toString().trim());
            } else {
                Snackbar.make(mMainLL, activityContext.getResources().getString(R.string.connection_msg), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
            // The keyboard is hidden whether the OTP was sent or the device was offline.
            hideSoftKeyboard(mMainLL);
        }


    }

    /**
     * Sends the typed OTP together with the otpToken from the last send reply, so it only succeeds
     * after a successful send.
     */
    private void verifyOtp(String otp) {

        checkSessionTimeout();
        final ProgressDialog pDialog = new ProgressDialog(ForgotMpinActivity.this);
        try {
            pDialog.setMessage("Loading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.show();
            VerifyOtpRequest verifyOtpRequest = new VerifyOtpRequest(getStringPref("userid",""),cryptoHelper.getAndroidId(),otp, AppConstants.TOKEN,otpToken);

            String requestJson=new Gson().toJson(verifyOtpRequest,VerifyOtpRequest.class);

            String encryptedReq=cryptoHelper.encrypt(requestJson,cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));

            encryptedReq=encryptedReq+"@"+cryptoHelper.getAndroidId();

            AppLog.log("REQQQQQQQQQEE",""+encryptedReq);

            TokenEncryptedRequest req=new TokenEncryptedRequest(encryptedReq);


            Call<ApiResponse> call = validateMpinInterface.validateMpin(req);
            call.enqueue(new Callback<ApiResponse>() {

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {

                    call.cancel();
                    final MyApplication myApplication = (MyApplication) getApplicationContext();
                    myApplication.showError(t.getMessage());
                    showAlertDialog(activityContext, getResources().getString(R.string.success_title), getResources().getString(R.string.servermsg));
                    pDialog.dismiss();
                    // Any failure returns the screen to the OTP step, so a user can retry without
                    // reopening it.
                    otpValidationLL.setVisibility(View.VISIBLE);
                    mMpinEnterLL.setVisibility(View.GONE);

                }

                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    try{
                        pDialog.dismiss();

                        AppLog.log("RESSSSSSSSSENC",""+response.body());


                        String dataEncrypted=response.body().getData().getOutput();
                        AppLog.log("RESSSSSSSSSDEC",""+cryptoHelper.decrypt(dataEncrypted,cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)));


                        AppLog.log("RESSSSSSSSSDEC",""+cryptoHelper.decrypt(dataEncrypted,cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)));
                        StatusResponse resp = new Gson().fromJson(cryptoHelper.decrypt(dataEncrypted,cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)),StatusResponse.class);

                        if(resp.getStatus().equalsIgnoreCase("True")){

                            // Success swaps the layouts, so the new-MPIN fields appear only after
                            // the OTP is accepted.
                            otpValidationLL.setVisibility(View.GONE);
                            mMpinEnterLL.setVisibility(View.VISIBLE);
                        }
                        else if(resp.getStatus().equalsIgnoreCase("Expired")){

                            // On "Expired" the layouts are left as they are, because the logout
                            // dialog takes over.
                            showLogoutDialog(activityContext, getResources().getString(R.string.success_title), resp.getMessage());
                        }
                        else if(resp.getStatus().equalsIgnoreCase("False")){

                            showAlertDialog(activityContext, getResources().getString(R.string.success_title), resp.getMessage());
                            otpValidationLL.setVisibility(View.VISIBLE);
                            mMpinEnterLL.setVisibility(View.GONE);
                        }
                        else {
                            otpValidationLL.setVisibility(View.VISIBLE);
                            mMpinEnterLL.setVisibility(View.GONE);
                            showAlertDialog(activityContext, getResources().getString(R.string.success_title), getResources().getString(R.string.servermsg));
                        }

                    }catch (Exception ex){
                        showAlertDialog(activityContext, getResources().getString(R.string.success_title), getResources().getString(R.string.servermsg));
                        otpValidationLL.setVisibility(View.VISIBLE);
                        mMpinEnterLL.setVisibility(View.GONE);
                    }
                }
            });

        } catch (Exception ex) {
            pDialog.dismiss();
            showAlertDialog(activityContext, getResources().getString(R.string.success_title), getResources().getString(R.string.servermsg));
            otpValidationLL.setVisibility(View.VISIBLE);
            mMpinEnterLL.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in this order: new MPIN empty, new MPIN length, confirmation empty,
     * confirmation length, then match. For example, new "123456" with confirmation "12345" stops
     * at confirmmpin_len.
     */
    private void validateNewMpinEntry() {

        if (mNewMpinEt.getText().length() == 0) {

            showAlertDialog(activityContext, getResources().getString(R.string.warning_title), getString(R.string.blank_newmpin));
        } else if (mNewMpinEt.getText().length() != 6) {

            showAlertDialog(activityContext, getResources().getString(R.string.warning_title), getString(R.string.newmpin_len));
        } else if (mConfirmNewMpinEt.getText().length() == 0) {

            showAlertDialog(activityContext, getResources().getString(R.string.warning_title), getString(R.string.confirm_newmpin));
        } else if (mConfirmNewMpinEt.getText().length() != 6) {

            showAlertDialog(activityContext, getResources().getString(R.string.warning_title), getString(R.string.confirmmpin_len));
        } else if (!mNewMpinEt.getText().toString().equalsIgnoreCase(mConfirmNewMpinEt.getText().toString())) {

            showAlertDialog(activityContext, getResources().getString(R.string.warning_title), getString(R.string.mpin_notmatch));
        } else {
            if (isNetworkAvailable()) {

                resetMpin(mNewMpinEt.getText().toString().trim());
            } else {
                Snackbar.make(mMainLL, activityContext.getResources().getString(R.string.connection_msg), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
            hideSoftKeyboard(mMainLL);
        }


    }


    /**
     * The reset request carries the user id, the device id, the new MPIN and the app token, but
     * not otpToken.
     */
    private void resetMpin(String newMpin) {

        checkSessionTimeout();
        final ProgressDialog pDialog = new ProgressDialog(ForgotMpinActivity.this);
        try {
            pDialog.setMessage("Loading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.show();


            MpinRequest mpinRequest = new MpinRequest(getStringPref("userid",""),cryptoHelper.getAndroidId(),newMpin, AppConstants.TOKEN);

            String requestJson=new Gson().toJson(mpinRequest,MpinRequest.class);

            String encryptedReq=cryptoHelper.encrypt(requestJson,cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));

            encryptedReq=encryptedReq+"@"+cryptoHelper.getAndroidId();

            AppLog.log("REQQQQQQQQQEE",""+encryptedReq);

            TokenEncryptedRequest req=new TokenEncryptedRequest(encryptedReq);
            Call<ApiResponse> call = resetMpinInterface.resetForgotMpin(req);
            call.enqueue(new Callback<ApiResponse>() {

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    call.cancel();
                    final MyApplication myApplication = (MyApplication) getApplicationContext();
                    myApplication.showError(t.getMessage());
                    showAlertDialog(activityContext, getResources().getString(R.string.success_title), getResources().getString(R.string.servermsg));
                    pDialog.dismiss();

                }

                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    try{
                        pDialog.dismiss();

                        AppLog.log("RESSSSSSSSSENC",""+response.body());


                        String dataEncrypted=response.body().getData().getOutput();
                        AppLog.log("RESSSSSSSSSDEC",""+cryptoHelper.decrypt(dataEncrypted,cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)));


                        AppLog.log("RESSSSSSSSSDEC",""+cryptoHelper.decrypt(dataEncrypted,cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)));
                        StatusResponse resp = new Gson().fromJson(cryptoHelper.decrypt(dataEncrypted,cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)),StatusResponse.class);


                        if (resp.getStatus().equalsIgnoreCase("True")) {

                            // Records in preferences that an MPIN is set, then shows a dialog that
                            // opens FarmersCornerPMK.
                            savePref("mpin_status","Yes");
                            showDialogOpenIntent(ForgotMpinActivity.this, getResources().getString(R.string.success_title), resp.getMessage(),new Intent(ForgotMpinActivity.this, FarmersCornerPMK.class));

                        } else if (resp.getStatus().equalsIgnoreCase("False")) {
                            // A "False" reply keeps the user on the MPIN step with the server's
                            // message, so they can try again.
                            showAlertDialog(activityContext, getResources().getString(R.string.success_title), resp.getMessage());


                        } else {

                            // Unknown statuses, including "Expired", show the generic server
                            // message here; unlike the other two steps, there is no logout branch.
                            showAlertDialog(activityContext, getResources().getString(R.string.success_title), getResources().getString(R.string.servermsg));

                        }

                    }catch (Exception ex){
                        showAlertDialog(activityContext, getResources().getString(R.string.success_title), getResources().getString(R.string.servermsg));
                    }
                }
            });

        } catch (Exception ex) {
            pDialog.dismiss();

            showAlertDialog(activityContext, getResources().getString(R.string.success_title), getResources().getString(R.string.servermsg));
        }
    }

}
