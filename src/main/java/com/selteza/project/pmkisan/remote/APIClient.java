package com.selteza.project.pmkisan.remote;

import app.common.DateFormatter;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The client of the native registration screens (new_registration): plain JSON bodies and
 * replies through Gson, no payload encryption. Built like RetrofitClients' clients, on the same
 * base-address setting "services.base.url".
 */
public class APIClient {

    private static final int TIMEOUT_SECONDS = 60;

    public static Retrofit getClientNew() {
        String url = System.getProperty("services.base.url", "https://gateway.example/services/") + "TestFarmerRegistrationQC.asmx/";
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .certificatePinner(DateFormatter.buildHttpClient(url))
                .build();
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
