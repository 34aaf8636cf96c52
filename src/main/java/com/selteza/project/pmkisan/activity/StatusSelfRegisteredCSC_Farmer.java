/*
 * Shows the status record a server holds for a 12-digit number typed by the user, with screen
 * captions fetched from the server in the user's language. onCreate secures the window, binds
 * views, builds the progress dialog, crypto helper and Retrofit interface, then calls fetchLabels
 * and starts observing application messages. Both server calls work the same way: a
 * Gson-serialized request is encrypted by CryptoHelper, suffixed with "@" and the Android id, and
 * sent through RequestInterface, and the output field of the reply is decrypted before parsing.
 * The labels map filled by fetchLabels is shared state, and every later dialog reads its captions
 * from it, falling back to string resources when a key is absent. A status lookup runs only when
 * the DEVICE_ID preference matches the current Android id.
 */
package com.selteza.project.pmkisan.activity;

import errors.CrashHandler;

import app.common.AppConstants;
import app.common.BaseActivity;
import app.common.CryptoHelper;
import app.network.RetrofitClients;
import app.auth.AuthRequest;

import beneficiary.FarmerStatusResponse;

import response.ApiResponse;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusSelfRegisteredCSC_Farmer extends BaseActivity {
    TextView textLabel2940;
    @BindView(2131297270)
    TextView village;
    @BindView(2131296932)
    TextView mobileNo;
    TextView textLabel2924;
    @BindView(2131296533)
    TextView farmerName;
    @BindView(2131296563)
    Button getData;
    @BindView(2131296688)
    TextView ifscCode;
    TextView textLabel1350;
    TextView textLabel1135;
    @BindView(2131297164)
    TextView subDistrict;
    @BindView(2131296454)
    CoordinatorLayout coordinateLayout;
    TextView textLabel1134;
    TextView textLabel1045;
    @BindView(2131297044)
    TextView registrationDate;
    @BindView(2131296388)
    TextView block;
    TextView textLabel2901;
    @BindView(2131297155)
    TextView state;
    @BindView(2131296323)
    TextView accountNo;
    @BindView(2131296413)
    CardView cardDetail;
    @BindView(2131296281)
    EditText aadharNumber;
    @BindView(2131296275)
    TextView aadharNo;
    @BindView(2131296491)
    TextView district;
    @BindView(2131297047)
    TextView remark;
    TextView textLabel1046;
    TextView textLabel1079;
    TextView textLabel1103;
    TextView textLabel1932;
    TextView textLabel2939;
    TextView textLabel2678;
    TextView textLabel2941;
    @BindView(2131296535)
    TextView fatherName;
    /**
     * Maps each label id string to its text. It stays empty until the label response is parsed,
     * which is why every caption lookup below checks for null and falls back to a string resource.
     */
    HashMap<String, String> labels = new HashMap<>();
    /**
     * Created in onCreate from the shared Retrofit client, before any request is sent.
     */
    RequestInterface requestInterface;

    /**
     * Set to this in onCreate so the anonymous callbacks can pass it to showMessageDialog.
     */
    private Context context;
    /**
     * Used only by fetchLabels; the status lookup creates its own dialog per call.
     */
    private ProgressDialog progressDialog;
    private CryptoHelper cryptoHelper;


    /**
     * Requests page "5" of the label texts for the language code stored under LANG_CODE, or an
     * empty code if none is stored. On a "Data" reply it fills labels, then sets the captions,
     * button text and title.
     */
    private void fetchLabels() {
        checkSessionTimeout();
        if (isNetworkAvailable()) {
            try {
                progressDialog.show();
                LanguageListRequest languageListRequest = new LanguageListRequest();
                languageListRequest.setToken(AppConstants.TOKEN);
                languageListRequest.setLanguageCode(getStringPref("LANG_CODE", ""));
                languageListRequest.setPageNumber("5");
                languageListRequest.setDeviceId(cryptoHelper.getAndroidId());

                String jsonString = new Gson().toJson(languageListRequest);
                // encrypted payload, followed by "@" and the device id
                String encryptedData = cryptoHelper.encrypt(jsonString, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();

                // The encrypted string is the only payload; token, language, page and device id
                // travel inside it.
                TokenEncryptedRequest request = new TokenEncryptedRequest(encryptedData);
                Call<ApiResponse> responseCall = requestInterface.getLabletext(request);
                // enqueue returns at once, so the progress dialog is dismissed in the callbacks
                // and not after this call.
                responseCall.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        MyApplication myApplication = (MyApplication) getApplicationContext();
                        myApplication.showError(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {

                            // A reply without a body skips parsing and only dismisses the dialog,
                            // leaving labels empty.
                            if (response.body() != null) {

                                ApiResponse apiResponse = response.body();
                                try {
                                    String data = apiResponse.getData().getOutput();
                                    String decryptedString = cryptoHelper.decrypt(data, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));

                                    JSONObject jsonObject = new JSONObject(decryptedString);
                                    // Only the exact value "Data" under the key "Rsponce" counts
                                    // as success; any other value shows the unable-to-get-labels
                                    // dialog.
                                    if (jsonObject.getString("Rsponce").equals("Data")) {
                                        JSONArray array = jsonObject.getJSONArray("Result");
                                        // If two entries share a Lable_id, the later one
                                        // overwrites the earlier in labels.
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject jsonObject1 = (JSONObject) array.get(i);
                                            labels.put(jsonObject1.getString("Lable_id"), jsonObject1.getString("Label_Text"));
                                        }


                                        textLabel2924.setText(labels.get("2924"));
                                        getData.setText(labels.get("2925"));
                                        textLabel1350.setText(labels.get("1350"));
                                        textLabel1932.setText(labels.get("1932"));
                                        textLabel2901.setText(labels.get("2901"));
                                        textLabel1103.setText(labels.get("1103"));
                                        textLabel2939.setText(labels.get("2939"));
                                        textLabel2940.setText(labels.get("2940"));
                                        textLabel1045.setText(labels.get("1045"));
                                        textLabel1046.setText(labels.get("1046"));
                                        textLabel1135.setText(labels.get("1135"));
                                        textLabel1079.setText(labels.get("1079"));
                                        textLabel1134.setText(labels.get("1134"));
                                        textLabel2941.setText(labels.get("2941"));
                                        textLabel2678.setText(labels.get("2678"));
                                        // The activity title comes from key "2919", which has no
                                        // matching label view.
                                        setTitle(labels.get("2919"));
                                    } else {
                                        showMessageDialog(context, getResources().getString(R.string.information), getResources().getString(R.string.unable_to_get_labels));
                                    }
                                } catch (Exception e) {
                                }
                            }
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            progressDialog.dismiss();
                        }
                    }
                });
            } catch (Exception e) {
                progressDialog.dismiss();
                showMessageDialog(context, getResources().getString(R.string.information), getResources().getString(R.string.unable_to_get_labels));
            }
        } else {
            showMessageDialog(context, getResources().getString(R.string.information), getResources().getString(R.string.internet_connection_error));
        }
    }


    /**
     * Runs after fetchLabels in onCreate. This still works because the enqueued callback is
     * delivered later on the main thread, once onCreate has returned and these views are assigned.
     */
    private void bindLabelViews() {
        textLabel1350 = (TextView) findViewById(R.id.textLabel1350);
        textLabel1932 = (TextView) findViewById(R.id.textLabel1932);
        textLabel2901 = (TextView) findViewById(R.id.textLabel2901);
        textLabel1103 = (TextView) findViewById(R.id.textLabel1103);
        textLabel2939 = (TextView) findViewById(R.id.textLabel2939);
        textLabel2940 = (TextView) findViewById(R.id.textLabel2940);
        textLabel1045 = (TextView) findViewById(R.id.textLabel1045);
        textLabel1046 = (TextView) findViewById(R.id.textLabel1046);
        textLabel1135 = (TextView) findViewById(R.id.textLabel1135);
        textLabel1079 = (TextView) findViewById(R.id.textLabel1079);
        textLabel1134 = (TextView) findViewById(R.id.textLabel1134);
        textLabel2941 = (TextView) findViewById(R.id.textLabel2941);
        textLabel2678 = (TextView) findViewById(R.id.textLabel2678);
        textLabel2924 = (TextView) findViewById(R.id.textLabel2924);
    }

    /**
     * Null and empty messages are both ignored, since TextUtils.isEmpty covers both.
     */
    private void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showExitDialog(message, this);
        }
    }

    /**
     * Observed with this activity as lifecycle owner, so messages reach showMessage only while the
     * activity is active, and the observer is removed when it is destroyed.
     */
    private void observeMessages() {
        MyApplication myApplication = (MyApplication) getApplicationContext();
        myApplication.getMessageData().observe(this, this::showMessage);
    }


    /**
     * Sends the given number with the token and device id, then fills the detail card from the
     * first result on "Success". Every other outcome hides or leaves the card and shows a dialog
     * titled by label "2958" when that label and the message label are both present.
     */
    private void fetchBeneficiaryStatus(String aadharNumber) {
        checkSessionTimeout();
        // Compares the device id saved in preferences with the current one; on a mismatch no
        // request is made and the invalid-device dialog is shown.
        if (getStringPref("DEVICE_ID", "").equals(cryptoHelper.getAndroidId())) {
            // A new dialog per call; it is final so both callbacks can dismiss it.
            final ProgressDialog dialog = new ProgressDialog(StatusSelfRegisteredCSC_Farmer.this);
            try {
                dialog.setMessage(getString(R.string.please_wait_));
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.show();

                AuthRequest auth = new AuthRequest();
                auth.setToken(AppConstants.TOKEN);
                auth.setAadharNo(aadharNumber);
                auth.setDeviceId(cryptoHelper.getAndroidId());

                String jsonString = new Gson().toJson(auth);

                // Same envelope as in fetchLabels: encrypted JSON, "@", Android id.
                String encryptedData = cryptoHelper.encrypt(jsonString, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();

                TokenEncryptedRequest request = new TokenEncryptedRequest(encryptedData);

                Call<ApiResponse> responseCall = requestInterface.getBeneficiaryStatus(request);
                responseCall.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        call.cancel();
                        dialog.dismiss();
                        // Hides the card so details from an earlier successful lookup are not left
                        // showing after a failure.
                        cardDetail.setVisibility(View.GONE);
                        MyApplication myApplication = (MyApplication) getApplicationContext();
                        myApplication.showError(t.getMessage());
                        if (labels.get("2958") != null && labels.get("2959") != null) {
                            showMessageDialog(context, labels.get("2958"), labels.get("2959"));
                        } else {
                            showMessageDialog(context, getResources().getString(R.string.information), getResources().getString(R.string.server_not_responding));
                        }
                    }

                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {

                            // A null body, missing data or failed decryption throws here and lands
                            // in the catch below, which shows the server-not-responding message.
                            ApiResponse apiResponse = response.body();
                            String data = apiResponse.getData().getOutput();
                            String decryptedString = cryptoHelper.decrypt(data, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));

                            Gson gson = new Gson();
                            FarmerStatusResponse statusResponse = gson.fromJson(decryptedString, FarmerStatusResponse.class);

                            // Status is matched case-insensitively: "Success" fills the card, "No
                            // Data Found" shows the no-data message, and any other value shows the
                            // server-not-responding message.
                            if (statusResponse.getStatus().equalsIgnoreCase("Success")) {

                                // Only the first result is shown; an empty result list throws and
                                // is handled by the catch below.
                                farmerName.setText(statusResponse.getResult().get(0).getFarmerName());
                                fatherName.setText(statusResponse.getResult().get(0).getFatherName());
                                aadharNo.setText(statusResponse.getResult().get(0).getAadharNo());
                                mobileNo.setText(statusResponse.getResult().get(0).getMobileNo());
                                accountNo.setText(statusResponse.getResult().get(0).getAccountNo());
                                ifscCode.setText(statusResponse.getResult().get(0).getIfscCode());
                                state.setText(statusResponse.getResult().get(0).getState());
                                district.setText(statusResponse.getResult().get(0).getDistrict());
                                subDistrict.setText(statusResponse.getResult().get(0).getSubDistrict());
                                block.setText(statusResponse.getResult().get(0).getBlock());
                                village.setText(statusResponse.getResult().get(0).getVillage());
                                registrationDate.setText(statusResponse.getResult().get(0).getRegistrationDate());
                                remark.setText(statusResponse.getResult().get(0).getRemark());
                                // The card becomes visible only here, after all fields are filled.
                                cardDetail.setVisibility(View.VISIBLE);

                            } else if (statusResponse.getStatus().equalsIgnoreCase("No Data Found")) {

                                cardDetail.setVisibility(View.GONE);
                                if (labels.get("2958") != null && labels.get("2965") != null) {
                                    showMessageDialog(context, labels.get("2958"), labels.get("2965"));
                                } else {
                                    showMessageDialog(context, getResources().getString(R.string.information), getResources().getString(R.string.server_no_data_found));
                                }
                            } else {

                                cardDetail.setVisibility(View.GONE);
                                if (labels.get("2958") != null && labels.get("2959") != null) {
                                    showMessageDialog(context, labels.get("2958"), labels.get("2959"));
                                } else {
                                    showMessageDialog(context, getResources().getString(R.string.information), getResources().getString(R.string.server_not_responding));
                                }
                            }
                        } catch (Exception e) {
                            if (labels.get("2958") != null && labels.get("2959") != null) {
                                showMessageDialog(context, labels.get("2958"), labels.get("2959"));
                            } else {
                                showMessageDialog(context, getResources().getString(R.string.information), getResources().getString(R.string.server_not_responding));
                            }
                        }
                        // Runs after every branch and after the catch, so the dialog closes
                        // whether parsing succeeded or not.
                        dialog.dismiss();
                    }
                });
            } catch (Exception e) {
                dialog.dismiss();
                if (labels.get("2958") != null && labels.get("2959") != null) {
                    showMessageDialog(context, labels.get("2958"), labels.get("2959"));
                } else {
                    showMessageDialog(context, getResources().getString(R.string.information), getResources().getString(R.string.server_not_responding));
                }
            }
        } else {
            showMessageDialog(this, getResources().getString(R.string.information), getResources().getString(R.string.invalid_user_message_for_device));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed also plays the exit animation; finish then closes the activity.
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the custom enter and exit animations replace the default ones for
        // this close.
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @OnClick({R.id.getData})
    public void onClick() {

        if (isNetworkAvailable()) {
            // Length is checked on trimmed text but digits on untrimmed text, so "123456789012"
            // passes, "123456789012 " fails on isDigitsOnly, and "1234 5678 9012" fails on length
            // 14.
            if (aadharNumber.getText().toString().trim().length() == 12 && TextUtils.isDigitsOnly(aadharNumber.getText().toString())) {
                fetchBeneficiaryStatus(aadharNumber.getText().toString());
                // The keyboard is hidden after the request is queued, using the root layout as the
                // view.
                hideSoftKeyboard(coordinateLayout);
            } else {
                if (labels.get("2957") != null && labels.get("2956") != null) {
                    showMessageDialog(context, labels.get("2957"), labels.get("2956"));
                } else {
                    showMessageDialog(context, getResources().getString(R.string.error), getString(R.string.aadhar_number_error));
                }
            }
        } else {
            // Offline feedback uses a snackbar with label "2954", or the connection-error string
            // if that label is absent.
            if (labels.get("2954") != null) {
                Snackbar.make(coordinateLayout, labels.get("2954"), Snackbar.LENGTH_LONG).setAction("Action", null).show();
            } else {
                Snackbar.make(coordinateLayout, context.getResources().getString(R.string.internet_connection_error), Snackbar.LENGTH_LONG).setAction("Action", null).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onSecurityPassed();
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and hides its content in the recent-apps
        // view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Replaces the default uncaught-exception handler for all threads from this point on.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(StatusSelfRegisteredCSC_Farmer.this));
        setContentView(R.layout.activity_status_csc_farmer);
        // Must follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar was called just above, so getSupportActionBar is non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = this;
        progressDialog = new ProgressDialog(StatusSelfRegisteredCSC_Farmer.this);
        progressDialog.setMessage(getString(R.string.please_wait_));
        cryptoHelper = new CryptoHelper(StatusSelfRegisteredCSC_Farmer.this);
        requestInterface = RetrofitClients.getClient().create(RequestInterface.class);
        // The card stays hidden until a lookup returns "Success".
        cardDetail.setVisibility(View.GONE);

        fetchLabels();
        bindLabelViews();
        // Failures reported later go through showMessage.
        observeMessages();
    }


    @Override
    protected void onResume() {
        super.onResume();
        checkSecurity();
    }
}
