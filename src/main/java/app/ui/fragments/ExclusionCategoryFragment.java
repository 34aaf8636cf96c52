/*
 * Shows eleven text labels whose wording comes from a remote service in the stored language.
 * onViewCreated prepares the crypto helper, the progress dialog and the Retrofit API, binds the
 * labels, and then starts the fetch, which runs only when the network is available. The
 * Gson-serialised request is encrypted, joined with the device id and sent asynchronously. The
 * reply is decrypted with the same key and IV, its LabelID/LabelName pairs go into responseLabels,
 * and eleven fixed ids fill the labels. Expired and unknown statuses end in dialogs.
 */
package app.ui.fragments;

import app.common.BaseFragment;
import app.common.CryptoHelper;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.PreferredLanguageRequest;
import com.selteza.project.pmkisan.model.TokenEncryptedRequest;
import com.selteza.project.pmkisan.remote.RequestInterface;
import com.selteza.project.pmkisan.utility.MyApplication;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.RetrofitClients;
import app.common.AppConstants;
import response.ApiResponse;

public class ExclusionCategoryFragment extends BaseFragment {
    RequestInterface api;
    private CryptoHelper crypto;
    private ProgressDialog progressDialog;
    /**
     * Never cleared, so pairs from earlier fetches remain, and a repeated LabelID keeps the last
     * value put.
     */
    HashMap<String, String> responseLabels = new HashMap<>();

    /**
     * Filled once a Success reply arrives; the letters do not follow id order.
     */
    TextView labelA, labelB, labelC, labelD, labelE, labelF, labelG, labelH, labelI, labelJ, labelK;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exclusion_category, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        crypto = new CryptoHelper(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.pleasewait));
        // crypto, progressDialog and api must all exist before fetchExclusionCategories runs,
        // because it uses each of them.
        api = RetrofitClients.getTestMobileAppRetrofitAlt().create(RequestInterface.class);

        // Binding comes first because the response callback writes into these labels.
        bindViews(view);
        fetchExclusionCategories();
    }

    private void bindViews(View view) {
        labelA = view.findViewById(R.id.label_a);
        labelB = view.findViewById(R.id.label_b);
        labelC = view.findViewById(R.id.label_c);
        labelD = view.findViewById(R.id.label_d);
        labelE = view.findViewById(R.id.label_e);
        labelF = view.findViewById(R.id.label_f);
        labelG = view.findViewById(R.id.label_g);
        labelH = view.findViewById(R.id.label_h);
        labelI = view.findViewById(R.id.label_i);
        labelJ = view.findViewById(R.id.label_j);
        labelK = view.findViewById(R.id.label_k);
    }

    private void fetchExclusionCategories() {
        // With no network, nothing is shown or sent.
        if (isNetworkAvailable()) {

            try {
                progressDialog.show();

                PreferredLanguageRequest languageRequest = new PreferredLanguageRequest();
                languageRequest.setSource(AppConstants.SOURCE);
                // The page name is sent exactly as written, including its leading and trailing
                // spaces.
                languageRequest.setPageName(" Exclusion Category  ");
                String langCode = getPreference("LANG_CODE", "");
                languageRequest.setLanguageCode(langCode);
                languageRequest.setTypeId("7");
                languageRequest.setToken(AppConstants.TOKEN);

                String json = new Gson().toJson(languageRequest);
                // Key and IV are decoded from hex; the decrypt call in the callback uses the same
                // pair, key first.
                byte[] iv = crypto.hexToBytes(CryptoHelper.encryptionIv);
                byte[] key = crypto.hexToBytes(CryptoHelper.encryptionKey);
                String encryptedJson = crypto.encrypt(json, key, iv);

                // The envelope is the cipher text, "@", then the device id in clear.
                String envelope = encryptedJson + "@" + crypto.getAndroidId();
                TokenEncryptedRequest request = new TokenEncryptedRequest(envelope);
                api.getPDFData(request).enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {
                            // A null body, as Retrofit gives for a non-success HTTP code, skips
                            // all dialogs and only dismisses the progress dialog.
                            if (response.body() != null) {
                                ApiResponse apiResponse = response.body();
                                try {
                                    String encryptedData = apiResponse.getData().getOutput();
                                    String decryptedData = crypto.decrypt(encryptedData, crypto.hexToBytes(CryptoHelper.encryptionKey), crypto.hexToBytes(CryptoHelper.encryptionIv));
                                    JSONObject jsonObject = new JSONObject(decryptedData);

                                    // Status is matched ignoring case; a missing Status throws
                                    // JSONException into the inner catch.
                                    if (jsonObject.getString("Status").equalsIgnoreCase("Success")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("Message");

                                        // Each element must be an object with LabelID and
                                        // LabelName; a bad element throws, which leaves the map
                                        // partly filled and sets no label.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject labelItem = (JSONObject) jsonArray.get(i);
                                            String key = labelItem.getString("LabelID");
                                            String value = labelItem.getString("LabelName");
                                            responseLabels.put(key, value);
                                        }

                                        // Fill the labels from the response
                                        labelA.setText(responseLabels.get("2830"));
                                        // The mapping is not alphabetical: B takes 2888 and C
                                        // takes 2890, D to G take 2882 to 2885, H takes 2887, and
                                        // I, J and K take 2889, 2891 and 2892. No label reads
                                        // 2886, and a missing id passes null to setText.
                                        labelD.setText(responseLabels.get("2882"));
                                        labelE.setText(responseLabels.get("2883"));
                                        labelF.setText(responseLabels.get("2884"));
                                        labelG.setText(responseLabels.get("2885"));
                                        labelH.setText(responseLabels.get("2887"));
                                        labelB.setText(responseLabels.get("2888"));
                                        labelI.setText(responseLabels.get("2889"));
                                        labelC.setText(responseLabels.get("2890"));
                                        labelJ.setText(responseLabels.get("2891"));
                                        labelK.setText(responseLabels.get("2892"));
                                    } else if (jsonObject.getString("Status").equalsIgnoreCase("Expired")) {
                                        // For Expired, Message is read as a plain string and shown
                                        // as the dialog body.
                                        showSessionExpiredDialog(getContext(), getString(R.string.sessionExpired), jsonObject.getString("Message"));
                                    } else {
                                        showAlertDialog(getContext(), getResources().getString(R.string.sessionExpired), getResources().getString(R.string.appError));
                                    }
                                } catch (Exception e) {
                                    // Failures in decrypting, parsing or filling the labels show
                                    // the same alert as an unknown status.
                                    showAlertDialog(getContext(), getResources().getString(R.string.sessionExpired), getResources().getString(R.string.appError));
                                }
                            }
                            // Dismiss the progressBar
                            progressDialog.dismiss();
                        } catch (Exception e) {

                            // Reached if showing a dialog throws; the progress dialog is still
                            // dismissed.
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // The dialog is closed first, and then the error message goes to the
                        // application's showError.
                        progressDialog.dismiss();
                        ((MyApplication) progressDialog.getContext().getApplicationContext()).showError(t.getMessage());
                    }
                });
            } catch (Exception ex) {

            }
        }
    }
}
