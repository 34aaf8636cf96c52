/*
 * Drives a login screen where a spinner picks one of four paths (positions 1 to 4), each a
 * two-step exchange: first an identifier, or a user id and password, is sent so the server issues
 * an OTP, then the OTP is sent back for checking. Every request is built the same way. A request
 * model becomes JSON via Gson, is encrypted by CryptoHelper, gets "@" and the Android ID appended,
 * is wrapped in TokenEncryptedRequest and is enqueued on one of five Retrofit interfaces. Each
 * reply's data.output is decrypted and parsed, and a "True" status either reveals the OTP panel
 * with a resend countdown or saves session preferences and calls navigateAfterLogin. The two steps
 * share state through fields: loginType and activationKey are written while sending and read while
 * verifying, and the spinner position also routes the verify call.
 */
package com.selteza.project.pmkisan.activity;

import errors.CrashHandler;

import app.common.AppConstants;
import app.common.BaseActivity;
import app.common.CryptoHelper;

import logging.AppLog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
import com.selteza.project.pmkisan.model.res_login.request.OfficerOtpRequest;
import com.selteza.project.pmkisan.model.res_login.request.ResLoginDetailsRequest;
import com.selteza.project.pmkisan.model.res_login.request.ResLoginRequest;
import com.selteza.project.pmkisan.remote.RequestInterface;
import com.selteza.project.pmkisan.utility.MyApplication;


import app.network.RetrofitClients;
import login.LoginUserData;
import external.ActivationResponse;
import login.LoginDetailsResponse;
import response.ApiResponse;
import response.OtpStatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen activity; the dialog, toast, preference, keyboard, network and session helpers it
 * calls (showAlertDialog, showErrorDialog, savePref, getStringPref, hideSoftKeyboard,
 * isNetworkAvailable, checkSessionTimeout and others) come from BaseActivity.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Length of the resend lockout started after an OTP is issued: 45,000 ms, counted down in
     * one-second ticks by startResendTimer.
     */
    private static final int SEND_OTP_DELAY_MS = 45000;
    Toolbar toolbar;
    /**
     * Five service interfaces, each created in onCreate from a different RetrofitClients base;
     * otpApi serves both OTP-validation calls, while the others each serve one send step
     * (beneficiary, state, external, VNO).
     */
    RequestInterface otpApi;
    RequestInterface beneficiaryApi;
    RequestInterface stateApi;
    RequestInterface externalApi;
    RequestInterface vnoApi;
    /**
     * ButterKnife fills these view fields in onCreate; touching any of them before
     * ButterKnife.bind runs would find null.
     */
    @BindView(R.id.id_coordinateLayout)
    CoordinatorLayout coordinateLayout;

    @BindView(R.id.id_labelLoginType)
    TextView labelLoginType;

    @BindView(R.id.id_spnrMobLoginType)
    Spinner mLoginTypeSpinner;

    @BindView(R.id.id_mobLoginTypeStateUserLL)
    LinearLayout mStateLoginLL;

    @BindView(R.id.id_labelUserId)
    TextView labelUserId;

    @BindView(R.id.id_etMobUserId)
    EditText mUserIdET;

    @BindView(R.id.id_labelPassword)
    TextView labelPassword;

    @BindView(R.id.id_etMobPassword)
    EditText mPasswordET;

    @BindView(R.id.id_mobLoginTypeBeneficiariesLL)
    LinearLayout mBeneficiariesLoginLL;

    @BindView(R.id.id_mobLoginTypeExternalLL)
    LinearLayout mExternalLoginLL;

    @BindView(R.id.id_labelLoginBy)
    TextView labelLoginBy;

    @BindView(R.id.id_mobLoginByRG)
    RadioGroup loginByRG;

    @BindView(R.id.id_mobLoginByRegIdRB)
    RadioButton mLoginByRegId;

    @BindView(R.id.id_mobLoginByRegIdEt)
    EditText mLoginByET;

    @BindView(R.id.id_mobLoginByAadhaarRB)
    RadioButton mLoginByAadhar;

    @BindView(R.id.id_labelAdharNo)
    TextView labelAdharNo;

    @BindView(R.id.id_etMobAdharNo)
    EditText mAdharNoET;

    @BindView(R.id.id_txtMobActivationKey)
    TextView id_txtMobActivationKey;

    @BindView(R.id.id_etMobActivationKey)
    EditText mMobActivationKeyET;

    @BindView(R.id.id_btnMobGetOtp)
    Button mGetOtpBtn;

    @BindView(R.id.id_mobOtpLL)
    LinearLayout mVerifyMobOtpLL;

    @BindView(R.id.id_txtMobEnterOtp)
    TextView id_txtMobEnterOtp;

    @BindView(R.id.id_etMobOtp)
    EditText mMobOtpET;

    @BindView(R.id.id_btnMobLogin)
    Button mLoginBtn;

    /**
     * Identifier kind sent with beneficiary requests, "Aadhar" by default and "RegistrationID"
     * once that radio button is chosen; loginBeneficiary and verifyBeneficiaryOtp both read it, so
     * the two steps of one login send the same kind.
     */
    public String loginType = "Aadhar";

    /**
     * Fixed profile JSON saved as LOGIN_DATA when a beneficiary signs in with one of the
     * AppConstants demo identifiers, in place of a server reply, since that path makes no network
     * call.
     */
    String demoLoginData = "{\"MPIN_Status\":\"Yes\",\"Address\":\"Test Address\",\"beneficiaryName\":\"Test Demo\",\"DOB\":\"01-09-1989\",\"Ekyc_Status\":\"N\",\"LandRecord_Status\":\"Y\",\"MobileNo\":\"1234567890\",\"NPCI_Status\":\"Pending for verfication\",\"Reg_No\":\"ZX123456789\"}";
    /**
     * Countdown started by startResendTimer; resetOtpButton cancels it when it is non-null.
     */
    private CountDownTimer otpTimer;
    /**
     * Set to this in onCreate and used by dialogs and intents, including those built inside
     * Retrofit callbacks.
     */
    private Context context;
    /**
     * Key returned by the external or VNO send-OTP reply and later placed in the verify request;
     * every failure branch of requestExternalOtp resets it to an empty string, and it stays null
     * until the first send completes.
     */
    private String activationKey;
    // Suppresses the copy/paste menu on sensitive fields
    ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        // Returning false aborts the action mode, so no copy, cut or paste toolbar appears; the
        // menu is cleared first so it is empty either way.
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            menu.clear();
            return false;
        }

        // Cleared again on each prepare pass, with false meaning nothing about the mode was
        // updated.
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            menu.clear();
            return false;
        }

        // No item is ever handled, since the menu is never shown.
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        public void onDestroyActionMode(ActionMode mode) {
        }
    };
    /**
     * Created in onCreate before any listener can fire; every request and reply passes through its
     * encrypt, decrypt and hexToBytes, and getAndroidId supplies the device id compared with the
     * stored DEVICE_ID preference.
     */
    private CryptoHelper cipher;

    /**
     * Receives messages from the application-wide stream subscribed in observeMessages;
     * TextUtils.isEmpty treats null and "" alike, so neither produces a toast.
     */
    private void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(this, message);
        }
    }

    /**
     * Called on every spinner selection so input typed for one login path is not submitted by
     * another; mAdharNoET is not cleared, so an Aadhaar number survives a switch between positions
     * 3 and 4.
     */
    private void clearInputFields() {
        mLoginByET.setText("");
        mUserIdET.setText("");
        mPasswordET.setText("");
        mMobOtpET.setText("");
        mMobActivationKeyET.setText("");
    }

    /**
     * Locks the send button once an OTP has been issued: it is disabled and greyed, its label
     * counts down, and onFinish hands back to resetOtpButton to re-enable it.
     */
    private void startResendTimer() {
        mGetOtpBtn.setEnabled(false);
        mGetOtpBtn.setBackground(getResources().getDrawable(R.drawable.button_bg_grey));

        // Ticks every 1,000 ms for SEND_OTP_DELAY_MS; each call replaces the otpTimer reference.
        otpTimer = new CountDownTimer(SEND_OTP_DELAY_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 12,500 ms remaining shows "Resend OTP in
                // : 12 Sec".
                mGetOtpBtn.setText("Resend OTP in : " + millisUntilFinished / 1000 + " Sec");
            }

            @Override
            public void onFinish() {
                resetOtpButton();
            }
        }.start();
    }

    /**
     * Send step for positions 3 and 4: the Aadhaar field must trim to exactly 12 characters, all
     * digits, before requestExternalOtp runs, with the spinner position passed through to pick the
     * external or VNO endpoint. For example "123456789012" is sent, while "12345678901" or
     * "12345678901A" shows the Aadhaar error and makes no call.
     */
    private void requestOtp(int position) {

        if (mAdharNoET.getText().toString().trim().length() == 12 && TextUtils.isDigitsOnly(mAdharNoET.getText().toString().trim())) {

            requestExternalOtp(mAdharNoET.getText().toString().trim(), position);

            hideSoftKeyboard(coordinateLayout);
        } else {
            showAlertDialog(context, getResources().getString(R.string.error), getString(R.string.error_enter_valid_adhar_no));
        }

    }

    /**
     * Verify step for every position, run by the login button. Java binds && tighter than ||, so
     * the outer test passes at positions 3 and 4 whatever the OTP is, and at other positions only
     * when the OTP trims to six digits; positions 3 and 4 get their OTP checked by the second
     * inner branch instead.
     */
    private void submitOtp() {
        if (mLoginTypeSpinner.getSelectedItemPosition() == 3 || mLoginTypeSpinner.getSelectedItemPosition() == 4 || mMobOtpET.getText().toString().trim().length() == 6 && TextUtils.isDigitsOnly(mMobOtpET.getText().toString().trim())) {

            // At positions 3 and 4 a visible activation key row must not be left blank; the row is
            // visible only after requestExternalOtp got a "Not Activate" reply.
            if ((mLoginTypeSpinner.getSelectedItemPosition() == 3 || mLoginTypeSpinner.getSelectedItemPosition() == 4) && id_txtMobActivationKey.getVisibility() == View.VISIBLE && mMobActivationKeyET.getText().toString().trim().length() == 0 && TextUtils.isDigitsOnly(mMobActivationKeyET.getText().toString().trim())) {
                showAlertDialog(context, getResources().getString(R.string.error), getString(R.string.error_enter_valid_activation_key));
            } else if ((mLoginTypeSpinner.getSelectedItemPosition() != 3 && mLoginTypeSpinner.getSelectedItemPosition() != 4) || mMobOtpET.getText().toString().trim().length() == 6 && TextUtils.isDigitsOnly(mMobOtpET.getText().toString().trim())) {

                // Demo accounts skip the server-side OTP check
                if (mLoginByET.getText().toString().trim().equalsIgnoreCase(AppConstants.aadharNo) || mLoginByET.getText().toString().trim().equalsIgnoreCase(AppConstants.fixedRegNo)) {
                    // Demo identifiers go straight to navigateAfterLogin with no verify request,
                    // though the six-digit OTP check above still applies to them.
                    navigateAfterLogin();
                } else {
                    // Dispatch by spinner position: 2 goes to the beneficiary check, 3 and 4 to
                    // verifyExternalOtp with the position choosing its endpoint, and any other
                    // position to the state check using the user id field.
                    if (mLoginTypeSpinner.getSelectedItemPosition() == 2) {
                        verifyBeneficiaryOtp(mLoginByET.getText().toString().trim(), mMobOtpET.getText().toString().trim());
                    } else if (mLoginTypeSpinner.getSelectedItemPosition() == 3) {
                        verifyExternalOtp(mAdharNoET.getText().toString().trim(), mMobOtpET.getText().toString().trim(), mMobActivationKeyET.getText().toString().trim(), mLoginTypeSpinner.getSelectedItemPosition());
                    } else if (mLoginTypeSpinner.getSelectedItemPosition() == 4) {
                        verifyExternalOtp(mAdharNoET.getText().toString().trim(), mMobOtpET.getText().toString().trim(), mMobActivationKeyET.getText().toString().trim(), mLoginTypeSpinner.getSelectedItemPosition());
                    } else {
                        verifyStateOtp(mUserIdET.getText().toString().trim(), mMobOtpET.getText().toString().trim());
                    }

                    // Hidden only on the network branches; the demo branch relies on
                    // navigateAfterLogin, which hides it as its last step.
                    hideSoftKeyboard(coordinateLayout);
                }
            } else {
                // Reached at positions 3 and 4 when the OTP is not six digits.
                showAlertDialog(context, getResources().getString(R.string.error), getString(R.string.error_enter_valid_otp));
            }

        } else {
            // Reached at any other position when the OTP is not six digits.
            showAlertDialog(context, getResources().getString(R.string.error), getString(R.string.error_enter_valid_otp));
        }
    }

    /**
     * Restores the OTP field's limit of six characters and its numeric keyboard; both branches set
     * the same values, and the method is re-run after each spinner change and after every send-OTP
     * outcome.
     */
    private void applyOtpInputFilter() {
        if (mLoginTypeSpinner.getSelectedItemPosition() == 3 || mLoginTypeSpinner.getSelectedItemPosition() == 4) {
            mMobOtpET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            mMobOtpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            mMobOtpET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            mMobOtpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * Send step for position 1. The user id check counts untrimmed characters and needs at least
     * 3, while the password must trim to at least 3. For example, user id "ab" shows the
     * phone-number error and password " ab " shows the password error. Only when both pass are the
     * trimmed values sent to loginState.
     */
    private void submitCredentials() {
        if (mUserIdET.getText().toString().length() != 0 && mUserIdET.getText().toString().length() >= 3) {

            if (mPasswordET.getText().toString().trim().length() == 0 || mPasswordET.getText().toString().trim().length() < 3) {
                showAlertDialog(context, getResources().getString(R.string.error), getString(R.string.error_enter_valid_password));
            } else {
                loginState(mUserIdET.getText().toString().trim(), mPasswordET.getText().toString().trim());
                hideSoftKeyboard(coordinateLayout);
            }
        } else {
            showAlertDialog(context, getResources().getString(R.string.error), getString(R.string.error_enter_valid_phone_no));
        }
    }

    /**
     * Ends any running countdown and returns the send button to its enabled, labelled, coloured
     * state; called from the timer's onFinish and from every spinner selection.
     */
    private void resetOtpButton() {
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        mGetOtpBtn.setEnabled(true);
        mGetOtpBtn.setText(getResources().getString(R.string.send_otp));
        mGetOtpBtn.setBackground(getResources().getDrawable(R.drawable.button_bg_login));
    }

    /**
     * Final step after a verified login. isLoggedIn is saved as "Y" first. The target then depends
     * on the mpin_status preference the verify callback wrote just before this call: "Yes" in any
     * case opens FarmersCornerPMK, anything else opens MpinGenerationActivity. NEW_TASK together
     * with CLEAR_TASK empties the back stack, so Back cannot return to this screen.
     */
    private void navigateAfterLogin() {

        if (mLoginTypeSpinner.getSelectedItemPosition() == 2) {

            savePref("isLoggedIn", "Y");

            // A beneficiary demo identifier never received a server profile, so the fixed demo
            // JSON and the user-type preferences are written here and the MPIN check is skipped.
            if (mLoginByET.getText().toString().trim().equalsIgnoreCase(AppConstants.aadharNo) || mLoginByET.getText().toString().trim().equalsIgnoreCase(AppConstants.fixedRegNo)) {
                savePref("LOGIN_DATA", demoLoginData);
                savePref("userTypePosition", "" + mLoginTypeSpinner.getSelectedItemPosition());
                savePref("isStateUser", "N");
                savePref("isDemo", "");
                Intent intent = new Intent(context, FarmersCornerPMK.class);
                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            } else {

                // The null check guards against getStringPref returning null before
                // equalsIgnoreCase is called on the result.
                if (getStringPref("mpin_status", "") != null && getStringPref("mpin_status", "").equalsIgnoreCase("Yes")) {
                    Intent intent = new Intent(context, FarmersCornerPMK.class);
                    startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                } else {
                    Intent intent = new Intent(context, MpinGenerationActivity.class);
                    startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }
        } else {
            savePref("isLoggedIn", "Y");

            // Same MPIN-based routing for positions other than 2, with no demo branch.
            if (getStringPref("mpin_status", "") != null && getStringPref("mpin_status", "").equalsIgnoreCase("Yes")) {

                Intent intent = new Intent(context, FarmersCornerPMK.class);
                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            } else {
                Intent intent = new Intent(context, MpinGenerationActivity.class);
                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }

        hideSoftKeyboard(coordinateLayout);

    }

    /**
     * Subscribes showMessage to MyApplication's message data with this activity as owner, so
     * delivery is tied to this activity's lifecycle.
     */
    private void observeMessages() {
        ((MyApplication) getApplicationContext()).getMessageData().observe(this, this::showMessage);

    }

    /**
     * Send step for position 2. The identifier is checked according to the chosen radio button: a
     * registration number by isValidFixedRegNo, an Aadhaar number by length 12 and digits only.
     * The two AppConstants demo identifiers open the OTP panel and start the timer without a
     * network call; anything else goes to loginBeneficiary.
     */
    private void requestLoginOtp() {

        // Position 0 means no login type has been chosen yet.
        if (mLoginTypeSpinner.getSelectedItemPosition() == 0) {
            showAlertDialog(context, getResources().getString(R.string.error), getString(R.string.first_select_login_type));
        } else {
            if (mLoginByRegId.isChecked() && !isValidFixedRegNo(mLoginByET.getText().toString().trim())) {
                showAlertDialog(context, getResources().getString(R.string.error), getString(R.string.error_enter_valid_reg_no));
            } else if (mLoginByAadhar.isChecked() && (mLoginByET.getText().toString().trim().length() != 12 || !TextUtils.isDigitsOnly(mLoginByET.getText().toString().trim()))) {
                showAlertDialog(context, getResources().getString(R.string.error), getString(R.string.error_enter_valid_adhar_no));
            } else {

                if (mLoginByET.getText().toString().trim().equalsIgnoreCase(AppConstants.aadharNo) || mLoginByET.getText().toString().trim().equalsIgnoreCase(AppConstants.fixedRegNo)) {
                    mVerifyMobOtpLL.setVisibility(View.VISIBLE);
                    startResendTimer();
                } else {
                    loginBeneficiary(mLoginByET.getText().toString().trim());
                }
                hideSoftKeyboard(coordinateLayout);
            }
        }
    }

    /**
     * Treats the toolbar Up arrow as Back, then finishes the activity as well.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        finish();
        return true;
    }

    /**
     * Uses the opposite slide pair to the one navigateAfterLogin plays when leaving forward.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Setup order matters: the layout must be set and ButterKnife bound before any view field is
     * used, and cipher, context and the five service interfaces are created before listeners are
     * attached, because the listeners and their callbacks read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onSecurityPassed();
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Replaces the process-wide default handler for uncaught exceptions with CrashHandler, not
        // just the handler for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(LoginActivity.this));
        setContentView(R.layout.activity_mob_postlogin_pmkisan);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        cipher = new CryptoHelper(this);

        context = this;
        beneficiaryApi = RetrofitClients.getBeneficiaryLoginServiceRetrofit().create(RequestInterface.class);
        stateApi = RetrofitClients.getStateLoginServiceRetrofit().create(RequestInterface.class);
        otpApi = RetrofitClients.getTestMobileAppRetrofit().create(RequestInterface.class);
        externalApi = RetrofitClients.getExternalUserServiceRetrofit().create(RequestInterface.class);
        vnoApi = RetrofitClients.getVnoUserServiceRetrofit().create(RequestInterface.class);

        // Start state: the OTP panel, activation key row and send button stay hidden until a login
        // type is chosen.
        mVerifyMobOtpLL.setVisibility(View.GONE);
        id_txtMobActivationKey.setVisibility(View.GONE);
        mMobActivationKeyET.setVisibility(View.GONE);
        mGetOtpBtn.setVisibility(View.GONE);
        applyOtpInputFilter();

        // Every selection, including the one a Spinner reports when first laid out, wipes inputs,
        // hides the OTP and activation rows and resets the send button. It then shows only the
        // panel for the chosen position: 1 the state credentials, 2 the beneficiary identifier, 3
        // and 4 the shared external panel. At position 2 the send button stays hidden until the
        // identifier field or radio buttons reveal it.
        mLoginTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                clearInputFields();
                mVerifyMobOtpLL.setVisibility(View.GONE);
                id_txtMobActivationKey.setVisibility(View.GONE);
                mMobActivationKeyET.setVisibility(View.GONE);
                applyOtpInputFilter();
                resetOtpButton();
                if (position == 1) {
                    mStateLoginLL.setVisibility(View.VISIBLE);
                    mBeneficiariesLoginLL.setVisibility(View.GONE);
                    mExternalLoginLL.setVisibility(View.GONE);
                    mGetOtpBtn.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    mStateLoginLL.setVisibility(View.GONE);
                    mBeneficiariesLoginLL.setVisibility(View.VISIBLE);
                    mExternalLoginLL.setVisibility(View.GONE);
                    mGetOtpBtn.setVisibility(View.GONE);
                } else if (position == 3 || position == 4) {
                    mStateLoginLL.setVisibility(View.GONE);
                    mBeneficiariesLoginLL.setVisibility(View.GONE);
                    mExternalLoginLL.setVisibility(View.VISIBLE);
                    mGetOtpBtn.setVisibility(View.VISIBLE);
                } else {
                    mStateLoginLL.setVisibility(View.GONE);
                    mBeneficiariesLoginLL.setVisibility(View.GONE);
                    mGetOtpBtn.setVisibility(View.GONE);
                    mExternalLoginLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Text Watcher - Password
        mPasswordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // More than one character at once means pasted text; restore the previous text
                int insertedLength = after - count;

                // Example: typing one character gives after 1 and count 0, so 1, and nothing
                // happens; pasting "abcd" into an empty field gives 4, so the old text s is
                // written back and the cursor is moved to its end.
                if(insertedLength > 1) {
                    mPasswordET.setText(s);
                    mPasswordET.setSelection(s.toString().length());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Text Watcher - User Id

        mUserIdET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                int insertedLength = after - count;

                // Same rule as the password field: a change that inserts more than one character
                // at once, such as pasting "user01" (6), sets the earlier text back.
                if(insertedLength > 1) {
                    mUserIdET.setText(s);
                    mUserIdET.setSelection(s.toString().length());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });


        // The copy/paste suppressing callback is attached to the password, Aadhaar, activation key
        // and user id fields; the OTP and beneficiary identifier fields keep the default menus.
        mPasswordET.setCustomInsertionActionModeCallback(actionModeCallback);
        mPasswordET.setCustomSelectionActionModeCallback(actionModeCallback);


        mAdharNoET.setCustomInsertionActionModeCallback(actionModeCallback);
        mAdharNoET.setCustomSelectionActionModeCallback(actionModeCallback);

        mMobActivationKeyET.setCustomInsertionActionModeCallback(actionModeCallback);
        mMobActivationKeyET.setCustomSelectionActionModeCallback(actionModeCallback);


        mUserIdET.setCustomInsertionActionModeCallback(actionModeCallback);
        mUserIdET.setCustomSelectionActionModeCallback(actionModeCallback);

        // Switching identifier kind resets the beneficiary field: Aadhaar allows 12 characters on
        // a numeric keyboard, a registration number 11 characters of text. loginType is updated
        // here, and the OTP panel is hidden, so a new OTP has to be requested for the new kind.
        loginByRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (mLoginByAadhar.isChecked()) {
                    labelLoginBy.setText(R.string.login_by_aadhaar);
                    mLoginByET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                    mLoginByET.setInputType(InputType.TYPE_CLASS_NUMBER);
                    mLoginByET.setText("");
                    loginType = "Aadhar";
                    mGetOtpBtn.setVisibility(View.VISIBLE);
                    mVerifyMobOtpLL.setVisibility(View.GONE);
                } else if (mLoginByRegId.isChecked()) {
                    labelLoginBy.setText(R.string.login_by_reg_no);
                    mLoginByET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    mLoginByET.setInputType(InputType.TYPE_CLASS_TEXT);
                    mLoginByET.setText("");
                    loginType = "RegistrationID";
                    mGetOtpBtn.setVisibility(View.VISIBLE);
                    mVerifyMobOtpLL.setVisibility(View.GONE);
                }
            }
        });

        // Keeps the send button and OTP panel in step with the beneficiary identifier as it is
        // edited.
        mLoginByET.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
                // An empty field hides the send button. A field shorter than the full length for
                // the chosen kind (12 for Aadhaar, 11 for a registration number) shows the button
                // and hides the OTP panel. At full length nothing changes, so deleting one digit
                // from a complete 12-digit Aadhaar number hides the panel and a fresh OTP is
                // needed.
                if (s.length() == 0) {
                    mGetOtpBtn.setVisibility(View.GONE);
                } else if (mLoginByAadhar.isChecked() && s.length() != 12 && s.length() < 12) {
                    mVerifyMobOtpLL.setVisibility(View.GONE);
                    mGetOtpBtn.setVisibility(View.VISIBLE);
                } else if (mLoginByRegId.isChecked() && s.length() != 11 && s.length() < 11) {
                    mVerifyMobOtpLL.setVisibility(View.GONE);
                    mGetOtpBtn.setVisibility(View.VISIBLE);

                }
            }
        });

        // Send button dispatch by spinner position; position 0 has no branch, and nothing is sent
        // when isNetworkAvailable reports no connection.
        mGetOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNetworkAvailable()) {
                    if (mLoginTypeSpinner.getSelectedItemPosition() == 1) {
                        submitCredentials();
                    } else if (mLoginTypeSpinner.getSelectedItemPosition() == 2) {
                        requestLoginOtp();
                    } else if (mLoginTypeSpinner.getSelectedItemPosition() == 3) {
                        requestOtp(3);
                    } else if (mLoginTypeSpinner.getSelectedItemPosition() == 4) {
                        requestOtp(4);
                    }
                } else {
                    // Shown in place of any request while offline.
                    Snackbar.make(coordinateLayout, context.getResources().getString(R.string.interner_connection_check), Snackbar.LENGTH_LONG).setAction("Action", null).show();
                }

            }
        });

        // Login button: the same network gate, then submitOtp validates the input and routes it by
        // position.
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    submitOtp();
                } else {
                    Snackbar.make(coordinateLayout, context.getResources().getString(R.string.interner_connection_check), Snackbar.LENGTH_LONG).setAction("Action", null).show();
                }
            }
        });

        // Subscribed last, once all views and listeners are ready.
        observeMessages();

    }

    /**
     * checkSecurity runs on every resume, including a return from the background, not only on
     * first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkSecurity();
    }

    /**
     * Send step for the beneficiary path. After checkSessionTimeout and the device check, a
     * progress dialog is shown, and the request (token, loginType, identifier, Android ID) is
     * encrypted and posted to beneficiaryApi. The reply's status decides whether the OTP panel
     * opens. Every failure route dismisses the dialog, hides the OTP panel and reapplies the OTP
     * filter before showing an error.
     */
    public void loginBeneficiary(String loginID) {
        checkSessionTimeout();

        // Requests are only sent when the stored device id matches this device
        if (!getStringPref("DEVICE_ID", "").equals(cipher.getAndroidId()))
        {
            mVerifyMobOtpLL.setVisibility(View.GONE);
            applyOtpInputFilter();
            showErrorDialog(this, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
        } else {

            final ProgressDialog dialog;
            dialog = new ProgressDialog(LoginActivity.this);
            // The dialog is shown inside the try, so an exception while encrypting or enqueuing
            // reaches the outer catch, which dismisses it.
            try {

                dialog.setMessage("Loading...");
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.show();

                ResLoginDetailsRequest requestData = new ResLoginDetailsRequest(AppConstants.TOKEN, loginType, loginID, cipher.getAndroidId());

                String jsonData = new Gson().toJson(requestData);
                // Wire format: the encrypted JSON, then "@", then the Android ID appended
                // unencrypted, as in "<ciphertext>@<androidId>".
                String encryptedData = cipher.encrypt(jsonData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                        cipher.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cipher.getAndroidId();

                TokenEncryptedRequest requestLoginData = new TokenEncryptedRequest(encryptedData);

                AppLog.log("Reqqqqq", "" + new Gson().toJson(requestLoginData));

                Call<ApiResponse> request = beneficiaryApi.getBeneficiaryLogin(requestLoginData);

                // enqueue returns at once; Retrofit on Android delivers these callbacks on the
                // main thread, which is why they can change views directly.
                request.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {
                            dialog.dismiss();

                            AppLog.log("RESSSSSSSPOOOBOO", "" + response.body());

                            // A missing body, data or output throws a NullPointerException here,
                            // which the catch below turns into the contact-support dialog.
                            String responseData = response.body().getData().getOutput();
                            AppLog.log("RESSSSSSSPOOO", "" + responseData);

                            AppLog.log("RESSSSSSSDECC", "" + cipher.decrypt(responseData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                                    cipher.hexToBytes(CryptoHelper.encryptionIv)));


                            Gson gson = new GsonBuilder().create();
                            // The reply is decrypted with the same key and IV used for the request
                            // and then parsed; a status of "True" in any case counts as success.
                            OtpStatusResponse mLoginUserDataResponse = gson.fromJson(cipher.decrypt(responseData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                                    cipher.hexToBytes(CryptoHelper.encryptionIv)), OtpStatusResponse.class);


                            if (mLoginUserDataResponse.getStatus().equalsIgnoreCase("True")) {
                                mVerifyMobOtpLL.setVisibility(View.VISIBLE);
                                startResendTimer();
                            } else {
                                mVerifyMobOtpLL.setVisibility(View.GONE);
                                showErrorDialog(context, getResources().getString(R.string.invalid), mLoginUserDataResponse.getMessage());
                            }

                            applyOtpInputFilter();
                        } catch (Exception ex) {
                            dialog.dismiss();
                            mVerifyMobOtpLL.setVisibility(View.GONE);
                            showErrorDialog(context, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
                            applyOtpInputFilter();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // The failure is reported twice, once to MyApplication.showError and once
                        // in a dialog, after the dialog is dismissed and the OTP panel hidden.
                        call.cancel();
                        dialog.dismiss();
                        mVerifyMobOtpLL.setVisibility(View.GONE);
                        applyOtpInputFilter();
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                        showAlertDialog(context, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
                    }
                });
            } catch (Exception e) {
                dialog.dismiss();
                mVerifyMobOtpLL.setVisibility(View.GONE);
                applyOtpInputFilter();
                AppLog.log("EXCCCCCCCC", e.getMessage());
                showAlertDialog(this, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
            }

        }
    }

    /**
     * Send step for positions 3 and 4. It follows loginBeneficiary, with three differences: the
     * request carries the token, the Aadhaar number and the Android ID; position 3 posts to
     * externalApi and any other position to vnoApi; and the reply is parsed as ActivationResponse,
     * whose activation state decides which rows open.
     */
    public void requestExternalOtp(String adharNo, int loginTypePosition) {

        checkSessionTimeout();

        if (!getStringPref("DEVICE_ID", "").equals(cipher.getAndroidId()))
        {
            // Cleared here and on every other failure route, so a key from an earlier reply is not
            // carried into verifyExternalOtp.
            activationKey = "";
            mVerifyMobOtpLL.setVisibility(View.GONE);
            id_txtMobActivationKey.setVisibility(View.GONE);
            mMobActivationKeyET.setVisibility(View.GONE);
            applyOtpInputFilter();
            showErrorDialog(this, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
        } else {

            final ProgressDialog dialog;
            dialog = new ProgressDialog(LoginActivity.this);
            try {

                dialog.setMessage("Loading...");
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.show();

                ResLoginDetailsRequest requestData = new ResLoginDetailsRequest(AppConstants.TOKEN, adharNo, cipher.getAndroidId());
                String jsonData = new Gson().toJson(requestData);
                String encryptedData = cipher.encrypt(jsonData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                        cipher.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cipher.getAndroidId();
                TokenEncryptedRequest request = new TokenEncryptedRequest(encryptedData);
                AppLog.log("Reqqqqq", "" + new Gson().toJson(request));
                // Position 3 posts to the external service and anything else to the VNO service;
                // the same position later picks the verify endpoint.
                Call<ApiResponse> otpCall = (loginTypePosition == 3) ? externalApi.getExternalUserSendOTP(request) : vnoApi.getVNOUserSendOTP(request);

                otpCall.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {
                            dialog.dismiss();
                            AppLog.log("RESSSSSSSPOOOBOO", "" + response.body());
                            String responseData = response.body().getData().getOutput();
                            AppLog.log("RESSSSSSSPOOO", "" + responseData);
                            AppLog.log("RESSSSSSSDECC", "" + cipher.decrypt(responseData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                                    cipher.hexToBytes(CryptoHelper.encryptionIv)));
                            Gson gson = new GsonBuilder().create();
                            ActivationResponse externalUserResponse = gson.fromJson(cipher.decrypt(responseData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                                    cipher.hexToBytes(CryptoHelper.encryptionIv)), ActivationResponse.class);
                            // "Not Activate" opens both the OTP panel and the activation key row,
                            // which submitOtp then requires to be filled; "Activate" opens only
                            // the OTP panel. Both keep the returned key for verifyExternalOtp. Any
                            // other outcome, including status "True" with an unrecognised state,
                            // clears the key and shows the server's message.
                            if (externalUserResponse.getStatus().equalsIgnoreCase("True") && externalUserResponse.getActivationState().equalsIgnoreCase("Not Activate")) {
                                mVerifyMobOtpLL.setVisibility(View.VISIBLE);
                                id_txtMobActivationKey.setVisibility(View.VISIBLE);
                                mMobActivationKeyET.setVisibility(View.VISIBLE);
                                LoginActivity.this.activationKey = externalUserResponse.getActivationKey();
                                startResendTimer();
                            } else if (externalUserResponse.getStatus().equalsIgnoreCase("True") && externalUserResponse.getActivationState().equalsIgnoreCase("Activate")) {
                                mVerifyMobOtpLL.setVisibility(View.VISIBLE);
                                id_txtMobActivationKey.setVisibility(View.GONE);
                                mMobActivationKeyET.setVisibility(View.GONE);
                                startResendTimer();
                                LoginActivity.this.activationKey = externalUserResponse.getActivationKey();
                            } else {
                                activationKey = "";
                                mVerifyMobOtpLL.setVisibility(View.GONE);
                                id_txtMobActivationKey.setVisibility(View.GONE);
                                mMobActivationKeyET.setVisibility(View.GONE);
                                showErrorDialog(context, getResources().getString(R.string.invalid), externalUserResponse.getMessage());
                            }

                            applyOtpInputFilter();
                        } catch (Exception ex) {
                            // Same clean-up as the error branch: the key is cleared and all three
                            // rows are hidden.
                            activationKey = "";
                            dialog.dismiss();
                            mVerifyMobOtpLL.setVisibility(View.GONE);
                            id_txtMobActivationKey.setVisibility(View.GONE);
                            mMobActivationKeyET.setVisibility(View.GONE);
                            applyOtpInputFilter();
                            showErrorDialog(context, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        call.cancel();
                        activationKey = "";
                        dialog.dismiss();
                        mVerifyMobOtpLL.setVisibility(View.GONE);
                        id_txtMobActivationKey.setVisibility(View.GONE);
                        mMobActivationKeyET.setVisibility(View.GONE);
                        applyOtpInputFilter();
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                        showAlertDialog(context, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
                    }
                });
            } catch (Exception e) {
                dialog.dismiss();
                activationKey = "";
                mVerifyMobOtpLL.setVisibility(View.GONE);
                id_txtMobActivationKey.setVisibility(View.GONE);
                mMobActivationKeyET.setVisibility(View.GONE);
                applyOtpInputFilter();
                AppLog.log("EXCCCCCCCC", e.getMessage());
                showAlertDialog(this, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
            }

        }
    }

    /**
     * Send step for position 1. The user id and password, with the token and Android ID, go
     * encrypted to stateApi.getStateLogin, and an OtpStatusResponse with status "True" opens the
     * OTP panel and starts the timer. Failures follow the same clean-up as loginBeneficiary.
     */
    public void loginState(String userID, String password) {
        checkSessionTimeout();
        if (!getStringPref("DEVICE_ID", "").equals(cipher.getAndroidId()))
        {
            mVerifyMobOtpLL.setVisibility(View.GONE);
            applyOtpInputFilter();
            showErrorDialog(this, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
        } else {

            final ProgressDialog dialog;
            dialog = new ProgressDialog(LoginActivity.this);
            try {

                dialog.setMessage("Loading...");
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.show();

                ResLoginDetailsRequest requestData = new ResLoginDetailsRequest(AppConstants.TOKEN, userID, password, "", cipher.getAndroidId());
                String jsonData = new Gson().toJson(requestData);
                String encryptedData = cipher.encrypt(jsonData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                        cipher.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cipher.getAndroidId();
                TokenEncryptedRequest request = new TokenEncryptedRequest(encryptedData);

                AppLog.log("Reqqqqq", "" + new Gson().toJson(request));

                Call<ApiResponse> loginCall = stateApi.getStateLogin(request);

                loginCall.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {
                            dialog.dismiss();
                            AppLog.log("RESSSSSSSPOOOBOO", "" + response.body());
                            String responseData = response.body().getData().getOutput();
                            AppLog.log("RESSSSSSSPOOO", "" + responseData);
                            AppLog.log("RESSSSSSSDECC", "" + cipher.decrypt(responseData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                                    cipher.hexToBytes(CryptoHelper.encryptionIv)));

                            Gson gson = new GsonBuilder().create();
                            OtpStatusResponse mLoginUserDataResponse = gson.fromJson(cipher.decrypt(responseData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                                    cipher.hexToBytes(CryptoHelper.encryptionIv)), OtpStatusResponse.class);

                            if (mLoginUserDataResponse.getStatus().equalsIgnoreCase("True")) {
                                mVerifyMobOtpLL.setVisibility(View.VISIBLE);
                                startResendTimer();
                            } else {
                                mVerifyMobOtpLL.setVisibility(View.GONE);
                                showErrorDialog(context, getResources().getString(R.string.invalid), mLoginUserDataResponse.getMessage());
                            }

                            applyOtpInputFilter();
                        } catch (Exception ex) {
                            dialog.dismiss();
                            mVerifyMobOtpLL.setVisibility(View.GONE);
                            showErrorDialog(context, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
                            applyOtpInputFilter();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        call.cancel();
                        dialog.dismiss();
                        mVerifyMobOtpLL.setVisibility(View.GONE);
                        applyOtpInputFilter();
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                        showAlertDialog(context, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
                    }
                });
            } catch (Exception e) {
                dialog.dismiss();
                mVerifyMobOtpLL.setVisibility(View.GONE);
                applyOtpInputFilter();
                AppLog.log("EXCCCCCCCC", e.getMessage());
                showAlertDialog(this, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
            }

        }
    }

    /**
     * Verify step for position 2. It sends the token, loginType, identifier, OTP and Android ID to
     * otpApi.OTPValidateBeneficiary and parses the decrypted reply as LoginUserData. Unlike the
     * send steps, failures leave the OTP panel open, so the OTP can be corrected and login pressed
     * again without a new send.
     */
    public void verifyBeneficiaryOtp(String enteredLoginId, String otp) {
        checkSessionTimeout();
        if (!getStringPref("DEVICE_ID", "").equals(cipher.getAndroidId()))
        {
            showErrorDialog(this, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
        } else {
            final ProgressDialog dialog;
            dialog = new ProgressDialog(LoginActivity.this);
            try {
                dialog.setMessage("Loading...");
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.show();

                OfficerOtpRequest requestData = new OfficerOtpRequest(AppConstants.TOKEN, loginType, enteredLoginId, otp, cipher.getAndroidId());
                String jsonData = new Gson().toJson(requestData);
                String encryptedData = cipher.encrypt(jsonData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                        cipher.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cipher.getAndroidId();
                TokenEncryptedRequest request = new TokenEncryptedRequest(encryptedData);

                AppLog.log("Reqqqqq", "" + new Gson().toJson(request));

                Call<ApiResponse> otpCall = otpApi.OTPValidateBeneficiary(request);

                otpCall.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {
                            dialog.dismiss();
                            AppLog.log("RESSSSSSSPOOOBOO", "" + response.body());
                            String responseData = response.body().getData().getOutput();
                            AppLog.log("RESSSSSSSPOOO", "" + responseData);
                            AppLog.log("RESSSSSSSDECC", "" + cipher.decrypt(responseData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                                    cipher.hexToBytes(CryptoHelper.encryptionIv)));
                            // decryptedJson is used only for the "Demo" substring test below; the
                            // same reply is decrypted again for parsing and again for LOGIN_DATA.
                            String decryptedJson = cipher.decrypt(responseData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                                    cipher.hexToBytes(CryptoHelper.encryptionIv));

                            Gson gson = new GsonBuilder().create();
                            LoginUserData mLoginUserDataResponse = gson.fromJson(cipher.decrypt(responseData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                                    cipher.hexToBytes(CryptoHelper.encryptionIv)), LoginUserData.class);


                            // On success the preferences are written first and navigateAfterLogin
                            // runs last, because it reads mpin_status. isDemo takes getDemoValue
                            // only when the decrypted text contains "Demo" anywhere. The whole
                            // decrypted reply is kept as LOGIN_DATA, and isStateUser is "N".
                            if (mLoginUserDataResponse.getStatus().equalsIgnoreCase("True")) {

                                if (decryptedJson.contains("Demo")) {
                                    savePref("isDemo", mLoginUserDataResponse.getDemoValue());
                                } else {
                                    savePref("isDemo", "");
                                }
                                savePref("userTypePosition", "" + mLoginTypeSpinner.getSelectedItemPosition());
                                savePref("isStateUser", "N");

                                savePref("LOGIN_DATA", cipher.decrypt(responseData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                                        cipher.hexToBytes(CryptoHelper.encryptionIv)));

                                savePref("userid", mLoginUserDataResponse.getUserId());
                                savePref("mpin_status", mLoginUserDataResponse.getMpinStatus());
                                navigateAfterLogin();
                            } else if (mLoginUserDataResponse.getStatus().equalsIgnoreCase("Expired")) {
                                showLogoutDialog(context, getString(R.string.invalid), mLoginUserDataResponse.getMessage());
                            } else {
                                showErrorDialog(context, getResources().getString(R.string.invalid), mLoginUserDataResponse.getMessage());
                            }
                        } catch (Exception ex) {
                            dialog.dismiss();
                            showErrorDialog(context, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        call.cancel();
                        dialog.dismiss();
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                        showAlertDialog(context, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
                    }
                });
            } catch (Exception e) {
                dialog.dismiss();
                AppLog.log("EXCCCCCCCC", e.getMessage());
                showAlertDialog(this, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
            }
        }
    }

    /**
     * Verify step for positions 3 and 4. The request always includes the activationKey kept by
     * requestExternalOtp; the typed activation code is added only when it is non-empty, and its
     * presence also selects the DeActivate endpoints in place of the Activate ones. Success is
     * parsed as LoginDetailsResponse and saves isStateUser "Y" along with userid, mpin_status,
     * username and org_level before navigating; this path has no "Expired" branch.
     */
    public void verifyExternalOtp(String adharNo, String otp, String activationCode, int loginTypePosition) {

        checkSessionTimeout();
        if (!getStringPref("DEVICE_ID", "").equals(cipher.getAndroidId()))
        {
            showErrorDialog(this, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
        } else {
            final ProgressDialog dialog;
            dialog = new ProgressDialog(LoginActivity.this);
            try {

                dialog.setMessage("Loading...");
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.show();

                // Two constructor shapes: six arguments including the typed code when one was
                // entered, five without it.
                ResLoginRequest requestData = (!activationCode.equalsIgnoreCase("")) ? new ResLoginRequest(AppConstants.TOKEN, adharNo, activationCode, otp, activationKey, cipher.getAndroidId()) : new ResLoginRequest(AppConstants.TOKEN, adharNo, otp, activationKey, cipher.getAndroidId());
                String jsonData = new Gson().toJson(requestData);
                String encryptedData = cipher.encrypt(jsonData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                        cipher.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cipher.getAndroidId();
                TokenEncryptedRequest request = new TokenEncryptedRequest(encryptedData);

                AppLog.log("Reqqqqq", "" + new Gson().toJson(request));

                // An entered activation code selects the deactivate endpoints; position 3 is external, 4 is VNO
                Call<ApiResponse> otpCall = (!activationCode.equalsIgnoreCase("") && loginTypePosition == 3) ? externalApi.getExternalUserOTPVerifyDeActivate(request) : (!activationCode.equalsIgnoreCase("") && loginTypePosition == 4) ? vnoApi.getVNOUserOTPVerifyDeActivate(request) : (loginTypePosition == 3) ? externalApi.getExternalUserOTPVerifyActivate(request) : vnoApi.getVNOUserOTPVerifyActivate(request);

                // Example of the endpoint choice: position 3 with a typed code goes to
                // getExternalUserOTPVerifyDeActivate, and position 4 without a code falls through
                // every test to getVNOUserOTPVerifyActivate.
                otpCall.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {
                            dialog.dismiss();
                            AppLog.log("RESSSSSSSPOOOBOO", "" + response.body());
                            String responseData = response.body().getData().getOutput();
                            AppLog.log("RESSSSSSSPOOO", "" + responseData);
                            AppLog.log("RESSSSSSSDECC", "" + cipher.decrypt(responseData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                                    cipher.hexToBytes(CryptoHelper.encryptionIv)));
                            String decryptedJson = cipher.decrypt(responseData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                                    cipher.hexToBytes(CryptoHelper.encryptionIv));
                            Gson gson = new GsonBuilder().create();
                            LoginDetailsResponse mLoginUserDataResponse = gson.fromJson(cipher.decrypt(responseData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                                    cipher.hexToBytes(CryptoHelper.encryptionIv)), LoginDetailsResponse.class);
                            // navigateAfterLogin is called only after mpin_status has been saved,
                            // since its routing reads that preference.
                            if (mLoginUserDataResponse.getStatus().equalsIgnoreCase("True")) {
                                AppLog.log("mLoginUserDataResponse== ", mLoginUserDataResponse.getDemoValue());
                                if (decryptedJson.contains("Demo")) {
                                    savePref("isDemo", mLoginUserDataResponse.getDemoValue());
                                } else {
                                    savePref("isDemo", "");
                                }
                                savePref("userTypePosition", "" + mLoginTypeSpinner.getSelectedItemPosition());
                                savePref("isStateUser", "Y");
                                savePref("userid", mLoginUserDataResponse.getUserId());
                                savePref("mpin_status", mLoginUserDataResponse.getMpinStatus());
                                savePref("username", mLoginUserDataResponse.getUsername());
                                savePref("org_level", mLoginUserDataResponse.getOrgLevel());
                                navigateAfterLogin();
                            } else {
                                showErrorDialog(context, getResources().getString(R.string.invalid), mLoginUserDataResponse.getMessage());
                            }
                        } catch (Exception ex) {
                            dialog.dismiss();
                            showErrorDialog(context, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        call.cancel();
                        dialog.dismiss();
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                        showAlertDialog(context, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
                    }
                });
            } catch (Exception e) {
                dialog.dismiss();
                AppLog.log("EXCCCCCCCC", e.getMessage());
                showAlertDialog(this, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
            }
        }
    }

    /**
     * Verify step for position 1. It sends the token, OTP, user id and Android ID to
     * otpApi.OTPValidateStatLogin; in this constructor the OTP comes before the user id, the
     * reverse of the beneficiary call. Success and "Expired" are handled as in
     * verifyBeneficiaryOtp, except that the reply is a LoginDetailsResponse and isStateUser "Y",
     * username and org_level are also saved.
     */
    public void verifyStateOtp(String userId, String otp) {
        checkSessionTimeout();
        if (!getStringPref("DEVICE_ID", "").equals(cipher.getAndroidId())) {
            showErrorDialog(this, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
        } else {
            final ProgressDialog dialog;
            dialog = new ProgressDialog(LoginActivity.this);
            try {

                dialog.setMessage("Loading...");
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.show();

                OfficerOtpRequest requestData = new OfficerOtpRequest(AppConstants.TOKEN, otp, userId, cipher.getAndroidId());
                String jsonData = new Gson().toJson(requestData);
                String encryptedData = cipher.encrypt(jsonData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                        cipher.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cipher.getAndroidId();
                TokenEncryptedRequest request = new TokenEncryptedRequest(encryptedData);

                AppLog.log("Reqqqqqenc", "" + new Gson().toJson(request));

                Call<ApiResponse> otpCall = otpApi.OTPValidateStatLogin(request);

                otpCall.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {
                            dialog.dismiss();
                            AppLog.log("RESSSSSSSPOOOBOO", "" + response.body());
                            String responseData = response.body().getData().getOutput();
                            AppLog.log("RESSSSSSSPOOO", "" + responseData);
                            AppLog.log("RESSSSSSSDECC", "" + cipher.decrypt(responseData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                                    cipher.hexToBytes(CryptoHelper.encryptionIv)));
                            String decryptedJson = cipher.decrypt(responseData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                                    cipher.hexToBytes(CryptoHelper.encryptionIv));
                            Gson gson = new GsonBuilder().create();
                            LoginDetailsResponse mLoginUserDataResponse = gson.fromJson(cipher.decrypt(responseData, cipher.hexToBytes(CryptoHelper.encryptionKey),
                                    cipher.hexToBytes(CryptoHelper.encryptionIv)), LoginDetailsResponse.class);
                            if (mLoginUserDataResponse.getStatus().equalsIgnoreCase("True")) {
                                if (decryptedJson.contains("Demo")) {
                                    savePref("isDemo", mLoginUserDataResponse.getDemoValue());
                                } else {
                                    savePref("isDemo", "");
                                }
                                savePref("userTypePosition", "" + mLoginTypeSpinner.getSelectedItemPosition());
                                savePref("isStateUser", "Y");
                                savePref("userid", mLoginUserDataResponse.getUserId());
                                savePref("mpin_status", mLoginUserDataResponse.getMpinStatus());
                                savePref("username", mLoginUserDataResponse.getUsername());
                                savePref("org_level", mLoginUserDataResponse.getOrgLevel());
                                navigateAfterLogin();
                            } else if (mLoginUserDataResponse.getStatus().equalsIgnoreCase("Expired")) {
                                showLogoutDialog(context, getString(R.string.invalid), mLoginUserDataResponse.getMessage());
                            } else {
                                showErrorDialog(context, getResources().getString(R.string.invalid), mLoginUserDataResponse.getMessage());
                            }
                        } catch (Exception ex) {
                            dialog.dismiss();
                            showErrorDialog(context, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // Verify failures leave the OTP panel visible, so login can be retried
                        // without requesting a new OTP.
                        call.cancel();
                        dialog.dismiss();
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                        showAlertDialog(context, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
                    }
                });
            } catch (Exception e) {
                dialog.dismiss();
                AppLog.log("EXCCCCCCCC", e.getMessage());
                showAlertDialog(this, getResources().getString(R.string.invalid), getResources().getString(R.string.error_contact_support));
            }
        }
    }


}
