/*
 * Lets the user pick a preferred language and registers that choice, together with the device's
 * location, with the server. onCreate builds the API service and CryptoHelper, then starts two
 * encrypted requests at once: one loads a label map that translates on-screen text and dialogs,
 * the other fills the RecyclerView, whose adapter reports taps back through onLanguageSelected.
 * Alongside these, it asks for location permission, reads the last known location and
 * reverse-geocodes it into the address fields. On submit, the saved "LANG_SEL" preference decides
 * between a first-time insert that sends location plus language and a language-only update. Every
 * request has the same shape: JSON from Gson, encrypted with CryptoHelper, joined by "@" to the
 * Android id, with the reply's output decrypted before it is parsed.
 */
package com.selteza.project.pmkisan.activity;

import errors.CrashHandler;

import app.common.AppConstants;
import app.common.BaseActivity;
import app.common.CryptoHelper;
import app.common.LanguageSelectListener;

import logging.AppLog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.RetrofitClients;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.adapter.LanguageAdapter;
import com.selteza.project.pmkisan.model.AddressLocationRequest;
import com.selteza.project.pmkisan.model.LanguageListRequest;
import com.selteza.project.pmkisan.model.DeviceTokenRequest;
import com.selteza.project.pmkisan.model.DeviceLanguageInfo;
import com.selteza.project.pmkisan.model.TokenEncryptedRequest;
import com.selteza.project.pmkisan.remote.RequestInterface;
import com.selteza.project.pmkisan.utility.MyApplication;

import language.LanguageListResponse;
import responses.StatusResponse;
import response.ApiResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own LanguageSelectListener, so the adapter hands the tapped row straight
 * back here; the choice is held in fields and used only when submit is pressed.
 */
public class LanguageOptionActivity extends BaseActivity implements LanguageSelectListener {
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results that arrive
     * with any other request code are ignored.
     */
    private static final int PERMISSION_CODE = 100;
    RecyclerView recyclerView;
    Button submitButton;
    /**
     * These stay 0.0 until a location arrives in handleLocation, and sendLanguage sends whatever
     * is held at submit time, so a submit before a fix sends zeros.
     */
    double latitude;
    double longitude;
    /**
     * Holds this activity and is handed to LanguageAdapter; it is assigned in onCreate before
     * fetchLanguages runs, so the adapter never receives a null listener.
     */
    LanguageSelectListener languageSelectListener;
    RequestInterface apiService;
    TextView headingText;
    private ProgressDialog progressDialog;
    /**
     * The address fields start as "0" and only reverseGeocode replaces them; sendLanguage copies
     * them into the insert request as they are, so "0" reaches the server when geocoding found
     * nothing.
     */
    private String address ="0";
    private String country ="0";
    private String state ="0";
    private String district="0";
    private String village="0";
    private String pincode ="0";
    /**
     * -1 means no row has been chosen. Both fields are set together in onLanguageSelected, but the
     * submit check looks only at selectedPosition.
     */
    int selectedPosition=-1;
    int selectedLanguageId=-1;
    private CryptoHelper cryptoHelper;
    /**
     * Set in initViews; the network callbacks use it for dialogs and intents instead of the
     * anonymous-class "this".
     */
    private Context context;
    /**
     * Filled by fetchLabels and keyed by the label id the server sends. Each lookup falls back to
     * built-in string resources when a key is missing, because the label fetch may fail or may not
     * have finished.
     */
    HashMap<String, String> labels=new HashMap<>();
private LanguageAdapter adapter;
    /**
     * Submit is blocked until a row is chosen. It then routes to updateLanguage if a language was
     * already saved, or to sendLanguage for the first registration.
     */
    protected View.OnClickListener submitListener = view -> {
        if (selectedPosition ==-1){
            // The "nothing selected" message comes from the label map when that id is present;
            // otherwise it uses the resource title and hard-coded English text.
            if (labels.get("3248")!=null) {
                showErrorDialog(this, labels.get("2958"), labels.get("3248"));
            }else{
                showErrorDialog(this, getResources().getString(R.string.alert), "Please select language !!");
            }
        }else{
            // "YES" is written only after an insert or update succeeds. A first-time user
            // therefore goes through sendLanguage, which also sends location, and later visits
            // only update the language.
            if (getStringPref("LANG_SEL","").equals("YES")){
                updateLanguage();
            }else{
                sendLanguage();
            }

        }
    };

    /**
     * Only ACCESS_FINE_LOCATION is checked, but both coarse and fine are requested. If fine is
     * already granted, the location is read at once; otherwise the answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.
                    requestPermissions(this, new String[]{Manifest.permission.
                                    ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_CODE);
        } else {
            fetchLastLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_CODE) {

            // Only the first entry of grantResults is checked, which matches the first permission
            // in the request array. If it is denied, no location is read and the coordinates stay
            // at 0.0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchLastLocation();
            }
        }
    }

    /**
     * Requests the label texts for the language code saved in preferences and stores them in
     * labels. It then retitles the heading, the submit button and the activity from them.
     */
    private void fetchLabels() {
        checkSessionTimeout();
        if (isNetworkAvailable()) {
            try {
                // fetchLanguages runs at the same moment and shares this one dialog, so whichever
                // reply arrives first dismisses it while the other may still be pending.
                progressDialog.show();
                LanguageListRequest labelRequest = new LanguageListRequest();
                labelRequest.setToken(AppConstants.TOKEN);
                AppLog.log("LangauageId1",AppConstants.TOKEN);
                // LANG_CODE holds the selected language id saved after a successful submit, and it
                // is an empty string on a first launch.
                labelRequest.setLanguageCode(getStringPref("LANG_CODE",""));
                labelRequest.setDeviceId(cryptoHelper.getAndroidId());
                labelRequest.setPageNumber("9");
                String tokenStr =new Gson().toJson(labelRequest);
                // The key and IV are hex strings on CryptoHelper, decoded to bytes for each call;
                // the same pair decrypts the reply.
                String encry=cryptoHelper.encrypt(tokenStr, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                // The envelope is the ciphertext, then "@", then the Android id, for example
                // "<cipher>@<androidId>". All four requests in this activity use this same format.
                String tokenEnc=encry+"@"+cryptoHelper.getAndroidId();
                TokenEncryptedRequest sendRequest = new TokenEncryptedRequest(tokenEnc);
                apiService.getLabletext(sendRequest).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // A null body, as Retrofit gives for a non-2xx reply, skips parsing
                            // and only dismisses the progress dialog below.
                            if (response.body() != null) {
                                ApiResponse apiResponse = (ApiResponse) response.body();
                                // Any decrypt or JSON failure is caught here, so labels keep their
                                // earlier contents and the dismiss below still runs.
                                try {
                                    String tokenData = apiResponse.getData().getOutput();

                                    String finalData = cryptoHelper.decrypt(tokenData,cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                                            cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                                    JSONObject obj = new JSONObject(finalData);
                                    // The server's status field is read under the key "Rsponce".
                                    // "Data" fills the map, "Expired" opens the logout dialog, and
                                    // any other value shows the generic server message.
                                    if (obj.getString("Rsponce").equalsIgnoreCase("Data")) {
                                        JSONArray jArr = obj.getJSONArray("Result");
                                        for (int i = 0; i < jArr.length(); i++) {
                                            JSONObject jsonObject = (JSONObject) jArr.get(i);
                                            // HashMap.put replaces earlier entries, so if an id
                                            // repeats in the result, the last text wins.
                                            labels.put(jsonObject.getString("Lable_id"),jsonObject.getString("Label_Text"));
                                        }
                                        headingText.setText(labels.get("3111"));
                                        submitButton.setText(labels.get("1078"));
                                        setTitle(labels.get("2917"));
                                    }else if (obj.getString("Rsponce").equalsIgnoreCase("Expired")){
                                        // The dialog message here is the status word itself, not a
                                        // server-supplied message.
                                        showLogoutDialog(context, getString(R.string.alert),obj.getString("Rsponce"));
                                    }else{
                                        showMessageDialog(context, getResources().getString(R.string.alert), getResources().getString(R.string.server));
                                    }

                                } catch (Exception e) {
                                }
                            }
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // Transport failures dismiss the dialog and pass the error text to the
                        // app-level message channel, which observeMessages turns into an exit
                        // dialog when the text is non-empty.
                        progressDialog.dismiss();
                        ((MyApplication)getApplicationContext()).showError(t.getMessage());
                    }
                });
            } catch (Exception e) {
            }
        } else {
            showErrorDialog(this, getResources().getString(R.string.alert), getResources().getString(R.string.network_error));
        }
    }

    /**
     * Must run before fetchLabels and fetchLanguages, because their callbacks write to
     * headingText, submitButton and recyclerView.
     */
    private void initViews() {
        context=this;
        headingText=findViewById(R.id.privacyCommitHeadTxt);
        recyclerView = findViewById(R.id.notificationRecycler);
        submitButton = findViewById(R.id.theftSubmitBtn);
        submitButton.setOnClickListener(submitListener);
    }

    private void showMessage(String message) {
        // TextUtils.isEmpty is true for both null and "", so a failure whose exception has no
        // message produces no dialog.
        if (!TextUtils.isEmpty(message)) {
            showExitDialog(message,LanguageOptionActivity.this);
        }
    }

    /**
     * The last known location can be null when the device has no recent fix. In that case, only a
     * disabled location service leads to the settings prompt, and nothing retries the read.
     */
    private void handleLocation(Location location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // Runs on the main thread, because the success listener is bound to the activity, and
            // the address fields are filled before startLocationTimer reads them.
            reverseGeocode(latitude,longitude);
            startLocationTimer();
        } else {
            if (!cryptoHelper.isLocationEnabled(this)) {
                cryptoHelper.showLocationSettingsDialog(this);
            }
        }
    }

    /**
     * Observed with this activity as the lifecycle owner, so messages posted through showError by
     * the network callbacks reach showMessage only while the activity is active.
     */
    private void observeMessages() {
        ((MyApplication) getApplicationContext()).getMessageData().
                observe(this, message -> showMessage(message));

    }

    /**
     * Sends only the token and device id, then decrypts the returned list and installs a new
     * LanguageAdapter on the RecyclerView.
     */
    private void fetchLanguages() {
        checkSessionTimeout();
        if (isNetworkAvailable()) {
            try {
                progressDialog.show();

                DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest();
                deviceTokenRequest.setToken(AppConstants.TOKEN);
                deviceTokenRequest.setDeviceId(cryptoHelper.getAndroidId());
                String tokenStr =new Gson().toJson(deviceTokenRequest);
                String encry=cryptoHelper.encrypt(tokenStr, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                String tokenEnc=encry+"@"+cryptoHelper.getAndroidId();
                TokenEncryptedRequest sendRequest = new TokenEncryptedRequest(tokenEnc);
                apiService.getLanguage(sendRequest).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response.body() != null) {
                                ApiResponse apiResponse = (ApiResponse) response.body();
                                try {
                                    String tokenData = apiResponse.getData().getOutput();
                                    // The output is decrypted and parsed straight into
                                    // LanguageListResponse; the next line decrypts it a second
                                    // time only to log it.
                                    LanguageListResponse languageListResponse=new Gson().fromJson(cryptoHelper.decrypt(tokenData, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)), LanguageListResponse.class);
                                    AppLog.log("RESSSSSSS",""+cryptoHelper.decrypt(tokenData, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)));
                                    // Unlike the other status checks, this comparison is
                                    // case-sensitive. Any other value leaves the list empty and
                                    // shows no message.
                                    if (languageListResponse.getResponse().equals("Data")) {
                                        // A fresh adapter is built on each successful reply, and
                                        // it reports taps to languageSelectListener, which is this
                                        // activity.
                                        adapter=new LanguageAdapter(LanguageOptionActivity.this,languageListResponse,languageSelectListener);
                                        // Tells the RecyclerView that changes to its items do not
                                        // change its own size, so it can skip some layout passes.
                                        recyclerView.setHasFixedSize(true);
                                        // use a linear layout manager

                                        recyclerView.setLayoutManager(new LinearLayoutManager(LanguageOptionActivity.this));
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        recyclerView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                }
                            }
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        progressDialog.dismiss();
                        ((MyApplication)getApplicationContext()).showError(t.getMessage());
                    }
                });
            } catch (Exception e) {
            }
        } else {
            showErrorDialog(this, getResources().getString(R.string.alert), getResources().getString(R.string.network_error));
        }

    }

    /**
     * This method is reached only when fine location is already granted or after the permission
     * dialog grants it, which lint cannot see.
     */
    @SuppressLint("MissingPermission")
    private void fetchLastLocation() {
        FusedLocationProviderClient
                client = LocationServices.getFusedLocationProviderClient(this);

        // The listener is bound to the activity, so it is dropped when the activity stops. Only
        // success is handled; a failed task produces no callback here.
        client.getLastLocation()
                .addOnSuccessListener(this, this::handleLocation);
    }

    /**
     * First-time registration sends the token, coordinates, geocoded fields, chosen language id
     * and device id in one insert request.
     */
    private void sendLanguage() {
        checkSessionTimeout();
        if (isNetworkAvailable()) {
            // The DEVICE_ID stored in preferences must equal the current Android id; otherwise no
            // request is sent and the server_error3 message is shown.
            if (getStringPref("DEVICE_ID","").equals(cryptoHelper.getAndroidId())) {
                try {
                    progressDialog.show();
                    AddressLocationRequest locationRequest = new AddressLocationRequest();
                    locationRequest.setToken(AppConstants.TOKEN);
                    locationRequest.setLatitude(latitude);
                    locationRequest.setLongitude(longitude);
                    locationRequest.setAddress(address);
                    locationRequest.setStateCode(state);
                    locationRequest.setDistrictCode(district);
                    locationRequest.setVillageCode(village);
                    // The id is sent as text, so a selected id of 2 becomes "2".
                    locationRequest.setPreferredLangId(""+selectedLanguageId);
                    locationRequest.setPincode(pincode);
                    locationRequest.setDeviceId(cryptoHelper.getAndroidId());
                    String tokenStr =new Gson().toJson(locationRequest);
                    AppLog.log("REQUEST INSERT",tokenStr);
                    String encry=cryptoHelper.encrypt(tokenStr, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                    String tokenEnc=encry+"@"+cryptoHelper.getAndroidId();
                    TokenEncryptedRequest sendRequest = new TokenEncryptedRequest(tokenEnc);
                    apiService.insertLatLong(sendRequest).enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            try {
                                if (response.body() != null) {
                                    ApiResponse apiResponse = (ApiResponse) response.body();
                                    try {
                                        String tokenElement = apiResponse.getData().getOutput();
                                        AppLog.log("RESPONSE DEC",cryptoHelper.decrypt(tokenElement, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)));
                                        StatusResponse statusResponse = new Gson().fromJson(cryptoHelper.decrypt(tokenElement, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)), StatusResponse.class);
                                        // Matched case-insensitively. On success a dialog appears,
                                        // and the preferences are saved and navigation happens
                                        // only when its OK button is pressed.
                                        if (statusResponse.getResponse().equalsIgnoreCase("Success")) {
                                            if (labels.get("3249")!=null) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                builder.setTitle(labels.get("2958"));
                                                builder.setMessage(labels.get("3249"));
                                                // Because the dialog is cancelable, dismissing it
                                                // with back closes it without saving the
                                                // preferences, navigating or finishing.
                                                builder.setCancelable(true);
                                                builder.setNeutralButton(android.R.string.ok,
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                startActivity(new Intent(context, FarmersCornerPMK.class));
                                                                overridePendingTransition(R.anim.slide_in_right,
                                                                        R.anim.slide_out_left);
                                                                // After "YES" is saved, the next submit goes to
                                                                // updateLanguage. LANG_CODE stores the id as text,
                                                                // for example 3 becomes "3", and fetchLabels later
                                                                // sends it as the language code.
                                                                savePref("LANG_SEL","YES");
                                                                savePref("LANG_CODE",selectedLanguageId+"");
                                                                dialog.cancel();
                                                                // Finishing removes this screen from the back stack,
                                                                // so back from FarmersCornerPMK does not return
                                                                // here.
                                                                finish();
                                                            }
                                                        });
                                                AlertDialog alertDialog = builder.create();
                                                alertDialog.show();
                                            }else{
                                                // Same flow as the branch above, with the title and
                                                // message taken from string resources because the
                                                // label id is absent.
                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                builder.setTitle(getResources().getString(R.string.alert));
                                                builder.setMessage(getString(R.string.dialog_text2));
                                                builder.setCancelable(true);
                                                builder.setNeutralButton(android.R.string.ok,
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                startActivity(new Intent(context, FarmersCornerPMK.class));
                                                                overridePendingTransition(R.anim.slide_in_right,
                                                                        R.anim.slide_out_left);
                                                                savePref("LANG_SEL","YES");
                                                                savePref("LANG_CODE",selectedLanguageId+"");
                                                                dialog.cancel();
                                                                finish();
                                                            }
                                                        });
                                                AlertDialog alertDialog = builder.create();
                                                alertDialog.show();
                                            }
                                        }else if (statusResponse.getResponse().equalsIgnoreCase("Expired")) {
                                            // An expired session opens the logout dialog with the
                                            // server's own message.
                                            showLogoutDialog(context, getString(R.string.alert), statusResponse.getMessage());
                                        } else {
                                            // The labels are used only when both the title id and
                                            // the message id are present; otherwise both texts
                                            // come from resources, so one dialog never mixes the
                                            // two sources.
                                            if (labels.get("2958")!=null && labels.get("3016")!=null) {
                                                showErrorDialog(context, labels.get("2958"), labels.get("3016"));
                                            }else{
                                                showErrorDialog(context, getResources().getString(R.string.alert), getResources().getString(R.string.server_error3));
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A decrypt or parse failure shows the same error dialog
                                        // as an unknown status.
                                        if (labels.get("2958")!=null && labels.get("3016")!=null) {
                                            showErrorDialog(context, labels.get("2958"), labels.get("3016"));
                                        }else{
                                            showErrorDialog(context, getResources().getString(R.string.alert), getResources().getString(R.string.server_error3));
                                        }
                                    }
                                } else {
                                    if (labels.get("2958")!=null && labels.get("3016")!=null) {
                                        showErrorDialog(context, labels.get("2958"), labels.get("3016"));
                                    }else{
                                        showErrorDialog(context, getResources().getString(R.string.alert), getResources().getString(R.string.server_error3));
                                    }
                                }
                                // Dismissed after the dialog is built, so the progress spinner
                                // never hides a result dialog shown in this callback.
                                progressDialog.dismiss();
                            } catch (Exception e) {
                                if (labels.get("2958")!=null && labels.get("3016")!=null) {
                                    showErrorDialog(context, labels.get("2958"), labels.get("3016"));
                                }else{
                                    showErrorDialog(context, getResources().getString(R.string.alert), getResources().getString(R.string.server_error3));
                                }
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            ((MyApplication) getApplicationContext()).showError(t.getMessage());
                            // Transport failures show both the app-level error and this dialog,
                            // unlike the fetch methods, which show only the former.
                            showErrorDialog(LanguageOptionActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.server_error3));
                            progressDialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                }
            } else {
                // Reached when the saved device id no longer matches; no request is sent.
                showMessageDialog(this, getResources().getString(R.string.alert), getResources().getString(R.string.server_error3));
            }
        } else {
            // The offline case here uses showMessageDialog, while the two fetch methods use
            // showErrorDialog for the same condition.
            showMessageDialog(this, getResources().getString(R.string.alert), getResources().getString(R.string.network_error));
        }
    }

    /**
     * Used once a language has been saved; it sends only the token, the new language id and the
     * device id, without any location.
     */
    private void updateLanguage() {
        checkSessionTimeout();
        if (isNetworkAvailable()) {
            if (getStringPref("DEVICE_ID","").equals(cryptoHelper.getAndroidId())) {
                try {
                    progressDialog.show();
                    DeviceLanguageInfo languageRequest = new DeviceLanguageInfo();
                    languageRequest.setToken(AppConstants.TOKEN);
                    languageRequest.setPreferredLangId(""+selectedLanguageId);
                    languageRequest.setDeviceId(cryptoHelper.getAndroidId());
                    String tokenStr =new Gson().toJson(languageRequest);
                    String encry=cryptoHelper.encrypt(tokenStr, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv));
                    String tokenEnc=encry+"@"+cryptoHelper.getAndroidId();
                    TokenEncryptedRequest sendRequest = new TokenEncryptedRequest(tokenEnc);
                    apiService.updatePreferedLanguage(sendRequest).enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            try {
                                if (response.body() != null) {
                                    ApiResponse apiResponse = (ApiResponse) response.body();
                                    try {
                                        String tokenElement = apiResponse.getData().getOutput();
                                        StatusResponse statusResponse = new Gson().fromJson(cryptoHelper.decrypt(tokenElement, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)), StatusResponse.class);
                                        AppLog.log("LANNNNNNNRes",new Gson().toJson(statusResponse));
                                        if (statusResponse.getResponse().equalsIgnoreCase("Success")) {
                                                // The preferences are saved as soon as the server
                                                // reports success, before the dialog appears, and
                                                // the activity stays open instead of navigating
                                                // away.
                                                savePref("LANG_SEL","YES");
                                                savePref("LANG_CODE",selectedLanguageId+"");
                                                if (labels.get("3249")!=null) {
                                                    // The title uses label id 2958 without checking it
                                                    // for null; only the message id is checked.
                                                    showMessageDialog(LanguageOptionActivity.this, labels.get("2958"), labels.get("3249"));
                                                }else{
                                                    showMessageDialog(LanguageOptionActivity.this, getResources().getString(R.string.alert), getString(R.string.dialog_text2));
                                                }
                                        }else if (statusResponse.getResponse().equalsIgnoreCase("Expired")) {
                                            showLogoutDialog(context, getString(R.string.alert), statusResponse.getMessage());
                                        } else {
                                            if (labels.get("2958")!=null && labels.get("3016")!=null) {
                                                showErrorDialog(context, labels.get("2958"), labels.get("3016"));
                                            }else{
                                                showErrorDialog(context, getResources().getString(R.string.alert), getResources().getString(R.string.server_error3));
                                            }
                                        }
                                    } catch (Exception e) {
                                        if (labels.get("2958")!=null && labels.get("3016")!=null) {
                                            showErrorDialog(context, labels.get("2958"), labels.get("3016"));
                                        }else{
                                            showErrorDialog(context, getResources().getString(R.string.alert), getResources().getString(R.string.server_error3));
                                        }
                                    }
                                } else {
                                    if (labels.get("2958")!=null && labels.get("3016")!=null) {
                                        showErrorDialog(context, labels.get("2958"), labels.get("3016"));
                                    }else{
                                        showErrorDialog(context, getResources().getString(R.string.alert), getResources().getString(R.string.server_error3));
                                    }
                                }
                                progressDialog.dismiss();
                            } catch (Exception e) {
                                if (labels.get("2958")!=null && labels.get("3016")!=null) {
                                    showErrorDialog(context, labels.get("2958"), labels.get("3016"));
                                }else{
                                    showErrorDialog(context, getResources().getString(R.string.alert), getResources().getString(R.string.server_error3));
                                }
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // As in sendLanguage, a transport failure shows a dialog as well as
                            // passing the error to the app-level channel.
                            showErrorDialog(LanguageOptionActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.server_error3));
                            ((MyApplication) getApplicationContext()).showError(t.getMessage());
                            progressDialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                }
            } else {
                // Device id mismatch: no request is sent.
                showMessageDialog(this, getResources().getString(R.string.alert), getResources().getString(R.string.server_error3));
            }
        } else {
            showMessageDialog(this, getResources().getString(R.string.alert), getResources().getString(R.string.network_error));
        }

    }

    /**
     * Asks the platform Geocoder for at most one address and copies its fields. An IOException,
     * such as the geocoder service being unavailable, leaves the earlier values in place, which
     * are "0" on first use.
     */
    public void reverseGeocode(double latitude, double longitude) {
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);

                // Extract relevant information
                state = address.getAdminArea() + "";
                // Appending "" turns a null Address field into the text "null", so a missing
                // sub-admin area, locality or postal code is sent as "null" rather than "0".
                district = address.getSubAdminArea() + "";
                village = address.getLocality() + "";
                country = address.getCountryName() + "";
                pincode = address.getPostalCode() + "";
                this.address = address.getAddressLine(0) + ""; // Full address
            }
        } catch (IOException e) {
        }
    }

    /**
     * Starts a one-shot timer that, about two seconds later, gathers the current coordinates,
     * geocoded fields and Android id into a map.
     */
    public void startLocationTimer() {
        try {
            // The total time and the tick interval are both 2000 ms, and onTick is empty, so only
            // onFinish does any work.
            CountDownTimer localTimer = new CountDownTimer(2000, 2000) {
                @Override
                public void onFinish() {
                    // The fields are read when onFinish runs, not when the timer starts, so any
                    // update made in the meantime is included. The map uses the keys exactly as
                    // written, for example "Lattitude".
                    Map<String, String> getThis = new HashMap<>();
                    getThis.put("Lattitude", String.valueOf(latitude));
                    getThis.put("Longitude", String.valueOf(longitude));
                    getThis.put("State", state);
                    getThis.put("District", district);
                    getThis.put("Village", village);
                    getThis.put("DeviceId", cryptoHelper.getAndroidId());
                    getThis.put("country", country);
                    getThis.put("pincode", pincode);
                    getThis.put("mAddress", address);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                }
            };
            localTimer.start();
        } catch (Exception ignored) {

        }
    }

    /**
     * Called by LanguageAdapter when a row is tapped. Only the position and id are kept; the
     * status and name arguments are not stored.
     */
    @Override
    public void onLanguageSelected(int position, int languageId, String languageStatus, String languageName) {
        selectedPosition=position;
        selectedLanguageId=languageId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so it cannot depend on anything this method sets up later.
        onSecurityPassed();
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots of this window and keeps its content out of non-secure
        // displays and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Replaces the process-wide default uncaught-exception handler each time this activity is
        // created.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.prefered_language);
        // The API service and the CryptoHelper must exist before fetchLabels and fetchLanguages
        // run, since both use them straight away.
        apiService=RetrofitClients.getTestMobileAppRetrofitAlt().create(RequestInterface.class);
        cryptoHelper = new CryptoHelper(this);
        // Prompts for location settings up front when the service is off; handleLocation repeats
        // this check if the location read later returns null.
        if (!cryptoHelper.isLocationEnabled(this)) {
            cryptoHelper.showLocationSettingsDialog(this);
        }
        languageSelectListener=this;
        // The shared progress dialog must be created before the fetches below call show on it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_msg));
        initViews();
        // Labels and languages are requested in parallel, and nothing orders their replies, so the
        // list can appear before the translated heading.
        fetchLabels();
        fetchLanguages();
        // The location permission is requested after the fetches have started; the location fields
        // fill in only once the permission is granted and a last location exists.
        requestLocationPermission();
        observeMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the permission dialog or the location
        // settings screen.
        checkSecurity();
    }
}
