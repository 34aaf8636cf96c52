/*
 * Lets a user check a 12-digit Aadhar number against the server and, when the server reports
 * "Success", submit a new name for the first matching record. onCreate wires the views and the
 * Retrofit service, then fetchLabels loads server label texts into labels; every later message
 * reads labels and falls back to string resources when an id is missing. The check button runs
 * validateAndCheckAadhar, then checkAadharStatus, which stores aadharResponse. The submit button
 * runs onClick, then updateAadharName, which reads that stored result. Every request is Gson JSON
 * encrypted by CryptoHelper with "@" and the Android id appended, and every reply is decrypted
 * with the same key and IV.
 */
package com.selteza.project.pmkisan.activity;

import errors.CrashHandler;

import app.common.AppConstants;
import app.common.BaseActivity;
import app.common.CryptoHelper;

import aadhar.AadharStatusResult;
import aadharstatus.AadharStatusResponse;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.LanguageListRequest;
import com.selteza.project.pmkisan.model.TokenEncryptedRequest;
import com.selteza.project.pmkisan.remote.RequestInterface;
import com.selteza.project.pmkisan.utility.MyApplication;

import app.network.RetrofitClients;

import updaterequest.UpdateAadharNameRequest;
import updateresponse.UpdateAadharNameResponse;
import statusrequest.AadharStatusRequest;
import response.ApiResponse;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AadharStatusPMKisan extends BaseActivity {
    TextView statusText;
    TextView hintText;
    /**
     * Result of the latest status check, assigned in checkAadharStatus's onResponse before its
     * status is examined; updateAadharName reads the old name, record id and record code of its
     * first record, so a status check must have completed first.
     */
    AadharStatusResult aadharResponse;
    EditText aadharNoInput;
    CoordinatorLayout coordinatorLayout;
    Button checkButton;
    RequestInterface apiService;
    /**
     * Set to this in onCreate and used by the network callbacks as the owner of their dialogs.
     */
    private Context context;
    /**
     * Used only by fetchLabels; the status and update calls each create their own spinner, so
     * their dismiss calls never close this one.
     */
    private ProgressDialog progressDialog;
    private CryptoHelper cryptoHelper;

    @BindView(R.id.layoutForm)
    LinearLayout layoutForm;
    @BindView(R.id.oldName)
    EditText oldName;
    @BindView(R.id.newName)
    EditText newName;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.txtEnterAadharNo)
    TextView txtEnterAadharNo;
    @BindView(R.id.txtOldName)
    TextView txtOldName;
    @BindView(R.id.txtNewName)
    TextView txtNewName;
    // Server-provided UI labels keyed by label id
    HashMap<String, String> labels = new HashMap<String, String>();

    /**
     * Asks the server for the label texts of the saved LANG_CODE language and copies them into
     * labels, then onto the views and the title. The call is asynchronous, so onCreate continues
     * before any label arrives and the views keep their layout texts until then. progressDialog is
     * shown before the request and dismissed on every callback path. An "Expired" reply opens the
     * logout dialog, and any other reply or a parse error opens the generic error dialog.
     */
    private void fetchLabels() {
        checkSessionTimeout();
        if (!isNetworkAvailable()) {
            showMessageDialog(context,getResources().getString(R.string.oops), getResources().getString(R.string.no_internet_msg));
        } else {

            try {
                progressDialog.show();
                LanguageListRequest languageListRequest = new LanguageListRequest();
                languageListRequest.setToken(AppConstants.TOKEN);
                languageListRequest.setLanguageCode(getStringPref("LANG_CODE", ""));
                languageListRequest.setPageNumber("4");
                languageListRequest.setDeviceId(cryptoHelper.getAndroidId());
                String json = new Gson().toJson(languageListRequest);

                // Encrypted payload followed by the device id
                String encryptedData = cryptoHelper.encrypt(json, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();

                TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(encryptedData);
                apiService.getLabletext(encryptedRequest).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        progressDialog.dismiss();
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // A null body skips parsing, but the dismiss below still runs, so the
                            // spinner always closes.
                            if (response.body() != null) {

                                ApiResponse apiResponse = (ApiResponse) response.body();

                                try {
                                    String encryptedResult = apiResponse.getData().getOutput();

                                    String decryptedResult = cryptoHelper.decrypt(encryptedResult, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));

                                    JSONObject jsonObject = new JSONObject(decryptedResult);
                                    // The reply marks good data with the key "Rsponce" and the
                                    // value "Data", compared exactly. "Expired" is matched without
                                    // regard to case.
                                    if (jsonObject.getString("Rsponce").equals("Data")) {

                                        JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                        for (int k = 0; k < jsonArray.length(); k++) {
                                            JSONObject jsonObject1 = (JSONObject) jsonArray.get(k);
                                            // A repeated Lable_id overwrites the earlier text, so
                                            // the last entry wins.
                                            labels.put(jsonObject1.getString("Lable_id"), jsonObject1.getString("Label_Text"));
                                        }
                                        // Labels are applied to the views only here. If this
                                        // request fails, the views keep their layout texts, and
                                        // every later message uses its string resource fallback
                                        // instead.
                                        txtEnterAadharNo.setText(labels.get("2924"));
                                        submit.setText(labels.get("1078"));
                                        txtNewName.setText(labels.get("3052"));
                                        txtOldName.setText(labels.get("3051"));
                                        hintText.setText(labels.get("2918"));
                                        statusText.setText(labels.get("2953"));
                                        checkButton.setText(labels.get("2925"));
                                        setTitle(labels.get("2918"));
                                    } else if (jsonObject.getString("Rsponce").equalsIgnoreCase("Expired")) {
                                        showLogoutDialog(context, getString(R.string.oops), jsonObject.getString("Message"));
                                    } else {
                                        showMessageDialog(context, getResources().getString(R.string.oops),
                                                getResources().getString(R.string.something_wrong));
                                    }

                                } catch (Exception e) {
                                    showMessageDialog(context, getResources().getString(R.string.oops),
                                            getResources().getString(R.string.something_wrong));
                                }
                            }

                            progressDialog.dismiss();

                        } catch (Exception ex) {
                            progressDialog.dismiss();
                        }
                    }

                });
            } catch (Exception ex) {

            }
        }


    }

    /**
     * Must run after ButterKnife.bind, because it touches the bound layoutForm. The hint, the
     * status text and the name form all start hidden, and only a status check reveals them.
     */
    private void initViews() {
        hintText = findViewById(R.id.hintText);
        hintText.setVisibility(View.INVISIBLE);
        statusText = findViewById(R.id.status);
        statusText.setVisibility(View.INVISIBLE);

        aadharNoInput = findViewById(R.id.aadharNO);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        checkButton = findViewById(R.id.checkButton);
        layoutForm.setVisibility(View.GONE);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network is checked before any validation. When offline, a Snackbar shows
                // label 2954, or no_internet_msg if that label has not loaded.
                if (isNetworkAvailable()) {
                    validateAndCheckAadhar();
                } else {
                    if (labels.get("2954") != null)
                        Snackbar.make(coordinatorLayout, labels.get("2954"), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    else
                        Snackbar.make(coordinatorLayout, context.getResources().getString(R.string.no_internet_msg), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                }

            }
        });
    }

    /**
     * Ignores null or empty messages, so only real text opens the exit dialog.
     */
    private void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showExitDialog(message, this);
        }
    }

    /**
     * Observes the application's message source with this activity as the lifecycle owner, so each
     * non-empty message posted there opens the exit dialog on this screen.
     */
    private void observeMessages() {
        ((MyApplication) this.getApplicationContext()).getMessageData().observe(this, message -> showMessage(message));
    }

    private void validateAndCheckAadhar() {
        String aadhar = aadharNoInput.getText().toString();
        // The length is measured after trimming, but the digit test runs on the raw text. For
        // example, "123456789012" passes, while " 123456789012" trims to 12 characters and still
        // fails because the space is not a digit. An empty field fails on length.
        if (aadhar.trim().length() != 12 || !TextUtils.isDigitsOnly(aadhar)) {
            if (labels.get("2957") != null && labels.get("2956") != null)
                showMessageDialog(this, labels.get("2957"), labels.get("2956"));
            else
                showMessageDialog(this, getResources().getString(R.string.info), getString(R.string.please_enter_valid_aadhar_no));
        } else {
            // The untrimmed text is safe to send here, because it has just passed the digits-only
            // test.
            checkAadharStatus(aadhar);
            hideSoftKeyboard(coordinatorLayout);
        }
    }

    /**
     * First rejects the check when the DEVICE_ID preference differs from the current Android id.
     * Otherwise it sends the encrypted status request and updates the screen by reply status.
     * "Success" locks the number field, hides the check button, shows the name form and fills
     * oldName. "Authincated" shows the status and hint texts. "No Data Found" and any other status
     * re-enable the field and hide the form. A parse failure or a failed request shows the generic
     * dialog.
     */
    public void checkAadharStatus(String aadharNo) {
        checkSessionTimeout();
        if (!getStringPref("DEVICE_ID","").equals(cryptoHelper.getAndroidId())) {
            showMessageDialog(this, getResources().getString(R.string.oops), getResources().getString(R.string.more_then_in_device));
            return;
        }
        try {
            // A local spinner, separate from progressDialog, so that each request closes only its
            // own dialog.
            final ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage("Loading...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.show();

            AadharStatusRequest aadharStatusRequest = new AadharStatusRequest();
            aadharStatusRequest.setToken(AppConstants.TOKEN);
            aadharStatusRequest.setAadharNumber(aadharNo);
            aadharStatusRequest.setDeviceId(cryptoHelper.getAndroidId());
            String json = new Gson().toJson(aadharStatusRequest);

            String encryptedData = cryptoHelper.encrypt(json, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();

            TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(encryptedData);
            apiService.getAadharStatus(encryptedRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    call.cancel();
                    progress.dismiss();
                    ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    if (labels.get("2958") != null && labels.get("2959") != null)
                        showMessageDialog(context, labels.get("2958"), labels.get("2959"));
                    else
                        showMessageDialog(context, getResources().getString(R.string.oops), getResources().getString(R.string.no_data_for_cred));

                    // After a failed request the status and hint lines are removed from the
                    // layout, not just made invisible.
                    hintText.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        progress.dismiss();
                        // A null body or null data throws here and lands in the catch below, which
                        // closes the spinner and shows the generic dialog.
                        String encryptedResult = ((AadharStatusResponse) response.body()).getData().getOutput();
                        String decryptedResult = cryptoHelper.decrypt(encryptedResult, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                        aadharResponse = new Gson().fromJson(decryptedResult, AadharStatusResult.class);

                        // Statuses are matched without regard to case, in order; any status not
                        // listed falls through to the final reset branch.
                        if (aadharResponse.getStatus().equalsIgnoreCase("Success")) {
                            layoutForm.setVisibility(View.VISIBLE);
                            checkButton.setVisibility(View.GONE);
                            // The number is locked so that updateAadharName, which reads this
                            // field, sends the same number that was checked.
                            aadharNoInput.setEnabled(false);

                            hintText.setVisibility(View.GONE);
                            statusText.setVisibility(View.GONE);
                            aadharNoInput.setBackground(getResources().getDrawable(R.drawable.rect_fill_grey));

                            // Only the first record is used, both here and in updateAadharName. An
                            // empty records list throws, and the catch below handles it.
                            oldName.setText(aadharResponse.getRecords().get(0).getName());
                        } else if (aadharResponse.getStatus().equalsIgnoreCase("Authincated")) {
                            if (labels.get("2953") != null)
                                statusText.setText(labels.get("2953"));
                            else
                                statusText.setText(getResources().getString(R.string.aadhar_not_auth));
                            hintText.setVisibility(View.VISIBLE);
                            statusText.setVisibility(View.VISIBLE);
                        } else if (aadharResponse.getStatus().equalsIgnoreCase("No Data Found")) {
                            if (labels.get("2958") != null && labels.get("2965") != null)
                                showMessageDialog(context, labels.get("2958"), labels.get("2965"));
                            else
                                showMessageDialog(context, getResources().getString(R.string.oops), getResources().getString(R.string.no_data_for_this_aadhar));
                            // Resets the screen to its starting state so the user can correct the
                            // number and check again.
                            aadharNoInput.setEnabled(true);
                            aadharNoInput.setBackground(getResources().getDrawable(R.drawable.rect_fill_white_background));
                            oldName.setText("");
                            checkButton.setVisibility(View.VISIBLE);
                            layoutForm.setVisibility(View.GONE);

                            hintText.setVisibility(View.GONE);
                            statusText.setVisibility(View.GONE);
                        } else {
                            if (labels.get("2958") != null && labels.get("2959") != null)
                                showMessageDialog(context, labels.get("2958"), labels.get("2959"));
                            else
                                showMessageDialog(context, getResources().getString(R.string.oops), getResources().getString(R.string.no_data_for_cred));
                            // Same reset as the "No Data Found" branch; only the message differs.
                            aadharNoInput.setEnabled(true);
                            aadharNoInput.setBackground(getResources().getDrawable(R.drawable.rect_fill_white_background));
                            oldName.setText("");
                            checkButton.setVisibility(View.VISIBLE);
                            layoutForm.setVisibility(View.GONE);

                            hintText.setVisibility(View.GONE);
                            statusText.setVisibility(View.GONE);
                        }

                    } catch (Exception ex) {
                        progress.dismiss();
                        if (labels.get("2958") != null && labels.get("2959") != null)
                            showMessageDialog(context, labels.get("2958"), labels.get("2959"));
                        else
                            showMessageDialog(context, getResources().getString(R.string.oops), getResources().getString(R.string.no_data_for_cred));
                    }
                }
            });
        } catch (Exception ex) {
            // Reached when building or encrypting the request throws. No callback will run in that
            // case.
            if (labels.get("2958") != null && labels.get("2959") != null)
                showMessageDialog(context, labels.get("2958"), labels.get("2959"));
            else
                showMessageDialog(context, getResources().getString(R.string.oops), getResources().getString(R.string.no_data_for_cred));

        }
    }

    /**
     * Sends the new name together with the locked Aadhar number and the old name, record id and
     * record code of the first record from the last status check. It therefore depends on
     * aadharResponse having been set by a "Success" check, which is the only state that shows the
     * submit form. A reply status of "Sucess" (any case) shows the success message, and "Fail"
     * shows the server's own message under label 2958. Anything else, or a parse error, shows the
     * generic dialog.
     */
    public void updateAadharName(String newName) {
        checkSessionTimeout();
        try {
            final ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage("Loading...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.show();

            UpdateAadharNameRequest updateAadharNameRequest = new UpdateAadharNameRequest();
            updateAadharNameRequest.setToken(AppConstants.TOKEN);
            updateAadharNameRequest.setNewName(newName);
            updateAadharNameRequest.setAadharNumber(aadharNoInput.getText().toString());
            updateAadharNameRequest.setOldName(aadharResponse.getRecords().get(0).getName());
            updateAadharNameRequest.setRecordId(aadharResponse.getRecords().get(0).getRecordId());
            updateAadharNameRequest.setRecordCode(aadharResponse.getRecords().get(0).getRecordCode());
            updateAadharNameRequest.setDeviceId(cryptoHelper.getAndroidId());
            String json = new Gson().toJson(updateAadharNameRequest);

            String encryptedData = cryptoHelper.encrypt(json, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();

            TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(encryptedData);
            apiService.getUpdateAadharName(encryptedRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    call.cancel();
                    ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    if (labels.get("2958") != null && labels.get("2959") != null)
                        showMessageDialog(context, labels.get("2958"), labels.get("2959"));
                    else
                        showMessageDialog(context, getResources().getString(R.string.oops), getResources().getString(R.string.no_data_for_cred));

                    progress.dismiss();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        progress.dismiss();
                        String encryptedResult = ((ApiResponse) response.body()).getData().getOutput();
                        String decryptedResult = cryptoHelper.decrypt(encryptedResult, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                        UpdateAadharNameResponse updateAadharNameResponse = new Gson().fromJson(decryptedResult, UpdateAadharNameResponse.class);
                        // The form is left as it is after a successful update, so the user can
                        // submit another name without checking again.
                        if (updateAadharNameResponse.getStatus().equalsIgnoreCase("Sucess")) {
                            if (labels.get("2958") != null && labels.get("3040") != null)
                                showMessageDialog(context, labels.get("2958"), labels.get("3040"));
                            else
                                showMessageDialog(context, getResources().getString(R.string.oops), getString(R.string.name_update_success));
                        } else if (updateAadharNameResponse.getStatus().equalsIgnoreCase("Fail")) {
                            // On "Fail" the dialog body comes straight from the server's message
                            // field, so the text depends on the reply.
                            if (labels.get("2958") != null)
                                showMessageDialog(context, labels.get("2958"), updateAadharNameResponse.getMessage());
                            else
                                showMessageDialog(context, getResources().getString(R.string.oops), updateAadharNameResponse.getMessage());
                        } else {
                            if (labels.get("2958") != null && labels.get("2959") != null)
                                showMessageDialog(context, labels.get("2958"), labels.get("2959"));
                            else
                                showMessageDialog(context, getResources().getString(R.string.oops), getResources().getString(R.string.no_data_for_cred));
                        }
                    } catch (Exception ex) {
                        if (labels.get("2958") != null && labels.get("2959") != null)
                            showMessageDialog(context, labels.get("2958"), labels.get("2959"));
                        else
                            showMessageDialog(context, getResources().getString(R.string.oops), getResources().getString(R.string.no_data_for_cred));
                    }
                }
            });
        } catch (Exception ex) {
            if (labels.get("2958") != null && labels.get("2959") != null)
                showMessageDialog(context, labels.get("2958"), labels.get("2959"));
            else
                showMessageDialog(context, getResources().getString(R.string.oops), getResources().getString(R.string.no_data_for_cred));
        }

    }

    /**
     * The toolbar's up arrow takes the same path as the back button, including its slide
     * animation, and then also finishes the activity.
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
        // The transition is overridden after super, so these animations apply to the exit that
        // super starts.
        overridePendingTransition(R.anim.slide_out_down, R.anim.slide_in_fast);
    }

    /**
     * Wired to the submit button by the view binding through a debouncing listener. The name must
     * be non-blank after trimming, but the untrimmed text is the one sent. The network is checked
     * before validation, with the same offline Snackbar as the check button.
     */
    @OnClick(R.id.submit)
    public void onClick() {
        if (isNetworkAvailable()) {
            if (newName.getText().toString().trim().isEmpty()) {
                if (labels.get("2957") != null)
                    showMessageDialog(this, labels.get("2957"), getString(R.string.please_enter_name));
                else
                    showMessageDialog(this, getResources().getString(R.string.info), getString(R.string.please_enter_name));
            } else {
                updateAadharName(newName.getText().toString());
            }
        } else {
            if (labels.get("2954") != null)
                Snackbar.make(coordinatorLayout, labels.get("2954"), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            else
                Snackbar.make(coordinatorLayout, context.getResources().getString(R.string.no_internet_msg), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs BaseActivity's checkSecurity every time the activity returns to the foreground.
        checkSecurity();
    }

    /**
     * The order of steps matters. cryptoHelper, the bound fields, context and progressDialog must
     * all exist before initViews and fetchLabels use them. observeMessages comes last, once the
     * views are ready to host dialogs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onSecurityPassed();
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window, which shows the
        // Aadhar number and names.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Replaces the uncaught exception handler for every thread in the process, not only for
        // this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.activity_name_change);

        cryptoHelper = new CryptoHelper(this);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = this;

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));

        apiService = RetrofitClients.getClient().create(RequestInterface.class);

        initViews();
        fetchLabels();
        observeMessages();
    }
}
