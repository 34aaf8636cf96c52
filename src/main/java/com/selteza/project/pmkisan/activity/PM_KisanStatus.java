package com.selteza.project.pmkisan.activity;

import errors.CrashHandler;

import app.common.AppConstants;
import app.common.BaseActivity;
import app.common.CryptoHelper;

import app.network.RetrofitClients;

import logging.AppLog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.InstallmentRequest;
import com.selteza.project.pmkisan.model.SelectionRequest;
import com.selteza.project.pmkisan.model.LanguageListRequest;
import com.selteza.project.pmkisan.model.TokenEncryptedRequest;
import com.selteza.project.pmkisan.remote.RequestInterface;
import com.selteza.project.pmkisan.utility.MyApplication;

import response.ApiResponse;
import installments.InstallmentResponse;
import beneficiary.BeneficiaryStatusResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PM_KisanStatus extends BaseActivity {

    RequestInterface requestInterface;
    private ProgressDialog progressDialog;
    private Context context;
    private String selectedType = "";
    RecyclerView listView, recyclerView;
    CoordinatorLayout rootLayout;
    String selectedInstallment = "";
    private CryptoHelper cryptoHelper;

    Button actionButton;
    LinearLayout detailsLayout;

    Spinner registrationSpinner, installmentSpinner;
    EditText inputField;
    TextView installmentLabel;
    TextView nameView,labelOne, fatherNameView, accountNumberView, bankNameView, mobileView, branchView,
            ifscAltView, ifscView, districtView, blockView, villageView, statusView, amountView, remarksView;

    TextView labelTwo,labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight, labelNine,
            labelTen, labelEleven, labelTwelve, labelThirteen, labelLast,labelFirst, labelSecond;

    ArrayList installmentList;
    HashMap<String, String> labels = new HashMap<>();
    ArrayList registrationOptions = new ArrayList();
    int selectionState = 0, selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onSecurityPassed();
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.activity_pm_kisan_status);
        Toolbar myChildToolbar = (Toolbar) findViewById(R.id.my_child_toolbar);
        setSupportActionBar(myChildToolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        cryptoHelper = new CryptoHelper(this);

        context = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        requestInterface = RetrofitClients.getClient().create(RequestInterface.class);
        listView = (RecyclerView) findViewById(R.id.recycler_list_view);
        rootLayout = findViewById(R.id.rootLayout);
        bindViews();
        bindLabelViews();
        observeMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkSecurity();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadLabels();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void loadLabels() {
        checkSessionTimeout();
        if (isNetworkAvailable())
        {
            try {
                progressDialog.show();
                LanguageListRequest languageListRequest = new LanguageListRequest();
                languageListRequest.setToken(AppConstants.TOKEN);
                languageListRequest.setLanguageCode(getStringPref("LANG_CODE", ""));
                languageListRequest.setPageNumber("3");
                languageListRequest.setDeviceId(cryptoHelper.getAndroidId());
                String json = new Gson().toJson(languageListRequest);
                // encrypted payload is sent as "<cipher text>@<device id>"
                String requestData = cryptoHelper.encrypt(json,
                        cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                        cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();
                TokenEncryptedRequest request = new TokenEncryptedRequest(requestData);
                requestInterface.getLabletext(request).enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {
                            if (response.body() != null) {
                                ApiResponse result = response.body();
                                try {
                                    String encryptedResult = result.getData().getOutput();
                                    String decryptedResult = cryptoHelper.decrypt(encryptedResult,
                                            cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                                            cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                                    JSONObject jsonObject = new JSONObject(decryptedResult);
                                    if (jsonObject.getString("Rsponce").equalsIgnoreCase("Data")) {
                                        JSONArray resultArray = jsonObject.getJSONArray("Result");
                                        for (int i = 0; i < resultArray.length(); i++) {
                                            JSONObject jsonObject1 = (JSONObject) resultArray.get(i);
                                            labels.put(jsonObject1.getString("Lable_id"), jsonObject1.getString("Label_Text"));
                                        }
                                        labelOne.setText(labels.get("2936"));
                                        labelTwo.setText(labels.get("2937"));
                                        labelThree.setText(labels.get("1350"));
                                        labelFour.setText(labels.get("1045"));
                                        labelFive.setText(labels.get("1046"));
                                        labelSix.setText(labels.get("1134"));
                                        labelSeven.setText(labels.get("2942"));
                                        labelEight.setText(labels.get("2943"));
                                        labelNine.setText(labels.get("2944"));
                                        labelTen.setText(labels.get("3105"));
                                        labelEleven.setText(labels.get("3106"));
                                        labelFirst.setText(labels.get("3251"));
                                        labelSecond.setText(labels.get("3252"));
                                        labelTwelve.setText(labels.get("3255"));
                                        labelThirteen.setText(labels.get("3253"));
                                        labelLast.setText(labels.get("3254"));

                                        setTitle(labels.get("2927"));
                                        actionButton.setText(labels.get("3103"));
                                        registrationOptions.clear();
                                        registrationOptions.add("Registration No");
                                        if (labels.get("1103") != null) {
                                            registrationOptions.add(labels.get("1103"));
                                        } else {
                                            registrationOptions.add("Mobile No");
                                        }
                                        ArrayAdapter registrationAdapter = new ArrayAdapter(context, R.layout.spinner_item_align_left, R.id.tvSpinner, registrationOptions);
                                        registrationSpinner.setAdapter(registrationAdapter);
                                    } else if (jsonObject.getString("Rsponce").equalsIgnoreCase("Expired")) {
                                        showLogoutDialog(context, getString(R.string.alert), jsonObject.getString("Message"));
                                    } else {
                                        setTitle("Beneficiary Status");
                                        actionButton.setText("Get Active Installment");
                                        showMessageDialog(context, getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong));
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            progressDialog.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    }
                });
            } catch (Exception ignored) {
            }
        } else {
            showMessageDialog(context, getResources().getString(R.string.alert), getResources().getString(R.string.check_internet));
        }
    }

    private void bindViews() {
        registrationSpinner = findViewById(R.id.registrationIdSpinner);
        recyclerView = findViewById(R.id.recycler_list_view);
        inputField = findViewById(R.id.installmentEt);
        installmentLabel = findViewById(R.id.installmentTV);
        installmentSpinner = findViewById(R.id.installmentsSpinner);
        detailsLayout = findViewById(R.id.detailsLayout);

        nameView = findViewById(R.id.nameTV);
        fatherNameView = findViewById(R.id.fatherNameTV);
        mobileView = findViewById(R.id.mobileNoTV);
        accountNumberView = findViewById(R.id.accountNoTV);
        districtView = findViewById(R.id.districtTV);
        blockView = findViewById(R.id.blockTV);
        villageView = findViewById(R.id.villageTV);
        bankNameView = findViewById(R.id.bankNameTV);
        branchView = findViewById(R.id.branchTV);
        ifscAltView = findViewById(R.id.ifscAltTV);
        ifscView = findViewById(R.id.ifscTV);
        statusView = findViewById(R.id.statusTV);
        amountView = findViewById(R.id.paidAmountTV);
        remarksView = findViewById(R.id.remarkTV);

        detailsLayout.setVisibility(View.GONE);

        actionButton = (Button) findViewById(R.id.submitBtn);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionState == 0) {

                    if (selectedIndex == 0) {
                        if (inputField.getText().toString().trim().length() < 3 || inputField.getText().toString().trim().length() > 30) {
                            showMessageDialog(PM_KisanStatus.this, getResources().getString(R.string.invalid), getString(R.string.required_registrationNumber));
                            return;
                        }
                    }
                    if (selectedIndex == 1) {
                        if (inputField.getText().toString().trim().length() != 10) {

                            if (labels.get("3007") != null && labels.get("2957") != null) {
                                showMessageDialog(PM_KisanStatus.this, labels.get("2957"), labels.get("3007"));
                            } else {
                                showMessageDialog(context, getResources().getString(R.string.invalid), getString(R.string.required_mobile_number));
                            }
                            return;
                        }
                    }
                    fetchInstallmentStatus();
                } else if (selectionState == 1) {
                    if (!selectedInstallment.equals("")) {
                        fetchBeneficiaryStatus();
                    }
                }

            }
        });

        registrationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                if (position == 0) {
                    selectedType = "1";//Registration No
                    selectionState = 0;
                    InputFilter[] filters = new InputFilter[1];
                    filters[0] = new InputFilter.LengthFilter(30);
                    inputField.setFilters(filters);
                    inputField.setText("");
                    inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                    listView.setVisibility(View.GONE);
                    detailsLayout.setVisibility(View.GONE);
                    installmentSpinner.setVisibility(View.GONE);
                    actionButton.setText(labels.get("3103"));
                    installmentLabel.setVisibility(View.GONE);
                } else if (position == 1) {
                    selectedType = "2";//Mobile No
                    selectionState = 0;
                    InputFilter[] filters = new InputFilter[1];
                    filters[0] = new InputFilter.LengthFilter(10);
                    inputField.setFilters(filters);
                    inputField.setText("");
                    inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                    listView.setVisibility(View.GONE);
                    detailsLayout.setVisibility(View.GONE);
                    installmentSpinner.setVisibility(View.GONE);
                    actionButton.setText(labels.get("3103"));
                    installmentLabel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        installmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedInstallment = parent.getItemAtPosition(position).toString();
                detailsLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void bindLabelViews() {
        labelOne=(TextView)findViewById(R.id.labelOne);
        labelTwo=(TextView)findViewById(R.id.labelTwo);
        labelThree=(TextView)findViewById(R.id.labelThree);
        labelFour=(TextView)findViewById(R.id.labelFour);
        labelFive=(TextView)findViewById(R.id.labelFive);
        labelSix=(TextView)findViewById(R.id.labelSix);
        labelSeven=(TextView)findViewById(R.id.labelSeven);
        labelEight=(TextView)findViewById(R.id.labelEight);
        labelNine=(TextView)findViewById(R.id.labelNine);
        labelTen=(TextView)findViewById(R.id.labelTen);
        labelEleven=(TextView)findViewById(R.id.labelEleven);
        labelTwelve=(TextView)findViewById(R.id.labelTwelve);
        labelThirteen=(TextView)findViewById(R.id.labelThirteen);
        labelLast=(TextView)findViewById(R.id.labelLast);
        labelFirst=(TextView)findViewById(R.id.labelFirst);
        labelSecond=(TextView)findViewById(R.id.labelSecond);

    }
    private void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showExitDialog(message, this);
        }
    }

    private void observeMessages() {

        ((MyApplication) getApplicationContext())
                .getMessageData().observe(this, message -> {
                    showMessage(message);
                });
    }

    private void fetchInstallmentStatus() {
        String finalData=null;
        checkSessionTimeout();
        if (isNetworkAvailable()) {
            String savedId = getStringPref("DEVICE_ID", "");
            if (savedId.equalsIgnoreCase(cryptoHelper.getAndroidId())) {
                try {
                    progressDialog.show();
                    SelectionRequest selectionRequest = new SelectionRequest();
                    selectionRequest.setToken(AppConstants.TOKEN);
                    selectionRequest.setType(selectedType);
                    selectionRequest.setValue(inputField.getText().toString().trim());
                    selectionRequest.setDeviceId(cryptoHelper.getAndroidId());
                    String json = new Gson().toJson(selectionRequest);
                    try {
                        String encData = cryptoHelper.encrypt(json,
                                cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                                cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                        String deviceId = cryptoHelper.getAndroidId();
                        finalData = encData + "@" + deviceId;
                    } catch (Exception e) {
                        showMessageDialog(PM_KisanStatus.this, getResources().getString(R.string.alert), getResources().getString(R.string.invalid_user_details));

                    }
                    TokenEncryptedRequest request = new TokenEncryptedRequest(finalData);

                    Call<ApiResponse> call = requestInterface.getAllInstallment(request);
                    call.enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            call.cancel();
                            listView.setVisibility(View.GONE);
                            ((MyApplication) getApplicationContext()).showError(t.getMessage());

                            showMessageDialog(PM_KisanStatus.this, getResources().getString(R.string.alert), getResources().getString(R.string.invalid_user_details));
                            progressDialog.cancel();
                        }

                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            try {
                                ApiResponse apiResponse = response.body();
                                String encryptedResult = apiResponse.getData().getOutput();
                                String responseData = cryptoHelper.decrypt(encryptedResult,
                                        cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                                        cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                                InstallmentResponse installmentResponse = new Gson().fromJson(responseData, InstallmentResponse.class);
                                AppLog.log("DECCCRESS",""+cryptoHelper.decrypt(encryptedResult,
                                        cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                                        cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)));
                                if (installmentResponse.getResponse().equalsIgnoreCase("Data")) {
                                    selectionState = 1;
                                    installmentLabel.setVisibility(View.VISIBLE);
                                    installmentSpinner.setVisibility(View.VISIBLE);
                                    if (labels.get("2925") != null) {
                                        actionButton.setText(labels.get("2925"));
                                    } else {
                                        actionButton.setText(getResources().getString(R.string.get_active_installments));
                                    }
                                    installmentList = new ArrayList<>();
                                    for (int i = 0; i < installmentResponse.getResult().size(); i++) {
                                        installmentList.add(installmentResponse.getResult().get(i).getInstallmentName());
                                    }
                                    ArrayAdapter installmentAdapter = new ArrayAdapter(PM_KisanStatus.this, R.layout.spinner_item_align_left, R.id.tvSpinner, installmentList);
                                    installmentSpinner.setAdapter(installmentAdapter);
                                } else if (installmentResponse.getResponse().equalsIgnoreCase("Expired")) {
                                    showLogoutDialog(context, getString(R.string.alert), installmentResponse.getMessage());
                                } else {
                                    if (labels.get("3107") != null) {
                                        showMessageDialog(PM_KisanStatus.this, getResources().getString(R.string.alert), labels.get("3107"));
                                    } else {
                                        showMessageDialog(PM_KisanStatus.this, getResources().getString(R.string.alert), getString(R.string.we_didnt_get_any));
                                    }
                                }
                                progressDialog.cancel();
                            } catch (Exception e) {
                                if (labels.get("3107") != null) {
                                   showMessageDialog(PM_KisanStatus.this, getResources().getString(R.string.alert), labels.get("3107"));
                                } else {
                                    showMessageDialog(PM_KisanStatus.this, getResources().getString(R.string.alert), getString(R.string.we_didnt_get_any));
                                }
                                progressDialog.cancel();
                            }

                        }
                    });
                    hideSoftKeyboard(rootLayout);

                } catch (Exception ignored) {

                }
            } else {
                showMessageDialog(this, getResources().getString(R.string.alert), getResources().getString(R.string.invalid_user_details));
            }
        } else {
            Snackbar snackbar = Snackbar
                    .make(rootLayout, getResources().getString(R.string.check_internet), Snackbar.LENGTH_LONG)
                    .setAction("Action", null);
            snackbar.show();
        }
    }

    private void fetchBeneficiaryStatus() {
        String finalData=null;
        checkSessionTimeout();
        if (isNetworkAvailable()) {
            String savedId = getStringPref("DEVICE_ID", "");
            if (savedId.equals(cryptoHelper.getAndroidId())) {
                progressDialog.show();
                InstallmentRequest installmentRequest = new InstallmentRequest();
                installmentRequest.setToken(AppConstants.TOKEN);
                installmentRequest.setType(selectedType);
                installmentRequest.setTxtValue(inputField.getText().toString().trim());
                installmentRequest.setInstallment(selectedInstallment);
                installmentRequest.setDeviceId(cryptoHelper.getAndroidId());

                String json = new Gson().toJson(installmentRequest);
                try {
                    String encData = cryptoHelper.encrypt(json,
                            cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                            cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                    String deviceId = cryptoHelper.getAndroidId();
                    finalData = encData + "@" + deviceId;
                } catch (Exception e) {
                    showMessageDialog(PM_KisanStatus.this, getResources().getString(R.string.alert), getResources().getString(R.string.invalid_user_details));
                }
                TokenEncryptedRequest request = new TokenEncryptedRequest(finalData);
                Call<ApiResponse> call = requestInterface.getBeneficiariesStatus_new(request);
                call.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        call.cancel();
                        progressDialog.cancel();
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                        detailsLayout.setVisibility(View.GONE);
                        showMessageDialog(PM_KisanStatus.this, getResources().getString(R.string.alert), getResources().getString(R.string.invalid_user_details));

                    }

                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {
                            ApiResponse apiResponse = response.body();
                            String encryptedResult = apiResponse.getData().getOutput();
                            String decryptedResult = cryptoHelper.decrypt(encryptedResult,
                                    cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                                    cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                            // strip null characters left in the decrypted text
                            String responseData = decryptedResult.replace("\u0000", "");
                            BeneficiaryStatusResponse statusResponse = new Gson().fromJson(responseData, BeneficiaryStatusResponse.class);
                            if (statusResponse.getResponse().equalsIgnoreCase("Data")) {
                                nameView.setText(statusResponse.getResult().get(0).getName());
                                fatherNameView.setText(statusResponse.getResult().get(0).getFatherName());
                                mobileView.setText(statusResponse.getResult().get(0).getMobileNo());
                                districtView.setText(statusResponse.getResult().get(0).getDistrict());
                                blockView.setText(statusResponse.getResult().get(0).getBlock());
                                villageView.setText(statusResponse.getResult().get(0).getVillage());
                                bankNameView.setText(statusResponse.getResult().get(0).getBankName());
                                branchView.setText(statusResponse.getResult().get(0).getBranch());
                                statusView.setText(statusResponse.getResult().get(0).getStatus());
                                amountView.setText(statusResponse.getResult().get(0).getPaidAmount());
                                remarksView.setText(statusResponse.getResult().get(0).getRemark());
                                if (statusResponse.getResult().get(0).getAccountNo() != null && statusResponse.getResult().get(0).getIfscAlt().isEmpty() && statusResponse.getResult().get(0).getIfsc().isEmpty()) {
                                    accountNumberView.setText(statusResponse.getResult().get(0).getAccountNo());
                                    ifscAltView.setText("NA");
                                    ifscView.setText("NA");
                                } else if (statusResponse.getResult().get(0).getAccountNo().isEmpty() && statusResponse.getResult().get(0).getIfscAlt() != null && statusResponse.getResult().get(0).getIfsc() != null) {
                                    accountNumberView.setText("NA");
                                    ifscAltView.setText(statusResponse.getResult().get(0).getIfscAlt());
                                    ifscView.setText(statusResponse.getResult().get(0).getIfsc());
                                } else if (!statusResponse.getResult().get(0).getAccountNo().isEmpty() && !statusResponse.getResult().get(0).getIfsc().isEmpty()) {
                                    accountNumberView.setText(statusResponse.getResult().get(0).getAccountNo());
                                    ifscAltView.setText(statusResponse.getResult().get(0).getIfscAlt());
                                    ifscView.setText(statusResponse.getResult().get(0).getIfsc());
                                } else {
                                    accountNumberView.setText("NA");
                                    ifscAltView.setText("NA");
                                    ifscView.setText("NA");
                                }
                                detailsLayout.setVisibility(View.VISIBLE);
                            } else if (statusResponse.getResponse().equalsIgnoreCase("Expired")) {
                                showLogoutDialog(context, getString(R.string.alert), statusResponse.getMessage());
                            } else {
                                detailsLayout.setVisibility(View.GONE);
                                showMessageDialog(PM_KisanStatus.this, getResources().getString(R.string.alert), getResources().getString(R.string.invalid_information));
                            }
                        } catch (Exception e) {
                            progressDialog.cancel();
                            detailsLayout.setVisibility(View.GONE);
                            showMessageDialog(PM_KisanStatus.this, getResources().getString(R.string.alert), getResources().getString(R.string.invalid_user_details));
                        }
                        progressDialog.cancel();
                    }
                });
                hideSoftKeyboard(rootLayout);

            } else {
                showMessageDialog(this, getResources().getString(R.string.alert), getResources().getString(R.string.invalid_user_details));
            }
        } else {
            Snackbar snackbar = Snackbar
                    .make(rootLayout, getResources().getString(R.string.check_internet), Snackbar.LENGTH_LONG)
                    .setAction("Action", null);
            snackbar.show();
        }
    }

}
