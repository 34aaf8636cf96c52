/*
 * Runs the first step of a new farmer registration: it checks that a 12-digit Aadhaar number is
 * not already registered, verifies it with a 6-digit OTP, sends an SMS OTP to a 10-digit mobile
 * number, then requires a state choice before opening NewFarmerRegistrationTwoActivity. Every
 * server call follows one pattern: serialize a request bean with Gson, encrypt it with the
 * CryptoHelper key and IV, wrap it in a TokenEncryptedRequest and enqueue it, then read the
 * encrypted or plain output from the response. The order of steps is enforced only by which
 * LinearLayout sections are visible, and the text watchers hide later sections again when input is
 * shortened. Label texts fetched at start fill the labels map, which every alert uses before
 * falling back to string resources.
 */
package com.selteza.project.pmkisan.activity.farmer_registration;

import errors.CrashHandler;

import app.common.AppConstants;
import app.common.BaseActivity;
import app.common.CryptoHelper;

import logging.AppLog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.LanguageListRequest;
import com.selteza.project.pmkisan.model.TokenDeviceInfo;
import com.selteza.project.pmkisan.model.TokenEncryptedRequest;
import com.selteza.project.pmkisan.remote.RequestInterface;
import com.selteza.project.pmkisan.utility.MyApplication;

import app.network.RetrofitClients;

import response.ApiResponse;
import state.StateListResponse;
import state.StateItem;
import sms.SendMobileSmsResponse;
import sms.SendMobileSmsResult;
import aadharekyc.VerifyAadharEkycResponse;
import aadharekyc.VerifyAadharEkycResult;
import verifyrequest.OtpRequest;
import smsrequest.SendMobileSmsRequest;
import checkrequest.AadharRequest;
import farmerstatus.FarmerRegisteredResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the state of one registration attempt in fields: the verified Aadhaar data, the mobile
 * number and the SMS OTP. These fields are filled across several asynchronous callbacks and read
 * when the user submits.
 */
public class NewFarmerRegistrationOneActivity extends BaseActivity {

    /**
     * Tag for the decrypted label and registration responses written to AppLog.
     */
    public static final String TAG = NewFarmerRegistrationOneActivity.class.getSimpleName();
    /**
     * Set to this activity in onCreate; alerts and dialogs in the callbacks use it, so it must be
     * assigned before loadLabels and loadStates run.
     */
    private Context context;
    /**
     * Progress dialog used only by loadLabels; the other network methods each create their own
     * local dialog, so a label request and a state request can show two dialogs at once.
     */
    private ProgressDialog mProgressBar;

    /**
     * Aadhaar input; validateAadharAndCheck accepts it only at exactly 12 digits, and its text
     * watcher collapses the later sections whenever it drops below 12 characters.
     */
    @BindView(R.id.aadhar_number)
    EditText aadharNumber;

    /**
     * Its text is replaced by label 2925 once the labels arrive.
     */
    @BindView(R.id.get_data)
    Button getData;

    /**
     * Shared preferences obtained from CryptoHelper in onCreate; getStringPref reads DEVICE_ID and
     * LANG_CODE from the base activity.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Encrypts every request, decrypts the label, registration and state responses, converts the
     * hex key and IV to bytes, and supplies the Android id that each method compares with the
     * stored DEVICE_ID.
     */
    private CryptoHelper tokenEncrypter;

    /**
     * Built in onCreate from the mobile app Retrofit client and used only for the label text
     * request.
     */
    private RequestInterface labelApi;
    /**
     * Built from the farmer registration client and used for the is-registered check; loadStates
     * creates its own interface from the same client factory.
     */
    private RequestInterface farmerApi;
    /**
     * Built from the send OTP service client and used only by sendMobileOtp.
     */
    private RequestInterface mobileSmsApi;
    /**
     * Built from the Aadhaar eKYC service client and used only by verifyAadharEkyc.
     */
    private RequestInterface aadharApi;
    /**
     * Found by id in onCreate rather than bound by ButterKnife; it anchors every Snackbar and is
     * passed to hideSoftKeyboard.
     */
    CoordinatorLayout coordinatorLayout;

    /**
     * Prompt text replaced by label 2924 once the labels arrive.
     */
    @BindView(R.id.txtEnterAadharNo)
    TextView txtEnterAadharNo;

    /**
     * Shows state names; validateMobileOtpAndProceed refuses to continue when nothing is selected
     * or the selected text equals "Select", ignoring case.
     */
    @BindView(R.id.spinnerState)
    Spinner stateSpinner;
    /**
     * Parallel lists rebuilt by loadStates with a placeholder at index 0 in both, so the spinner
     * position n pairs the code stateId.get(n) with the name stateName.get(n).
     */
    ArrayList stateId;
    ArrayList stateName;


    /**
     * Maps label id strings to label text; it stays empty until the loadLabels response arrives.
     * Every alert reads a title id and a message id from it and uses string resources unless both
     * are present.
     */
    HashMap labels = new HashMap();

    @BindView(R.id.mobileNumber)
    EditText mobileNumber;

    /**
     * Aadhaar OTP input; only a value of exactly 6 digits after trimming is sent to
     * verifyAadharEkyc.
     */
    @BindView(R.id.mOTPET)
    EditText mOtpET;

    /**
     * SMS OTP input; only a value of exactly 4 digits after trimming is accepted at submit.
     */
    @BindView(R.id.mOTPETMob)
    EditText mMobOtpET;

    /**
     * Wired in onCreate to verifyAadharOtpInput when a network is available.
     */
    @BindView(R.id.verify_btn)
    Button mVerifyBtn;

    /**
     * Hidden once the SMS send succeeds and shown again on any failure or when the mobile number
     * is edited.
     */
    @BindView(R.id.mSendOTP)
    Button mSendOtpBtn;

    /**
     * Bound by ButterKnife to onClick; it is hidden while the Aadhaar OTP section is shown and
     * shown again when status "1" is returned or the Aadhaar number is shortened.
     */
    @BindView(R.id.mSearchBtn)
    Button mSearchBtn;

    /**
     * Wired in onCreate to validateMobileOtpAndProceed, the last step that opens the next screen.
     */
    @BindView(R.id.mSubmitBtn)
    Button mSubmitBtn;

    /**
     * Aadhaar OTP section; it becomes visible only when the registration check returns status "0".
     */
    @BindView(R.id.mVerifyOtpLL)
    LinearLayout mVerifyOtpLL;

    /**
     * Mobile number section; it becomes visible only after a successful eKYC verification.
     */
    @BindView(R.id.mVerifyMobileLL)
    LinearLayout mVerifyMobileLL;

    /**
     * SMS OTP section; it becomes visible only when the SMS service reports status "True".
     */
    @BindView(R.id.mVerifyMobOTPLL)
    LinearLayout mVerifyMobOtpLL;

    /**
     * Shown again whenever eKYC verification fails, so the user can retry the OTP, and hidden on
     * success or by the mobile text watcher.
     */
    @BindView(R.id.mVerifyAdharLL)
    LinearLayout mVerifyAadharLL;
    /**
     * Copied from the launching intent in onCreate and forwarded unchanged to the next activity;
     * both stay 0.0 when the extras are missing.
     */
    private double latitude, longitude;
    private Bundle b;
    /**
     * Aadhaar data from the last successful eKYC response; it is cleared on every eKYC response
     * and is saved to preferences and passed as an extra at submit.
     */
    private List adharData = new ArrayList();

    /**
     * Requests the label texts for page "6" in the language code stored under LANG_CODE and loads
     * them into labels, then sets the Aadhaar prompt, the get-data button text and the screen
     * title. Without a network it shows the no-internet dialog and sends nothing.
     */
    private void loadLabels() {
        checkSessionTimeout();
        if (isNetworkAvailable()) {
            try {
                // The shared dialog is shown before the request and dismissed on every response
                // path and in onFailure.
                mProgressBar.show();
                LanguageListRequest bean = new LanguageListRequest();
                bean.setToken(AppConstants.TOKEN);
                bean.setLanguageCode(getStringPref("LANG_CODE", ""));
                bean.setPageNumber("6");
                // The request bean is turned into JSON first, because encrypt works on the JSON
                // text and not on the object.
                String requestString = new Gson().toJson(bean);
                String originLangStr = tokenEncrypter.encrypt(requestString,
                        tokenEncrypter.hexToBytes(CryptoHelper.encryptionKey),
                        tokenEncrypter.hexToBytes(CryptoHelper.encryptionIv));
                // Encrypted requests carry the device id after an '@'
                originLangStr = originLangStr + "@" + tokenEncrypter.getAndroidId();
                TokenEncryptedRequest beanEncLangStr = new TokenEncryptedRequest(originLangStr);
                // Retrofit runs these Android callbacks on the main thread, so the views can be
                // updated directly in them.
                Call<ApiResponse> call = labelApi.getLabletext(beanEncLangStr);
                call.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        mProgressBar.dismiss();
                        MyApplication mMyApplicationObj = (MyApplication) getApplicationContext();
                        mMyApplicationObj.showError(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {
                            // A response without a body, for example an error status, skips
                            // parsing and only dismisses the progress dialog.
                            if (response.body() != null) {
                                ApiResponse apiResponse = response.body();
                                try {
                                    String strEncResult = apiResponse.getData().getOutput();
                                    // The output field holds ciphertext that is decrypted with the
                                    // same key and IV used for the request; the result is JSON
                                    // text with a status and a Result array.
                                    String strResult = tokenEncrypter.decrypt(strEncResult,
                                            tokenEncrypter.hexToBytes(CryptoHelper.encryptionKey),
                                            tokenEncrypter.hexToBytes(CryptoHelper.encryptionIv));
                                    AppLog.log(TAG, "Lable API data: " + strResult);
                                    JSONObject data1 = new JSONObject(strResult);
                                    String statusResponce = data1.getString("Rsponce");
                                    // Only the exact, case-sensitive value "Data" counts as
                                    // success; any other status shows the details-not-found dialog
                                    // and leaves labels empty.
                                    if (statusResponce.equals("Data")) {
                                        JSONArray jsonArray = data1.getJSONArray("Result");
                                        // Each element contributes one pair from Lable_id to
                                        // Label_Text; a repeated id overwrites the earlier text,
                                        // so the last one wins.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object = (JSONObject) jsonArray.get(i);
                                            labels.put(object.getString("Lable_id"), object.getString("Label_Text"));
                                        }
                                        txtEnterAadharNo.setText((CharSequence) labels.get("2924"));
                                        getData.setText((CharSequence) labels.get("2925"));
                                        setTitle((CharSequence) labels.get("2859"));
                                    } else {
                                        showMessageDialog(context,
                                                getResources().getString(R.string.network_title),
                                                getResources().getString(R.string.details_not_found));
                                    }
                                } catch (Exception e) {
                                }
                            }
                            mProgressBar.dismiss();
                        } catch (Exception e) {
                            mProgressBar.dismiss();
                            MyApplication mMyApplicationObj = (MyApplication) getApplicationContext();
                            mMyApplicationObj.showError(e.getMessage());
                        }
                    }
                });
            } catch (Exception e) {
            }
        } else {
            // No request is made offline, so labels stays empty and every alert uses string
            // resources.
            showMessageDialog(context,
                    getResources().getString(R.string.network_title),
                    getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Ignores null or empty messages; any other message opens the exit dialog with that text.
     */
    private void handleReceivedMessage(String messageBody) {
        if (!TextUtils.isEmpty(messageBody)) {
            showExitDialog(messageBody, this);
        }
    }

    /**
     * Registers with this activity as the lifecycle owner, so messages from the application object
     * reach handleReceivedMessage only while this screen's lifecycle allows.
     */
    private void observeMessages() {
        MyApplication mMyApplicationObj = (MyApplication) getApplicationContext();
        mMyApplicationObj.getMessageData().observe(this, message -> handleReceivedMessage(message));
    }

    @OnClick(R.id.mSearchBtn)
    public void onClick() {
        if (isNetworkAvailable()) {
            validateAadharAndCheck();
        } else {
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }


    /**
     * Accepts the input only when its trimmed length is 12 and the untrimmed text is all digits.
     * For example "123456789012" passes, while " 123456789012" fails the digit check because of
     * the space even though its trimmed length is 12.
     */
    private void validateAadharAndCheck() {
        String s = aadharNumber.getText().toString();
        if (s.trim().length() == 12 && TextUtils.isDigitsOnly(s)) {
            if (isNetworkAvailable()) {
                checkFarmerRegistered(s);
            } else {
                // Uses label 2954 as the offline message when it has arrived, otherwise the
                // no-internet resource.
                if (labels.get("2954") != null) {
                    Snackbar.make(coordinatorLayout,(CharSequence)labels.get("2954"), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    Snackbar.make(coordinatorLayout, context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }

            }

        } else {
            // The validation alert takes its title from label 2957 and its message from 2956 only
            // when both exist, so one missing label switches both texts to resources.
            if (labels.get("2957") != null && (labels.get("2956")) != null) {
                showAlert(context,
                        (String)labels.get("2957"),
                        (String)labels.get("2956"));
            } else {
                showAlert(context,
                        getResources().getString(R.string.validation_title),
                        getString(R.string.adharValidation));
            }
        }
    }

    /**
     * Asks the server whether the Aadhaar number is already registered and shows the Aadhaar OTP
     * section only for status "0". The request goes out only when the stored DEVICE_ID equals this
     * device's Android id; otherwise a device-not-registered dialog is shown and the OTP section
     * hidden.
     */
    public void checkFarmerRegistered(String aadhar) {
        checkSessionTimeout();
        if (getStringPref("DEVICE_ID", "").equals(tokenEncrypter.getAndroidId())) {
            try {
                // A local dialog captured by the callback, so each check has its own dialog and
                // dismisses only that one.
                ProgressDialog mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage(getString(R.string.loading));
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.show();
                // The request carries the shared token, the Aadhaar number and the Android id; the
                // Android id is also appended after '@' to the ciphertext.
                AadharRequest bean = new AadharRequest(AppConstants.TOKEN, aadhar, tokenEncrypter.getAndroidId());
                String strRequest = new Gson().toJson(bean);
                String encToken = tokenEncrypter.encrypt(strRequest,
                        tokenEncrypter.hexToBytes(CryptoHelper.encryptionKey),
                        tokenEncrypter.hexToBytes(CryptoHelper.encryptionIv));
                encToken = encToken + "@" + tokenEncrypter.getAndroidId();
                TokenEncryptedRequest beanEnc = new TokenEncryptedRequest(encToken);
                AppLog.log("Reqqqqq", "" + new Gson().toJson(beanEnc));
                Call<ApiResponse> registeredCall = farmerApi.getIsFarmerRegistered(beanEnc);
                registeredCall.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call1, Throwable t) {
                        // On a transport failure the OTP section is hidden, the error text is
                        // reported through showError, and an alert from labels 2958 and 2959 or
                        // from resources follows.
                        call1.cancel();
                        mVerifyOtpLL.setVisibility(View.GONE);
                        mProgressDialog.dismiss();
                        MyApplication mMyApplicationObj = (MyApplication) getApplicationContext();
                        mMyApplicationObj.showError(t.getMessage());
                        if (labels.get("2958") != null && labels.get("2959") != null) {
                            showAlert(context,
                                    (String)labels.get("2958"),
                                    (String)labels.get("2959"));
                        } else {
                            showAlert(context,
                                    getResources().getString(R.string.network_title),
                                    getResources().getString(R.string.failed_connect_server));
                        }
                    }

                    @Override
                    public void onResponse(Call<ApiResponse> registeredCall, Response<ApiResponse> response) {
                        try {
                            // A missing body makes responseApi null, and the resulting exception
                            // is handled by the catch below like any parse failure.
                            ApiResponse responseApi = response.body();
                            String strEncResult = responseApi.getData().getOutput();
                            String strResult = tokenEncrypter.decrypt(strEncResult,
                                    tokenEncrypter.hexToBytes(CryptoHelper.encryptionKey),
                                    tokenEncrypter.hexToBytes(CryptoHelper.encryptionIv));
                            AppLog.log(TAG, "Is Farmer registered data: " + strResult);
                            Gson gson = new Gson();
                            FarmerRegisteredResponse bean = gson.fromJson(strResult, FarmerRegisteredResponse.class);
                            // Only the first result's status is read, ignoring case. "0" opens the
                            // Aadhaar OTP section and hides search, "1" shows the
                            // already-registered alert and keeps search, and any other value shows
                            // the connection failure alert. An empty results list throws and also
                            // ends in that alert.
                            String blockStatus = bean.getResults().get(0).getStatus();
                            if (blockStatus.equalsIgnoreCase("0")) {
                                mVerifyOtpLL.setVisibility(View.VISIBLE);
                                mSearchBtn.setVisibility(View.GONE);
                            } else if (blockStatus.equalsIgnoreCase("1")) {
                                mVerifyOtpLL.setVisibility(View.GONE);
                                mSearchBtn.setVisibility(View.VISIBLE);
                                if (labels.get("2958") != null && labels.get("2960") != null) {
                                    showAlert(context,
                                            (String)labels.get("2958"),
                                            (String)labels.get("2960"));
                                } else {
                                    showAlert(context,
                                            getResources().getString(R.string.network_title),
                                            getResources().getString(R.string.alreadyRegistered));
                                }
                            } else {
                                if (labels.get("2958") != null && labels.get("2959") != null) {
                                    showAlert(context,
                                            (String)labels.get("2958"),
                                            (String)labels.get("2959"));
                                } else {
                                    showAlert(context,
                                            getResources().getString(R.string.network_title),
                                            getResources().getString(R.string.failed_connect_server));
                                }
                            }
                        } catch (Exception e) {
                            // Any decrypt or parse error hides the OTP section so the user cannot
                            // go on from a half-checked number.
                            mVerifyOtpLL.setVisibility(View.GONE);
                            if (labels.get("2958") != null && labels.get("2959") != null) {
                                showAlert(context,
                                        (String)labels.get("2958"),
                                        (String)labels.get("2959"));
                            } else {
                                showAlert(context,
                                        getResources().getString(R.string.network_title),
                                        getResources().getString(R.string.failed_connect_server));
                            }
                        }
                        // Placed after the try and catch so that the dialog is dismissed for every
                        // response outcome.
                        mProgressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                // An exception while building or encrypting the request hides the OTP section and
                // shows the failure alert.
                mVerifyOtpLL.setVisibility(View.GONE);
                if (labels.get("2958") != null && labels.get("2959") != null) {
                    showAlert(context,
                            (String)labels.get("2958"),
                            (String)labels.get("2959"));
                } else {
                    showAlert(context,
                            getResources().getString(R.string.network_title),
                            getResources().getString(R.string.failed_connect_server));
                }
            }
        } else {
            showMessageDialog(this,
                    getResources().getString(R.string.network_title),
                    getResources().getString(R.string.device_not_reg));
            mVerifyOtpLL.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches the state list and fills stateSpinner, guarded by the same DEVICE_ID check as the
     * other calls. The request carries only the token, and it uses a fresh RequestInterface built
     * on the farmer registration client rather than the farmerApi field.
     */
    public void loadStates() {
        checkSessionTimeout();
        if (getStringPref("DEVICE_ID", "").equals(tokenEncrypter.getAndroidId())) {
            try {
                ProgressDialog mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage(getString(R.string.loading));
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.show();

                TokenDeviceInfo bean = new TokenDeviceInfo();
                bean.setToken(AppConstants.TOKEN);
                String strStateListRequest = new Gson().toJson(bean);

                String strEnryptLangStr = tokenEncrypter.encrypt(strStateListRequest,
                        tokenEncrypter.hexToBytes(CryptoHelper.encryptionKey),
                        tokenEncrypter.hexToBytes(CryptoHelper.encryptionIv));
                strEnryptLangStr = strEnryptLangStr + "@" + tokenEncrypter.getAndroidId();
                TokenEncryptedRequest beanEncLangStr = new TokenEncryptedRequest(strEnryptLangStr);

                RequestInterface requestinterface = RetrofitClients.getTestFarmerRegistrationRetrofit().create(RequestInterface.class);

                Call<ApiResponse> stateListCall = requestinterface.getState(beanEncLangStr);
                stateListCall.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call1, Throwable t) {
                        call1.cancel();
                        mProgressDialog.dismiss();
                        MyApplication mMyApplicationObj = (MyApplication) getApplicationContext();
                        mMyApplicationObj.showError(t.getMessage());
                        if (labels.get("2958") != null && labels.get("2959") != null) {
                            showAlert(context,
                                    (String)labels.get("2958"),
                                    (String)labels.get("2959"));
                        } else {
                            showAlert(context,
                                    getResources().getString(R.string.network_title),
                                    getResources().getString(R.string.failed_connect_server));
                        }
                    }

                    @Override
                    public void onResponse(Call<ApiResponse> registeredCall, Response<ApiResponse> response) {
                        try {
                            ApiResponse responseApi = response.body();
                            String strEncResult = responseApi.getData().getOutput();
                            // The output is decrypted with the shared key and IV, then mapped by
                            // Gson onto StateListResponse.
                            String strResult = tokenEncrypter.decrypt(strEncResult,
                                    tokenEncrypter.hexToBytes(CryptoHelper.encryptionKey),
                                    tokenEncrypter.hexToBytes(CryptoHelper.encryptionIv));
                            Gson gson = new Gson();
                            StateListResponse stateListResponse = gson.fromJson(strResult, StateListResponse.class);
                            // Both lists are recreated on every response, so a second load
                            // replaces the states rather than adding to them. For two returned
                            // states each list ends with three entries, the placeholder plus two.
                            stateId = new ArrayList();
                            stateName = new ArrayList();
                            stateId.add(getString(R.string.select));
                            stateName.add(getString(R.string.select));
                            // The status check ignores case; any value other than "Data" shows the
                            // failure alert and leaves the spinner with its previous adapter, if
                            // it had one.
                            if (stateListResponse.getStatus().equalsIgnoreCase("Data")) {
                                for (int i = 0; i < stateListResponse.getStates().size(); i++) {
                                    stateId.add(((StateItem) stateListResponse.getStates().get(i)).getStateCode());
                                    stateName.add(((StateItem) stateListResponse.getStates().get(i)).getStateName());

                                }
                                // The adapter shows only stateName through the TextView edit_txt
                                // in spinner_item; the codes stay in stateId at the same
                                // positions.
                                ArrayAdapter arrayAdapter = new ArrayAdapter<String>(NewFarmerRegistrationOneActivity.this, R.layout.spinner_item, R.id.edit_txt, stateName);
                                stateSpinner.setAdapter(arrayAdapter);
                            } else {
                                if (labels.get("2958") != null && labels.get("2959") != null) {
                                    showAlert(context,
                                            (String)labels.get("2958"),
                                            (String)labels.get("2959"));
                                } else {
                                    showAlert(context,
                                            getResources().getString(R.string.network_title),
                                            getResources().getString(R.string.failed_connect_server));
                                }
                            }
                            // Dismissed inside the try for the normal path and again in the catch,
                            // so both paths close the dialog.
                            mProgressDialog.dismiss();
                        } catch (Exception e) {
                            mProgressDialog.dismiss();
                            if (labels.get("2958") != null && labels.get("2959") != null) {
                                showAlert(context,
                                        (String)labels.get("2958"),
                                        (String)labels.get("2959"));
                            } else {
                                showAlert(context,
                                        getResources().getString(R.string.network_title),
                                        getResources().getString(R.string.failed_connect_server));
                            }

                        }

                    }
                });
            } catch (Exception e) {
                // A failure before the request is enqueued shows only the alert, and the spinner
                // stays as it was.
                if (labels.get("2958") != null && labels.get("2959") != null) {
                    showAlert(context,
                            (String)labels.get("2958"),
                            (String)labels.get("2959"));
                } else {
                    showAlert(context,
                            getResources().getString(R.string.network_title),
                            getResources().getString(R.string.failed_connect_server));
                }

            }

        } else {
            showMessageDialog(this,
                    getResources().getString(R.string.network_title),
                    getResources().getString(R.string.device_not_reg));
        }
    }


    /**
     * farmerMobile is recorded in validateMobileAndSendOtp before the SMS is sent, and otp is
     * recorded at submit; both are saved and passed on to the next activity. verifiedAadhar is set
     * on eKYC success and cleared on failure.
     */
    public String farmerMobile,otp;
    public String verifiedAadhar;
    /**
     * Sends an SMS OTP request for the given number and opens the SMS OTP section when the service
     * replies "True". It is guarded by the DEVICE_ID check, and every failure path keeps the send
     * button visible so the user can retry.
     */
    public void sendMobileOtp(String mobNumber) {
        checkSessionTimeout();
        if (getStringPref("DEVICE_ID", "").equals(tokenEncrypter.getAndroidId())) {
            try {
                final ProgressDialog mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Loading...");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.show();
                // the services put the otp they issue for this number in place of {#var#}
                String message = "your one time otp is {#var#} to register on PMKisan.";
                SendMobileSmsRequest smsRequest = new SendMobileSmsRequest(AppConstants.TOKEN,
                        mobNumber,
                        message,
                        tokenEncrypter.getAndroidId());
                String rawMsgString = new Gson().toJson(smsRequest);
                String encodedMsgString = tokenEncrypter.encrypt(rawMsgString,
                        tokenEncrypter.hexToBytes(CryptoHelper.encryptionKey),
                        tokenEncrypter.hexToBytes(CryptoHelper.encryptionIv));
                encodedMsgString = encodedMsgString + "@" + tokenEncrypter.getAndroidId();
                TokenEncryptedRequest beanMsgEnc = new TokenEncryptedRequest(encodedMsgString);
                // The SMS service returns its own response type, SendMobileSmsResponse, instead of
                // ApiResponse.
                Call<SendMobileSmsResponse> registeredCall = mobileSmsApi.getSend_MobileSMS(beanMsgEnc);
                registeredCall.enqueue(new Callback<SendMobileSmsResponse>() {
                    @Override
                    public void onFailure(Call<SendMobileSmsResponse> call, Throwable t) {
                        call.cancel();
                        mProgressDialog.dismiss();
                        mVerifyMobOtpLL.setVisibility(View.GONE);
                        mSendOtpBtn.setVisibility(View.VISIBLE);
                        MyApplication mMyApplicationObj = (MyApplication) getApplicationContext();
                        mMyApplicationObj.showError(t.getMessage());
                        showAlert(NewFarmerRegistrationOneActivity.this,
                                getResources().getString(R.string.network_title),
                                getResources().getString(R.string.device_not_reg));
                    }

                    @Override
                    public void onResponse(Call<SendMobileSmsResponse> call, Response<SendMobileSmsResponse> response) {
                        try {
                            // Dismissed first, so later exceptions in this callback still leave no
                            // spinner behind.
                            mProgressDialog.dismiss();
                            SendMobileSmsResponse apiResponse = response.body();
                            String strEncResult = apiResponse.getData().getOutput();
                            AppLog.log("RESSSSSSSPOOOBOO", "" + response.body());
                            AppLog.log("RESSSSSSSPOOO", "" + strEncResult);
                            Gson gSon = new GsonBuilder().create();
                            // Unlike the label, registration and state responses, this output is
                            // parsed as JSON directly, with no decrypt step.
                            SendMobileSmsResult smsResult = gSon.fromJson(apiResponse.getData().getOutput(), SendMobileSmsResult.class);
                            String resp = smsResult.getStatus();
                            // The comparison with "True" ignores case; any other status shows the
                            // message the service returned and restores the send button.
                            if (resp.equalsIgnoreCase("True")) {
                               AppLog.log("TRUEEEEEE", "" + resp);
                                mVerifyMobOtpLL.setVisibility(View.VISIBLE);
                                mSendOtpBtn.setVisibility(View.GONE);
                            } else {
                                AppLog.log("FALSEEE", "" + resp);
                                showAlert(NewFarmerRegistrationOneActivity.this,
                                        getResources().getString(R.string.network_title),
                                        smsResult.getMessage());
                                mVerifyMobOtpLL.setVisibility(View.GONE);
                                mSendOtpBtn.setVisibility(View.VISIBLE);

                            }
                        } catch (Exception e) {
                            // A null body or malformed output ends here, hiding the SMS OTP
                            // section and showing the device-not-registered alert.
                            mProgressDialog.dismiss();
                            mVerifyMobOtpLL.setVisibility(View.GONE);
                            mSendOtpBtn.setVisibility(View.VISIBLE);
                            showAlert(NewFarmerRegistrationOneActivity.this,
                                    getResources().getString(R.string.network_title),
                                    getResources().getString(R.string.device_not_reg));
                        }
                    }
                });
            } catch (Exception e) {
                showAlert(NewFarmerRegistrationOneActivity.this,
                        getResources().getString(R.string.network_title),
                        getResources().getString(R.string.device_not_reg));
            }
        } else {
            showMessageDialog(this,
                    getResources().getString(R.string.network_title),
                    getResources().getString(R.string.device_not_reg));
        }
    }


    /**
     * The toolbar up arrow goes through onBackPressed, so it gets the same slide-down transition
     * as the hardware back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        finish();
        return true;
    }
    /**
     * Sends the Aadhaar number and the 6-digit OTP for eKYC verification. On success it stores the
     * returned data and opens the mobile section; on any failure it clears the data and reopens
     * the Aadhaar section. It is guarded by the same DEVICE_ID check as the other calls.
     */
    public void verifyAadharEkyc(String aadharNo, String otp) {

        checkSessionTimeout();
        if (getStringPref("DEVICE_ID", "").equals(tokenEncrypter.getAndroidId())) {
            try {
                final ProgressDialog mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Loading...");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.show();

                // The request carries the token, the Aadhaar number, the OTP and the Android id;
                // the Android id is also appended after '@' to the ciphertext.
                OtpRequest otpRequest = new OtpRequest(AppConstants.TOKEN,
                        aadharNo,
                        otp,
                        tokenEncrypter.getAndroidId());
                String rawMsgString = new Gson().toJson(otpRequest);
                String encodedMsgString = tokenEncrypter.encrypt(rawMsgString,
                        tokenEncrypter.hexToBytes(CryptoHelper.encryptionKey),
                        tokenEncrypter.hexToBytes(CryptoHelper.encryptionIv));
                encodedMsgString = encodedMsgString + "@" + tokenEncrypter.getAndroidId();
                TokenEncryptedRequest beanMsgEnc = new TokenEncryptedRequest(encodedMsgString);
                Call<VerifyAadharEkycResponse> registeredCall = aadharApi.getVerifyAadharEkyc(beanMsgEnc);
                registeredCall.enqueue(new Callback<VerifyAadharEkycResponse>() {
                    @Override
                    public void onFailure(Call<VerifyAadharEkycResponse> call, Throwable t) {
                        call.cancel();
                        mProgressDialog.dismiss();
                        // A transport failure sends the user back to the Aadhaar section and hides
                        // the mobile section.
                        mVerifyMobileLL.setVisibility(View.GONE);
                        mVerifyAadharLL.setVisibility(View.VISIBLE);
                        MyApplication mMyApplicationObj = (MyApplication) getApplicationContext();
                        mMyApplicationObj.showError(t.getMessage());
                        showAlert(NewFarmerRegistrationOneActivity.this,
                                getResources().getString(R.string.network_title),
                                getResources().getString(R.string.device_not_reg));
                    }

                    @Override
                    public void onResponse(Call<VerifyAadharEkycResponse> call, Response<VerifyAadharEkycResponse> response) {
                        try {
                            mProgressDialog.dismiss();
                            VerifyAadharEkycResponse apiResponse = response.body();
                            AppLog.log("RESSSSSSSPOOOBOO", "" + response.body());
                            Gson gSon = new GsonBuilder().create();
                            // As with the SMS response, the output is parsed as JSON directly,
                            // without a decrypt step.
                            VerifyAadharEkycResult aadharEkycResult = gSon.fromJson(apiResponse.getData().getOutput(), VerifyAadharEkycResult.class);
                            String resp = aadharEkycResult.getStatus();
                            // Cleared before the status is checked, so data from an earlier
                            // success cannot survive a later failed attempt.
                            adharData.clear();
                            if (resp.equalsIgnoreCase("True")) {
                                AppLog.log("TRUEEEEEE", "" + resp);
                                // The field is replaced by the result's list object, so the list
                                // saved and passed at submit is exactly what the last successful
                                // eKYC returned.
                                adharData = aadharEkycResult.getAadhaarDataList();
                                verifiedAadhar = aadharNo;
                                mVerifyMobileLL.setVisibility(View.VISIBLE);
                                mVerifyAadharLL.setVisibility(View.GONE);
                            } else {
                                AppLog.log("FALSEEE", "" + resp);
                                adharData.clear();
                                verifiedAadhar = "";
                                showAlert(NewFarmerRegistrationOneActivity.this,
                                        getResources().getString(R.string.network_title),
                                        aadharEkycResult.getMessage());
                                mVerifyMobileLL.setVisibility(View.GONE);
                                mVerifyAadharLL.setVisibility(View.VISIBLE);

                            }
                        } catch (Exception e) {
                            // A null body or parse error is logged, and the Aadhaar section is
                            // shown again for another attempt.
                            AppLog.log("EXCEEEEE", "" + e.getMessage());
                            mProgressDialog.dismiss();
                            mVerifyMobileLL.setVisibility(View.GONE);
                            mVerifyAadharLL.setVisibility(View.VISIBLE);
                            showAlert(NewFarmerRegistrationOneActivity.this,
                                    getResources().getString(R.string.network_title),
                                    getResources().getString(R.string.device_not_reg));
                        }
                    }
                });
            } catch (Exception e) {
                showAlert(NewFarmerRegistrationOneActivity.this,
                        getResources().getString(R.string.network_title),
                        getResources().getString(R.string.device_not_reg));
            }
        } else {
            showMessageDialog(this,
                    getResources().getString(R.string.network_title),
                    getResources().getString(R.string.device_not_reg));
        }
    }


    /**
     * The slide_stay and slide_down pair reverses the slide_up transition used when the next
     * screen is opened.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_stay, R.anim.slide_down);

    }

    @Override
    protected void onResume() {
        super.onResume();
        checkSecurity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onSecurityPassed();
        super.onCreate(savedInstanceState);
        onContextReady(this);
        // Installs a CrashHandler as the default handler for uncaught exceptions on every thread
        // without its own handler, and it stays in place after this activity is gone.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.activity_new_farmer_registration_one);
        tokenEncrypter = new CryptoHelper(this);
        prefs = tokenEncrypter.getPrefs();
        prefsEditor = prefs.edit();
        // When no extras are present, b is null, the resulting exception is caught, and latitude
        // and longitude stay 0.0; a missing key alone also yields 0.0 from getDouble.
        try {
            b = getIntent().getExtras();
            latitude = b.getDouble("latitude");
            longitude = b.getDouble("longitude");
        } catch (Exception e) {
        }
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.edittool_bar);
        setSupportActionBar(toolbar);
        context = this;
        mProgressBar = new ProgressDialog(this);
        mProgressBar.setMessage(getString(R.string.loading));
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.mLayout);
        // setSupportActionBar on the previous lines is what makes getSupportActionBar non-null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each API field is bound to a different Retrofit client, so the four services may be on
        // separate base URLs.
        farmerApi = RetrofitClients.getTestFarmerRegistrationRetrofit().create(RequestInterface.class);
        labelApi = RetrofitClients.getTestMobileAppRetrofit().create(RequestInterface.class);
        aadharApi = RetrofitClients.getAadharEkycServiceRetrofit().create(RequestInterface.class);
        mobileSmsApi = RetrofitClients.getSendOtpServiceRetrofit().create(RequestInterface.class);

        // At start only the Aadhaar entry and the search button are meant to be usable;
        // mVerifyAadharLL keeps whatever visibility the layout gives it.
        mVerifyOtpLL.setVisibility(View.GONE);
        mVerifyMobileLL.setVisibility(View.GONE);
        mVerifyMobOtpLL.setVisibility(View.GONE);
        // Any edit that leaves fewer than 12 characters hides the OTP and mobile sections and
        // shows search again. For example, deleting one digit from a checked number forces a new
        // registration check.
        aadharNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 12) {
                    mVerifyOtpLL.setVisibility(View.GONE);
                    mSearchBtn.setVisibility(View.VISIBLE);
                    mVerifyMobileLL.setVisibility(View.GONE);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The threshold is 12 while a valid mobile number has 10 digits, so every edit of a valid
        // number runs this branch. It hides the SMS OTP and Aadhaar sections and shows the send
        // button, which means a changed number needs a new OTP.
        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 12) {
                    mVerifyMobOtpLL.setVisibility(View.GONE);
                    mSendOtpBtn.setVisibility(View.VISIBLE);
                    mVerifyAadharLL.setVisibility(View.GONE);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each button checks connectivity first and shows a Snackbar on coordinatorLayout instead
        // of calling the validation method when offline.
        mVerifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    verifyAadharOtpInput();
                } else {
                    Snackbar.make(coordinatorLayout, context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });
        mSendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    validateMobileAndSendOtp();
                } else {
                    Snackbar.make(coordinatorLayout, context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    validateMobileOtpAndProceed();
                } else {
                    Snackbar.make(coordinatorLayout, context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });

        // Both requests run at the same time; alerts raised by loadStates use label texts only if
        // the label response has already filled labels.
        loadLabels();
        loadStates();
        observeMessages();

    }

    /**
     * Trims the OTP and requires exactly 6 digits, so "12345" or "12a456" triggers the invalid-OTP
     * alert. The trimmed Aadhaar text is sent with it without being checked again here.
     */
    private void verifyAadharOtpInput() {
        if (mOtpET.getText().toString().trim().length() == 6 && TextUtils.isDigitsOnly(mOtpET.getText().toString().trim())) {

            verifyAadharEkyc(aadharNumber.getText().toString().trim(), mOtpET.getText().toString().trim());

            // The keyboard is hidden after the request is enqueued, and the result arrives later
            // through the callback.
            hideSoftKeyboard(coordinatorLayout);
        } else {
            showAlert(context,
                    getResources().getString(R.string.validation_title),
                    getString(R.string.enter_valid_otp));
        }
    }


    /**
     * Final step: it requires a 4-digit SMS OTP and a chosen state, stores the mobile number, OTP
     * and Aadhaar data in preferences, and opens NewFarmerRegistrationTwoActivity with those
     * values and the coordinates as extras. Neither the OTP nor the selected state is sent to a
     * service here.
     */
    private void validateMobileOtpAndProceed() {
        if (mMobOtpET.getText().toString().trim().length() == 4 && TextUtils.isDigitsOnly(mMobOtpET.getText().toString().trim())) {
            // the SMS otp is issued by the services and checked by them with the registration
            otp = mMobOtpET.getText().toString().trim();

            // Returns before anything is saved, so rejecting the state leaves preferences and
            // fields unchanged apart from otp.
            if(stateSpinner.getSelectedItem() == null || stateSpinner.getSelectedItem().toString().equalsIgnoreCase("Select")){
                showAlert(context,
                        getResources().getString(R.string.validation_title),
                        getString(R.string.select_state));
                return;
            }
            // The same values are written to preferences under ADHAARCOMPDATA, MobileNumber and
            // MobileOTP and also sent as extras.
            saveListPref("ADHAARCOMPDATA",adharData);
            savePref("MobileNumber",farmerMobile);
            savePref("MobileOTP", otp);
            Intent i = new Intent(NewFarmerRegistrationOneActivity.this, NewFarmerRegistrationTwoActivity.class);
            i.putExtra("MobileNumber", farmerMobile);

            // The cast is needed because putExtra takes a Serializable for a list; it succeeds
            // when the list is an ArrayList, as the initial value is.
            i.putExtra("AdhaarData", (Serializable) adharData);
            i.putExtra("latitude",latitude);
            i.putExtra("longitude",longitude);
            startActivity(i);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_none);

        } else {
            showAlert(context,
                    getResources().getString(R.string.validation_title),
                    getString(R.string.enter_valid_otp));
        }
    }

    /**
     * Requires exactly 10 digits after trimming, for example "9876543210". The number is stored in
     * farmerMobile before the send, so it is already set even if the SMS request then fails.
     */
    private void validateMobileAndSendOtp() {
        if (mobileNumber.getText().toString().trim().length() == 10 && TextUtils.isDigitsOnly(mobileNumber.getText().toString().trim())) {
            farmerMobile = mobileNumber.getText().toString().trim();
            sendMobileOtp(mobileNumber.getText().toString().trim());
            hideSoftKeyboard(coordinatorLayout);

        } else {
            showAlert(context,
                    getResources().getString(R.string.validation_title),
                    getString(R.string.enter_valid_mobile));
        }
    }

}
