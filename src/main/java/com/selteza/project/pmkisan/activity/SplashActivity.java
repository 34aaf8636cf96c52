/*
 * Runs at launch: it stores the device id, sends it to the key-exchange call and, when the reply's
 * status reads true, copies the returned key, iv and session token into static fields before
 * routing onward. CryptoHelper.encryptionKey, CryptoHelper.encryptionIv and
 * AppConstants.sessionToken are shared state that later encrypted calls read, so nothing that
 * needs them should run before openNextScreen. Every other path (no network, null body, false
 * status, transport failure) ends in showDialogAndFinish instead of the next screen.
 */
package com.selteza.project.pmkisan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.DeviceIdRequest;
import com.selteza.project.pmkisan.model.EnvelopeWrapper;
import com.selteza.project.pmkisan.model.HandshakeResponse;
import com.selteza.project.pmkisan.model.TokenEncryptedRequest;
import com.selteza.project.pmkisan.remote.RequestInterface;

import app.common.AppConstants;
import app.common.BaseActivity;
import app.common.CryptoHelper;
import app.network.RetrofitClients;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher screen. It saves this device's id, makes the key exchange (GetKeyNo) that gives the
 * key, nonce and session token every request uses, then opens the language screen on the first
 * run and the home screen after that. Started by CrashHandler with an "error" extra, it shows the
 * crash report instead.
 */
public class SplashActivity extends BaseActivity {
    /**
     * Stays null on the crash-report path, because onCreate returns before creating it.
     */
    private CryptoHelper cryptoHelper;
    private TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        messageText = findViewById(R.id.splash_message);
        // When the extra is present the handshake is skipped entirely and the screen only shows
        // the text.
        String error = getIntent().getStringExtra("error");
        if (error != null) {
            messageText.setText(error);
            return;
        }
        cryptoHelper = new CryptoHelper(this);
        // Saved before the network check, so the id is stored even when the device is offline.
        savePref("DEVICE_ID", cryptoHelper.getAndroidId());
        getKeys();
    }

    private void getKeys() {
        if (!isNetworkAvailable()) {
            showDialogAndFinish(this, getString(R.string.label_info), getString(R.string.NO_INTERNET_CONNECTION_TEXT));
            return;
        }
        // No session token exists yet, so the body is the device id as Gson JSON paired with the
        // fixed AppConstants.TOKEN.
        TokenEncryptedRequest request = new TokenEncryptedRequest(
                new Gson().toJson(new DeviceIdRequest(cryptoHelper.getAndroidId())));
        request.setToken(AppConstants.TOKEN);
        RetrofitClients.getClient().create(RequestInterface.class).getEncValue(request)
                .enqueue(new Callback<EnvelopeWrapper>() {
                    @Override
                    public void onResponse(Call<EnvelopeWrapper> call, Response<EnvelopeWrapper> response) {
                        // Retrofit gives a null body for a non-2xx reply, which leaves keys null
                        // and shows the generic server message; otherwise the envelope string is
                        // parsed as HandshakeResponse JSON as it stands.
                        HandshakeResponse keys = response.body() == null ? null : new Gson().fromJson(
                                response.body().getEnvelope().getEncryptedResponse(), HandshakeResponse.class);
                        // Case-insensitive, so "true" or "TRUE" pass; a null status fails and
                        // shows the reply's own message.
                        if (keys == null || !"True".equalsIgnoreCase(keys.getStatus())) {
                            showDialogAndFinish(SplashActivity.this, getString(R.string.label_info),
                                    keys == null ? getString(R.string.server) : keys.getMessage());
                            return;
                        }
                        CryptoHelper.encryptionKey = keys.getRandomkey();
                        CryptoHelper.encryptionIv = keys.getIv();
                        AppConstants.sessionToken = keys.getBToken();
                        openNextScreen();
                    }

                    @Override
                    public void onFailure(Call<EnvelopeWrapper> call, Throwable t) {
                        showDialogAndFinish(SplashActivity.this, getString(R.string.label_info), getString(R.string.server));
                    }
                });
    }

    private void openNextScreen() {
        // Only the exact value "YES" counts; the default "" sends a first run to the language
        // screen.
        Class<?> next = getStringPref("LANG_SEL", "").equals("YES") ? FarmersCornerPMK.class : LanguageOptionActivity.class;
        startActivity(new Intent(this, next));
        // Finishing keeps the splash out of the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
