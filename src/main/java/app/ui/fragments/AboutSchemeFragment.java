/*
 * Shows a screen of thirty text labels whose wording is fetched from a remote service in the
 * user's stored language. onViewCreated builds the crypto helper, the progress dialog and the
 * Retrofit API, binds the views, and then starts the fetch, so all of these exist before the
 * request goes out. The request is serialised to JSON with Gson, encrypted, joined with the device
 * id and sent asynchronously. The callback decrypts the reply with the same key and IV, copies
 * each LabelID/LabelName pair into responseLabels, and assigns fixed ids to fixed labels. Expired
 * sessions and other statuses end in dialogs, and the progress dialog is dismissed once a response
 * arrives.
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
import logging.AppLog;

public class AboutSchemeFragment extends BaseFragment {
    /**
     * Retrofit proxy created in onViewCreated; it is null until then, so fetchAboutScheme must not
     * run earlier.
     */
    RequestInterface api;
    /**
     * Encrypts the outgoing request and decrypts the reply, using the same hex-decoded key and IV
     * both ways.
     */
    private CryptoHelper crypto;
    /**
     * Shown just before the request is built; it is dismissed on each onResponse path and after
     * showError in onFailure.
     */
    private ProgressDialog progressDialog;
    /**
     * Maps LabelID to LabelName from the reply. It is never cleared, so entries persist across
     * fetches, and a repeated LabelID keeps the last value put.
     */
    HashMap<String, String> responseLabels = new HashMap<>();

    /**
     * Bound in bindViews; after a Success reply, each one is filled from one fixed label id.
     */
    private TextView labelA;
    private TextView labelB;
    private TextView labelC;
    private TextView labelD;
    private TextView labelE;
    private TextView labelF;
    private TextView labelG;
    private TextView labelH;
    private TextView labelI;
    private TextView labelJ;
    private TextView labelK;
    private TextView labelL;
    private TextView labelM;
    private TextView labelN;
    private TextView labelO;
    private TextView labelP;
    private TextView labelQ;
    private TextView labelR;
    private TextView labelS;
    private TextView labelT;
    private TextView labelU;
    private TextView labelV;
    private TextView labelW;
    private TextView labelX;
    private TextView labelY;
    private TextView labelZ;
    private TextView labelAA;
    private TextView labelBB;
    private TextView labelCC;
    private TextView labelDD;

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_scheme, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialize views and other components
        crypto = new CryptoHelper(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.pleasewait));
        // A fresh API proxy is created each time the view is created.
        api = RetrofitClients.getTestMobileAppRetrofitAlt().create(RequestInterface.class);
        // Views must be bound before the fetch because the response callback writes into them.
        bindViews(view);
        fetchAboutScheme();
    }

    /**
     * findViewById returns null for an id the inflated layout lacks; setText on such a label
     * throws inside onResponse, and the inner catch there handles it.
     */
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
        labelL = view.findViewById(R.id.label_l);
        labelM = view.findViewById(R.id.label_m);
        labelN = view.findViewById(R.id.label_n);
        labelO = view.findViewById(R.id.label_o);
        labelP = view.findViewById(R.id.label_p);
        labelQ = view.findViewById(R.id.label_q);
        labelR = view.findViewById(R.id.label_r);
        labelS = view.findViewById(R.id.label_s);
        labelT = view.findViewById(R.id.label_t);
        labelU = view.findViewById(R.id.label_u);
        labelV = view.findViewById(R.id.label_v);
        labelW = view.findViewById(R.id.label_w);
        labelX = view.findViewById(R.id.label_x);
        labelY = view.findViewById(R.id.label_y);
        labelZ = view.findViewById(R.id.label_z);
        labelAA = view.findViewById(R.id.label_aa);
        labelBB = view.findViewById(R.id.label_bb);
        labelCC = view.findViewById(R.id.label_cc);
        labelDD = view.findViewById(R.id.label_dd);
    }

    private void fetchAboutScheme() {
        // With no network, nothing is shown or sent, and the labels keep their layout text.
        if (!isNetworkAvailable()) {
            return;
        }

        try {
            progressDialog.show();

            // Every value set here is serialised by Gson below and goes into the encrypted body.
            PreferredLanguageRequest languageRequest = new PreferredLanguageRequest();
            languageRequest.setSource(AppConstants.SOURCE);
            languageRequest.setPageName("About the Scheme");
            // An unset LANG_CODE preference sends an empty language code.
            String langCode = getPreference("LANG_CODE", "");
            languageRequest.setLanguageCode(langCode);
            languageRequest.setTypeId("7");
            languageRequest.setToken(AppConstants.TOKEN);

            String json = new Gson().toJson(languageRequest);
            // Key and IV are hex strings turned into bytes; decrypt in the callback passes the
            // same two arrays, key first and IV second.
            byte[] iv = crypto.hexToBytes(CryptoHelper.encryptionIv);
            byte[] key = crypto.hexToBytes(CryptoHelper.encryptionKey);
            String encryptedJson = crypto.encrypt(json, key, iv);

            // The envelope is the cipher text, then "@", then the device id in clear, e.g.
            // "<cipher>@<device id>".
            String envelope = encryptedJson + "@" + crypto.getAndroidId();
            TokenEncryptedRequest request = new TokenEncryptedRequest(envelope);

            // enqueue returns at once and the callback runs after the network call, so the labels
            // are filled asynchronously.
            api.getPDFData(request).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    try {
                        // Retrofit leaves the body null for a non-success HTTP code; in that case
                        // no dialog or label changes, and only the progress dialog is dismissed.
                        if (response.body() != null) {
                            ApiResponse apiResponse = response.body();
                            try {
                                // The encrypted payload sits under data.output; a null data throws
                                // here and lands in the inner catch.
                                String encryptedData = apiResponse.getData().getOutput();
                                String decryptedData = crypto.decrypt(encryptedData, crypto.hexToBytes(CryptoHelper.encryptionKey), crypto.hexToBytes(CryptoHelper.encryptionIv));
                                // If the decrypted text is not a JSON object, JSONException goes
                                // to the inner catch and the app-error alert is shown.
                                JSONObject jsonObject = new JSONObject(decryptedData);
                                // Logs the whole decrypted reply under the tag RESSSSSS.
                                AppLog.log("RESSSSSS", decryptedData);
                                // Status is matched ignoring case, so "SUCCESS" also takes this
                                // branch; a missing Status throws into the inner catch.
                                if (jsonObject.getString("Status").equalsIgnoreCase("Success")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("Message");

                                    // Each element must be an object with LabelID and LabelName; a
                                    // bad element throws, which leaves the map partly filled and
                                    // sets no label.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject labelItem = (JSONObject) jsonArray.get(i);
                                        String key = labelItem.getString("LabelID");
                                        String value = labelItem.getString("LabelName");
                                        responseLabels.put(key, value);
                                    }

                                    // Fill the labels from the response
                                    labelA.setText(responseLabels.get("2966"));
                                    // An id absent from the reply makes get return null, which is
                                    // passed straight to setText.
                                    labelB.setText(responseLabels.get("2967"));
                                    labelC.setText(responseLabels.get("2968"));
                                    labelD.setText(responseLabels.get("2969"));
                                    labelE.setText(responseLabels.get("2970"));
                                    labelF.setText(responseLabels.get("2971"));
                                    labelG.setText(responseLabels.get("2972"));
                                    labelH.setText(responseLabels.get("2973"));
                                    labelI.setText(responseLabels.get("2974"));
                                    labelJ.setText(responseLabels.get("2975"));
                                    labelK.setText(responseLabels.get("2976"));
                                    labelL.setText(responseLabels.get("2977"));
                                    labelM.setText(responseLabels.get("2978"));
                                    labelN.setText(responseLabels.get("2979"));
                                    labelO.setText(responseLabels.get("2980"));
                                    labelP.setText(responseLabels.get("2981"));
                                    labelQ.setText(responseLabels.get("2982"));
                                    labelR.setText(responseLabels.get("2983"));
                                    labelS.setText(responseLabels.get("2984"));
                                    // The ids run from 2966 to 2984 and then from 2988 to 2998; no
                                    // label reads 2985 to 2987.
                                    labelT.setText(responseLabels.get("2988"));
                                    labelU.setText(responseLabels.get("2989"));
                                    labelV.setText(responseLabels.get("2990"));
                                    labelW.setText(responseLabels.get("2991"));
                                    labelX.setText(responseLabels.get("2992"));
                                    labelY.setText(responseLabels.get("2993"));
                                    labelZ.setText(responseLabels.get("2994"));
                                    labelAA.setText(responseLabels.get("2995"));
                                    labelBB.setText(responseLabels.get("2996"));
                                    labelCC.setText(responseLabels.get("2997"));
                                    labelDD.setText(responseLabels.get("2998"));
                                } else if (jsonObject.getString("Status").equalsIgnoreCase("Expired")) {
                                    // For Expired, Message is read as a string and shown as the
                                    // dialog body, whereas the Success branch reads it as an
                                    // array.
                                    showSessionExpiredDialog(getContext(), getString(R.string.sessionExpired), jsonObject.getString("Message"));
                                } else {
                                    // Any other status shows the generic app-error alert under the
                                    // session-expired title.
                                    showAlertDialog(getContext(), getResources().getString(R.string.sessionExpired), getResources().getString(R.string.appError));
                                }
                            } catch (Exception e) {
                                // Catches failures in decrypting, parsing, casting or setting
                                // text, and shows the same alert as an unknown status.
                                showAlertDialog(getContext(), getResources().getString(R.string.sessionExpired), getResources().getString(R.string.appError));
                            }
                        }
                        // Dismiss the progress bar
                        progressDialog.dismiss();
                    } catch (Exception e) {

                        // Reached if showing a dialog throws; the progress dialog is still
                        // dismissed.
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    ((MyApplication) progressDialog.getContext().getApplicationContext()).showError(t.getMessage());
                    // Transport failures are reported through the application's showError, then
                    // the dialog is closed.
                    progressDialog.dismiss();
                }
            });
        } catch (Exception ex) {

        }
    }
}
