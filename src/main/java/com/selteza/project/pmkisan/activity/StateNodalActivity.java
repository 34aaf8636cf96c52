/*
 * Shows nodal-officer contacts for a state, or for a district within a state, using lists fetched
 * from the server. onCreate binds the views and starts loadStates, setupListeners and
 * loadLabelText. Choosing a state fills the district spinner through loadDistricts, and the radio
 * group sets selectionMode, which decides whether the button calls loadStateContacts or
 * loadDistrictContacts. Every request is built the same way: the model is turned into JSON with
 * Gson, encrypted by CryptoHelper, suffixed with "@" and the device id, wrapped in
 * TokenEncryptedRequest and enqueued with Retrofit. The state and district code lists run parallel
 * to the name lists and start with a "select" placeholder, so a spinner position indexes straight
 * into the code list.
 */
package com.selteza.project.pmkisan.activity;

import errors.CrashHandler;

import app.common.AppConstants;
import app.common.BaseActivity;
import app.common.CryptoHelper;
import app.network.RetrofitClients;
import app.adapter.ContactAdapter;

import logging.AppLog;

import response.ApiResponse;
import district.DistrictListResponse;
import state.StateListResponse;
import contact.ContactDetailsResponse;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.StringTriple;
import com.selteza.project.pmkisan.model.LanguageListRequest;
import com.selteza.project.pmkisan.model.StateDistrictTokenInfo;
import com.selteza.project.pmkisan.model.StateRequest;
import com.selteza.project.pmkisan.model.TokenDeviceInfo;
import com.selteza.project.pmkisan.model.TokenEncryptedRequest;
import com.selteza.project.pmkisan.remote.RequestInterface;
import com.selteza.project.pmkisan.utility.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the selection state shared by the listeners and the asynchronous callbacks: the code and
 * name lists, selectionMode, the preselect positions and the labels map.
 */
public class StateNodalActivity extends BaseActivity {
    /**
     * Only loadLabelText uses this shared dialog. The other loaders each create a local dialog
     * with the same name, so each request dismisses only its own spinner.
     */
    private ProgressDialog progressDialog;
    /**
     * The contact list stays hidden whenever the state, district or mode changes, and is shown
     * again only after a contact response with status "Data".
     */
    @BindView(R.id.mStateNodalDetails)

    RecyclerView mStateNodalDetails;

    /**
     * Set to this in onCreate. The Retrofit callbacks use it to show dialogs after the enclosing
     * method has returned.
     */
    Context context;
    @BindView(R.id._sno_district_wise)
    RadioButton _snoDistrictWise;
    @BindView(R.id.sno_radio_group)
    RadioGroup snoRadioGroup;
    @BindView(R.id._sno_state_wise)
    RadioButton _snoStateWise;
    @BindView(R.id.spiner_nodal_state)
    Spinner spinerNodalState;
    /**
     * Not bound by ButterKnife. setupListeners looks it up, and that must happen before the label
     * response arrives and sets its text.
     */
    TextView stateLabel;
    @BindView(R.id.spiner_nodal_distt)
    Spinner spinerNodalDistt;
    TextView districtLabel;
    @BindView(R.id.btn_get_details)
    Button btnGetDetails;
    RequestInterface requestInterface;
    /**
     * Index 0 of each list holds the "select" placeholder and the server entries follow, so
     * spinner position p matches codes.get(p). Each state or district response replaces both lists
     * of its pair.
     */
    ArrayList<String> districtNames;
    ArrayList<String> districtCodes;
    ArrayList<String> stateNames;
    ArrayList<String> stateCodes;
    // 1 = state-wise contacts, 2 = district-wise contacts
    private int selectionMode = 1;
    /**
     * Created in onCreate before any request is built. Every request and response in this class
     * goes through it with the same key and IV.
     */
    private CryptoHelper cryptoHelper;
    /**
     * getFirst is compared with state names and getSecond with district names, ignoring case, to
     * decide which spinner entry to preselect.
     */
    private StringTriple userProfile;
    CoordinatorLayout coordinatorLayout;
    /**
     * Filled from the label response as label id to text. The alerts below use a pair of entries
     * only when both are present, and fall back to string resources otherwise.
     */
    HashMap<String, String> labels = new HashMap<>();


    /**
     * Spinner positions to preselect. Each one is the list index plus 1 because of the
     * placeholder: a match at server index m = 2 gives position 3.
     */
    private int stateSelection, districtSelection;
    /**
     * Checks the selection before loading anything. Position 0 is the placeholder and counts as no
     * choice. Mode 1 needs only a state, while mode 2 also needs a district.
     */
    protected View.OnClickListener detailsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selectionMode == 1) {
                if (spinerNodalState.getSelectedItemPosition() == 0) {
                    showAlert(StateNodalActivity.this, getString(R.string.error), getString(R.string.select_state));
                } else {
                    loadStateContacts();
                }
            } else if (selectionMode == 2) {
                if (spinerNodalState.getSelectedItemPosition() == 0) {
                    showAlert(StateNodalActivity.this, getString(R.string.error), getString(R.string.select_state));
                } else if (spinerNodalDistt.getSelectedItemPosition() == 0) {
                    showAlert(StateNodalActivity.this, getString(R.string.error), getString(R.string.select_district));
                } else {
                    loadDistrictContacts();
                }
            }
        }
    };



    /**
     * Fetches the UI text for the language code stored under "LANG_CODE" and page "8". On success
     * it fills labels and sets the state and district labels, the button text and the title.
     */
    private void loadLabelText() {

        // Runs the inherited session check before anything else. The same call opens every loader
        // in this class.
        checkSessionTimeout();
        // Without a network no request is made, and only the no-internet dialog is shown.
        if (isNetworkAvailable()) {
            try {
                // Shown before the request is built. It is dismissed in onFailure, or in
                // onResponse after parsing succeeds or fails.
                progressDialog.show();
                LanguageListRequest languageListRequest = new LanguageListRequest();
                languageListRequest.setToken(AppConstants.TOKEN);
                languageListRequest.setLanguageCode(getStringPref("LANG_CODE",""));
                languageListRequest.setPageNumber("8");
                languageListRequest.setDeviceId(cryptoHelper.getAndroidId());
                Gson gson = new Gson();
                String requestJson = gson.toJson(languageListRequest);
                // The plain JSON is encrypted with the key and IV that CryptoHelper holds as hex
                // strings and turns into bytes first. The responses are decrypted the same way.
                String encryptedJson = cryptoHelper.encrypt(requestJson, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                // Request body: encrypted JSON followed by "@" and the device id
                final String requestBody = encryptedJson + "@" + cryptoHelper.getAndroidId();

                TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(requestBody);
                // The label and contact requests use this client. The state and district lists use
                // getTestFarmerRegistrationRetrofit.
                requestInterface = RetrofitClients.getTestMobileAppRetrofitAlt().create(RequestInterface.class);
                Call<ApiResponse> call = requestInterface.getLabletext(encryptedRequest);

                // enqueue returns at once and the callbacks run later. Retrofit on Android
                // delivers them on the main thread by default, so they can touch views directly.
                call.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        progressDialog.dismiss();
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // A null body skips parsing, but control still reaches the dismiss
                            // below.
                            if (response.body() != null) {
                                ApiResponse encryptedResponse = (ApiResponse) response.body();
                                // Any decrypt or JSON error in here is swallowed with no message
                                // shown, and the dismiss below still runs.
                                try {
                                    String encryptedData = encryptedResponse.getData().getOutput();
                                    String decryptedData = cryptoHelper.decrypt(encryptedData, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                                    JSONObject mainObject = new JSONObject(decryptedData);
                                    // The status key is read exactly as spelled here. "Data" fills
                                    // the labels, "Expired" opens the logout dialog with the
                                    // server's Message, and any other value shows the
                                    // empty-response error.
                                    String resp = mainObject.getString("Rsponce");
                                    if (resp.equalsIgnoreCase("Data")) {
                                        JSONArray contentArray = mainObject.getJSONArray("Result");
                                        // Each result entry maps Lable_id to Label_Text. If an id
                                        // appears twice, the later entry overwrites the earlier
                                        // one.
                                        for (int l = 0; l < contentArray.length(); l++) {
                                            JSONObject labelObject = (JSONObject) contentArray.get(l);
                                            labels.put(labelObject.getString("Lable_id"), labelObject.getString("Label_Text"));
                                        }
                                        // These ids are read only after the loop has filled the
                                        // map. They are the same keys the rest of the class uses
                                        // for its text.
                                        stateLabel.setText(labels.get("3020"));
                                        districtLabel.setText(labels.get("3021"));
                                        btnGetDetails.setText(labels.get("2925"));
                                        setTitle(labels.get("3102"));
                                    } else if (resp.equalsIgnoreCase("Expired")) {
                                        showLogoutDialog(context, getString(R.string.error), mainObject.getString("Message"));
                                    } else {
                                        showMessageDialog(context, getResources().getString(R.string.error), getResources().getString(R.string.response_empty));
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

            }
        } else {
            showMessageDialog(this, getResources().getString(R.string.error), getResources().getString(R.string.no_internet));
        }

    }

    /**
     * Uses the views bound by ButterKnife, so onCreate calls it after ButterKnife.bind.
     */
    private void setupListeners() {
        // These two text views are the labels that loadLabelText later renames and that the radio
        // handler shows or hides.
        stateLabel = findViewById(R.id.sno_state_wise);
        districtLabel = findViewById(R.id.sno_district_wise);
        mStateNodalDetails.setVisibility(View.GONE);

        // Every button press goes through detailsClickListener, which validates the spinners
        // before any contact request is sent.
        btnGetDetails.setOnClickListener(detailsClickListener);

        // The spinner also fires this listener when an adapter is set or setSelection is called.
        // Position 0 is ignored, so only a real state choice loads districts.
        spinerNodalState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // When there is no network, a state choice does nothing and shows no message.
                if (spinerNodalState.getSelectedItemPosition() > 0 && isNetworkAvailable()) {

                    try {
                        mStateNodalDetails.setVisibility(View.GONE);
                        // Because both lists share the placeholder at 0, the selected position
                        // picks the matching state code directly. Stale contacts are hidden first.
                        loadDistricts(stateCodes.get(spinerNodalState.getSelectedItemPosition()));
                        // Resets the district spinner to the placeholder while the new list loads.
                        // The district response later sets a new adapter and selects
                        // districtSelection.
                        spinerNodalDistt.setSelection(0);

                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A district choice only hides any earlier contacts. The contact request waits for the
        // button.
        spinerNodalDistt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder at position 0 is ignored, just as in the state listener.
                if (spinerNodalDistt.getSelectedItemPosition() > 0) {
                    if (isNetworkAvailable()) {
                        try {
                            mStateNodalDetails.setVisibility(View.GONE);
                        } catch (Exception e) {
                        }
                    } else {
                        // Shown in the coordinator layout. It has an "Action" label but no
                        // handler.
                        Snackbar.make(coordinatorLayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG).setAction("Action", null).show();
                    }


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Switching mode always hides the contact list, so results from the other mode are not
        // left on screen.
        snoRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // State-wise mode hides the district label and spinner and sets mode 1.
                // District-wise mode shows them and sets mode 2.
                if (checkedId == R.id._sno_state_wise) {


                    districtLabel.setVisibility(View.GONE);
                    spinerNodalDistt.setVisibility(View.GONE);
                    mStateNodalDetails.setVisibility(View.GONE);
                    selectionMode = 1;

                } else if (checkedId == R.id._sno_district_wise) {

                    districtLabel.setVisibility(View.VISIBLE);
                    spinerNodalDistt.setVisibility(View.VISIBLE);
                    mStateNodalDetails.setVisibility(View.GONE);
                    selectionMode = 2;
                }

            }

        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The transition is set after super.onBackPressed so it applies to this activity's exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.h_both_in_left_out, R.anim.h_both_out_left_in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate. It and checkSecurity in onResume are inherited from
        // BaseActivity.
        onSecurityPassed();
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window, and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Replaces the process-wide uncaught exception handler with a CrashHandler bound to this
        // activity.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        setContentView(R.layout.activity_state_nodal);
        // CryptoHelper and context must be set before the loaders below, because they build their
        // requests at once.
        cryptoHelper = new CryptoHelper(this);
        context = this;
        // The shared dialog must exist before loadLabelText calls show on it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_));
        // Binds the annotated fields. setupListeners and the spinner callbacks depend on them.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The no-internet Snackbar in the district listener is anchored to this layout.
        coordinatorLayout =findViewById(R.id.coordinatorLayout);
        // The state request, and later the label request, are both in flight at once. The state
        // response is handled only after setupListeners has registered the spinner listener, so a
        // preselected state goes on to load its districts.
        loadStates();
        setupListeners();

        loadLabelText();

        // Message observing starts last, once the screen is set up.
        observeMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the inherited security check each time the activity returns to the foreground.
        checkSecurity();
    }

    /**
     * Null or empty messages are ignored. Any other message opens the exit dialog.
     */
    private void showMessage(final String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showExitDialog(msg,this);
        }
    }
    /**
     * LiveData delivers to this observer only while the activity is started, and removes it when
     * the activity is destroyed.
     */
    private void observeMessages() {
        ((MyApplication)getApplicationContext()).getMessageData().observe(this, msg -> showMessage(msg));
    }
    /**
     * Requests the contacts for the selected state and district. It runs only when the stored
     * "DEVICE_ID" equals the current device id; otherwise it shows an error dialog and sends
     * nothing.
     */
    private void loadDistrictContacts() {

        checkSessionTimeout();
        if (getStringPref("DEVICE_ID", "").equals(cryptoHelper.getAndroidId())) {
            // A local dialog that shadows the field, so this request dismisses only its own
            // spinner.
            final ProgressDialog progressDialog = new ProgressDialog(context);
            try {
                progressDialog.setMessage(getString(R.string.loading_));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();

                StateDistrictTokenInfo districtTokenInfo = new StateDistrictTokenInfo();
                districtTokenInfo.setToken(AppConstants.TOKEN);
                // Both positions are above 0 here, because the click listener checks them before
                // calling this method.
                districtTokenInfo.setStateCode(this.stateCodes.get(spinerNodalState.getSelectedItemPosition()));
                districtTokenInfo.setDistrictCode(this.districtCodes.get(spinerNodalDistt.getSelectedItemPosition()));
                districtTokenInfo.setDeviceId(cryptoHelper.getAndroidId());

                Gson gson = new Gson();
                String data = gson.toJson(districtTokenInfo);

                requestInterface = RetrofitClients.getTestMobileAppRetrofitAlt().create(RequestInterface.class);

                String encryptedJson = cryptoHelper.encrypt(data, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                final String requestBody = encryptedJson + "@" + cryptoHelper.getAndroidId();
                TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(requestBody);
                Call<ApiResponse> call = requestInterface.getStateNodelContactDetails(encryptedRequest);
                // The callbacks close over the local dialog and the shared labels map.
                call.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // The call is cancelled, the dialog dismissed and the list hidden before
                        // the error is reported and the alert shown.
                        call.cancel();
                        progressDialog.dismiss();
                        mStateNodalDetails.setVisibility(View.GONE);
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                        // Labels 2958 and 3016 are used only when both are loaded. Otherwise the
                        // alert falls back to the string resources.
                        if(labels.get("2958")!=null&&labels.get("3016")!=null)
                            showAlert(context,labels.get("2958"),labels.get("3016"));
                        else
                            showAlert(context,getResources().getString(R.string.error), getResources().getString(R.string.beneficiary_source));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // The body is not checked for null. A null body or any decrypt or
                            // parse error lands in the catch below, which shows the generic alert.
                            ApiResponse encryptedResponse = (ApiResponse) response.body();
                            String encryptedData = encryptedResponse.getData().getOutput();
                            String decryptedData = cryptoHelper.decrypt(encryptedData, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                            ContactDetailsResponse nodalResponse = new Gson().fromJson(decryptedData, ContactDetailsResponse.class);
                            // Logs the parsed response after turning it back into JSON.
                            AppLog.log("RESSSSSSS", "" + new Gson().toJson(nodalResponse));

                            // "Data" shows the contacts, "Expired" opens the logout dialog, and
                            // any other status hides the list and shows the no-data alert.
                            if (nodalResponse.getStatus().equalsIgnoreCase("Data")) {


                                // The adapter gets the contacts, the labels map and this activity.
                                RecyclerView.Adapter adapter = new ContactAdapter(nodalResponse.getContacts(), labels, StateNodalActivity.this);

                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(StateNodalActivity.this);
                                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                // Each successful response installs a fresh layout manager and
                                // adapter, so earlier results are replaced rather than added to.
                                mStateNodalDetails.setLayoutManager(mLayoutManager);
                                mStateNodalDetails.setItemAnimator(new DefaultItemAnimator());
                                mStateNodalDetails.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                mStateNodalDetails.setVisibility(View.VISIBLE);
                            } else if (nodalResponse.getStatus().equalsIgnoreCase("Expired")) {
                                showLogoutDialog(context, getString(R.string.error), nodalResponse.getMessage());
                            } else {
                                mStateNodalDetails.setVisibility(View.GONE);
                                if(labels.get("2958")!=null&&labels.get("2965")!=null)
                                    showAlert(context,labels.get("2958"),labels.get("2965"));
                                else
                                    showAlert(context, getResources().getString(R.string.error), getResources().getString(R.string.beneficiary_not_list));
                            }
                            // Reached after any of the three status branches, so the spinner goes
                            // away in every case that parses.
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            // Decrypt, parse or null failures hide the list and show the generic
                            // alert, using labels 2958 and 3016 when both exist.
                            mStateNodalDetails.setVisibility(View.GONE);
                            progressDialog.dismiss();
                            if(labels.get("2958")!=null&&labels.get("3016")!=null)
                                showAlert(context,labels.get("2958"),labels.get("3016"));
                            else
                                showAlert(context, getResources().getString(R.string.error), getResources().getString(R.string.beneficiary_source));
                        }
                    }
                });
            } catch (Exception ex) {
                // Covers errors raised while building or encrypting the request, before anything
                // has been enqueued.
                progressDialog.dismiss();
                showAlert(context, getResources().getString(R.string.error), getResources().getString(R.string.beneficiary_source));
            }
        } else {
            // Shown when the device-id check fails. No spinner was created in that case.
            showMessageDialog(this, getResources().getString(R.string.error), getResources().getString(R.string.beneficiary_source));
        }
    }


    /**
     * Works like loadDistrictContacts but sends only the state code, and uses the state-wise
     * contact endpoint.
     */
    private void loadStateContacts() {
        checkSessionTimeout();
        // The same stored "DEVICE_ID" check applies; on a mismatch only an error dialog is shown.
        if (getStringPref("DEVICE_ID", "").equals(cryptoHelper.getAndroidId())) {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            try {
                progressDialog.setMessage(getString(R.string.loading_));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();

                StateDistrictTokenInfo districtTokenInfo = new StateDistrictTokenInfo();
                districtTokenInfo.setToken(AppConstants.TOKEN);
                // The click listener has already checked the state position, so this is a real
                // state code, not the placeholder.
                districtTokenInfo.setStateCode(this.stateCodes.get(spinerNodalState.getSelectedItemPosition()));
                districtTokenInfo.setDeviceId(cryptoHelper.getAndroidId());

                Gson gson = new Gson();
                String data = gson.toJson(districtTokenInfo);

                requestInterface = RetrofitClients.getTestMobileAppRetrofitAlt().create(RequestInterface.class);

                String encryptedJson = cryptoHelper.encrypt(data, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                final String requestBody = encryptedJson + "@" + cryptoHelper.getAndroidId();
                TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(requestBody);
                // Differs from the district flow only in this endpoint and in the missing district
                // code. The response handling below is the same.
                Call<ApiResponse> call = requestInterface.getStatewiseContactDetails(encryptedRequest);
                call.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        call.cancel();
                        progressDialog.dismiss();
                        mStateNodalDetails.setVisibility(View.GONE);
                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                        if(labels.get("2958")!=null&&labels.get("3016")!=null)
                            showAlert(context,labels.get("2958"),labels.get("3016"));
                        else
                            showAlert(context,getResources().getString(R.string.error), getResources().getString(R.string.beneficiary_source));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            ApiResponse encryptedResponse = (ApiResponse) response.body();
                            String encryptedData = encryptedResponse.getData().getOutput();
                            String decryptedData = cryptoHelper.decrypt(encryptedData, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                            ContactDetailsResponse nodalResponse = new Gson().fromJson(decryptedData, ContactDetailsResponse.class);
                            AppLog.log("RESSSSSSS", "" + new Gson().toJson(nodalResponse));

                            // The statuses are handled the same way: "Data" shows the list,
                            // "Expired" logs out, and anything else shows the no-data alert.
                            if (nodalResponse.getStatus().equalsIgnoreCase("Data")) {


                                RecyclerView.Adapter adapter = new ContactAdapter(nodalResponse.getContacts(), labels, StateNodalActivity.this);

                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(StateNodalActivity.this);
                                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                mStateNodalDetails.setLayoutManager(mLayoutManager);
                                mStateNodalDetails.setItemAnimator(new DefaultItemAnimator());
                                mStateNodalDetails.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                mStateNodalDetails.setVisibility(View.VISIBLE);
                            } else if (nodalResponse.getStatus().equalsIgnoreCase("Expired")) {
                                showLogoutDialog(context, getString(R.string.error), nodalResponse.getMessage());
                            } else {
                                mStateNodalDetails.setVisibility(View.GONE);
                                if(labels.get("2958")!=null&&labels.get("2965")!=null)
                                    showAlert(context,labels.get("2958"),labels.get("2965"));
                                else
                                    showAlert(context, getResources().getString(R.string.error), getResources().getString(R.string.beneficiary_not_list));
                            }
                            // The dismiss runs after every status branch. The catch dismisses the
                            // dialog separately.
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            // Any failure in decrypting or parsing the response ends here, hiding
                            // the list.
                            mStateNodalDetails.setVisibility(View.GONE);
                            progressDialog.dismiss();
                            if(labels.get("2958")!=null&&labels.get("3016")!=null)
                                showAlert(context,labels.get("2958"),labels.get("3016"));
                            else
                                showAlert(context, getResources().getString(R.string.error), getResources().getString(R.string.beneficiary_source));
                        }
                    }
                });
            } catch (Exception ex) {
                progressDialog.dismiss();
                showAlert(context, getResources().getString(R.string.error), getResources().getString(R.string.beneficiary_source));
            }
        } else {
            showMessageDialog(this, getResources().getString(R.string.error), getResources().getString(R.string.beneficiary_source));
        }
    }


    /**
     * Fetches the districts for stateCode, rebuilds the district lists with the placeholder, and
     * installs a new spinner adapter. It is called from the state listener with the code at the
     * selected position.
     */
    public void loadDistricts(final String stateCode) {
        this.checkSessionTimeout();

        try {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getString(R.string.loading_));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();

            // Carries the token, the state code and the device id. The response is decrypted and
            // parsed the same way as in the other loaders.
            final StateRequest stateRequest = new StateRequest();
            stateRequest.setToken(AppConstants.TOKEN);
            stateRequest.setStateCode(stateCode);
            stateRequest.setDeviceId(cryptoHelper.getAndroidId());

            Gson gson = new Gson();
            String data = gson.toJson(stateRequest);

            String encryptedJson = cryptoHelper.encrypt(data, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
            final String requestBody = encryptedJson + "@" + cryptoHelper.getAndroidId();

            TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(requestBody);
            // States and districts come from this client, not from the one used for labels and
            // contacts.
            requestInterface = RetrofitClients.getTestFarmerRegistrationRetrofit().create(RequestInterface.class);
            Call<ApiResponse> call = requestInterface.getDistrict(encryptedRequest);
            call.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    // On a transport failure the spinner is dismissed and the district-not-found
                    // alert is shown, after the error is reported.
                    call.cancel();
                    progressDialog.dismiss();
                    ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    showAlert(context,getResources().getString(R.string.error), getResources().getString(R.string.district_not_found));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        ApiResponse encryptedResponse = (ApiResponse) response.body();
                        String encryptedData = encryptedResponse.getData().getOutput();
                        String decryptedData = cryptoHelper.decrypt(encryptedData, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                        DistrictListResponse districtResponse = new Gson().fromJson(decryptedData, DistrictListResponse.class);
                        // Logs the decrypted JSON itself, not a re-serialized object.
                        AppLog.log("RESSSSSSS", "" + decryptedData);

                        // The lists are rebuilt before the status check, so the "Expired" and
                        // error branches still install an adapter that holds only the placeholder.
                        districtCodes = new ArrayList<>();
                        districtNames = new ArrayList<>();
                        districtCodes.add(getString(R.string.select));
                        districtNames.add(getString(R.string.select));
                        if (districtResponse.getStatus().equalsIgnoreCase("Data")) {
                            // Server index m maps to spinner position m + 1, because of the
                            // placeholder.
                            for (int m = 0; m < districtResponse.getDistricts().size(); m++) {
                                try {
                                    // An entry with a null code or name is left out of both lists,
                                    // which keeps them parallel. Each such entry shows its own
                                    // message dialog.
                                    if (districtResponse.getDistricts().get(m).getDistrictCode() != null && districtResponse.getDistricts().get(m).getDistrictName() != null) {
                                        districtCodes.add(districtResponse.getDistricts().get(m).getDistrictCode());
                                        districtNames.add(districtResponse.getDistricts().get(m).getDistrictName());

                                        // Example: if getSecond matches the district at m = 4
                                        // (ignoring case), districtSelection becomes 5, the
                                        // spinner position of that district.
                                        if (userProfile.getSecond() != null && userProfile.getSecond().equalsIgnoreCase(districtResponse.getDistricts().get(m).getDistrictName())) {
                                            districtSelection = m + 1;
                                        }
                                    } else {
                                        if(labels.get("3246")!=null)
                                            showMessageDialog(context, getResources().getString(R.string.error), labels.get("3246"));
                                        else
                                            showMessageDialog(context, getResources().getString(R.string.error), "No district available for the selected state.");
                                    }
                                } catch (Exception e2) {

                                }
                            }
                            // Each row uses the spinner_item layout and shows its text in the
                            // edit_txt view.
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter(context, R.layout.spinner_item, R.id.edit_txt, districtNames);
                            spinerNodalDistt.setAdapter(dataAdapter);
                            // Selecting the position set by the loop fires the district listener,
                            // which hides stale contacts when the position is above 0.
                            spinerNodalDistt.setSelection(districtSelection);
                        } else if (districtResponse.getStatus().equalsIgnoreCase("Expired")) {
                            spinerNodalDistt.setAdapter(new ArrayAdapter(context, R.layout.spinner_item, R.id.edit_txt, districtNames));
                            // The district spinner still gets the placeholder-only adapter before
                            // the logout dialog opens.
                            showLogoutDialog(context, getString(R.string.error), districtResponse.getMessage());
                        } else {
                            spinerNodalDistt.setAdapter(new ArrayAdapter(context, R.layout.spinner_item, R.id.edit_txt, districtNames));
                            showAlert(context, getResources().getString(R.string.error), getResources().getString(R.string.district_not_found));
                        }
                    } catch (Exception e3) {
                        // Decrypt, parse or null failures show the generic alert. The dismiss
                        // after the catch still runs.
                        showAlert(context, getResources().getString(R.string.error), getResources().getString(R.string.beneficiary_source));
                    }
                    // Outside the try, so it runs whether parsing succeeded or failed.
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e4) {
            // Covers failures while building or encrypting the request.
            showAlert(context, getResources().getString(R.string.error), getResources().getString(R.string.beneficiary_source));
        }
    }

    /**
     * Fetches the state list with only the token and device id, fills the state lists with the
     * placeholder first, and installs the state spinner adapter. onCreate calls it once.
     */
    public void loadStates() {
        this.checkSessionTimeout();
        try {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getString(R.string.loading_));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            TokenDeviceInfo deviceInfo = new TokenDeviceInfo();
            deviceInfo.setToken(AppConstants.TOKEN);
            deviceInfo.setDeviceId(cryptoHelper.getAndroidId());

            Gson gson = new Gson();
            String data = gson.toJson(deviceInfo);

            String encryptedJson = cryptoHelper.encrypt(data, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
            String requestBody = encryptedJson + "@" + cryptoHelper.getAndroidId();

            TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(requestBody);
            // Uses the same client as loadDistricts.
            requestInterface = RetrofitClients.getTestFarmerRegistrationRetrofit().create(RequestInterface.class);
            Call<ApiResponse> call = requestInterface.getState(encryptedRequest);
            call.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onFailure(Call call, Throwable t) {

                    call.cancel();
                    progressDialog.dismiss();
                    ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    // A transport failure here shows the same district-not-found text that
                    // loadDistricts uses.
                    showAlert(context,getResources().getString(R.string.error), getResources().getString(R.string.district_not_found));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        ApiResponse encryptedResponse = (ApiResponse) response.body();
                        String encryptedData = encryptedResponse.getData().getOutput();
                        String decryptedData = cryptoHelper.decrypt(encryptedData, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                        StateListResponse stateResponse = new Gson().fromJson(decryptedData, StateListResponse.class);
                        AppLog.log("RESSSSSSS", "" + decryptedData);

                        // The lists are rebuilt on every response. The adapter is set only in the
                        // "Data" branch, so with other statuses the spinner keeps its earlier
                        // adapter.
                        stateCodes = new ArrayList<>();
                        stateNames = new ArrayList<>();
                        stateCodes.add(getString(R.string.select));
                        stateNames.add(getString(R.string.select));
                        if (stateResponse.getStatus().equalsIgnoreCase("Data")) {
                            for (int m = 0; m < stateResponse.getStates().size(); m++) {

                                // State entries go in without a null check, unlike the district
                                // entries, so the code and name lists always grow together.
                                stateCodes.add(stateResponse.getStates().get(m).getStateCode());

                                stateNames.add(stateResponse.getStates().get(m).getStateName());
                                try {
                                    // A case-insensitive match with getFirst stores the position
                                    // as m + 1. If a later entry also matches, its position
                                    // replaces the earlier one.
                                    if (userProfile.getFirst() != null && userProfile.getFirst().equalsIgnoreCase(stateResponse.getStates().get(m).getStateName())) {
                                        stateSelection = m + 1;
                                    }
                                } catch (Exception e2) {

                                }

                            }
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item, R.id.edit_txt, stateNames);
                            spinerNodalState.setAdapter(dataAdapter);
                            // When the selection is above 0, the state listener fires and loads
                            // that state's districts, so the district spinner fills without user
                            // action.
                            spinerNodalState.setSelection(stateSelection);
                        } else if (stateResponse.getStatus().equalsIgnoreCase("Expired")) {
                            // No adapter is set on this path; only the logout dialog opens, with
                            // the server's message.
                            showLogoutDialog(context, getString(R.string.error), stateResponse.getMessage());
                        } else {
                            showAlert(context, getResources().getString(R.string.error), getResources().getString(R.string.district_not_found));
                        }
                        // Dismissed after every status branch. The catch below dismisses it for
                        // parse failures.
                        progressDialog.dismiss();
                    } catch (Exception e3) {
                        progressDialog.dismiss();
                        showAlert(context, getResources().getString(R.string.error), getResources().getString(R.string.beneficiary_source));
                    }

                }
            });
        } catch (Exception e4) {
            // Covers failures while building or encrypting the request, before anything is
            // enqueued.
            showAlert(context, getResources().getString(R.string.error), getResources().getString(R.string.beneficiary_source));
        }
    }

}
