/*
 * Drives a four-step farmer eKYC screen: search an Aadhaar number, verify the Aadhaar OTP, request
 * an SMS OTP for a mobile number, then submit the farmer's details. Each step validates its field,
 * then calls one of four network methods. Each of those checks the session and the saved device
 * id, encrypts a JSON request, posts it and, in the callback, shows or hides the next section.
 * State passes between steps through fields: farmerId comes from the search, farmerList from the
 * Aadhaar verify, and mobileOtp from the submit step. So the submit only sends data after a
 * successful verify.
 */
package com.selteza.project.pmkisan.activity;

import errors.CrashHandler;

import app.common.AppConstants;
import app.common.BaseActivity;
import app.common.CryptoHelper;
import app.network.RetrofitClients;

import logging.AppLog;

import checkrequest.AadharRequest;
import aadharcheck.AadharCheckResponse;
import aadharcheck.FarmerDetails;
import verifyrequest.OtpRequest;
import aadharekyc.AadhaarData;
import aadharekyc.VerifyAadharEkycResponse;
import aadharekyc.VerifyAadharEkycResult;
import smsrequest.SendMobileSmsRequest;
import sms.SendMobileSmsResponse;
import sms.SendMobileSmsResult;
import insertrequest.InsertEkycRequest;
import ekyc.EkycDetailsResponse;
import ekyc.EkycDetailsResult;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.TokenEncryptedRequest;
import com.selteza.project.pmkisan.remote.RequestInterface;
import com.selteza.project.pmkisan.utility.MyApplication;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helpers such as showAlert, showMessageDialog, checkSessionTimeout, getStringPref,
 * hideSoftKeyboard and isNetworkAvailable are inherited, since none is declared here.
 */
public class EkycActivity extends BaseActivity {

    @BindView(R.id.aadharNumber)
    EditText aadharNumber;

    @BindView(R.id.mobileNumber)
    EditText mobileNumber;

    /**
     * Aadhaar OTP section; shown only after checkAadharEkyc gets a "True" status and hidden again
     * whenever the Aadhaar field drops below 12 characters.
     */
    @BindView(R.id.mVerifyOtpLL)
    LinearLayout mVerifyOtpLL;
    /**
     * Hidden once verifyAadhar succeeds and shown again when the server rejects the OTP.
     */
    @BindView(R.id.mVerifyAadharLL)
    LinearLayout mVerifyAadharLL;
    /**
     * Mobile number section; made visible only by a successful verifyAadhar, so the SMS and submit
     * steps stay unreachable before that.
     */
    @BindView(R.id.mVerifyMobileLL)
    LinearLayout mVerifyMobileLL;

    @BindView(R.id.mSearchBtn)
    Button mSearchBtn;

    @BindView(R.id.mSubmitBtn)
    Button mSubmitBtn;

    @BindView(R.id.mVerifyBtn)
    Button mVerifyBtn;
    @BindView(R.id.mOtpET)
    EditText mOtpET;
    @BindView(R.id.id_txtEnterOtp)
    TextView id_txtEnterOtp;
    @BindView(R.id.coordinatelayout)
    CoordinatorLayout coordinateLayout;


    @BindView(R.id.id_txtEditAdharNumber)
    TextView id_txtEditAdharNumber;
    @BindView(R.id.id_txtEditMobileNumber)
    TextView id_txtEditMobileNumber;
    @BindView(R.id.mSendOtpBtn)
    Button mSendOtpBtn;
    /**
     * Mobile OTP entry and submit area; shown when sendMobileOtp gets a "True" status.
     */
    @BindView(R.id.mVerifyMobOtpLL)
    LinearLayout mVerifyMobOtpLL;
    @BindView(R.id.mMobOtpET)
    EditText mMobOtpET;
    @BindView(R.id.id_txtMobEnterOtp)
    TextView id_txtMobEnterOtp;

    /**
     * Two clients built from different Retrofit instances in onCreate: smsApi only sends the SMS
     * OTP, while farmerApi carries the Aadhaar check, the Aadhaar verify and the final insert.
     */
    RequestInterface smsApi;
    RequestInterface farmerApi;
    Toolbar toolbar;

    /**
     * Set by a successful Aadhaar search from the first farmer returned and sent by submitEkyc; it
     * keeps its old value, possibly null, when the search returns no farmers.
     */
    public String farmerId;
    /**
     * Set to the verified number on a successful Aadhaar OTP check and blanked when the server
     * rejects it.
     */
    public String verifiedAadhar;
    /**
     * Written by submitEkyc just before insertEkycDetails runs, which copies it onto the request
     * with setMobileOtp.
     */
    public String mobileOtp;

    private CryptoHelper cryptoHelper;
    /**
     * Replaced by the list from a successful Aadhaar verify; submitEkyc reads only its first entry
     * and sends nothing when it is null or empty.
     */
    private List<AadhaarData> farmerList = new ArrayList<>();
    /**
     * Saved in onCreate so the anonymous listeners and Retrofit callbacks can pass the activity to
     * alerts without qualifying this.
     */
    private Context context;



    /**
     * Receives messages posted to the application's shared message data; TextUtils.isEmpty is true
     * for both null and "", so blank messages open no dialog.
     */
    private void showMessage(String message) {
        if(!TextUtils.isEmpty(message)) showExitDialog(message,this);
    }

    /**
     * Needs exactly 10 characters after trimming, all digits: "9876543210" passes, while "98765
     * 43210" fails isDigitsOnly because trim removes only outer spaces.
     */
    private void validateAndSendMobileOtp() {
        if (mobileNumber.getText().toString().trim().length() == 10 && TextUtils.isDigitsOnly(mobileNumber.getText().toString().trim())) {
            sendMobileOtp(mobileNumber.getText().toString().trim());
            // The keyboard is hidden only on the valid path; on the invalid path it stays open
            // with the alert.
            hideSoftKeyboard(coordinateLayout);
        }else{
            showAlert(context,getResources().getString(2131886136),getString(R.string.mobilenumber));
        }
    }

    /**
     * Needs a 6-digit OTP, then sends it with the Aadhaar field's current text rather than any
     * stored number, so an edit after the search changes what is verified.
     */
    private void verifyAadharOtp() {
        if (mOtpET.getText().toString().trim().length() == 6 && TextUtils.isDigitsOnly(mOtpET.getText().toString().trim())) {
            verifyAadhar(aadharNumber.getText().toString().trim(),mOtpET.getText().toString().trim());
            hideSoftKeyboard(coordinateLayout);
        }else{
            showAlert(context,getResources().getString(2131886136),getString(R.string.otpnumber));
        }
    }

    /**
     * Needs a 4-digit SMS OTP; every farmer value comes from the first verified record, except the
     * mobile number, which comes from the field, and farmerId and the token.
     */
    private void submitEkyc() {
        if (mMobOtpET.getText().toString().trim().length() == 4 && TextUtils.isDigitsOnly(mMobOtpET.getText().toString().trim())) {
            // the SMS otp is issued by the services and checked by them with the eKYC details
            mobileOtp = mMobOtpET.getText().toString().trim();
            if (farmerList!= null && farmerList.size()>0){
                // The date of birth has its dashes replaced, so "01-02-1980" is sent as
                // "01/02/1980"; the arguments are positional and must stay in the order
                // insertEkycDetails declares.
                insertEkycDetails(farmerList.get(0).getName(),farmerList.get(0).getDob().replace("-","/"),
                        farmerList.get(0).getFatherName(),farmerList.get(0).getAddress(),
                        farmerList.get(0).getDistrict(), farmerList.get(0).getState(),
                        farmerList.get(0).getVillage(), farmerList.get(0).getBlock(),
                        farmerList.get(0).getPinCode(),farmerList.get(0).getGramPanchayat(),farmerId,
                        farmerList.get(0).getCategory(),mobileNumber.getText().toString().trim(), AppConstants.TOKEN,
                        farmerList.get(0).getBankName(), farmerList.get(0).getAccountNumber(),
                        farmerList.get(0).getIfsc(),farmerList.get(0).getLandArea(), farmerList.get(0).getLandUnit(),
                        farmerList.get(0).getKhasra(), farmerList.get(0).getPlot(),farmerList.get(0).getPaymentMode(),
                        farmerList.get(0).getBranch(),farmerList.get(0).getEmail(),farmerList.get(0).getSpouseName(),
                        farmerList.get(0).getMotherName(),farmerList.get(0).getMaritalStatus(),
                        farmerList.get(0).getPhone(),farmerList.get(0).getQualification(),
                        farmerList.get(0).getYear(),farmerList.get(0).getFarmerType(),farmerList.get(0).getTaxpayer());

            }
            // Runs even when farmerList is empty; in that case nothing is sent and no alert is
            // shown.
            hideSoftKeyboard(coordinateLayout);
        }else{
            showAlert(context,getResources().getString(2131886136),getString(R.string.otpnumber));
        }
    }

    /**
     * The observer is bound to this activity's lifecycle, so messages are delivered only while it
     * is started and stop after it is destroyed.
     */
    private void observeMessages() {
        ((MyApplication) getApplicationContext())
                .getMessageData()
                .observe(this, this::showMessage);
    }

    /**
     * Up navigation reuses the back path, so it gets the same slide animation before the activity
     * is finished.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        finish();
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so the custom transition replaces the default one for this
        // exit.
        overridePendingTransition(R.anim.left_right_in , R.anim.left_right_out);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, while onContextReady runs only after it, so their order
        // relative to the framework call is kept.
        onSecurityPassed();
        super.onCreate(savedInstanceState);
        onContextReady(this);
        // FLAG_SECURE stops screenshots and screen recording of this screen, which shows Aadhaar
        // and bank data.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Replaces the process-wide default handler, so uncaught exceptions on any thread go to
        // CrashHandler from this point on.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.activity_ekyc);
        // Must follow setContentView; binding earlier would find none of the annotated views.
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Created before any button can fire, because all four network methods read the device id
        // and encrypt with it.
        this.cryptoHelper = new CryptoHelper(this);

        context = this;


        farmerApi = RetrofitClients.getAadharEkycServiceRetrofit().create(RequestInterface.class);
        smsApi = RetrofitClients.getSendOtpServiceRetrofit().create(RequestInterface.class);

        // Starts with only the Aadhaar search stage visible; later sections appear only through
        // successful responses.
        mVerifyOtpLL.setVisibility(View.GONE);
        mVerifyMobileLL.setVisibility(View.GONE);
        mVerifyMobOtpLL.setVisibility(View.GONE);

        aadharNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any Aadhaar text shorter than 12 characters rolls the screen back to the search
                // stage, for example deleting one digit from a full number; farmerId and
                // farmerList are left as they were.
                if (s.length() < 12) {
                    mVerifyOtpLL.setVisibility(View.GONE);
                    mSearchBtn.setVisibility(View.VISIBLE);
                    mVerifyMobileLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same reset for the mobile field, using a limit of 12 characters: any length
                // up to 11 hides the OTP area, shows the send button and hides the Aadhaar
                // section.
                if (s.length() < 12) {
                    mVerifyMobOtpLL.setVisibility(View.GONE);
                    mSendOtpBtn.setVisibility(View.VISIBLE);
                    mVerifyAadharLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // All four buttons follow the same rule: without a network no request is made, and a long
        // Snackbar appears whose action has no listener.
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) searchAadhar();
                else Snackbar.make(coordinateLayout,context.getResources().getString(R.string.error_nointernet), Snackbar.LENGTH_LONG)
                        .setAction("Action", null)
                        .show();
            }
        });

        mVerifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) verifyAadharOtp();
                else Snackbar.make(coordinateLayout,context.getResources().getString(R.string.error_nointernet), Snackbar.LENGTH_LONG)
                        .setAction("Action", null)
                        .show();
            }
        });
        mSendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) validateAndSendMobileOtp();
                else Snackbar.make(coordinateLayout,context.getResources().getString(R.string.error_nointernet), Snackbar.LENGTH_LONG)
                        .setAction("Action", null)
                        .show();
            }
        });
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) submitEkyc();
                else Snackbar.make(coordinateLayout,context.getResources().getString(R.string.error_nointernet), Snackbar.LENGTH_LONG)
                        .setAction("Action", null)
                        .show();
            }
        });
        // Registered last so that messages arriving at once find the bound views and context
        // ready.
        observeMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume, so returning from the background checks again, not only at
        // creation.
        checkSecurity();
    }
    /**
     * Requires exactly 12 digits after trimming before the server is asked whether this Aadhaar
     * has a farmer record.
     */
    private void searchAadhar() {
        if (aadharNumber.getText().toString().trim().length() == 12 && TextUtils.isDigitsOnly(aadharNumber.getText().toString().trim())) {
            checkAadharEkyc(aadharNumber.getText().toString().trim());
            hideSoftKeyboard(coordinateLayout);
        }else{
            showAlert(context,getResources().getString(2131886136),getString(R.string.aadharnumber));
        }
    }

    /**
     * Shares its structure with the other three request methods: session check, device id check,
     * progress dialog, encrypted request, async call, and then UI changes in the callback.
     */
    public  void checkAadharEkyc(String aadharNo){
        checkSessionTimeout();
        String savedDeviceId = getStringPref("DEVICE_ID","");
        String deviceId = this.cryptoHelper.getAndroidId();
        // The Android id stored under "DEVICE_ID" must equal the current one; on a mismatch no
        // request is sent and the generic server-unavailable alert is shown.
        if(savedDeviceId.equals(deviceId)) {
            final ProgressDialog dialog = new ProgressDialog(this);
            try {
                dialog.setMessage("Loading...");
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.show();
                AadharRequest aadharRequest = new AadharRequest(AppConstants.TOKEN,aadharNo,this.cryptoHelper.getAndroidId());
                String requestJson = new Gson().toJson(aadharRequest);

                // The wire format is the encrypted JSON, then "@", then the Android id, wrapped in
                // TokenEncryptedRequest; all four requests are built this way.
                String finalpayload = this.cryptoHelper.encrypt(requestJson,this.cryptoHelper.hexToBytes(CryptoHelper.encryptionKey) , this.cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@"+ this.cryptoHelper.getAndroidId();
                TokenEncryptedRequest request = new TokenEncryptedRequest(finalpayload);

                // enqueue returns at once; Retrofit on Android runs the callbacks on the main
                // thread, which lets them change views directly.
                Call<AadharCheckResponse> call = farmerApi.getIsFarmerAadharEkyc(request);
                call.enqueue(new Callback<AadharCheckResponse>(){
                    @Override
                    public void onResponse(Call<AadharCheckResponse> call2, Response<AadharCheckResponse> response2) {
                        try{
                            dialog.dismiss();
                            AppLog.log("RESSSSSSSPOOOBOO", "" + response2.body());
                            AadharCheckResponse farmerResponse = response2.body();
                            // A null body or null data throws here; the catch below turns that
                            // into the server-unavailable alert.
                            String payload = farmerResponse.getData().getOutput();
                            AppLog.log("RESSSSSSSPOOOBOO", "" + response2.body());
                            AppLog.log("RESSSSSSSPOOO", "" + payload);
                            // The output is parsed as plain JSON with no decrypt step, unlike the
                            // insert response.
                            FarmerDetails farmerDetailsResponse = new GsonBuilder().create().fromJson(farmerResponse.getData().getOutput(), FarmerDetails.class);
                            // The status is compared case-insensitively with "True"; a missing
                            // status throws and reaches the catch, while any other value shows the
                            // server's message and returns to search.
                            if (farmerDetailsResponse.getStatus().equalsIgnoreCase("True")){
                                AppLog.log("TRUEEEEEE", "" + farmerDetailsResponse.getStatus());
                                 // The OTP section opens even when no farmer is listed, in which
                                 // case farmerId is not updated.
                                 if(farmerDetailsResponse.getFarmers() != null && farmerDetailsResponse.getFarmers().size() > 0) {
                                     farmerId = farmerDetailsResponse.getFarmers().get(0).getFarmerId();
                                 }
                                 mVerifyOtpLL.setVisibility(View.VISIBLE);
                                 mSearchBtn.setVisibility(View.GONE);
                            }else{
                                AppLog.log("FALSEEE", "" + farmerDetailsResponse.getMessage());
                                showAlert(context,getResources().getString(R.string.dialog_invalid_credentials_header),farmerDetailsResponse.getMessage());
                                mVerifyOtpLL.setVisibility(View.GONE);
                                mSearchBtn.setVisibility(View.VISIBLE);
                            }
                        }catch(Exception ex) {
                            dialog.dismiss();
                            mVerifyOtpLL.setVisibility(View.GONE);
                            //  showalert of invalid response.
                            showAlert(EkycActivity.this, getResources().getString(R.string.dialog_invalid_credentials_header),getResources().getString(R.string.serverunavailable));
                        }
                    }
                    @Override
                    public void onFailure(Call<AadharCheckResponse> call2, Throwable t) {
                        // Covers transport errors such as a timeout or no connection: the dialog
                        // is closed, the raw error goes to the application's showError, and the
                        // user gets the generic alert.
                        call2.cancel();
                        //  show alert of server not available.
                        dialog.dismiss();
                        mVerifyOtpLL.setVisibility(View.GONE);
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                        showAlert(EkycActivity.this, getResources().getString(R.string.dialog_invalid_credentials_header),getResources().getString(R.string.serverunavailable));
                    }
                });
            }catch (Exception ex) {
                // Catches failures that happen before the call is queued, such as in serialization
                // or encryption, so the spinner never stays open.
                dialog.dismiss();
                AppLog.log("EXCCCCCCCC", ex.getMessage());
                showAlert(this, getResources().getString(R.string.dialog_invalid_credentials_header),getResources().getString(R.string.serverunavailable));
            }
        } else{
            // The device id differs.
            showAlert(this, getResources().getString(R.string.dialog_invalid_credentials_header),getResources().getString(R.string.serverunavailable));
        }
    }
    /**
     * Every value reaches InsertEkycRequest in the declared order, and the constructor is
     * positional, so reordering parameters here or at the call site silently swaps fields.
     */
    public  void insertEkycDetails(String farmerName, String DOB, String fatherName, String address, String district,
                                   String state, String village, String block, String pinCode, String gramPanchayat,
                                   String farmerId, String category, String mobileNo,
                                   String token, String bank, String bankAccountNo,
                                   String Ifsc, String landArea, String landUnit,
                                   String khasra, String plot, String paymentMode, String branch,
                                   String email, String spouseName, String motherName, String maritalStatus,
                                   String phone, String qualification,String year,String farmerType,String taxPayer ) {

        checkSessionTimeout();
        String savedDeviceId = getStringPref("DEVICE_ID","");
        String deviceId = this.cryptoHelper.getAndroidId();
        if(savedDeviceId.equals(deviceId)) {
            final ProgressDialog dialog = new ProgressDialog(this);
            try {
                dialog.setMessage("Loading...");
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.show();
                InsertEkycRequest finalrequest = new InsertEkycRequest(farmerName, DOB, fatherName, address, district,
                        state, village, block, pinCode, gramPanchayat,
                        farmerId, category, mobileNo,
                        token, bank, bankAccountNo,
                        Ifsc, landArea, landUnit,
                        khasra, plot, paymentMode, branch,
                        email, spouseName, motherName, maritalStatus,
                        phone, qualification,year,farmerType,taxPayer);
                // The OTP is not a constructor argument and is set separately; it must be stored
                // in mobileOtp before this method runs.
                finalrequest.setMobileOtp(mobileOtp);
                String finalrequeststr = new Gson().toJson(finalrequest);
                String finalpayload = this.cryptoHelper.encrypt(finalrequeststr,this.cryptoHelper.hexToBytes(CryptoHelper.encryptionKey) , this.cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@"+ this.cryptoHelper.getAndroidId();
                TokenEncryptedRequest request = new TokenEncryptedRequest(finalpayload);

                Call<EkycDetailsResponse> call = farmerApi.getInsertEkycDetails(request);
                call.enqueue(new Callback<EkycDetailsResponse>(){
                    @Override
                    public void onResponse(Call<EkycDetailsResponse> call2, Response<EkycDetailsResponse> response2) {
                        try{
                            dialog.dismiss();
                            EkycDetailsResponse ekycResponse = response2.body();
                            String payload = ekycResponse.getData().getOutput();
                            // The only response here that is decrypted, with the same key and IV
                            // as the request, before the JSON is parsed; a decrypt failure lands
                            // in the catch.
                            String decryptresponse = cryptoHelper.decrypt(payload, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                            EkycDetailsResult finalResponse = new Gson().fromJson(decryptresponse,EkycDetailsResult.class);
                            // Both outcomes show the server's message in the same dialog and only
                            // the log differs; no view changes, so the user can press submit
                            // again.
                            if (finalResponse.getStatus().equalsIgnoreCase("True")){
                                AppLog.log("TRUEEEEEE", "" + finalResponse.getStatus());
                                showMessageDialog(context,getResources().getString(R.string.dialog_invalid_credentials_header), finalResponse.getMessage());
                            }else{
                                AppLog.log("FALSEEE", "" + finalResponse.getStatus());
                                showMessageDialog(context, getResources().getString(R.string.dialog_invalid_credentials_header),finalResponse.getMessage());
                            }
                        }catch(Exception ex) {
                            dialog.dismiss();
                            //  showalert of invalid response.
                            showAlert(EkycActivity.this, getResources().getString(R.string.dialog_invalid_credentials_header),getResources().getString(R.string.serverunavailable));
                        }
                    }
                    @Override
                    public void onFailure(Call<EkycDetailsResponse> call2, Throwable t) {
                        // As for the other calls, a transport failure closes the dialog, passes
                        // the error text to showError and shows the generic alert.
                        call2.cancel();
                        //  show alert of server not available.
                        dialog.dismiss();
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                        showAlert(EkycActivity.this, getResources().getString(R.string.dialog_invalid_credentials_header),getResources().getString(R.string.serverunavailable));
                    }
                });
            }catch (Exception ex) {
                dialog.dismiss();
                showAlert(this, getResources().getString(R.string.dialog_invalid_credentials_header),getResources().getString(R.string.serverunavailable));
            }
        } else{
            // The device id differs.
            showAlert(this, getResources().getString(R.string.dialog_invalid_credentials_header),getResources().getString(R.string.serverunavailable));
        }
    }

    /**
     * Goes through smsApi rather than farmerApi; the mobile number has already been checked as 10
     * digits by validateAndSendMobileOtp.
     */
    public  void sendMobileOtp(String mobileNo){
        checkSessionTimeout();
        String savedDeviceId = getStringPref("DEVICE_ID","");
        String deviceId = this.cryptoHelper.getAndroidId();
        if(savedDeviceId.equals(deviceId)) {
            final ProgressDialog dialog = new ProgressDialog(this);
            try {
                dialog.setMessage("Loading...");
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.show();
                // the services put the otp they issue for this number in place of {#var#}
                String messageTemplate = "your one time otp is {#var#} to register on PMKisan.";
                // The request carries the token, the number, the message template and the Android
                // id; the OTP value is never created or stored on the device.
                SendMobileSmsRequest smsRequest = new SendMobileSmsRequest(AppConstants.TOKEN,mobileNo,messageTemplate,this.cryptoHelper.getAndroidId());
                String finalrequeststr = new Gson().toJson(smsRequest);
                String finalpayload = this.cryptoHelper.encrypt(finalrequeststr,this.cryptoHelper.hexToBytes(CryptoHelper.encryptionKey) , this.cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@"+ this.cryptoHelper.getAndroidId();
                TokenEncryptedRequest request = new TokenEncryptedRequest(finalpayload);
                Call<SendMobileSmsResponse> call = smsApi.getSend_MobileSMS(request);
                call.enqueue(new Callback<SendMobileSmsResponse>(){
                    @Override
                    public void onResponse(Call<SendMobileSmsResponse> call2, Response<SendMobileSmsResponse> response2) {
                        try{
                            dialog.dismiss();
                            SendMobileSmsResponse smsResponse = response2.body();
                            String payload = smsResponse.getData().getOutput();
                            AppLog.log("RESSSSSSSPOOOBOO", "" + response2.body());
                            AppLog.log("RESSSSSSSPOOO", "" + payload);

                            // Like the Aadhaar check, the output is read as plain JSON without
                            // decrypting.
                            SendMobileSmsResult smsResult = new GsonBuilder().create().fromJson(smsResponse.getData().getOutput(), SendMobileSmsResult.class);
                            // "True" swaps the send button for the OTP field; any other status
                            // shows the server's message and restores the send button.
                            if (smsResult.getStatus().equalsIgnoreCase("True")){
                                AppLog.log("TRUEEEEEE", "" + smsResult.getStatus());
                                mVerifyMobOtpLL.setVisibility(View.VISIBLE);
                                mSendOtpBtn.setVisibility(View.GONE);
                            }else{
                                AppLog.log("FALSEEE", "" + smsResult.getStatus());
                                showMessageDialog(context,getResources().getString(R.string.dialog_invalid_credentials_header),smsResult.getMessage());
                                mVerifyMobOtpLL.setVisibility(View.GONE);
                                mSendOtpBtn.setVisibility(View.VISIBLE);
                            }
                        }catch(Exception ex) {
                            // Parse errors and transport failures both restore the send button and
                            // hide the OTP field, so the user can request again.
                            dialog.dismiss();
                            mVerifyMobOtpLL.setVisibility(View.GONE);
                            mSendOtpBtn.setVisibility(View.VISIBLE);
                            //  showalert of invalid response.
                            showAlert(EkycActivity.this, getResources().getString(R.string.dialog_invalid_credentials_header),getResources().getString(R.string.serverunavailable));
                        }
                    }
                    @Override
                    public void onFailure(Call<SendMobileSmsResponse> call2, Throwable t) {
                        call2.cancel();
                        //  show alert of server not available.
                        dialog.dismiss();
                        mVerifyMobOtpLL.setVisibility(View.GONE);
                        mSendOtpBtn.setVisibility(View.VISIBLE);
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                        showAlert(EkycActivity.this, getResources().getString(R.string.dialog_invalid_credentials_header),getResources().getString(R.string.serverunavailable));
                    }
                });
            }catch (Exception ex) {
                // Errors before the call is queued use showMessageDialog here, not showAlert as in
                // checkAadharEkyc.
                dialog.dismiss();
                showMessageDialog(this, getResources().getString(R.string.dialog_invalid_credentials_header),getResources().getString(R.string.serverunavailable));
            }
        } else{
            // The device id differs.
            showMessageDialog(this, getResources().getString(R.string.dialog_invalid_credentials_header),getResources().getString(R.string.serverunavailable));
        }
    }

    /**
     * Sends the Aadhaar number and its OTP; success fills farmerList, which decides whether
     * submitEkyc later sends anything.
     */
    public  void verifyAadhar(String aadharNo,String  otp){
        checkSessionTimeout();
        String savedDeviceId = getStringPref("DEVICE_ID","");
        String deviceId = this.cryptoHelper.getAndroidId();
        if(savedDeviceId.equals(deviceId)) {
            final ProgressDialog dialog = new ProgressDialog(this);
            try {
                dialog.setMessage("Loading...");
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.show();
                OtpRequest otpRequest = new OtpRequest(AppConstants.TOKEN,aadharNo,otp,this.cryptoHelper.getAndroidId());
                String finalrequeststr = new Gson().toJson(otpRequest);
                String finalpayload = this.cryptoHelper.encrypt(finalrequeststr,this.cryptoHelper.hexToBytes(CryptoHelper.encryptionKey) , this.cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@"+ this.cryptoHelper.getAndroidId();
                TokenEncryptedRequest request = new TokenEncryptedRequest(finalpayload);
                Call<VerifyAadharEkycResponse> call = farmerApi.getVerifyAadharEkyc(request);
                call.enqueue(new Callback<VerifyAadharEkycResponse>(){
                    @Override
                    public void onResponse(Call<VerifyAadharEkycResponse> call2, Response<VerifyAadharEkycResponse> response2) {
                        try{
                            dialog.dismiss();
                            VerifyAadharEkycResponse verifyResponse = response2.body();
                            AppLog.log("RESSSSSSSPOOOBOO", "" + response2.body());

                            // Parsed before farmerList is cleared, so a malformed response leaves
                            // the earlier list in place.
                            VerifyAadharEkycResult verifyResult = new GsonBuilder().create().fromJson(verifyResponse.getData().getOutput(), VerifyAadharEkycResult.class);
                            farmerList.clear();
                            if (verifyResult.getStatus().equalsIgnoreCase("True")){
                                AppLog.log("TRUEEEEEE", "" + verifyResult.getStatus());
                                // The list reference is replaced with the server's list, which may
                                // be null; submitEkyc checks for null before reading it.
                                farmerList = verifyResult.getAadhaarDataList();
                                verifiedAadhar = aadharNo;
                                mVerifyMobileLL.setVisibility(View.VISIBLE);
                                mVerifyAadharLL.setVisibility(View.GONE);
                            }else{
                                AppLog.log("FALSEEE", "" + verifyResult.getStatus());
                                farmerList.clear();
                                verifiedAadhar = "";
                                showMessageDialog(context,getResources().getString(R.string.dialog_invalid_credentials_header),verifyResult.getMessage());
                                // A rejected OTP keeps the Aadhaar section open for another try
                                // and hides the mobile section.
                                mVerifyMobileLL.setVisibility(View.GONE);
                                mVerifyAadharLL.setVisibility(View.VISIBLE);

                            }
                        }catch(Exception ex) {
                            AppLog.log("EXCEEEEE", "" + ex.getMessage());
                            dialog.dismiss();
                            // On an unreadable response both sections are hidden, leaving neither
                            // the Aadhaar OTP step nor the mobile step on screen.
                            mVerifyMobileLL.setVisibility(View.GONE);
                            mVerifyAadharLL.setVisibility(View.GONE);
                            //  showalert of invalid response.
                            showAlert(EkycActivity.this, getResources().getString(R.string.dialog_invalid_credentials_header),getResources().getString(R.string.serverunavailable));
                        }
                    }
                    @Override
                    public void onFailure(Call<VerifyAadharEkycResponse> call2, Throwable t) {
                        call2.cancel();
                        //  show alert of server not available.
                        dialog.dismiss();
                        // Transport failure hides both sections, passes the error to showError and
                        // then uses showMessageDialog, unlike the showAlert used by
                        // checkAadharEkyc.
                        mVerifyMobileLL.setVisibility(View.GONE);
                        mVerifyAadharLL.setVisibility(View.GONE);
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                        showMessageDialog(EkycActivity.this, getResources().getString(R.string.dialog_invalid_credentials_header),getResources().getString(R.string.serverunavailable));
                    }
                });
            }catch (Exception ex) {
                dialog.dismiss();
                showMessageDialog(this, getResources().getString(R.string.dialog_invalid_credentials_header),getResources().getString(R.string.serverunavailable));
            }
        } else{
            // The device id differs.
            showMessageDialog(this, getResources().getString(R.string.dialog_invalid_credentials_header),getResources().getString(R.string.serverunavailable));
        }
    }
}
