/*
 * Runs the first farmer registration step: once its view exists, it fires two asynchronous
 * requests, one for translated screen labels and one for the list of states. From the replies it
 * fills the prompt, the button, the title and the state spinner. Each request serializes a small
 * object with Gson, encrypts it with CryptoHelper's key and IV, appends "@" and the Android id,
 * and wraps the result in TokenEncryptedRequest. Each reply's output string is decrypted and then
 * parsed. loadLabels fills the shared labels map, and loadStates reads two entries from it for its
 * error dialogs.
 */
package com.selteza.project.pmkisan.activity.farmer_registration.fragment;

import app.common.AppConstants;
import app.common.BaseActivity;
import app.common.CryptoHelper;
import app.network.RetrofitClients;

import logging.AppLog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.LanguageListRequest;
import com.selteza.project.pmkisan.model.TokenDeviceInfo;
import com.selteza.project.pmkisan.model.TokenEncryptedRequest;
import com.selteza.project.pmkisan.remote.RequestInterface;
import com.selteza.project.pmkisan.utility.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import response.ApiResponse;
import state.StateItem;
import state.StateListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentRegistrationOne extends Fragment {

    public static final String TAG = "FragmentRegistrationOne";
    /**
     * Parallel lists filled by loadStates. Index 0 of each holds the select-state placeholder, and
     * spinner position i in stateNames matches the code at index i in stateCodes.
     */
    ArrayList stateNames, stateCodes;
    private Bundle savedState;
    private double longitude, latitude;
    private CryptoHelper secureHelper;
    private String mParam1;
    private String mParam2;
    private ProgressDialog progressDialog;
    @BindView(R.id.aadharNumber)
    EditText aadharNumber;
    @BindView(R.id.txtEnterAadharNo)
    TextView txtEnterAadharNo;
    @BindView(R.id.getData)
    Button getData;
    @BindView(R.id.stateSpinner)
    Spinner stateSpinner;

    /**
     * Maps a label id string to its translated text. loadLabels fills it asynchronously, so it can
     * still be empty when loadStates' callbacks read it.
     */
    HashMap labels = new HashMap();
    private RequestInterface stateService;
    private RequestInterface labelService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
            // This block runs only when arguments were supplied. On a first creation
            // savedInstanceState is null, so getDouble throws, the empty catch swallows it, and
            // both coordinates stay 0.0.
            try {
                savedState = savedInstanceState;
                latitude = savedInstanceState.getDouble("latitude");
                longitude = savedState.getDouble("longitude");
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_registration_one, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before both loads: loadLabels' callback writes txtEnterAadharNo and
        // getData, and loadStates' callback sets the spinner adapter.
        ButterKnife.bind(this, view);
        // Created before either load, since both encrypt their request with it and decrypt the
        // reply with it.
        secureHelper = new CryptoHelper(getActivity());

        stateService = RetrofitClients.getTestFarmerRegistrationRetrofit().create(RequestInterface.class);
        // loadLabels sends through this second client, while the state list goes to the farmer
        // registration client.
        labelService = RetrofitClients.getTestMobileAppRetrofit().create(RequestInterface.class);
        // Both calls only enqueue requests, so their replies can arrive in either order.
        loadLabels();
        loadStates();
    }

    /**
     * Fetches label texts for the saved language code, stores every id–text pair in labels, and
     * then sets the prompt, the button text and the activity title from three fixed ids. A
     * progress dialog stays up until a reply, a failure or a synchronous error dismisses it; with
     * no network, only a message dialog is shown.
     */
    private void loadLabels() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.checkSessionTimeout();
        }
        if (baseActivity.isNetworkAvailable()) {
            try {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.show();
                LanguageListRequest list = new LanguageListRequest();
                list.setToken(AppConstants.TOKEN);
                list.setLanguageCode(baseActivity.getStringPref("LANG_CODE", ""));
                list.setPageNumber("6");
                String jsonString = new Gson().toJson(list);
                // The request body is the encrypted JSON followed by "@" and the device id
                jsonString = secureHelper.encrypt(jsonString, secureHelper.hexToBytes(CryptoHelper.encryptionKey), secureHelper.hexToBytes(CryptoHelper.encryptionIv))
                        + "@" + secureHelper.getAndroidId();
                TokenEncryptedRequest tokenEncryptedRequest = new TokenEncryptedRequest(jsonString);
                // enqueue returns at once; Retrofit runs the callbacks later on the main thread,
                // where they touch the dialog and the views.
                Call labelTranslation = labelService.getLabletext(tokenEncryptedRequest);
                labelTranslation.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        progressDialog.dismiss();
                        ((MyApplication) requireActivity().getApplicationContext()).showError(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {

                            // A null body skips parsing but still falls through to dismiss the
                            // dialog.
                            if (response.body() != null) {
                                ApiResponse apiResponse = (ApiResponse) response.body();
                                try {
                                    String encDeviceInfo = apiResponse.getData().getOutput();
                                    String decData = secureHelper.decrypt(encDeviceInfo,
                                            secureHelper.hexToBytes(CryptoHelper.encryptionKey),
                                            secureHelper.hexToBytes(CryptoHelper.encryptionIv));
                                    AppLog.log(TAG, "Lable API data: " + decData);
                                    JSONObject apiResponseObj = new JSONObject(decData);
                                    // Only the exact, case-sensitive value "Data" under the key
                                    // "Rsponce" counts as success; any other value shows the
                                    // server error dialog.
                                    if (apiResponseObj.getString("Rsponce").equals("Data")) {
                                        JSONArray models = apiResponseObj.getJSONArray("Result");
                                        // Each entry stores Lable_id mapped to Label_Text. A
                                        // repeated id overwrites the earlier text, and entries
                                        // already stored remain if a later entry fails to parse.
                                        for (int i = 0; i < models.length(); i++) {
                                            JSONObject itemList = (JSONObject) models.get(i);
                                            labels.put(itemList.getString("Lable_id"), itemList.getString("Label_Text"));
                                        }
                                        // If an id is absent from the reply, get returns null and
                                        // the view receives that null.
                                        txtEnterAadharNo.setText((String) labels.get("2924"));
                                        getData.setText((String) labels.get("2925"));
                                        getActivity().setTitle((String) labels.get("2859"));

                                    } else {
                                        baseActivity.showErrorDialog(getActivity(),
                                                getResources().getString(R.string.server_error),
                                                getResources().getString(R.string.contact_admin));
                                    }

                                } catch (Exception ex) {
                                }
                            }

                            // Reached on every path through the outer try, including a swallowed
                            // parse error, so the dialog closes after any reply.
                            progressDialog.dismiss();
                        } catch (Exception ex) {
                            progressDialog.dismiss();
                        }
                    }

                });

            } catch (Exception ex) {
                // Runs when building or encrypting the request throws before anything is enqueued.
                progressDialog.dismiss();
                baseActivity.showErrorDialog(getActivity(),
                        getResources().getString(R.string.server_error),
                        getResources().getString(R.string.contact_admin));
            }
        } else {
            // Without a network, no request is made.
            baseActivity.showMessageDialog(getActivity(),
                    getResources().getString(R.string.server_error),
                    getResources().getString(R.string.check_your_network));
        }
    }

    /**
     * Requests the state list and loads the spinner, but first stops when the DEVICE_ID preference
     * differs from the current Android id. A network failure, a non-Data status and a thrown
     * exception all dismiss the dialog and show the same error, using label texts when they have
     * loaded.
     */
    public void loadStates() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.checkSessionTimeout();
        }
        // This check returns before any dialog is created or request is sent, so there is nothing
        // to dismiss on this path.
        if (!baseActivity.getStringPref("DEVICE_ID", "").equals(secureHelper.getAndroidId())) {
            baseActivity.showMessageDialog(getActivity(),
                    getResources().getString(R.string.server_error),
                    getResources().getString(R.string.device_id_error));
            return;
        }
        // Final so that the anonymous callback can dismiss this same dialog.
        final ProgressDialog dialog;
        dialog = new ProgressDialog(this.getActivity());
        try {
            dialog.setMessage(getString(R.string.loading_states_pls_wait));
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.show();
            TokenDeviceInfo list = new TokenDeviceInfo();
            list.setToken(AppConstants.TOKEN);
            String jsonString = new Gson().toJson(list);
            jsonString = secureHelper.encrypt(jsonString, secureHelper.hexToBytes(CryptoHelper.encryptionKey), secureHelper.hexToBytes(CryptoHelper.encryptionIv))
                    + "@" + secureHelper.getAndroidId();
            TokenEncryptedRequest tokenEncryptedRequest = new TokenEncryptedRequest(jsonString);
            RequestInterface api = RetrofitClients.getTestFarmerRegistrationRetrofit().create(RequestInterface.class);
            Call labelTranslation = api.getState(tokenEncryptedRequest);
            labelTranslation.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    call.cancel();
                    dialog.dismiss();
                    // Label ids 2958 and 2959 are used only as a pair: if either is missing, both
                    // the title and the message come from string resources instead.
                    if (labels.get("2958") != null && labels.get("2959") != null) {
                        baseActivity.showMessageDialog(getActivity(), (String) labels.get("2958"), (String) labels.get("2959"));
                    } else {

                        baseActivity.showMessageDialog(getActivity(),
                                getResources().getString(R.string.server_error),
                                getResources().getString(R.string.sever_down));
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // A null body makes the next line throw, and the catch below turns that
                        // into the standard error dialog.
                        ApiResponse apiResponse = (ApiResponse) response.body();
                        String encDeviceInfo = apiResponse.getData().getOutput();
                        String decData;
                                    decData = secureHelper.decrypt(encDeviceInfo,
                                            secureHelper.hexToBytes(CryptoHelper.encryptionKey),
                                            secureHelper.hexToBytes(CryptoHelper.encryptionIv));

                        Gson gson = new Gson();
                        StateListResponse stateListResponse = gson.fromJson(decData, StateListResponse.class);
                        AppLog.log("STATATATAT", "" + decData);

                        // Rebuilt from scratch on each reply, with the placeholder first in both
                        // lists so that positions stay aligned. For example, with two states the
                        // names become the placeholder, the first state and the second state, and
                        // the spinner shows three rows.
                        stateCodes = new ArrayList();
                        stateNames = new ArrayList();
                        stateCodes.add(getString(R.string.selectState));
                        stateNames.add(getString(R.string.selectState));
                        // Unlike the label reply, the status here is compared ignoring case.
                        if (stateListResponse.getStatus().equalsIgnoreCase("Data")) {
                            for (int i = 0; i < stateListResponse.getStates().size(); i++) {
                                stateCodes.add(((StateItem) stateListResponse.getStates().get(i)).getStateCode());
                                stateNames.add(((StateItem) stateListResponse.getStates().get(i)).getStateName());

                            }

                            // The adapter is set only on success; after a non-Data status the
                            // spinner keeps whatever adapter it already had.
                            ArrayAdapter<String> smplaceadapter = new ArrayAdapter<String>(getContext(), R.layout.spinnerlayout, R.id.spinnerLayout, stateNames);
                            stateSpinner.setAdapter(smplaceadapter);

                        } else {
                            if (labels.get("2958") != null && labels.get("2959") != null) {
                                baseActivity.showMessageDialog(getActivity(), (String) labels.get("2958"), (String) labels.get("2959"));
                            } else {

                                baseActivity.showMessageDialog(getActivity(),
                                        getResources().getString(R.string.server_error),
                                        getResources().getString(R.string.sever_down));
                            }
                        }
                        // Dismissed after both the success branch and the non-Data branch.
                        dialog.dismiss();
                    } catch (Exception ex) {
                        dialog.dismiss();
                        if (labels.get("2958") != null && labels.get("2959") != null) {
                            baseActivity.showMessageDialog(getActivity(), (String) labels.get("2958"), (String) labels.get("2959"));
                        } else {

                            baseActivity.showMessageDialog(getActivity(),
                                    getResources().getString(R.string.server_error),
                                    getResources().getString(R.string.sever_down));
                        }

                    }

                }
            });

        } catch (Exception ex) {
            // Covers synchronous failures, such as an encryption error, that happen before the
            // request is enqueued.
            dialog.dismiss();
            if (labels.get("2958") != null && labels.get("2959") != null) {
                baseActivity.showMessageDialog(getActivity(), (String) labels.get("2958"), (String) labels.get("2959"));
            } else {

                baseActivity.showMessageDialog(getActivity(),
                        getResources().getString(R.string.server_error),
                        getResources().getString(R.string.sever_down));
            }
        }
    }

}
