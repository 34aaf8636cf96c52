/*
 * Collects the second page of a farmer registration (location, personal, category and bank
 * details) and hands it to NewFarmerRegistrationThreeActivity as Intent extras. onCreate starts
 * the state, farmer type and category lookups and wires the location spinners into a chain: a
 * state loads districts, a district loads sub-districts, a sub-district loads blocks and a block
 * loads villages. Each lookup is a Retrofit call whose callback rebuilds parallel code and name
 * lists and swaps the spinner's adapter. An 11-character IFSC entry triggers a bank lookup. Submit
 * runs validation, which needs every required field filled and consent given in the dialog opened
 * from the consent text.
 */
package com.selteza.project.pmkisan.activity.new_registration;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.ReqBankName;
import com.selteza.project.pmkisan.model.ReqDistrict;
import com.selteza.project.pmkisan.model.ReqSubDistrict;
import com.selteza.project.pmkisan.model.ReqToken;
import com.selteza.project.pmkisan.model.ReqVillage;
import com.selteza.project.pmkisan.model.farmer_type.ResFarmerType;
import com.selteza.project.pmkisan.model.res_bank_name.ResBankName;
import com.selteza.project.pmkisan.model.res_block.ResBlock;
import com.selteza.project.pmkisan.model.res_district.ResDistrict;
import com.selteza.project.pmkisan.model.res_farmer_category.ResFarmerCategory;
import com.selteza.project.pmkisan.model.res_sub_district.ResSubDistrict;
import com.selteza.project.pmkisan.model.res_village.ResVillage;
import com.selteza.project.pmkisan.model.response_state.ResState;
import app.network.RetrofitClients;
import com.selteza.project.pmkisan.remote.RequestInterface;
import app.common.BaseActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen whose spinners are filled from network lookups and whose chosen positions index parallel
 * code lists when the Intent to the next step is built.
 */
public class NewFarmerRegistrationTwoActivity extends BaseActivity {

    @BindView(R.id.state)
    Spinner state;
    @BindView(R.id.id_district)
    Spinner idDistrict;
    @BindView(R.id.id_sub_district)
    Spinner idSubDistrict;
    @BindView(R.id.block)
    Spinner block;
    @BindView(R.id.village)
    Spinner village;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.farmer_name)
    EditText farmerName;
    @BindView(R.id.id_gender)
    Spinner idGender;
    @BindView(R.id.id_type)
    Spinner idType;
    @BindView(R.id.id_category)
    Spinner idCategory;
    @BindView(R.id.id_farmer_type)
    Spinner idFarmerType;
    @BindView(R.id.ifsc_code)
    EditText ifscCode;
    @BindView(R.id.bank_name)
    Spinner bankName;
    @BindView(R.id.account_no)
    EditText accountNo;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.txt_consent)
    TextView txtConsent;
    @BindView(R.id.identity_proof)
    EditText identityProof;
    /**
     * Anchor for every "no internet" Snackbar; it is looked up by id in onCreate rather than
     * bound, so it is only usable after setContentView.
     */
    CoordinatorLayout coordinateLayout;
    /**
     * Set only by the consent dialog's buttons and checked last in validation; it starts false, so
     * submitting without opening the dialog is always rejected.
     */
    private Boolean isConsentGiven = false;


    /**
     * Created once in onCreate; every lookup method uses it, so none of them may run before
     * onCreate has assigned it.
     */
    RequestInterface apiInterface;
    /**
     * Holds the most recent state response body; only getState writes it, and the state spinner's
     * adapter is built from its result list.
     */
    ResState resState;
    /**
     * Each code list pairs with the name list on the same line. Both start with "Select" at index
     * 0 and grow together, so a spinner position indexes the code for the name shown. For example,
     * position 2 is the second server result in both lists.
     */
    ArrayList<String> arrayStateCode, arrayStateName;
    ArrayList<String> arrayDistrictCode, arrayDistrictName;
    ArrayList<String> arraySubDistrictCode, arraySubDistrictName;
    ArrayList<String> arrayBlockCode, arrayBlockName;
    ArrayList<String> arrayVillageCode, arrayVillageName;
    /**
     * arrayIFSC is filled alongside arrayBankName in getBankName, so both lists share positions.
     */
    ArrayList<String> arrayBankName, arrayIFSC;
    ArrayList<String> arrayFarmerTypeId, arrayFarmerTypeName;
    ArrayList<String> arrayFarmerCategoryId, arrayFarmerCategoryName;

    /**
     * Codes sent to the next screen. They are set only by the spinner listeners below and stay ""
     * until a non-placeholder item is picked.
     */
    String gender = "", category = "", farmerType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the @BindView fields would find no
        // views.
        setContentView(R.layout.activity_new_registration_two);

        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The API client must exist before the three lookups below, which all call through
        // apiInterface.
        apiInterface = RetrofitClients.getTestFarmerRegistrationRetrofit().create(RequestInterface.class);
        coordinateLayout = findViewById(R.id.coordinateLayout);

        // These three requests run at the same time, each with its own progress dialog. Their
        // callbacks may arrive in any order, because each one only touches its own spinner and
        // lists.
        getState();
        getFarmerType();
        getFarmerCategory();

        Bundle extras = getIntent().getExtras();
        // The identity number is read-only on this page; it comes from the previous screen's
        // "AadharNumber" extra and also fills the consent text.
        identityProof.setEnabled(false);
        if (extras != null) {
            identityProof.setText(extras.getString("AadharNumber"));
        }

        // Gender uses a fixed list, so its positions are known: 1, 2 and 3 map to "M", "F" and "T"
        // in the listener below.
        final ArrayList<String> arrGender = new ArrayList<>();
        arrGender.add("Select");
        arrGender.add("Male");
        arrGender.add("Female");
        arrGender.add("Transgender");

        // Creating adapter for spinner
        ArrayAdapter<String> genderSpin = new ArrayAdapter<String>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_item, R.id.edit_txt, arrGender) {
        };
        idGender.setAdapter(genderSpin);


        // The single ID type entry is only displayed; validation never reads idType, and the extra
        // "ID_TYPE" is sent as an empty string.
        final ArrayList<String> arrIdType = new ArrayList<>();
        arrIdType.add("Aadhar Number");

        // Creating adapter for spinner

        ArrayAdapter<String> idTypeAdapter = new ArrayAdapter<String>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_item, R.id.edit_txt, arrIdType) {
        };
        idType.setAdapter(idTypeAdapter);

        idGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 ("Select") matches no branch and leaves gender as it was. Validation
                // still rejects position 0, so a stale value is never sent.
                if (idGender.getSelectedItemPosition() == 1) {
                    gender = "M";
                } else if (idGender.getSelectedItemPosition() == 2) {
                    gender = "F";
                } else if (idGender.getSelectedItemPosition() == 3) {
                    gender = "T";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        idCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The code sent depends on spinner position alone, not on arrayFarmerCategoryId.
                // Position 1 sends "5", 2 sends "2" and 3 sends "1", and any position above 3
                // leaves category unchanged.
                if (idCategory.getSelectedItemPosition() == 1) {
                    category = "5";
                } else if (idCategory.getSelectedItemPosition() == 2) {
                    category = "2";
                } else if (idCategory.getSelectedItemPosition() == 3) {
                    category = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        idFarmerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // As with category, the code is fixed by position rather than read from
                // arrayFarmerTypeId: position 1 sends "2" and position 2 sends "1".
                if (idFarmerType.getSelectedItemPosition() == 1) {
                    farmerType = "2";
                } else if (idFarmerType.getSelectedItemPosition() == 2) {
                    farmerType = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is the placeholder. Skipping it also ignores the selection reported when
                // a fresh adapter starts at "Select", so no request is made without a real choice.
                if (state.getSelectedItemPosition() > 0) {

                    if (isNetworkAvailable()) {
                        // The selected position indexes arrayStateCode directly, which relies on
                        // getState having built it in step with the state adapter.
                        getDistrict(arrayStateCode.get(state.getSelectedItemPosition()));
                    } else {
                        Snackbar.make(coordinateLayout, getResources().getString(R.string.internet_error), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        idDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (idDistrict.getSelectedItemPosition() > 0) {
                    if (isNetworkAvailable()) {
                        // The district code comes from the same position in arrayDistrictCode,
                        // built alongside the district adapter by getDistrict.
                        getSubDistrict(arrayDistrictCode.get(idDistrict.getSelectedItemPosition()));
                    } else {
                        Snackbar.make(coordinateLayout, getResources().getString(R.string.internet_error), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        idSubDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (idSubDistrict.getSelectedItemPosition() > 0) {
                    if (isNetworkAvailable()) {
                        // Picking a real sub-district requests blocks, and the request is keyed by
                        // the code at the district spinner's current position.
                        getBlock(arrayDistrictCode.get(idDistrict.getSelectedItemPosition()));
                    } else {
                        Snackbar.make(coordinateLayout, getResources().getString(R.string.internet_error), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (block.getSelectedItemPosition() > 0) {
                    if (isNetworkAvailable()) {
                        // The village request reads the current position of all four upper
                        // spinners, so each of their code lists must already hold an entry at that
                        // position.
                        getVillage(arrayStateCode.get(state.getSelectedItemPosition()), arrayDistrictCode.get(idDistrict.getSelectedItemPosition()), arraySubDistrictCode.get(idSubDistrict.getSelectedItemPosition()), arrayBlockCode.get(block.getSelectedItemPosition()));
                    } else {
                        Snackbar.make(coordinateLayout, getResources().getString(R.string.internet_error), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ifscCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Checks run only when the trimmed text is exactly 11 characters. Shorter or
                // longer input only drops the bank chosen for an earlier code.
                if (ifscCode.getText().toString().trim().length() == 11) {
                    // isValidFixedRegNo receives the untrimmed text. When it fails, the field is
                    // cleared, and the resulting text change runs this watcher again with length
                    // 0, which resets the bank spinner.
                    if (!isValidFixedRegNo(ifscCode.getText().toString())) {
                        errorAlert(NewFarmerRegistrationTwoActivity.this, getResources().getString(R.string.alert), "Please enter valid IFSC code");
                        ifscCode.setText("");
                    } else {
                        if (isNetworkAvailable()) {
                            // Each valid 11-character entry sends a new lookup, and the bank list
                            // it returns replaces the previous one.
                            getBankName(ifscCode.getText().toString());
                        } else {
                            Snackbar.make(coordinateLayout, getResources().getString(R.string.internet_error), Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        }
                    }
                } else {
                    // Any length other than 11 returns the bank spinner to "Select", so validation
                    // rejects the bank until a code of full length has been looked up again.
                    bankName.setSelection(0);
                }
            }
        });

    }

    /**
     * ButterKnife routes both bound views here; the view id picks between running the checks and
     * opening the consent dialog.
     */
    @OnClick({R.id.submit, R.id.txt_consent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                validation();
                break;
            case R.id.txt_consent:
                showCustomDialog();
                break;
        }
    }

    /**
     * Checks run top to bottom and stop at the first failure, so the user sees exactly one alert
     * per submit. Only when all checks pass, and a network is reported available, does the next
     * screen start.
     */
    public void validation() {
        if (state.getSelectedItemPosition() <= 0) {
            errorAlert(NewFarmerRegistrationTwoActivity.this, getResources().getString(R.string.alert), "Please select state");
        } else if (idDistrict.getSelectedItemPosition() <= 0) {
            errorAlert(NewFarmerRegistrationTwoActivity.this, getResources().getString(R.string.alert), "Please select district");
        } else if (idSubDistrict.getSelectedItemPosition() <= 0) {
            errorAlert(NewFarmerRegistrationTwoActivity.this, getResources().getString(R.string.alert), "Please select subdistrict");
        } else if (block.getSelectedItemPosition() <= 0) {
            errorAlert(NewFarmerRegistrationTwoActivity.this, getResources().getString(R.string.alert), "Please select block");
        } else if (village.getSelectedItemPosition() <= 0) {
            errorAlert(NewFarmerRegistrationTwoActivity.this, getResources().getString(R.string.alert), "Please select village");
        } else if (farmerName.getText().toString().trim().isEmpty()) {
            errorAlert(NewFarmerRegistrationTwoActivity.this, getResources().getString(R.string.alert), "Please enter farmer name");
        } else if (idGender.getSelectedItemPosition() <= 0) {
            errorAlert(NewFarmerRegistrationTwoActivity.this, getResources().getString(R.string.alert), "Please select gender");
        } else if (idCategory.getSelectedItemPosition() <= 0) {
            errorAlert(NewFarmerRegistrationTwoActivity.this, getResources().getString(R.string.alert), "Please select category");
        } else if (idFarmerType.getSelectedItemPosition() <= 0) {
            errorAlert(NewFarmerRegistrationTwoActivity.this, getResources().getString(R.string.alert), "Please select farmer type");
        } else if (ifscCode.getText().toString().trim().isEmpty()) {
            errorAlert(NewFarmerRegistrationTwoActivity.this, getResources().getString(R.string.alert), "Please enter IFSC code");
        } else if (bankName.getSelectedItemPosition() <= 0) {
            errorAlert(NewFarmerRegistrationTwoActivity.this, getResources().getString(R.string.alert), "Please select bank name");
        } else if (accountNo.getText().toString().trim().isEmpty()) {
            errorAlert(NewFarmerRegistrationTwoActivity.this, getResources().getString(R.string.alert), "Please enter account number");
        } else if (accountNo.getText().toString().trim().length() < 3) {
            errorAlert(NewFarmerRegistrationTwoActivity.this, getResources().getString(R.string.alert), "Please enter valid account number");
        } else if (address.getText().toString().trim().isEmpty()) {
            errorAlert(NewFarmerRegistrationTwoActivity.this, getResources().getString(R.string.alert), "Please enter address");
        } else if (!isConsentGiven) {
            errorAlert(NewFarmerRegistrationTwoActivity.this, getResources().getString(R.string.alert), "Please give consent for authentication to proceed");
        } else {
            if (isNetworkAvailable()) {
                // Every code is read at the current spinner position from its parallel list. The
                // text extras use the untrimmed field contents, although the checks above trimmed
                // them.
                startActivity(new Intent(NewFarmerRegistrationTwoActivity.this, NewFarmerRegistrationThreeActivity.class)
                        .putExtra("SATAE_ID", arrayStateCode.get(state.getSelectedItemPosition()))
                        .putExtra("DISTRICT_ID", arrayDistrictCode.get(idDistrict.getSelectedItemPosition()))
                        .putExtra("SUBDISTRICT_ID", arraySubDistrictCode.get(idSubDistrict.getSelectedItemPosition()))
                        .putExtra("BLOCK_ID", arrayBlockCode.get(block.getSelectedItemPosition()))
                        .putExtra("VILLAGE_CODE", arrayVillageCode.get(village.getSelectedItemPosition()).toString())
                        .putExtra("VILLAGE_Name", village.getSelectedItem().toString())
                        .putExtra("FARMER_NAME", farmerName.getText().toString())
                        .putExtra("GENDER", gender)
                        .putExtra("CATEGORY", category)
                        .putExtra("FARMER_TYPE", farmerType)
                        .putExtra("ID_TYPE", "")
                        .putExtra("IDENTITY_PROOF_NO", identityProof.getText().toString())
                        .putExtra("IFSC_CODE", ifscCode.getText().toString())
                        .putExtra("BANK_NAME", bankName.getSelectedItem().toString())
                        .putExtra("ACCOUNT_NO", accountNo.getText().toString())
                        .putExtra("ADDRESS", address.getText().toString())
                );
                // Must follow startActivity to apply the slide-left animation to this transition.
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            } else {
                Snackbar.make(coordinateLayout, getResources().getString(R.string.internet_error), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        }
    }

    /**
     * Delegates to onBackPressed so the slide-right animation plays, then calls finish and returns
     * true to mark the up navigation as handled.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Placed after super so that it applies to the closing transition the superclass starts.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    /**
     * Each call builds a new dialog, so its radio buttons start in the layout's state while
     * isConsentGiven keeps its last value. The flag changes only when a radio button or the close
     * button is pressed.
     */
    private void showCustomDialog() {

        final Dialog dialog = new Dialog(NewFarmerRegistrationTwoActivity.this);
        dialog.setContentView(R.layout.popup_consent_given);

        String text = "I,  the holder of Aadhaar number ";
        // The consent text embeds whatever the identity field holds at the moment the dialog
        // opens.
        text += identityProof.getText().toString();
        text += ", hereby give my consent to PMKisan to obtain my Aadhar number,Name and Fingerprint/Iris for authentication with UIDAI.DBT Schemehas informed me that my identity information would only be used for to get the DBT benefit under the scheme and also informed that my biometrics will not be stored/shared and will be submitted to CIDR only for the purpose of authentication.";
        Button btnSubmit = dialog.findViewById(R.id.btn_submit);
        TextView info = dialog.findViewById(R.id.info);
        info.setText(text);

        Button btnClose = dialog.findViewById(R.id.btn_close);

        RadioButton radioButtonAgree = dialog.findViewById(R.id.radioButton_agree);
        RadioButton radioButtonNotAgree = dialog.findViewById(R.id.radioButton_not_agree);
        radioButtonAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isConsentGiven = true;
            }
        });
        radioButtonNotAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isConsentGiven = false;
            }
        });

        // Submit only dismisses the dialog; the flag keeps whatever the radio buttons last set.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing always withdraws consent, even if "agree" was tapped before.
                isConsentGiven = false;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * loading State name
     */

    public void getState() {
        // The try block covers only building and enqueueing the request. The callbacks run later,
        // outside it, so exceptions thrown inside them are not caught here.
        try {
            final ProgressDialog pDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.show();
            ReqToken request = new ReqToken();
            request.setToken("YOUR_API_TOKEN");
            final Call<ResState> call = apiInterface.getState(request);
            call.enqueue(new Callback<ResState>() {
                @Override
                public void onResponse(Call<ResState> call, Response<ResState> response) {
                    // Stored in the field resState, unlike the other lookups, which read
                    // response.body() each time they need it.
                    resState = response.body();
                    arrayStateCode = new ArrayList<>();
                    arrayStateName = new ArrayList<>();
                    // "Select" is added to both lists before the results, so position 0 is the
                    // placeholder and result i sits at position i + 1.
                    arrayStateCode.add("Select");
                    arrayStateName.add("Select");
                    // Only a getResponse() value of "Data", in any letter case, fills the spinner.
                    // Any other value leaves the previous adapter in place and shows an error.
                    if (resState != null && resState.getD().getResponse().equalsIgnoreCase("Data")) {
                        for (int i = 0; i < resState.getD().getResult().size(); i++) {
                            arrayStateCode.add(resState.getD().getResult().get(i).getStateCode());
                            arrayStateName.add(resState.getD().getResult().get(i).getStateName());
                        }
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_item, R.id.edit_txt, arrayStateName);
                        // Replacing the adapter resets the state spinner to position 0; the
                        // listener skips that position, so no district request follows.
                        state.setAdapter(dataAdapter);

                    } else {
                        errorAlert(NewFarmerRegistrationTwoActivity.this,
                                getResources().getString(R.string.info),
                                getResources().getString(R.string.some_error_occurred));
                    }
                    // The progress dialog is dismissed on both branches, after the adapter or
                    // error has been handled.
                    pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ResState> call, Throwable t) {
                    // On transport failure the spinner keeps its previous adapter; at startup that
                    // means it has none, so the user can only retry by reopening the screen.
                    call.cancel();
                    pDialog.dismiss();
                    errorAlert(NewFarmerRegistrationTwoActivity.this,
                            getResources().getString(R.string.info),
                            getResources().getString(R.string.some_error_occurred));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * loading district name
     */

    public void getDistrict(String stateCode) {
        // Same request and rebuild pattern as getState; the state code chosen by the state
        // listener is added to the token request.
        try {
            final ProgressDialog pDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.show();
            ReqDistrict request = new ReqDistrict();
            request.setToken("YOUR_API_TOKEN");
            request.setStateCode(stateCode);
            final Call<ResDistrict> call = apiInterface.getDistrict(request);
            call.enqueue(new Callback<ResDistrict>() {
                @Override
                public void onResponse(Call<ResDistrict> call, Response<ResDistrict> response) {
                    // Fresh lists are created on every response, so the codes from an earlier
                    // state are dropped before this state's districts are added.
                    arrayDistrictCode = new ArrayList<>();
                    arrayDistrictName = new ArrayList<>();
                    arrayDistrictCode.add("Select");
                    arrayDistrictName.add("Select");
                    if (response.body().getD().getResponse().equalsIgnoreCase("Data")) {
                        for (int i = 0; i < response.body().getD().getResult().size(); i++) {
                            arrayDistrictCode.add(response.body().getD().getResult().get(i).getDistrictCode());
                            arrayDistrictName.add(response.body().getD().getResult().get(i).getDistrictName());
                        }
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_item, R.id.edit_txt, arrayDistrictName);
                        // The new adapter starts at "Select", so the district listener skips it
                        // until the user picks a district.
                        idDistrict.setAdapter(dataAdapter);

                    } else {
                        errorAlert(NewFarmerRegistrationTwoActivity.this,
                                getResources().getString(R.string.info),
                                getResources().getString(R.string.some_error_occurred));
                    }
                    pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ResDistrict> call, Throwable t) {
                    call.cancel();
                    pDialog.dismiss();
                    errorAlert(NewFarmerRegistrationTwoActivity.this,
                            getResources().getString(R.string.info),
                            getResources().getString(R.string.some_error_occurred));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loading SubDistrict name
     */

    public void getSubDistrict(String districtCode) {
        // Loads sub-districts for one district code and rebuilds arraySubDistrictCode and
        // arraySubDistrictName together.
        try {
            final ProgressDialog pDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.show();
            ReqSubDistrict request = new ReqSubDistrict();
            request.setToken("YOUR_API_TOKEN");
            request.setDistrictCode(districtCode);
            final Call<ResSubDistrict> call = apiInterface.getSubDistrict(request);
            call.enqueue(new Callback<ResSubDistrict>() {
                @Override
                public void onResponse(Call<ResSubDistrict> call, Response<ResSubDistrict> response) {
                    arraySubDistrictCode = new ArrayList<>();
                    arraySubDistrictName = new ArrayList<>();
                    arraySubDistrictCode.add("Select");
                    arraySubDistrictName.add("Select");
                    if (response.body().getD().getResponse().equalsIgnoreCase("Data")) {
                        for (int i = 0; i < response.body().getD().getResult().size(); i++) {
                            arraySubDistrictCode.add(response.body().getD().getResult().get(i).getSubDistrictCode());
                            arraySubDistrictName.add(response.body().getD().getResult().get(i).getSubDistrictName());
                        }
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_item, R.id.edit_txt, arraySubDistrictName);
                        // Setting this adapter leaves the block and village spinners as they were;
                        // they only change after a real sub-district and block are chosen.
                        idSubDistrict.setAdapter(dataAdapter);

                    } else {
                        errorAlert(NewFarmerRegistrationTwoActivity.this,
                                getResources().getString(R.string.info),
                                getResources().getString(R.string.some_error_occurred));
                    }
                    pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ResSubDistrict> call, Throwable t) {
                    call.cancel();
                    pDialog.dismiss();
                    errorAlert(NewFarmerRegistrationTwoActivity.this,
                            getResources().getString(R.string.info),
                            getResources().getString(R.string.some_error_occurred));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loading Block name
     */

    public void getBlock(String districtCode) {
        // Reuses ReqSubDistrict as the request type, carrying only the token and a district code;
        // the response fills the block spinner.
        try {
            final ProgressDialog pDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.show();
            ReqSubDistrict request = new ReqSubDistrict();
            request.setToken("YOUR_API_TOKEN");
            request.setDistrictCode(districtCode);
            final Call<ResBlock> call = apiInterface.getBlock(request);
            call.enqueue(new Callback<ResBlock>() {
                @Override
                public void onResponse(Call<ResBlock> call, Response<ResBlock> response) {
                    // The block code list is indexed by the block spinner's position in both the
                    // village request and validation, so it must stay in step with arrayBlockName.
                    arrayBlockCode = new ArrayList<>();
                    arrayBlockName = new ArrayList<>();
                    arrayBlockCode.add("Select");
                    arrayBlockName.add("Select");
                    if (response.body().getD().getResponse().equalsIgnoreCase("Data")) {
                        for (int i = 0; i < response.body().getD().getResult().size(); i++) {
                            arrayBlockCode.add(response.body().getD().getResult().get(i).getBlockCode());
                            arrayBlockName.add(response.body().getD().getResult().get(i).getBlockName());
                        }
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_item, R.id.edit_txt, arrayBlockName);
                        block.setAdapter(dataAdapter);

                    } else {
                        errorAlert(NewFarmerRegistrationTwoActivity.this,
                                getResources().getString(R.string.info),
                                getResources().getString(R.string.some_error_occurred));
                    }
                    pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ResBlock> call, Throwable t) {
                    call.cancel();
                    pDialog.dismiss();
                    errorAlert(NewFarmerRegistrationTwoActivity.this,
                            getResources().getString(R.string.info),
                            getResources().getString(R.string.some_error_occurred));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loading Village name
     */

    public void getVillage(String stateCode, String districtCode, String subDistrictCode, String blockCode) {
        // All four location codes go into one request; the state, district, sub-district and block
        // codes are all read at their spinner positions by the block listener.
        try {
            final ProgressDialog pDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.show();
            ReqVillage request = new ReqVillage();
            request.setToken("YOUR_API_TOKEN");
            request.setStateCode(stateCode);
            request.setDistrictCode(districtCode);
            request.setSubDistrictCode(subDistrictCode);
            request.setBlockCode(blockCode);
            final Call<ResVillage> call = apiInterface.getVillage(request);
            call.enqueue(new Callback<ResVillage>() {
                @Override
                public void onResponse(Call<ResVillage> call, Response<ResVillage> response) {
                    arrayVillageCode = new ArrayList<>();
                    arrayVillageName = new ArrayList<>();
                    arrayVillageCode.add("Select");
                    arrayVillageName.add("Select");
                    if (response.body().getD().getResponse().equalsIgnoreCase("Data")) {
                        for (int i = 0; i < response.body().getD().getResult().size(); i++) {
                            // The revenue village code and name are added as a pair, so village
                            // positions map to codes in validation.
                            arrayVillageCode.add(response.body().getD().getResult().get(i).getRevenueVillageCode());
                            arrayVillageName.add(response.body().getD().getResult().get(i).getRevenueVillageName());
                        }
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_item, R.id.edit_txt, arrayVillageName);
                        // No selection listener is set on the village spinner; its position is
                        // read only when validation runs.
                        village.setAdapter(dataAdapter);

                    } else {
                        errorAlert(NewFarmerRegistrationTwoActivity.this,
                                getResources().getString(R.string.info),
                                getResources().getString(R.string.some_error_occurred));
                    }
                    pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ResVillage> call, Throwable t) {
                    call.cancel();
                    pDialog.dismiss();
                    errorAlert(NewFarmerRegistrationTwoActivity.this,
                            getResources().getString(R.string.info),
                            getResources().getString(R.string.some_error_occurred));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loading Farmer Type
     */

    public void getFarmerType() {
        // Fills the farmer type spinner from the server. The code actually sent is still chosen by
        // position in the idFarmerType listener.
        try {
            final ProgressDialog pDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.show();
            ReqToken request = new ReqToken();
            request.setToken("YOUR_API_TOKEN");
            final Call<ResFarmerType> call = apiInterface.getFarmerType(request);
            call.enqueue(new Callback<ResFarmerType>() {
                @Override
                public void onResponse(Call<ResFarmerType> call, Response<ResFarmerType> response) {
                    arrayFarmerTypeId = new ArrayList<>();
                    arrayFarmerTypeName = new ArrayList<>();
                    arrayFarmerTypeId.add("Select");
                    arrayFarmerTypeName.add("Select");
                    if (response.body().getD().getResponse().equalsIgnoreCase("Data")) {
                        for (int i = 0; i < response.body().getD().getResult().size(); i++) {
                            // arrayFarmerTypeId is filled here, but the farmer type listener sends
                            // fixed codes by position rather than reading from it.
                            arrayFarmerTypeId.add(response.body().getD().getResult().get(i).getId());
                            arrayFarmerTypeName.add(response.body().getD().getResult().get(i).getFarmerType());
                        }
                        final ArrayAdapter<String> farmertypeSpin = new ArrayAdapter<String>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_item, R.id.edit_txt, arrayFarmerTypeName) {
                        };
                        idFarmerType.setAdapter(farmertypeSpin);

                    } else {
                        errorAlert(NewFarmerRegistrationTwoActivity.this,
                                getResources().getString(R.string.info),
                                getResources().getString(R.string.some_error_occurred));
                    }
                    pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ResFarmerType> call, Throwable t) {
                    call.cancel();
                    pDialog.dismiss();
                    errorAlert(NewFarmerRegistrationTwoActivity.this,
                            getResources().getString(R.string.info),
                            getResources().getString(R.string.some_error_occurred));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loading Farmer Category
     */

    public void getFarmerCategory() {
        // Fills the category spinner from the server. Category codes are still chosen by position
        // in the idCategory listener, so the server's order matters for what is sent.
        try {
            final ProgressDialog pDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.show();
            ReqToken request = new ReqToken();
            request.setToken("YOUR_API_TOKEN");
            final Call<ResFarmerCategory> call = apiInterface.getFarmerCategory(request);
            call.enqueue(new Callback<ResFarmerCategory>() {
                @Override
                public void onResponse(Call<ResFarmerCategory> call, Response<ResFarmerCategory> response) {
                    arrayFarmerCategoryId = new ArrayList<>();
                    arrayFarmerCategoryName = new ArrayList<>();
                    arrayFarmerCategoryId.add("Select");
                    arrayFarmerCategoryName.add("Select");
                    if (response.body().getD().getResponse().equalsIgnoreCase("Data")) {
                        for (int i = 0; i < response.body().getD().getResult().size(); i++) {
                            arrayFarmerCategoryId.add(response.body().getD().getResult().get(i).getId());
                            arrayFarmerCategoryName.add(response.body().getD().getResult().get(i).getFarmerCategory());
                        }
                        final ArrayAdapter<String> farmercategorySpin = new ArrayAdapter<String>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_item, R.id.edit_txt, arrayFarmerCategoryName) {
                        };
                        // Replacing the adapter puts the spinner back on "Select", which the
                        // category listener treats as no change.
                        idCategory.setAdapter(farmercategorySpin);

                    } else {
                        errorAlert(NewFarmerRegistrationTwoActivity.this,
                                getResources().getString(R.string.info),
                                getResources().getString(R.string.some_error_occurred));
                    }
                    pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ResFarmerCategory> call, Throwable t) {
                    call.cancel();
                    pDialog.dismiss();
                    errorAlert(NewFarmerRegistrationTwoActivity.this,
                            getResources().getString(R.string.info),
                            getResources().getString(R.string.some_error_occurred));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loading Bank name
     */

    public void getBankName(String ifscCODE) {
        // Looks up banks for one IFSC code and replaces the bank spinner's list. Called from the
        // IFSC watcher only after an 11-character code passes isValidFixedRegNo and a network is
        // reported available.
        try {
            final ProgressDialog pDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.show();
            ReqBankName request = new ReqBankName();
            request.setToken("YOUR_API_TOKEN");
            request.setIFSC(ifscCODE);
            final Call<ResBankName> call = apiInterface.getBankName(request);
            call.enqueue(new Callback<ResBankName>() {
                @Override
                public void onResponse(Call<ResBankName> call, Response<ResBankName> response) {
                    arrayBankName = new ArrayList<>();
                    arrayIFSC = new ArrayList<>();
                    arrayBankName.add("Select");
                    arrayIFSC.add("Select");
                    // Only a response of "Data", in any letter case, rebuilds the list. Any other
                    // response keeps the old bank adapter and shows the generic error.
                    if (response.body().getD().getResponse().equalsIgnoreCase("Data")) {
                        for (int i = 0; i < response.body().getD().getResult().size(); i++) {
                            // Results with a null bank name are left out, and each one shows its
                            // own alert. For example, two results with one null name give
                            // ["Select", name] and a single alert.
                            if (response.body().getD().getResult().get(i).getBankName() != null) {
                                arrayBankName.add(response.body().getD().getResult().get(i).getBankName());
                                arrayIFSC.add(response.body().getD().getResult().get(i).getIFSC());
                            } else {
                                errorAlert(NewFarmerRegistrationTwoActivity.this,
                                        getResources().getString(R.string.info),
                                        "IFSC code is not present in our records. Please contact administrator to add the same");
                            }
                        }
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_item, R.id.edit_txt, arrayBankName);
                        // The adapter is set even when every result was skipped. The spinner then
                        // holds only "Select", so validation blocks submission until another code
                        // returns a bank.
                        bankName.setAdapter(dataAdapter);

                    } else {
                        errorAlert(NewFarmerRegistrationTwoActivity.this,
                                getResources().getString(R.string.info),
                                getResources().getString(R.string.some_error_occurred));
                    }
                    // Dismissed after the rebuild or the error alert, so the loading dialog stays
                    // up during both.
                    pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ResBankName> call, Throwable t) {
                    // On failure the bank spinner keeps its previous list, but the IFSC watcher
                    // has already reset its selection to 0 for any length other than 11.
                    call.cancel();
                    pDialog.dismiss();
                    errorAlert(NewFarmerRegistrationTwoActivity.this,
                            getResources().getString(R.string.info),
                            getResources().getString(R.string.some_error_occurred));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
