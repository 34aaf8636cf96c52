/*
 * Second registration screen: it collects a farmer's location, personal and consent details and
 * passes them as intent extras to NewFarmerRegistrationThreeActivity. onCreate binds views, reads
 * the stored Aadhaar records and the launch coordinates, then fires independent asynchronous
 * requests for screen labels, states, farmer types and categories. Each request is a token-bearing
 * JSON object that CryptoHelper encrypts, and each reply is an encrypted payload decrypted the
 * same way. Spinner listeners chain the location lookups: a state loads districts, and a district
 * loads either sub-districts, blocks and villages (rural, locationMode 1) or towns and wards
 * (urban, locationMode 2). Each lookup rebuilds a code list and a name list whose index 0 is a
 * Select placeholder, so a spinner position indexes straight into the matching code list.
 * Submitting runs the validator for the current mode, which stops at the first gap and otherwise
 * starts the next screen.
 */
package com.selteza.project.pmkisan.activity.farmer_registration;

import app.common.AppConstants;
import app.common.BaseActivity;
import app.common.CryptoHelper;

import errors.CrashHandler;

import logging.AppLog;

import app.network.RetrofitClients;

import aadharekyc.AadhaarData;

import response.ApiResponse;
import banks.BankResponse;
import blocks.BlockResponse;
import district.DistrictListResponse;
import categories.FarmerCategoryResponse;
import farmertypes.FarmerTypeResponse;
import state.StateListResponse;
import subdistricts.SubDistrictResponse;
import villages.VillageResponse;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.BankIfscRequest;
import com.selteza.project.pmkisan.model.DistrictTokenInfo;
import com.selteza.project.pmkisan.model.LanguageListRequest;
import com.selteza.project.pmkisan.model.LocationCodesRequest;
import com.selteza.project.pmkisan.model.StateRequest;
import com.selteza.project.pmkisan.model.StringTriple;
import com.selteza.project.pmkisan.model.TownListResponse;
import com.selteza.project.pmkisan.model.TokenDeviceInfo;
import com.selteza.project.pmkisan.model.TokenEncryptedRequest;
import com.selteza.project.pmkisan.model.WardListResponse;
import com.selteza.project.pmkisan.model.WardRequest;
import com.selteza.project.pmkisan.remote.RequestInterface;
import com.selteza.project.pmkisan.utility.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclass of BaseActivity, which supplies the session, security, network, preference and dialog
 * helpers called here, such as checkSessionTimeout, isNetworkAvailable, showAlertDialog and
 * getStringPref. All working state lives in fields that the asynchronous callbacks write and the
 * validators later read, so a submit only sees the lists that some earlier response has filled.
 */
public class NewFarmerRegistrationTwoActivity extends BaseActivity {
    /**
     * Snackbar anchor for offline notices. ButterKnife does not bind it; onCreate looks it up by
     * id, so it stays null until then.
     */
    CoordinatorLayout coordinatorLayout;
    /**
     * State picker. Its adapter is stateNames, so position 0 is the Select placeholder and
     * position p maps to stateCodes.get(p).
     */
    @BindView(R.id.state)
    Spinner state;
    /**
     * District picker filled from districtNames by loadDistricts. Its selection listener decides
     * between the rural and urban lookup chains.
     */
    @BindView(R.id.districtName)
    Spinner idDistrict;
    /**
     * Sub-district picker, visible only in rural mode. A selection here reloads the blocks.
     */
    @BindView(R.id.subDistrictName)
    Spinner idSubDistrict;
    /**
     * Village picker filled by loadVillages. A rural submit sends both the code at its position
     * and its displayed text.
     */
    @BindView(R.id.villageName)
    Spinner village;
    /**
     * Town picker, visible only in urban mode. loadTowns fills it, and choosing a town triggers
     * loadWards.
     */
    @BindView(R.id.townName)
    Spinner idTown;
    /**
     * Ward picker for urban mode; the ward code at its position becomes the WARDNO extra.
     */
    @BindView(R.id.wardName)
    Spinner idWard;
    /**
     * Farmer name, prefilled from the first stored Aadhaar record when one exists. It must be
     * non-blank after trimming to pass either validator.
     */
    @BindView(R.id.farmerName)
    EditText farmerName;
    /**
     * Postal address, prefilled from the Aadhaar record like the name and checked for blank text
     * by both validators.
     */
    @BindView(R.id.address)
    EditText address;
    /**
     * Block picker filled by loadBlocks; choosing a position above 0 requests the villages for the
     * whole chain.
     */
    @BindView(R.id.block)
    Spinner block;
    @BindView(R.id.accountNo)
    EditText accountNo;
    /**
     * Document type picker. onCreate gives it a single Aadhaar entry, and the ID_TYPE extra is
     * always sent empty whatever it shows.
     */
    @BindView(R.id.idType)
    Spinner idType;
    /**
     * Aadhaar number box, disabled in onCreate so the user cannot edit it. Its current text is
     * also placed in the consent dialog title.
     */
    @BindView(R.id.identityProof)
    EditText identityProof;
    /**
     * IFSC entry. A TextWatcher set in onCreate validates it and looks up the bank once exactly
     * eleven trimmed characters are present.
     */
    @BindView(R.id.ifscCode)
    EditText ifscCode;
    /**
     * Bank picker whose adapter each fetchBankName response replaces.
     */
    @BindView(R.id.bankName)
    Spinner bankName;
    /**
     * Gender picker with the fixed list Select, male, female, transgender; the selected position
     * is turned into genderCode.
     */
    @BindView(R.id.gender)
    Spinner idGender;
    /**
     * Category picker filled by loadFarmerCategories. A listener in onCreate turns its position
     * into categoryCode.
     */
    @BindView(R.id.category)
    Spinner idCategory;
    /**
     * Farmer type picker filled by loadFarmerTypes. A listener in onCreate turns its position into
     * farmerTypeCode.
     */
    @BindView(R.id.farmertype)
    Spinner idFarmerType;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Yes/No group whose checked button sets pmkmyFlag, which is sent as the IsPMKMY extra.
     */
    @BindView(R.id.mAcceptPMRG)
    RadioGroup mAcceptPMRG;
    /**
     * Ration card number, required to be non-blank by both validators.
     */
    @BindView(R.id.mRationCardNo)
    EditText mRationCardNo;
    @BindView(R.id.mYesRB)
    RadioButton mYesRB;
    @BindView(R.id.mNoRB)
    RadioButton mNoRB;
    /**
     * Land registration ID. Only validateUrban requires it; validateRural forwards whatever text
     * it holds, even empty.
     */
    @BindView(R.id.mLandRegistrationId)
    EditText mLandRegistrationId;

    /**
     * Tapping this text opens the consent dialog; loadLabels sets its text from label 3072.
     */
    @BindView(R.id.txtConsent)
    TextView txtConsent;
    /**
     * Caption views that bindLabelViews finds by id rather than ButterKnife. loadLabels overwrites
     * their text, and showLocationTypeDialog hides or shows the town, ward, sub-district, block
     * and village captions.
     */
    TextView labelState, labelDistrict, labelIdentity, labelGender, labelAddress, labelBankName, labelSubDistrict, labelVillage, labelCategory, labelRuralUrban, labelFarmerType, labelFarmerName, labelLandRegistration, labelRationCard, labelBlock, labelTown, labelWard;
    /**
     * Each location level keeps a code list and a name list built in step. Index 0 of both holds
     * the Select string and index i + 1 holds the i-th accepted server entry, so the spinner
     * position chosen in the names adapter is also the index of its code. The lists are raw types
     * and stay null until their first response arrives.
     */
    ArrayList stateCodes, stateNames;
    ArrayList districtCodes, districtNames;
    ArrayList townCodes, townNames;
    ArrayList wardCodes, wardNames;
    ArrayList subDistrictCodes, subDistrictNames;
    ArrayList blockCodes, blockNames;
    ArrayList villageCodes, villageNames;

    /**
     * Farmer type and category lists use the same placeholder layout. The codes submitted for
     * these pickers, however, come from the fixed position mappings in onCreate, not from these
     * lists.
     */
    ArrayList farmerTypeCodes, farmerTypeNames;
    ArrayList farmerCategoryCodes, farmerCategoryNames;
    /**
     * Filled by fetchBankName, names and codes in step, with the same Select placeholder at index
     * 0.
     */
    ArrayList bankNames, bankCodes;

    /**
     * Flags that a list loader sets to 1 after adding an entry. The loader installs a new adapter
     * only when its flag ends at 1.
     */
    int districtFound = 0;
    int townFound = 0;
    int wardFound = 0;
    /**
     * Aadhaar records parsed from the ADHAARCOMPDATA preference in onCreate. Only element 0 is
     * ever read: to prefill the form and to pick the state.
     */
    private List aadhaarList = new ArrayList<AadhaarData>();
    /**
     * Set by the consent dialog's radio buttons. Both validators refuse to continue while it is
     * false, and it starts false in every new activity instance.
     */
    private Boolean consentAccepted = false;

    /**
     * labelApi serves the label text; locationApi serves every list and the bank lookup. onCreate
     * creates both over the same RequestInterface from two different Retrofit clients.
     */
    private RequestInterface labelApi, locationApi;
    /**
     * Maps label ID to label text and is filled by loadLabels. Every caption and message lookup
     * checks for null and falls back to a string resource, because the map stays empty when label
     * loading fails or has not finished.
     */
    HashMap labels = new HashMap();
    /**
     * Encrypts every request body and decrypts every response. It also supplies the Android ID
     * that is appended to each request and compared with the stored DEVICE_ID in loadStates.
     */
    private CryptoHelper cryptoHelper;

    /**
     * Shared dialog used only by loadLabels. Every other loader creates a local dialog with the
     * same name, which shadows this field.
     */
    private ProgressDialog progressDialog;
    private Context context;
    /**
     * Codes forwarded as the GENDER, CATEGORY and FARMER_TYPE extras. They start empty and change
     * only through the spinner listeners or the Aadhaar gender prefill.
     */
    String genderCode = "", categoryCode = "", farmerTypeCode = "";
    /**
     * Preference store obtained from cryptoHelper in onCreate. getStringPref reads the language
     * code, the device ID and the Aadhaar data through it.
     */
    private SharedPreferences prefs;
    /**
     * 1 selects the rural lookup chain and validator, 2 the urban ones. It starts at 1, and only
     * the location type dialog changes it.
     */
    private int locationMode = 1;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Coordinates read from the launching intent and resolved into locationTriple; they stay 0.0
     * when the extras are missing.
     */
    private double latitude, longitude;
    private CryptoHelper locationCrypto;
    /**
     * Address parts resolved from the coordinates. loadDistricts compares its second element with
     * each district name to preselect one; when the triple is null, a catch there skips the match.
     */
    private StringTriple locationTriple;
    /**
     * District preselection state. loadDistricts records the matching spinner position in
     * districtSelection and sets this flag to 1, applies the selection after installing the
     * adapter, then resets the flag, so a later reload without a match falls back to position 0.
     */
    private int districtPreselected = 0;
    /**
     * Same two-step preselection for the state spinner, driven by the Aadhaar record's state name
     * in loadStates.
     */
    private int statePreselected = 0;
    private int districtSelection, stateSelection;
    private Bundle intentExtras;
    /**
     * IsPMKMY value: "1" until the user checks No in mAcceptPMRG.
     */
    private String pmkmyFlag = "1";
    /**
     * Mobile number read from the MobileNumber extra in onCreate; neither validator forwards it.
     */
    public String mobileNumber;

    /**
     * Sends the submit button to the validator that matches locationMode, and the consent text to
     * the consent dialog. For any other mode value, submit does nothing.
     */
    @OnClick({R.id.btnSubmit, R.id.txtConsent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                if (locationMode == 1) {
                    validateRural();
                } else if (locationMode == 2) {
                    validateUrban();
                }
                break;
            case R.id.txtConsent:
                showConsentDialog();
                break;
        }
    }

    /**
     * Fetches this screen's captions in the language stored as LANG_CODE. On success it writes
     * them into labels, sets every caption, the button texts and the title, and opens the location
     * type dialog. That dialog is opened only here, so a label failure or a missing network leaves
     * locationMode at 1.
     */
    private void loadLabels() {
        checkSessionTimeout();
        if (isNetworkAvailable()) {
            try {
                // Uses the shared progressDialog, so onCreate must build it before calling this
                // method.
                progressDialog.show();
                LanguageListRequest labelRequest = new LanguageListRequest();
                labelRequest.setToken(AppConstants.TOKEN);
                labelRequest.setLanguageCode(getStringPref("LANG_CODE", ""));
                // Requests the label page "6"; every label ID read on this screen is looked up in
                // that result.
                labelRequest.setPageNumber("6");
                Gson gson = new Gson();
                String json = gson.toJson(labelRequest);
                // Request envelope used by every loader. The request object is serialised with
                // Gson and encrypted with CryptoHelper's hex-decoded key and IV. The device's
                // Android ID is appended after an "@" separator, and the result is wrapped in a
                // TokenEncryptedRequest.
                String encrypted = cryptoHelper.encrypt(json, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();
                TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(encrypted);
                Call<ApiResponse> label = labelApi.getLabletext(encryptedRequest);
                // enqueue runs the call off the main thread. Retrofit on Android delivers
                // onResponse and onFailure back on the main thread, so the callbacks can update
                // views directly.
                label.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {
                            // A null body, which Retrofit returns for an unsuccessful HTTP status,
                            // skips parsing; the dialog is simply dismissed and labels stays
                            // empty.
                            if (response.body() != null) {
                                ApiResponse encryptedResponse = response.body();
                                try {
                                    // The encrypted payload sits in data.output and is decrypted
                                    // with the same key and IV as the request.
                                    String encryptedOutput = encryptedResponse.getData().getOutput();
                                    String result = cryptoHelper.decrypt(encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                                    JSONObject obj = new JSONObject(result);
                                    // The server reports success by setting the key "Rsponce" to
                                    // "Data". Any other value shows the no_label message and fills
                                    // nothing.
                                    if (obj.getString("Rsponce").equals("Data")) {
                                        JSONArray array = obj.getJSONArray("Result");
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object = (JSONObject) array.get(i);
                                            // Each result row maps its Lable_id to its Label_Text;
                                            // if an ID repeats, the last row's text wins.
                                            labels.put(object.getString("Lable_id"), object.getString("Label_Text"));
                                        }
                                        // The dialog opens before the captions are set. The loop
                                        // above has already filled labels, so the dialog's title,
                                        // radio and button texts are available.
                                        showLocationTypeDialog();
                                        // Each caption reads one label ID. An ID missing from the
                                        // response yields null, which TextView shows as empty
                                        // text.
                                        labelState.setText((String) labels.get("1045"));
                                        labelDistrict.setText((String) labels.get("1046"));
                                        labelSubDistrict.setText((String) labels.get("1135"));
                                        labelBlock.setText((String) labels.get("1079"));
                                        labelVillage.setText((String) labels.get("1134"));
                                        labelGender.setText((String) labels.get("1350"));
                                        labelCategory.setText((String) labels.get("1088"));
                                        labelFarmerType.setText((String) labels.get("1534"));
                                        labelRuralUrban.setText((String) labels.get("3067"));
                                        labelFarmerName.setText((String) labels.get("3068"));
                                        labelAddress.setText((String) labels.get("3069"));
                                        labelIdentity.setText((String) labels.get("3070"));
                                        labelLandRegistration.setText((String) labels.get("3071"));
                                        labelRationCard.setText((String) labels.get("3091"));
                                        labelBankName.setText((String) labels.get("1136"));
                                        labelTown.setText((String) labels.get("3251"));
                                        labelWard.setText((String) labels.get("3252"));
                                        txtConsent.setText((String) labels.get("3072"));
                                        btnSubmit.setText((String) labels.get("1078"));
                                        NewFarmerRegistrationTwoActivity.this.setTitle((String) labels.get("2859"));
                                    } else {
                                        // Non-Data replies leave labels empty, so every later
                                        // alert on the screen uses its resource-string fallback.
                                        showMessageDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.no_label));
                                    }
                                } catch (Exception e) {
                                }
                            }
                            // Reached after success and also after the swallowed inner exceptions,
                            // because the inner catch lets execution continue here. The caption
                            // views then keep whatever text they already had.
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            progressDialog.dismiss();

                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // Transport failure: the dialog closes and the error text goes to
                        // MyApplication.showError. labels stays empty.
                        progressDialog.dismiss();
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    }
                });

            } catch (Exception ex) {
            }
        } else {
            // Without network no request is sent, and this message is the only feedback.
            showMessageDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.net));
        }
    }

    /**
     * Loads a district's towns into idTown for urban mode. Like every list loader here, it shows
     * its own progress dialog and sends the encrypted envelope. On any failure it shows label 2958
     * as the title and label 2959 as the message, or alertinfo and empty_response when either
     * label is missing.
     */
    private void loadTowns(String districtId) {
        checkSessionTimeout();
        try {
            // Local dialog that shadows the field. The anonymous callback captures it, so each
            // request dismisses exactly the dialog it opened.
            ProgressDialog progressDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            DistrictTokenInfo distRequest = new DistrictTokenInfo();
            distRequest.setToken(AppConstants.TOKEN);
            distRequest.setDistrictCode(districtId);
            Gson gson = new Gson();
            String json = gson.toJson(distRequest);
            String encrypted = cryptoHelper.encrypt(json, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();
            TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(encrypted);
            // Besides the token, the district code is the only filter sent.
            Call<ApiResponse> info = locationApi.getTown(encryptedRequest);
            info.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    try {
                        ApiResponse encryptedResponse = response.body();
                        String encryptedOutput = encryptedResponse.getData().getOutput();
                        String result = cryptoHelper.decrypt(encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                        Gson resultGSON = new Gson();
                        TownListResponse townListResponse = resultGSON.fromJson(result, TownListResponse.class);
                        // Fresh lists on each response, so towns from an earlier district never
                        // linger in the codes used at submit.
                        townCodes = new ArrayList();
                        townNames = new ArrayList();
                        // The placeholder keeps spinner position and code index equal. With towns
                        // A and B, position 2 selects B, and townCodes.get(2) is B's code.
                        townCodes.add(getString(R.string.select));
                        townNames.add(getString(R.string.select));
                        if (townListResponse.getResponse().equalsIgnoreCase("Data")) {
                            for (int i = 0; i < townListResponse.getResults().size(); i++) {
                                try {
                                    // Entries with a null code or name are skipped, and each one
                                    // raises a No Town message.
                                    if (townListResponse.getResults().get(i).getTownCode() != null && townListResponse.getResults().get(i).getTownName() != null) {
                                        townCodes.add(townListResponse.getResults().get(i).getTownCode());
                                        townNames.add(townListResponse.getResults().get(i).getTownName());
                                        townFound = 1;

                                    } else {
                                        townFound = 0;
                                        showMessageDialog(context, getResources().getString(R.string.alertinfo), "No Town available.");
                                    }
                                } catch (Exception e) {
                                }
                            }

                            // The adapter is replaced only when townFound ends at 1; otherwise
                            // idTown keeps the adapter it already had.
                            if (townFound == 1) {
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_layout, R.id.txt, townNames);
                                idTown.setAdapter(dataAdapter);
                            }

                        } else {
                            // A non-Data response shows the labelled error pair when both IDs are
                            // loaded, and the resource strings otherwise.
                            if (labels.get("2958") != null && labels.get("2959") != null) {
                                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                            } else {
                                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                            }
                        }
                    } catch (Exception e) {
                        // Reached on a null body, a failed decryption or a Gson error alike; all
                        // of them show the same generic alert.
                        if (labels.get("2958") != null && labels.get("2959") != null) {
                            showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                        } else {
                            showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                        }

                    }
                    // Dismissal follows both the normal and the caught-error paths of onResponse.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    // On transport failure the call is cancelled, the dialog closed, the error
                    // reported to MyApplication, and the generic alert shown.
                    call.cancel();
                    progressDialog.dismiss();
                    ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    if (labels.get("2958") != null && labels.get("2959") != null) {
                        showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                    } else {
                        showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                    }

                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or encrypting the request, before any
            // callback is registered.
            if (labels.get("2958") != null && labels.get("2959") != null) {
                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
            }

        }
    }


    /**
     * Second urban step: loads the chosen town's wards into idWard, using the same request,
     * placeholder and error handling as loadTowns.
     */
    private void loadWards(String townId) {
        checkSessionTimeout();
        try {
            ProgressDialog progressDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            WardRequest wardRequest = new WardRequest();
            wardRequest.setToken(AppConstants.TOKEN);
            // The only filter is the town code that the town listener picked from townCodes.
            wardRequest.setTownCode(townId);
            Gson gson = new Gson();
            String json = gson.toJson(wardRequest);
            String encrypted = cryptoHelper.encrypt(json, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();
            TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(encrypted);
            Call<ApiResponse> info = locationApi.getWard(encryptedRequest);
            info.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    try {
                        ApiResponse encryptedResponse = response.body();
                        String encryptedOutput = encryptedResponse.getData().getOutput();
                        String result = cryptoHelper.decrypt(encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                        Gson resultGSON = new Gson();
                        WardListResponse wardListResponse = resultGSON.fromJson(result, WardListResponse.class);
                        wardCodes = new ArrayList();
                        wardNames = new ArrayList();
                        // Placeholder at index 0, as for every list, so the ward position doubles
                        // as the wardCodes index.
                        wardCodes.add(getString(R.string.select));
                        wardNames.add(getString(R.string.select));
                        if (wardListResponse.getResponse().equalsIgnoreCase("Data")) {
                            for (int i = 0; i < wardListResponse.getResults().size(); i++) {
                                try {
                                    if (wardListResponse.getResults().get(i).getWardCode() != null && wardListResponse.getResults().get(i).getWardName() != null) {
                                        wardCodes.add(wardListResponse.getResults().get(i).getWardCode());
                                        wardNames.add(wardListResponse.getResults().get(i).getWardName());
                                        // wardFound is not cleared before the loop, so after the
                                        // loop it holds whatever the last result examined set.
                                        wardFound = 1;
                                    } else {
                                        wardFound = 0;
                                        showMessageDialog(context, getResources().getString(R.string.alertinfo), "No Ward available.");
                                    }
                                } catch (Exception e) {
                                }
                            }
                            // A new adapter is installed only when wardFound is 1.
                            if (wardFound == 1) {
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_layout, R.id.txt, wardNames);
                                idWard.setAdapter(dataAdapter);
                            }
                        } else {
                            if (labels.get("2958") != null && labels.get("2959") != null) {
                                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                            } else {
                                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                            }
                        }
                    } catch (Exception e) {
                        if (labels.get("2958") != null && labels.get("2959") != null) {
                            showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                        } else {
                            showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                        }

                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    call.cancel();
                    progressDialog.dismiss();
                    ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    if (labels.get("2958") != null && labels.get("2959") != null) {
                        showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                    } else {
                        showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                    }

                }
            });
        } catch (Exception e) {
            if (labels.get("2958") != null && labels.get("2959") != null) {
                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
            }

        }
    }

    /**
     * Looks up the caption views by id. onCreate calls it before loadLabels, so both the label
     * callback and the location type dialog find non-null views.
     */
    private void bindLabelViews() {
        labelState = (TextView) findViewById(R.id.lblState);
        labelDistrict = (TextView) findViewById(R.id.lblDistrict);
        labelSubDistrict = (TextView) findViewById(R.id.lblSubDistrict);
        labelBlock = (TextView) findViewById(R.id.lblBlock);
        labelVillage = (TextView) findViewById(R.id.lblVillage);
        labelGender = (TextView) findViewById(R.id.lblGender);
        labelCategory = (TextView) findViewById(R.id.lblCategory);
        labelFarmerType = (TextView) findViewById(R.id.lblFarmerType);
        labelRuralUrban = (TextView) findViewById(R.id.lblRuralUrban);
        labelFarmerName = (TextView) findViewById(R.id.lblFarmerName);
        labelAddress = (TextView) findViewById(R.id.lblAddress);
        labelIdentity = (TextView) findViewById(R.id.lblIdentity);
        labelLandRegistration = (TextView) findViewById(R.id.lblLandRegistration);
        labelRationCard = (TextView) findViewById(R.id.lblRationCard);
        labelBankName = (TextView) findViewById(R.id.lblBankName);
        labelTown = (TextView) findViewById(R.id.lblTown);
        labelWard = (TextView) findViewById(R.id.lblWard);
    }

    /**
     * Shows the exit dialog for any non-empty message. TextUtils.isEmpty treats null as empty, so
     * null messages are ignored.
     */
    private void handleReceivedMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showExitDialog(message, this);
        }
    }

    /**
     * Prefills name, gender, Aadhaar number and address from the first stored Aadhaar record.
     * Gender letters M, F and T, compared case-insensitively, select positions 1, 2 and 3 of the
     * list built in onCreate, so the gender adapter must already be installed. Any other letter
     * selects the placeholder, while genderCode still takes the raw value.
     */
    private void fillFarmerData() {
        try {
            // An empty list, the result when the preference is missing, leaves the form blank.
            if (aadhaarList.size() > 0) {
                farmerName.setText(((AadhaarData) aadhaarList.get(0)).getName());
                // A null gender throws here. The catch below then skips the Aadhaar number and the
                // address as well.
                if (((AadhaarData) aadhaarList.get(0)).getGender().equalsIgnoreCase("M")){
                    idGender.setSelection(1);
                    genderCode = ((AadhaarData) aadhaarList.get(0)).getGender();
                }
                else if (((AadhaarData) aadhaarList.get(0)).getGender().equalsIgnoreCase("F")){
                    idGender.setSelection(2);
                    genderCode = ((AadhaarData) aadhaarList.get(0)).getGender();
                }
                else if (((AadhaarData) aadhaarList.get(0)).getGender().equalsIgnoreCase("T")){
                    idGender.setSelection(3);
                    genderCode = ((AadhaarData) aadhaarList.get(0)).getGender();
                }else {
                    idGender.setSelection(0);
                    genderCode = ((AadhaarData) aadhaarList.get(0)).getGender();
                }
                // Overwrites the AadharNumber extra that onCreate placed in the disabled
                // identityProof box.
                identityProof.setText(((AadhaarData) aadhaarList.get(0)).getAadhaarNumber());
                address.setText(((AadhaarData) aadhaarList.get(0)).getAddress());
            }

        } catch (Exception e) {
        }
    }

    /**
     * Registers an observer on MyApplication's message data with this activity as owner. Each
     * delivered message goes to handleReceivedMessage.
     */
    private void observeMessages() {
        ((MyApplication) getApplicationContext()).getMessageData().observe(this, message -> {
            handleReceivedMessage(message);
        });
    }

    /**
     * Builds a new consent dialog on every tap. The title joins label 3036, the current Aadhaar
     * number and label 3037. Without labels 3036, 3037 and 3076 it falls back to the
     * aadhaar_consent strings and leaves the other texts as they are. Radio taps write
     * consentAccepted immediately, OK closes the dialog and keeps the choice, and close clears it.
     */
    private void showConsentDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_consent);
        final Button btnOK = (Button) dialog.findViewById(R.id.consentOk);
        final TextView txtTitle = (TextView) dialog.findViewById(R.id.consentTitle);
        final TextView txtDescription = (TextView) dialog.findViewById(R.id.txtDescription);
        final Button closeButton = (Button) dialog.findViewById(R.id.close);
        final RadioButton rbAgree = (RadioButton) dialog.findViewById(R.id.rbAgree);
        final RadioButton rbDisagree = (RadioButton) dialog.findViewById(R.id.rbDisagree);

        if (labels.get("3036") != null && labels.get("3037") != null && labels.get("3076") != null) {
            // Example: with label 3036 "I", number 1234 and label 3037 "agree", the title reads "I
            // 1234 , agree".
            String title1 = (String) labels.get("3036") + " " + identityProof.getText().toString();
            String title2 = (String) labels.get("3037");
            String title = title1 + " , " + title2;
            txtTitle.setText(title);
            txtDescription.setText((String) labels.get("3076"));
            btnOK.setText((String) labels.get("1078"));
            // Labels 3077 and 3078 are not among the checked IDs; if they are absent, the radio
            // buttons get empty text.
            rbAgree.setText((String)labels.get("3077"));
            rbDisagree.setText((String)labels.get("3078"));
        } else {
            String title1 = getString(R.string.aadhaar_consent) + identityProof.getText().toString();
            String title = title1 + getString(R.string.aadhaar_consent1);
            txtTitle.setText(title);
        }

        // The rebuilt dialog does not restore the radio state, but consentAccepted keeps its
        // value. A reopened dialog can therefore show neither option checked while consent is
        // still recorded as given.
        rbAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consentAccepted = true;
            }
        });
        rbDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consentAccepted = false;
            }
        });

        // OK only closes the dialog; the consent value stays whatever the last radio tap set.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Closing revokes consent, so a validator run afterwards asks for it again.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consentAccepted = false;
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Asks whether the farmer is rural or urban. Back presses and outside touches cannot cancel
     * the dialog, and OK closes it whether or not a choice was made. Each radio change sets
     * locationMode and shows one group of pickers while hiding the other.
     */
    private void showLocationTypeDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_location_type);
        dialog.setCancelable(false);
        RadioGroup mLocationTypeRG = (RadioGroup) dialog.findViewById(R.id.mLocationTypeRG);
        Button btnOK = (Button) dialog.findViewById(R.id.btnOK);
        RadioButton mRuralRB = (RadioButton) dialog.findViewById(R.id.mRuralRB);
        RadioButton mUrbanRB = (RadioButton) dialog.findViewById(R.id.mUrbanRB);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        // The title, radio and button texts come from labels, which loadLabels has just filled; a
        // missing ID shows as empty text.
        txtTitle.setText((String) labels.get("3067"));

        mRuralRB.setText((String) labels.get("3257"));
        mUrbanRB.setText((String) labels.get("3256"));
        btnOK.setText((String) labels.get("3087"));


        mLocationTypeRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // 1 = rural (sub-district, block, village), 2 = urban (town, ward)
                if (i == R.id.mRuralRB) {
                    // Rural: hides the town and ward controls and shows the sub-district, block
                    // and village ones. Selections made earlier in the other mode are kept.
                    locationMode = 1;
                    labelTown.setVisibility(View.GONE);
                    labelWard.setVisibility(View.GONE);
                    idTown.setVisibility(View.GONE);
                    idWard.setVisibility(View.GONE);

                    labelSubDistrict.setVisibility(View.VISIBLE);
                    labelBlock.setVisibility(View.VISIBLE);
                    labelVillage.setVisibility(View.VISIBLE);
                    village.setVisibility(View.VISIBLE);
                    idSubDistrict.setVisibility(View.VISIBLE);
                    block.setVisibility(View.VISIBLE);
                } else if (i == R.id.mUrbanRB) {
                    // Urban: the reverse, with town and ward visible and the rural pickers gone.
                    locationMode = 2;
                    labelTown.setVisibility(View.VISIBLE);
                    labelWard.setVisibility(View.VISIBLE);
                    idTown.setVisibility(View.VISIBLE);
                    idWard.setVisibility(View.VISIBLE);

                    labelSubDistrict.setVisibility(View.GONE);
                    labelBlock.setVisibility(View.GONE);
                    labelVillage.setVisibility(View.GONE);
                    village.setVisibility(View.GONE);
                    idSubDistrict.setVisibility(View.GONE);
                    block.setVisibility(View.GONE);
                }

            }
        });

        // OK does not check the group, so locationMode stays 1, its initial value, when nothing
        // was chosen.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Checks the urban form top to bottom and alerts on the first gap only: state, district, town,
     * ward, name, gender, category, farmer type, address, land registration ID, ration card
     * number, then consent. The spinner checks use <= 0, which catches both the Select placeholder
     * and -1, the position a spinner reports when it has no adapter or no items. When every check
     * passes and the network is up, it starts the next screen.
     */
    private void validateUrban() {
        if (state.getSelectedItemPosition() <= 0) {
            // Alerts use label 2957 as the title and a field-specific label as the message,
            // falling back to attention and a string resource when either label is missing.
            if (labels.get("2957") != null && labels.get("3020") != null) {
                showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3020"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.selectstate));
            }
        } else if (idDistrict.getSelectedItemPosition() <= 0) {
            if (labels.get("2957") != null && labels.get("3021") != null) {
                showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3021"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.selectdistrict));
            }
        } else if (idTown.getSelectedItemPosition() <= 0) {
            // The town and ward alerts have no label variant and always use resource strings.
            showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.selecttown));
        } else if (idWard.getSelectedItemPosition() <= 0) {
            showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.selectward));
        } else if (farmerName.getText().toString().trim().isEmpty()) {
            if (labels.get("2957") != null && labels.get("3025") != null) {
                showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3025"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.enterfarmername));
            }
        } else if (idGender.getSelectedItemPosition() <= 0) {
            if (labels.get("2957") != null && labels.get("3026") != null) {
                showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3026"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.selectgender));
            }
        } else if (idCategory.getSelectedItemPosition() <= 0) {
            if (labels.get("2957") != null && labels.get("3027") != null) {
                showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3027"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.selectcategory));
            }
        } else if (idFarmerType.getSelectedItemPosition() <= 0) {
            if (labels.get("2957") != null && labels.get("3028") != null) {
                showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3028"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.selectfarmertype));
            }
        } else if (address.getText().toString().trim().isEmpty()) {
            if (labels.get("2957") != null && labels.get("3033") != null) {
                showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3033"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.enteraddress));
            }
        } else if (mLandRegistrationId.getText().toString().trim().isEmpty()) {
            showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.enter_districtname));
        } else if (mRationCardNo.getText().toString().trim().isEmpty()) {
            showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.enter_rationcardId));
        } else if (!consentAccepted) {
            showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.give_aadhaar_consent));
        } else {
            // Network availability is checked again at submit time, because the spinners may have
            // been filled while online.
            if (isNetworkAvailable()) {
                // Codes are read at the current spinner positions, which the checks above keep
                // above 0, so they are real entries. Extra keys are used exactly as spelled,
                // including SATAE_ID and VILLAGE_Name, so the receiver must read the same
                // spelling. Rural-only extras go as "0", RURALURBANFLAG as "2", and ID_TYPE empty.
                Intent intent = new Intent(this, NewFarmerRegistrationThreeActivity.class).putExtra("SATAE_ID", (String) stateCodes.get(state.getSelectedItemPosition())).putExtra("DISTRICT_ID", (String) districtCodes.get(idDistrict.getSelectedItemPosition()))
                        .putExtra("SUBDISTRICT_ID", "0").putExtra("BLOCK_ID", "0")
                        .putExtra("VILLAGE_CODE", "0").putExtra("VILLAGE_Name", "0")
                        .putExtra("FARMER_NAME", farmerName.getText().toString()).putExtra("GENDER", genderCode)
                        .putExtra("CATEGORY", categoryCode).putExtra("FARMER_TYPE", farmerTypeCode).putExtra("ID_TYPE", "")
                        .putExtra("IDENTITY_PROOF_NO", identityProof.getText().toString()).putExtra("ADDRESS", address.getText().toString())
                        .putExtra("RURALURBANFLAG", "" + locationMode).putExtra("TOWN", (String) townCodes.get(idTown.getSelectedItemPosition())).putExtra("WARDNO", (String) wardCodes.get(idWard.getSelectedItemPosition()))
                        .putExtra("LANDREGID", mLandRegistrationId.getText().toString())
                        .putExtra("RATIONCARDNO", mRationCardNo.getText().toString())
                        .putExtra("IsPMKMY", pmkmyFlag);
                // The next screen opens on top of this one; onBackPressed's reverse transition
                // applies when the user returns.
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
            } else if (labels.get("2954") != null) {
                Snackbar.make(coordinatorLayout, (String) labels.get("2954"), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            } else {
                Snackbar.make(coordinatorLayout, context.getResources().getString(R.string.net), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        }
    }

    /**
     * Toolbar up arrow: runs onBackPressed, including its transition, then calls finish, and
     * returns true to report the event handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        finish();
        return true;
    }

    /**
     * Looks up the banks for an IFSC code and installs their names in bankName. It rebuilds
     * bankNames and bankCodes behind the Select placeholder and adds every entry whose name is
     * present. For each entry without a name it alerts with label 3035 or error_error. The adapter
     * is set on any Data response, so an empty result leaves only the placeholder.
     */
    public void fetchBankName(String IFSCCode) {
        checkSessionTimeout();
        try {
            ProgressDialog progressDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            BankIfscRequest bankRequest = new BankIfscRequest();
            bankRequest.setToken(AppConstants.TOKEN);
            // The IFSC is sent as typed; the TextWatcher has already checked its length and
            // format.
            bankRequest.setIfsc(IFSCCode);
            Gson gson = new Gson();
            String json = gson.toJson(bankRequest);
            String encrypted = cryptoHelper.encrypt(json, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();
            TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(encrypted);
            Call<ApiResponse> info = locationApi.getBankName(encryptedRequest);
            info.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    try {
                        ApiResponse encryptedResponse = response.body();
                        String encryptedOutput = encryptedResponse.getData().getOutput();
                        String result = cryptoHelper.decrypt(encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                        Gson resultGSON = new Gson();
                        BankResponse bankResponse = resultGSON.fromJson(result, BankResponse.class);
                        bankNames = new ArrayList();
                        bankCodes = new ArrayList();
                        bankNames.add(getString(R.string.select));
                        bankCodes.add(getString(R.string.select));
                        if (bankResponse.getResponse().equalsIgnoreCase("Data")) {
                            for (int i = 0; i < bankResponse.getResults().size(); i++) {
                                // Only the name is checked. The code is added as returned, even
                                // when null, so the two lists stay aligned by index.
                                if (bankResponse.getResults().get(i).getBankName() != null) {
                                    bankNames.add(bankResponse.getResults().get(i).getBankName());
                                    bankCodes.add(bankResponse.getResults().get(i).getBankCode());
                                } else {
                                    if (labels.get("2958") != null && labels.get("3035") != null) {
                                        showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("3035"));
                                    } else {
                                        showAlertDialog(context, getResources().getString(R.string.alertinfo), getString(R.string.error_error));
                                    }
                                }
                            }
                            // The adapter is installed unconditionally on a Data reply; there is
                            // no found flag here.
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_layout, R.id.txt, bankNames);
                            bankName.setAdapter(dataAdapter);

                        } else {
                            if (labels.get("2958") != null && labels.get("2959") != null) {
                                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                            } else {
                                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                            }
                        }
                    } catch (Exception e) {
                        if (labels.get("2958") != null && labels.get("2959") != null) {
                            showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                        } else {
                            showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                        }

                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    call.cancel();
                    progressDialog.dismiss();
                    ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    if (labels.get("2958") != null && labels.get("2959") != null) {
                        showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                    } else {
                        showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                    }
                }
            });
        } catch (Exception e) {
            if (labels.get("2958") != null && labels.get("2959") != null) {
                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
            }
        }
    }

    /**
     * Loads the blocks for the district code it is given into block, rebuilding blockCodes and
     * blockNames behind the placeholder. Entries missing a code or name are skipped with a No
     * Block message. The adapter is installed on every Data response, even when only the
     * placeholder remains.
     */
    public void loadBlocks(String districtId) {
        checkSessionTimeout();
        try {
            ProgressDialog progressDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            DistrictTokenInfo districtRequest = new DistrictTokenInfo();
            districtRequest.setToken(AppConstants.TOKEN);
            // The sub-district listener supplies the code of the currently selected district here.
            districtRequest.setDistrictCode(districtId);

            Gson gson = new Gson();
            String json = gson.toJson(districtRequest);

            String encrypted = cryptoHelper.encrypt(json, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();
            TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(encrypted);

            Call<ApiResponse> info = locationApi.getBlock(encryptedRequest);
            info.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    try {
                        ApiResponse encryptedResponse = response.body();
                        String encryptedOutput = encryptedResponse.getData().getOutput();
                        String result = cryptoHelper.decrypt(encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                        Gson resultGSON = new Gson();
                        BlockResponse blockResponse = resultGSON.fromJson(result, BlockResponse.class);
                        blockCodes = new ArrayList();
                        blockNames = new ArrayList();
                        blockCodes.add(getString(R.string.select));
                        blockNames.add(getString(R.string.select));
                        if (blockResponse.getResponse().equalsIgnoreCase("Data")) {
                            for (int i = 0; i < blockResponse.getResults().size(); i++) {
                                if (blockResponse.getResults().get(i).getBlockCode() != null && blockResponse.getResults().get(i).getBlockName() != null) {
                                    blockCodes.add(blockResponse.getResults().get(i).getBlockCode());
                                    blockNames.add(blockResponse.getResults().get(i).getBlockName());

                                } else {
                                    showMessageDialog(context, getResources().getString(R.string.alertinfo), "No Block available");
                                }
                            }
                            // Installing the adapter selects position 0, which the block listener
                            // ignores, so villages load only after a real block choice.
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_layout, R.id.txt, blockNames);
                            block.setAdapter(dataAdapter);

                        } else {
                            if (labels.get("2958") != null && labels.get("2959") != null) {
                                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                            } else {
                                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                            }
                        }
                    } catch (Exception e) {
                        if (labels.get("2958") != null && labels.get("2959") != null) {
                            showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                        } else {
                            showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                        }

                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    call.cancel();
                    progressDialog.dismiss();
                    ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    if (labels.get("2958") != null && labels.get("2959") != null) {
                        showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                    } else {
                        showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                    }

                }
            });
        } catch (Exception e) {
            if (labels.get("2958") != null && labels.get("2959") != null) {
                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
            }
        }
    }

    /**
     * Loads a state's districts into idDistrict and selects the one whose name matches the device
     * location's district, if any. Installing the adapter and selecting a position fires the
     * district listener, which starts the next lookup for the current locationMode.
     */
    public void loadDistricts(String stateId) {
        checkSessionTimeout();
        try {
            ProgressDialog progressDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();

            StateRequest districtRequest = new StateRequest();
            districtRequest.setToken(AppConstants.TOKEN);
            districtRequest.setStateCode(stateId);

            Gson gson = new Gson();
            String json = gson.toJson(districtRequest);

            // Same encrypted envelope, carrying a StateRequest with the selected state's code.
            String encrypted = cryptoHelper.encrypt(json, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();
            TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(encrypted);

            Call<ApiResponse> info = locationApi.getDistrict(encryptedRequest);
            info.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    try {
                        ApiResponse encryptedResponse = response.body();
                        String encryptedOutput = encryptedResponse.getData().getOutput();
                        String result = cryptoHelper.decrypt(encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                        Gson resultGSON = new Gson();
                        DistrictListResponse districtlistResponse = resultGSON.fromJson(result, DistrictListResponse.class);
                        districtCodes = new ArrayList();
                        districtNames = new ArrayList();
                        districtCodes.add(getString(R.string.select));
                        districtNames.add(getString(R.string.select));
                        // District replies are read through getStatus and getDistricts, unlike the
                        // getResponse and getResults used by most other lists.
                        if (districtlistResponse.getStatus().equalsIgnoreCase("Data")) {
                            // Cleared on each response. Skipped entries never set it back to 0, so
                            // one accepted district is enough to install the adapter.
                            districtFound = 0;
                            for (int i = 0; i < districtlistResponse.getDistricts().size(); i++) {
                                try {
                                    if (districtlistResponse.getDistricts().get(i).getDistrictCode() != null && districtlistResponse.getDistricts().get(i).getDistrictName() != null) {
                                        districtCodes.add(districtlistResponse.getDistricts().get(i).getDistrictCode());
                                        districtNames.add(districtlistResponse.getDistricts().get(i).getDistrictName());

                                        // Preselect the district that matches the current location
                                        try {
                                            // Case-insensitive match on the district name. The
                                            // position is i + 1 because of the placeholder: a
                                            // match at i = 2 selects position 3. When several
                                            // districts match, the last one wins; a null
                                            // locationTriple throws into the empty catch, and no
                                            // preselection happens.
                                            if (locationTriple.getSecond() != null && locationTriple.getSecond().equalsIgnoreCase(districtlistResponse.getDistricts().get(i).getDistrictName())) {
                                                districtSelection = i + 1;
                                                districtPreselected = 1;
                                            }
                                        } catch (Exception e) {
                                        }
                                        districtFound = 1;

                                    } else {
                                        showMessageDialog(context, getResources().getString(R.string.alertinfo), "No district available for the selected state.");
                                    }
                                } catch (Exception e) {
                                }
                            }
                            if (districtFound == 1) {
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_layout, R.id.txt, districtNames);
                                idDistrict.setAdapter(dataAdapter);
                                // Setting the recorded position fires the district listener, which
                                // loads sub-districts or towns. The flag is then reset, so the
                                // next reload starts without a stale match.
                                if (districtPreselected == 1) {
                                    idDistrict.setSelection(districtSelection);
                                    districtPreselected = 0;
                                } else {
                                    // Without a match the placeholder stays selected, and no
                                    // further lookup starts until the user picks a district.
                                    idDistrict.setSelection(0);
                                }
                            }
                        } else {
                            if (labels.get("2958") != null && labels.get("2959") != null) {
                                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                            } else {
                                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                            }
                        }
                    } catch (Exception e) {
                        if (labels.get("2958") != null && labels.get("2959") != null) {
                            showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                        } else {
                            showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                        }

                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    call.cancel();
                    progressDialog.dismiss();
                    ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    if (labels.get("2958") != null && labels.get("2959") != null) {
                        showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                    } else {
                        showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                    }
                }
            });
        } catch (Exception e) {
            if (labels.get("2958") != null && labels.get("2959") != null) {
                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
            }
        }
    }

    /**
     * Fetches the farmer categories into idCategory, using a request that carries only the token.
     * farmerCategoryCodes is built but never read: the CATEGORY extra is the code hard-coded in
     * onCreate for the chosen position, whatever code the server returned at that position.
     */
    public void loadFarmerCategories() {
        checkSessionTimeout();
        try {
            ProgressDialog progressDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();

            TokenDeviceInfo deviceRequest = new TokenDeviceInfo();
            deviceRequest.setToken(AppConstants.TOKEN);
            Gson gson = new Gson();
            String json = gson.toJson(deviceRequest);
            String encrypted = cryptoHelper.encrypt(json, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();
            TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(encrypted);
            Call<ApiResponse> info = locationApi.getFarmerCategory(encryptedRequest);
            info.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    try {
                        ApiResponse encryptedResponse = response.body();
                        String encryptedOutput = encryptedResponse.getData().getOutput();
                        String result = cryptoHelper.decrypt(encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                        Gson resultGSON = new Gson();
                        FarmerCategoryResponse farmerCategoryResponse = resultGSON.fromJson(result, FarmerCategoryResponse.class);
                        farmerCategoryCodes = new ArrayList();
                        farmerCategoryNames = new ArrayList();
                        farmerCategoryCodes.add(getString(R.string.select));
                        farmerCategoryNames.add(getString(R.string.select));
                        if (farmerCategoryResponse.getResponse().equalsIgnoreCase("Data")) {
                            for (int i = 0; i < farmerCategoryResponse.getResults().size(); i++) {
                                // Entries missing a code or name are skipped with a No Farmer
                                // Category message; the adapter is installed anyway.
                                if (farmerCategoryResponse.getResults().get(i).getCategoryCode() != null && farmerCategoryResponse.getResults().get(i).getCategoryName() != null) {
                                    farmerCategoryCodes.add(farmerCategoryResponse.getResults().get(i).getCategoryCode());
                                    farmerCategoryNames.add(farmerCategoryResponse.getResults().get(i).getCategoryName());
                                } else {
                                    showMessageDialog(context, getResources().getString(R.string.alertinfo), "No Farmer Category available");
                                }
                            }
                            // Positions in this adapter are what the category listener in onCreate
                            // maps to codes.
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_layout, R.id.txt, farmerCategoryNames);
                            idCategory.setAdapter(dataAdapter);
                        } else {
                            if (labels.get("2958") != null && labels.get("2959") != null) {
                                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                            } else {
                                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                            }
                        }
                    } catch (Exception e) {
                        if (labels.get("2958") != null && labels.get("2959") != null) {
                            showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                        } else {
                            showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                        }

                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    call.cancel();
                    progressDialog.dismiss();
                    ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    if (labels.get("2958") != null && labels.get("2959") != null) {
                        showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                    } else {
                        showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                    }

                }
            });
        } catch (Exception e) {
            if (labels.get("2958") != null && labels.get("2959") != null) {
                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
            }
        }
    }

    /**
     * Fetches the farmer types into idFarmerType, using the same token-only request. As with
     * categories, the FARMER_TYPE extra comes from the fixed position mapping in onCreate, not
     * from farmerTypeCodes.
     */
    public void loadFarmerTypes() {
        checkSessionTimeout();
        try {
            ProgressDialog progressDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();

            TokenDeviceInfo deviceRequest = new TokenDeviceInfo();
            deviceRequest.setToken(AppConstants.TOKEN);
            Gson gson = new Gson();
            String json = gson.toJson(deviceRequest);
            String encrypted = cryptoHelper.encrypt(json, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();
            TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(encrypted);
            Call<ApiResponse> info = locationApi.getFarmerType(encryptedRequest);
            info.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    try {
                        ApiResponse encryptedResponse = response.body();
                        String encryptedOutput = encryptedResponse.getData().getOutput();
                        String result = cryptoHelper.decrypt(encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                        Gson resultGSON = new Gson();
                        FarmerTypeResponse farmerTypeResponse = resultGSON.fromJson(result, FarmerTypeResponse.class);
                        farmerTypeCodes = new ArrayList();
                        farmerTypeNames = new ArrayList();
                        farmerTypeCodes.add(getString(R.string.select));
                        farmerTypeNames.add(getString(R.string.select));
                        if (farmerTypeResponse.getResponse().equalsIgnoreCase("Data")) {
                            for (int i = 0; i < farmerTypeResponse.getResults().size(); i++) {
                                // Entries missing a code or name are skipped with a No Farmer Type
                                // message.
                                if (farmerTypeResponse.getResults().get(i).getTypeCode() != null && farmerTypeResponse.getResults().get(i).getTypeName() != null) {
                                    farmerTypeCodes.add(farmerTypeResponse.getResults().get(i).getTypeCode());
                                    farmerTypeNames.add(farmerTypeResponse.getResults().get(i).getTypeName());
                                } else {
                                    showMessageDialog(context, getResources().getString(R.string.alertinfo), "No Farmer Type available");
                                }
                            }
                            // Installed on every Data reply; the type listener then maps positions
                            // 1 and 2 to codes.
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_layout, R.id.txt, farmerTypeNames);
                            idFarmerType.setAdapter(dataAdapter);
                        } else {
                            if (labels.get("2958") != null && labels.get("2959") != null) {
                                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                            } else {
                                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                            }
                        }
                    } catch (Exception e) {
                        if (labels.get("2958") != null && labels.get("2959") != null) {
                            showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                        } else {
                            showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                        }

                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    call.cancel();
                    progressDialog.dismiss();
                    ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    if (labels.get("2958") != null && labels.get("2959") != null) {
                        showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                    } else {
                        showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                    }
                }
            });
        } catch (Exception e) {
            if (labels.get("2958") != null && labels.get("2959") != null) {
                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
            }
        }
    }

    /**
     * Loads the state list only when the DEVICE_ID preference equals this device's Android ID.
     * Otherwise it shows unregistered_device and leaves state without an adapter; every later
     * location step and both validators then stop at the state check. On success it preselects the
     * state named in the first Aadhaar record.
     */
    public void loadStates() {
        checkSessionTimeout();
        if (getStringPref("DEVICE_ID", "").equals(cryptoHelper.getAndroidId())) {
            try {
                ProgressDialog progressDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
                TokenDeviceInfo deviceRequest = new TokenDeviceInfo();
                deviceRequest.setToken(AppConstants.TOKEN);
                Gson gson = new Gson();
                String json = gson.toJson(deviceRequest);

                String encrypted = cryptoHelper.encrypt(json, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();
                TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(encrypted);

                Call<ApiResponse> info = locationApi.getState(encryptedRequest);
                info.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {
                            ApiResponse encryptedResponse = response.body();
                            String encryptedOutput = encryptedResponse.getData().getOutput();
                            String result = cryptoHelper.decrypt(encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                            Gson resultGSON = new Gson();
                            StateListResponse stateListresponse = resultGSON.fromJson(result, StateListResponse.class);
                            stateCodes = new ArrayList();
                            stateNames = new ArrayList();
                            stateCodes.add(getString(R.string.select));
                            stateNames.add(getString(R.string.select));
                            if (stateListresponse.getStatus().equalsIgnoreCase("Data")) {
                                // State entries are added without the null checks the other lists
                                // apply.
                                for (int i = 0; i < stateListresponse.getStates().size(); i++) {
                                    stateCodes.add(stateListresponse.getStates().get(i).getStateCode());
                                    stateNames.add(stateListresponse.getStates().get(i).getStateName());

                                    // Preselect the state that matches the Aadhaar data
                                    try {
                                        // Compares the Aadhaar record's state name
                                        // case-insensitively. Position i + 1 accounts for the
                                        // placeholder, so the third state (i = 2) becomes position
                                        // 3, and the last match wins.
                                        if (aadhaarList != null && aadhaarList.size() > 0 && ((AadhaarData) aadhaarList.get(0)).getStateName() != null && ((AadhaarData) aadhaarList.get(0)).getStateName().equalsIgnoreCase(stateListresponse.getStates().get(i).getStateName())) {
                                            stateSelection = i + 1;
                                            statePreselected = 1;
                                        }
                                    } catch (Exception e) {
                                    }

                                }
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_layout, R.id.txt, stateNames);
                                state.setAdapter(dataAdapter);
                                // Setting the preselected position fires the state listener, which
                                // loads districts; that chain continues into loadDistricts' own
                                // preselection.
                                if (statePreselected == 1) {
                                    state.setSelection(stateSelection);
                                    statePreselected = 0;
                                } else {
                                    state.setSelection(0);
                                }
                            } else {
                                if (labels.get("2958") != null && labels.get("2959") != null) {
                                    showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                                } else {
                                    showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                                }
                            }
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            if (labels.get("2958") != null && labels.get("2959") != null) {
                                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                            } else {
                                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        call.cancel();
                        progressDialog.dismiss();
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                        if (labels.get("2958") != null && labels.get("2959") != null) {
                            showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                        } else {
                            showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                        }

                    }
                });
            } catch (Exception e) {
                if (labels.get("2958") != null && labels.get("2959") != null) {
                    showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                } else {
                    showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                }
            }
        } else {
            // An unregistered device gets this message instead of any request; the form stays
            // without states.
            showMessageDialog(this, getResources().getString(R.string.alertinfo), getResources().getString(R.string.unregistered_device));
        }

    }

    /**
     * Loads a district's sub-districts into idSubDistrict for rural mode. It uses the same
     * placeholder, per-entry null check and error handling as loadBlocks.
     */
    public void loadSubDistricts(String districtId) {
        checkSessionTimeout();
        try {
            ProgressDialog progressDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();

            DistrictTokenInfo districtRequest = new DistrictTokenInfo();
            districtRequest.setToken(AppConstants.TOKEN);
            districtRequest.setDistrictCode(districtId);
            Gson gson = new Gson();
            String json = gson.toJson(districtRequest);
            String encrypted = cryptoHelper.encrypt(json, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();
            TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(encrypted);
            Call<ApiResponse> info = locationApi.getSubDistrict(encryptedRequest);
            info.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    try {
                        ApiResponse encryptedResponse = response.body();
                        String encryptedOutput = encryptedResponse.getData().getOutput();
                        String result = cryptoHelper.decrypt(encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                        Gson resultGSON = new Gson();
                        SubDistrictResponse subdistlistResponse = resultGSON.fromJson(result, SubDistrictResponse.class);
                        subDistrictCodes = new ArrayList();
                        subDistrictNames = new ArrayList();
                        subDistrictCodes.add(getString(R.string.select));
                        subDistrictNames.add(getString(R.string.select));
                        if (subdistlistResponse.getResponse().equalsIgnoreCase("Data")) {
                            for (int i = 0; i < subdistlistResponse.getResults().size(); i++) {
                                // Entries missing a code or name are skipped with a No
                                // Sub-District message.
                                if (subdistlistResponse.getResults().get(i).getSubDistrictCode() != null && subdistlistResponse.getResults().get(i).getSubDistrictName() != null) {
                                    subDistrictCodes.add(subdistlistResponse.getResults().get(i).getSubDistrictCode());
                                    subDistrictNames.add(subdistlistResponse.getResults().get(i).getSubDistrictName());
                                } else {
                                    showMessageDialog(context, getResources().getString(R.string.alertinfo), "No Sub-District available");
                                }
                            }
                            // Installed on every Data reply. Its position 0 selection is ignored
                            // by the sub-district listener.
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_layout, R.id.txt, subDistrictNames);
                            idSubDistrict.setAdapter(dataAdapter);
                        } else {
                            if (labels.get("2958") != null && labels.get("2959") != null) {
                                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                            } else {
                                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                            }
                        }
                    } catch (Exception e) {
                        if (labels.get("2958") != null && labels.get("2959") != null) {
                            showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                        } else {
                            showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                        }
                    }
                    progressDialog.dismiss();

                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    call.cancel();
                    progressDialog.dismiss();
                    ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    if (labels.get("2958") != null && labels.get("2959") != null) {
                        showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                    } else {
                        showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                    }
                }
            });
        } catch (Exception e) {
            if (labels.get("2958") != null && labels.get("2959") != null) {
                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
            }
        }
    }

    /**
     * Loads villages for the full rural chain: the state, district, sub-district and block codes
     * all go into one LocationCodesRequest. Entries lacking a code or name are skipped with a No
     * Village message, and the adapter is replaced on every Data response.
     */
    public void loadVillages(String stateId, String districtID, String
            subdistrictId, String blockId) {
        checkSessionTimeout();
        try {
            ProgressDialog progressDialog = new ProgressDialog(NewFarmerRegistrationTwoActivity.this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();

            // The block listener reads each of the four codes from its list at the matching
            // spinner position.
            LocationCodesRequest request = new LocationCodesRequest();
            request.setToken(AppConstants.TOKEN);
            request.setStateCode(stateId);
            request.setDistrictCode(districtID);
            request.setSubDistrictCode(subdistrictId);
            request.setBlockCode(blockId);

            Gson gson = new Gson();
            String json = gson.toJson(request);
            String encrypted = cryptoHelper.encrypt(json, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)) + "@" + cryptoHelper.getAndroidId();
            TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(encrypted);
            Call<ApiResponse> info = locationApi.getVillage(encryptedRequest);
            info.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    try {
                        ApiResponse encryptedResponse = response.body();
                        String encryptedOutput = encryptedResponse.getData().getOutput();
                        String result = cryptoHelper.decrypt(encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                        Gson resultGSON = new Gson();
                        VillageResponse villageResponse = resultGSON.fromJson(result, VillageResponse.class);
                        villageCodes = new ArrayList();
                        villageNames = new ArrayList();
                        villageCodes.add(getString(R.string.select));
                        villageNames.add(getString(R.string.select));
                        if (villageResponse.getResponse().equalsIgnoreCase("Data")) {
                            for (int i = 0; i < villageResponse.getResults().size(); i++) {
                                if (villageResponse.getResults().get(i).getVillageCode() != null && villageResponse.getResults().get(i).getVillageName() != null) {
                                    villageCodes.add(villageResponse.getResults().get(i).getVillageCode());
                                    villageNames.add(villageResponse.getResults().get(i).getVillageName());

                                } else {
                                    showMessageDialog(context, getResources().getString(R.string.alertinfo), "No Village available");
                                }
                            }

                            // villageNames backs the adapter, so validateRural's getSelectedItem
                            // returns the village name it forwards.
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(NewFarmerRegistrationTwoActivity.this, R.layout.spinner_layout, R.id.txt, villageNames);
                            village.setAdapter(dataAdapter);

                        } else {
                            if (labels.get("2958") != null && labels.get("2959") != null) {
                                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                            } else {
                                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                            }

                        }
                    } catch (Exception e) {
                        if (labels.get("2958") != null && labels.get("2959") != null) {
                            showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                        } else {
                            showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                        }
                    }
                    progressDialog.dismiss();

                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    call.cancel();
                    progressDialog.dismiss();
                    ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    if (labels.get("2958") != null && labels.get("2959") != null) {
                        showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
                    } else {
                        showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
                    }
                }
            });
        } catch (Exception e) {
            if (labels.get("2958") != null && labels.get("2959") != null) {
                showAlertDialog(context, (String) labels.get("2958"), (String) labels.get("2959"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.alertinfo), getResources().getString(R.string.empty_response));
            }
        }

    }

    /**
     * Rural counterpart of validateUrban. It checks state, district, sub-district, block, village,
     * name, gender, category, farmer type, ration card number, address and consent in that order,
     * and alerts on the first failure only. The land registration ID is not required here, though
     * its current text is still forwarded.
     */
    public void validateRural() {
        if (state.getSelectedItemPosition() <= 0) {
            if (labels.get("2957") != null && labels.get("3020") != null) {
                showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3020"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.selectstate));
            }
        } else if (idDistrict.getSelectedItemPosition() <= 0) {
            if (labels.get("2957") != null && labels.get("3021") != null) {
                showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3021"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.selectdistrict));
            }
        } else if (idSubDistrict.getSelectedItemPosition() <= 0) {
            if (labels.get("2957") != null && labels.get("3022") != null) {
                showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3022"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.selectsubdistrict));
            }
        } else if (block.getSelectedItemPosition() <= 0) {
            if (labels.get("2957") != null && labels.get("3023") != null) {
                showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3023"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.selectblock));
            }
        } else if (village.getSelectedItemPosition() <= 0) {
            if (labels.get("2957") != null && labels.get("3024") != null) {
                showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3024"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.selectvillage));
            }
        } else if (farmerName.getText().toString().trim().isEmpty()) {
            if (labels.get("2957") != null && labels.get("3025") != null) {
                showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3025"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.enterfarmername));
            }
        } else if (idGender.getSelectedItemPosition() <= 0) {
            if (labels.get("2957") != null && labels.get("3026") != null) {
                showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3026"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.selectgender));
            }
        } else if (idCategory.getSelectedItemPosition() <= 0) {
            if (labels.get("2957") != null && labels.get("3027") != null) {
                showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3027"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.selectcategory));
            }
        } else if (idFarmerType.getSelectedItemPosition() <= 0) {
            if (labels.get("2957") != null && labels.get("3028") != null) {
                showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3028"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.selectfarmertype));
            }
        } else if (mRationCardNo.getText().toString().trim().isEmpty()) {
            // The ration card check has no label variant, unlike its neighbours.
            showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.enter_rationcardId));
        } else if (address.getText().toString().trim().isEmpty()) {
            if (labels.get("2957") != null && labels.get("3033") != null) {
                showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3033"));
            } else {
                showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.enteraddress));
            }
        } else if (!consentAccepted) {
            showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.give_aadhaar_consent));
        } else {
            // Network availability is checked again before leaving the screen, as in the urban
            // path.
            if (isNetworkAvailable()) {
                // These extras mirror the urban ones with the rural codes filled in. TOWN and
                // WARDNO are "0", RURALURBANFLAG is "1", and VILLAGE_Name carries the displayed
                // village name from the selected spinner item.
                Intent intent = new Intent(this, NewFarmerRegistrationThreeActivity.class).putExtra("SATAE_ID", (String) stateCodes.get(state.getSelectedItemPosition()))
                        .putExtra("DISTRICT_ID", (String) districtCodes.get(idDistrict.getSelectedItemPosition()))
                        .putExtra("SUBDISTRICT_ID", (String) subDistrictCodes.get(idSubDistrict.getSelectedItemPosition()))
                        .putExtra("BLOCK_ID", (String) blockCodes.get(block.getSelectedItemPosition()))
                        .putExtra("VILLAGE_CODE", ((String) villageCodes.get(village.getSelectedItemPosition())).toString())
                        .putExtra("VILLAGE_Name", village.getSelectedItem().toString())
                        .putExtra("FARMER_NAME", farmerName.getText().toString())
                        .putExtra("GENDER", genderCode)
                        .putExtra("CATEGORY", categoryCode).putExtra("FARMER_TYPE", farmerTypeCode).putExtra("ID_TYPE", "")
                        .putExtra("IDENTITY_PROOF_NO", identityProof.getText().toString()).putExtra("ADDRESS", address.getText().toString())
                        .putExtra("RURALURBANFLAG", "" + locationMode).putExtra("TOWN", "0").putExtra("WARDNO", "0")
                        .putExtra("LANDREGID", mLandRegistrationId.getText().toString())
                        .putExtra("RATIONCARDNO", mRationCardNo.getText().toString())
                        .putExtra("IsPMKMY", pmkmyFlag);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
            } else if (labels.get("2954") != null) {
                // Offline at submit: the same Snackbar fallback between label 2954 and the net
                // resource.
                Snackbar.make(coordinatorLayout, (String) labels.get("2954"), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            } else {
                Snackbar.make(coordinatorLayout, context.getResources().getString(R.string.net), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        }
    }

    /**
     * Adds the reverse transition on every back navigation, including the one started from
     * onSupportNavigateUp.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }

    /**
     * Order matters here. Views are bound before anything touches them, and context and the shared
     * progress dialog exist before loadLabels runs. The caption views are found before their text
     * is set, and the gender adapter is installed before fillFarmerData selects a position. The
     * four startup requests then run concurrently and may finish in any order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity hooks, called in this fixed order around super.onCreate.
        onSecurityPassed();
        super.onCreate(savedInstanceState);
        onContextReady(this);
        // Replaces the default uncaught-exception handler for every thread in the process, not
        // only for this activity.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.activity_farmer_reg_two);
        // Two CryptoHelper instances: locationCrypto only resolves the address, while cryptoHelper
        // does all request work and supplies the preferences.
        locationCrypto = new CryptoHelper(this);
        cryptoHelper = new CryptoHelper(this);
        prefs = cryptoHelper.getPrefs();
        prefsEditor = prefs.edit();
        try {
            // All intent reads share one try. With no extras, the NullPointerException at the
            // first getDouble skips everything after it, so aadhaarList keeps its empty initial
            // list and locationTriple stays null.
            intentExtras = getIntent().getExtras();
            latitude = intentExtras.getDouble("latitude");
            longitude = intentExtras.getDouble("longitude");
            // Stored JSON array of AadhaarData; a missing preference parses as "[]", an empty
            // list.
            aadhaarList = new Gson().fromJson(getStringPref("ADHAARCOMPDATA", "[]"), new TypeToken<List<AadhaarData>>() {}.getType());
            AppLog.log("Adhar List", "" + aadhaarList.size());
            mobileNumber = intentExtras.getString("MobileNumber");
            // Resolves the coordinates into the triple whose second element drives district
            // preselection.
            locationTriple = locationCrypto.getAddress(latitude, longitude);
        } catch (Exception e) {
        }

        // Binds the @BindView fields; nothing above this line may touch them.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // context must be set before any callback shows a dialog, and every callback runs later
        // than this line.
        context = this;
        // Created here because loadLabels, called a few lines below, shows this shared dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));

        // Label text and location data come from two separate Retrofit clients.
        labelApi = RetrofitClients.getTestMobileAppRetrofit().create(RequestInterface.class);
        locationApi = RetrofitClients.getTestFarmerRegistrationRetrofit().create(RequestInterface.class);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        bindLabelViews();
        // Four independent asynchronous requests; none waits for another, so the state list may
        // appear before the labels do.
        loadLabels();
        loadStates();
        loadFarmerTypes();
        loadFarmerCategories();
        Bundle extras = getIntent().getExtras();
        // The Aadhaar number is display-only. The AadharNumber extra set next may be replaced by
        // fillFarmerData.
        identityProof.setEnabled(false);
        if (extras != null) {
            identityProof.setText(extras.getString("AadharNumber"));
        }

        // The position order is fixed: 1 male, 2 female, 3 transgender, matching fillFarmerData
        // and the gender listener.
        ArrayList genderList = new ArrayList();
        genderList.add(getString(R.string.select));
        genderList.add(getString(R.string.male));
        genderList.add(getString(R.string.female));
        genderList.add(getString(R.string.transgender));
        ArrayAdapter genderAdapter = new ArrayAdapter(this, R.layout.spinner_layout, R.id.txt, genderList);
        idGender.setAdapter(genderAdapter);


        // The only document type offered.
        ArrayList documentTypeList = new ArrayList();
        documentTypeList.add(getString(R.string.aadhaar));
        ArrayAdapter documentTypeAdapter = new ArrayAdapter(this, R.layout.spinner_layout, R.id.txt, documentTypeList);
        idType.setAdapter(documentTypeAdapter);

        idGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 leaves genderCode unchanged, so going back to Select keeps the
                // earlier code. The validators still block, because they check the position.
                if (idGender.getSelectedItemPosition() == 1) {
                    genderCode = "M";
                } else if (idGender.getSelectedItemPosition() == 2) {
                    genderCode = "F";
                } else if (idGender.getSelectedItemPosition() == 3) {
                    genderCode = "T";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        idCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map to fixed category codes: 1 gives "5", 2 gives "2", 3 gives "1".
                // Position 0, or any position above 3, keeps the previous value.
                if (idCategory.getSelectedItemPosition() == 1) {
                    categoryCode = "5";
                } else if (idCategory.getSelectedItemPosition() == 2) {
                    categoryCode = "2";
                } else if (idCategory.getSelectedItemPosition() == 3) {
                    categoryCode = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        idFarmerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 gives "2" and position 2 gives "1"; any other position keeps the
                // previous farmerTypeCode.
                if (idFarmerType.getSelectedItemPosition() == 1) {
                    farmerTypeCode = "2";
                } else if (idFarmerType.getSelectedItemPosition() == 2) {
                    farmerTypeCode = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A real state choice loads that state's districts and resets the current mode's lower
        // pickers to position 0. The resets act on the adapters present now; the new district list
        // arrives later through loadDistricts.
        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is ignored, including the placeholder selection that installing a new
                // adapter produces.
                if (state.getSelectedItemPosition() > 0) {
                    if (isNetworkAvailable()) {
                        try {
                            loadDistricts((String) stateCodes.get(state.getSelectedItemPosition()));
                            if (locationMode == 1) {
                                idDistrict.setSelection(0);
                                idSubDistrict.setSelection(0);
                                block.setSelection(0);
                                village.setSelection(0);
                            } else if (locationMode == 2) {
                                idDistrict.setSelection(0);
                                idTown.setSelection(0);
                                idWard.setSelection(0);
                            }
                        } catch (Exception ex) {
                        }
                    } else {
                        if (labels.get("2954") != null) {
                            Snackbar.make(coordinatorLayout, (String) labels.get("2954"), Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        } else {
                            Snackbar.make(coordinatorLayout, context.getResources().getString(R.string.net), Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // A district choice starts the next lookup for the current mode: sub-districts in rural
        // mode, towns in urban mode. The pickers below are reset to their placeholder.
        idDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (idDistrict.getSelectedItemPosition() > 0) {
                    if (isNetworkAvailable()) {
                        try {
                            if (locationMode == 1) {
                                loadSubDistricts((String) districtCodes.get(idDistrict.getSelectedItemPosition()));
                                idSubDistrict.setSelection(0);
                                block.setSelection(0);
                                village.setSelection(0);
                            } else if (locationMode == 2) {
                                loadTowns((String) districtCodes.get(idDistrict.getSelectedItemPosition()));
                                idTown.setSelection(0);
                                idWard.setSelection(0);
                            }
                        } catch (Exception ex) {
                        }
                    } else {
                        if (labels.get("2954") != null) {
                            Snackbar.make(coordinatorLayout, (String) labels.get("2954"), Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        } else {
                            Snackbar.make(coordinatorLayout, context.getResources().getString(R.string.net), Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        idTown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A real town choice loads that town's wards and resets the ward picker; the
                // placeholder is ignored.
                if (idTown.getSelectedItemPosition() > 0) {
                    if (isNetworkAvailable()) {
                        loadWards((String) townCodes.get(idTown.getSelectedItemPosition()));
                        idWard.setSelection(0);
                    } else {
                        if (labels.get("2954") != null) {
                            Snackbar.make(coordinatorLayout, (String) labels.get("2954"), Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        } else {
                            Snackbar.make(coordinatorLayout, context.getResources().getString(R.string.net), Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // A sub-district choice reloads blocks, sending the selected district's code, and resets
        // block and village to the placeholder.
        idSubDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (idSubDistrict.getSelectedItemPosition() > 0) {
                    if (isNetworkAvailable()) {
                        try {

                            loadBlocks((String) districtCodes.get(idDistrict.getSelectedItemPosition()));
                            block.setSelection(0);
                            village.setSelection(0);
                        } catch (Exception ex) {
                        }
                    } else {
                        if (labels.get("2954") != null) {
                            Snackbar.make(coordinatorLayout, (String) labels.get("2954"), Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        } else {
                            Snackbar.make(coordinatorLayout, context.getResources().getString(R.string.net), Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A block choice requests villages with the four codes picked so far. The village picker
        // is not reset here; loadVillages replaces its adapter.
        block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (block.getSelectedItemPosition() > 0) {
                    if (isNetworkAvailable()) {
                        loadVillages((String) stateCodes.get(state.getSelectedItemPosition()), (String) districtCodes.get(idDistrict.getSelectedItemPosition()), (String) subDistrictCodes.get(idSubDistrict.getSelectedItemPosition()), (String) blockCodes.get(block.getSelectedItemPosition()));
                    } else {
                        if (labels.get("2954") != null) {
                            Snackbar.make(coordinatorLayout, (String) labels.get("2954"), Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        } else {
                            Snackbar.make(coordinatorLayout, context.getResources().getString(R.string.net), Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Validates the IFSC once the trimmed text is exactly eleven characters. If
        // isValidFixedRegNo rejects it, an alert appears and the box is cleared; clearing fires
        // this watcher again with empty text, which does nothing. A code that passes fetches banks
        // when online. Every edit that brings the length back to eleven repeats the lookup.
        ifscCode.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (ifscCode.getText().toString().trim().length() == 11) {
                    if (!isValidFixedRegNo(ifscCode.getText().toString())) {
                        if (labels.get("2957") != null && labels.get("3019") != null) {
                            showAlertDialog(context, (String) labels.get("2957"), (String) labels.get("3019"));
                        } else {
                            showAlertDialog(context, getResources().getString(R.string.attention), getString(R.string.wrong_ifsc_code));
                        }
                        ifscCode.setText("");
                    } else {
                        if (isNetworkAvailable()) {
                            fetchBankName(ifscCode.getText().toString());
                        } else {
                            if (labels.get("2954") != null) {
                                Snackbar.make(coordinatorLayout, (String) labels.get("2954"), Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();
                            } else {
                                Snackbar.make(coordinatorLayout, context.getResources().getString(R.string.net), Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();
                            }
                        }
                    }
                }
            }
        });
        // A checked Yes sets pmkmyFlag to "1" and a checked No sets it to "0"; with neither
        // checked it stays "1".
        mAcceptPMRG.setOnCheckedChangeListener((group, checkedId) -> {
            if (mYesRB.isChecked()) {
                pmkmyFlag = "1";
            } else if (mNoRB.isChecked()) {
                pmkmyFlag = "0";
            }
        });
        // Runs after the gender adapter is set, so its setSelection lands on a real item.
        fillFarmerData();
        // Message observation starts only after the form is fully set up.
        observeMessages();
    }

    /**
     * BaseActivity's checkSecurity runs on every return to the screen, not just at creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkSecurity();
    }
}
