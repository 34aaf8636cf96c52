package app.network;

import app.common.DateFormatter;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds a Retrofit instance for each backend service.
 */
public class RetrofitClients {

    /**
     * Every getter overwrites this, so it holds only the most recently built instance. Each getter
     * returns the instance it has just assigned here.
     */
    private static Retrofit retrofit = null;
    /**
     * Read each time a client is built and passed alike to d, e and f. Changing it affects only
     * clients built afterwards.
     */
    private static int timeoutSeconds = 60;

    /**
     * The services' base address: the setting "services.base.url", by default the address of the
     * live services.
     */
    private static String servicesUrl(String service) {
        return System.getProperty("services.base.url", "https://gateway.example/services/") + service;
    }

    /**
     * The client of the app's main service (TestMobileApp).
     */
    public static Retrofit getClient() {
        return getTestMobileAppRetrofit();
    }


    /**
     * Builds a new client and Retrofit instance on every call, and nothing is cached, so callers
     * wanting reuse must keep the returned instance. The same URL string goes to c through
     * DateFormatter.fromUrl and to baseUrl. Every getter below follows this pattern, so edit both
     * strings together.
     */
    public static Retrofit getTestMobileAppRetrofit() {
        HttpLoggingInterceptor lin = new HttpLoggingInterceptor();
        lin.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(lin)
                .certificatePinner(DateFormatter.buildHttpClient(servicesUrl("TestMobileAppQC.asmx/")))
                .build();
        // Retrofit rejects a base URL whose path does not end in "/", so keep the trailing slash.
        // Relative endpoint paths resolve against this URL, and Gson converts request and response
        // bodies.
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("TestMobileAppQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction as getTestMobileAppRetrofit, for the Aadhar eKYC service. In this chain c
     * is called before a.
     */
    public static Retrofit getAadharEkycServiceRetrofit() {
        HttpLoggingInterceptor lin = new HttpLoggingInterceptor();
        lin.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .certificatePinner(DateFormatter.buildHttpClient(servicesUrl("AadharEkycServiceQC.asmx/")))
                .addInterceptor(lin)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("AadharEkycServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the change-MPIN service.
     */
    public static Retrofit getChangeMpinServiceRetrofit() {
        HttpLoggingInterceptor lin = new HttpLoggingInterceptor();
        lin.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(lin)
                .certificatePinner(DateFormatter.buildHttpClient(servicesUrl("ChangeMPINServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("ChangeMPINServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the farmer-registration test service. In this chain c is called
     * before a.
     */
    public static Retrofit getTestFarmerRegistrationRetrofit() {
        HttpLoggingInterceptor lin = new HttpLoggingInterceptor();
        lin.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .certificatePinner(DateFormatter.buildHttpClient(servicesUrl("TestFarmerRegistrationQC.asmx/")))
                .addInterceptor(lin)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("TestFarmerRegistrationQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the forgot-MPIN service.
     */
    public static Retrofit getForgotMpinServiceRetrofit() {
        HttpLoggingInterceptor lin = new HttpLoggingInterceptor();
        lin.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(lin)
                .certificatePinner(DateFormatter.buildHttpClient(servicesUrl("ForgotMPINServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("ForgotMPINServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the beneficiary login service.
     */
    public static Retrofit getBeneficiaryLoginServiceRetrofit() {
        HttpLoggingInterceptor lin = new HttpLoggingInterceptor();
        lin.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(lin)
                .certificatePinner(DateFormatter.buildHttpClient(servicesUrl("BeneficiaryLoginServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("BeneficiaryLoginServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the create-MPIN service.
     */
    public static Retrofit getCreateMpinServiceRetrofit() {
        HttpLoggingInterceptor lin = new HttpLoggingInterceptor();
        lin.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(lin)
                .certificatePinner(DateFormatter.buildHttpClient(servicesUrl("CreateMPINServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("CreateMPINServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same configuration and base URL as getTestMobileAppRetrofit, but each call still returns a
     * separately built instance.
     */
    public static Retrofit getTestMobileAppRetrofitAlt() {
        HttpLoggingInterceptor lin = new HttpLoggingInterceptor();
        lin.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(lin)
                .certificatePinner(DateFormatter.buildHttpClient(servicesUrl("TestMobileAppQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("TestMobileAppQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the service that updates a forgotten MPIN.
     */
    public static Retrofit getUpdateForgotMpinServiceRetrofit() {
        HttpLoggingInterceptor lin = new HttpLoggingInterceptor();
        lin.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(lin)
                .certificatePinner(DateFormatter.buildHttpClient(servicesUrl("UpdateForgotMPINServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("UpdateForgotMPINServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }
    /**
     * Same construction, for the OTP sending service.
     */
    public static Retrofit getSendOtpServiceRetrofit() {
        HttpLoggingInterceptor lin = new HttpLoggingInterceptor();
        lin.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(lin)
                .certificatePinner(DateFormatter.buildHttpClient(servicesUrl("SendOTPServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("SendOTPServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the service that validates a forgotten MPIN.
     */
    public static Retrofit getValidateForgotMpinServiceRetrofit() {
        HttpLoggingInterceptor lin = new HttpLoggingInterceptor();
        lin.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(lin)
                .certificatePinner(DateFormatter.buildHttpClient(servicesUrl("ValidateForgotMPINServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("ValidateForgotMPINServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the external user service.
     */
    public static Retrofit getExternalUserServiceRetrofit() {
        HttpLoggingInterceptor lin = new HttpLoggingInterceptor();
        lin.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(lin)
                .certificatePinner(DateFormatter.buildHttpClient(servicesUrl("ExternalUserServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("ExternalUserServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }
    /**
     * Same construction, for the Aadhar face API. The path here is lower-case, unlike the other
     * services; keep it as written in both places.
     */
    public static Retrofit getAadharFaceApiRetrofit() {
        HttpLoggingInterceptor lin = new HttpLoggingInterceptor();
        lin.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(lin)
                .certificatePinner(DateFormatter.buildHttpClient(servicesUrl("aadharfaceapiQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("aadharfaceapiQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }
    /**
     * Same construction, for registration by farmer.
     */
    public static Retrofit getRegistrationByFarmerServiceRetrofit() {


        HttpLoggingInterceptor lin = new HttpLoggingInterceptor();
        lin.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(lin)
                .certificatePinner(DateFormatter.buildHttpClient(servicesUrl("RegistrationByFarmerServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("RegistrationByFarmerServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the beneficiary mobile updation service.
     */
    public static Retrofit getBeneficiaryMobileUpdationServiceRetrofit() {
        HttpLoggingInterceptor lin = new HttpLoggingInterceptor();
        lin.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(lin)
                .certificatePinner(DateFormatter.buildHttpClient(servicesUrl("BeneficiaryMobileUpdationServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("BeneficiaryMobileUpdationServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the state login service.
     */
    public static Retrofit getStateLoginServiceRetrofit() {
        HttpLoggingInterceptor lin = new HttpLoggingInterceptor();
        lin.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(lin)
                .certificatePinner(DateFormatter.buildHttpClient(servicesUrl("StateLoginServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("StateLoginServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the VNO user service.
     */
    public static Retrofit getVnoUserServiceRetrofit() {
        HttpLoggingInterceptor lin = new HttpLoggingInterceptor();
        lin.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(lin)
                .certificatePinner(DateFormatter.buildHttpClient(servicesUrl("VNOUserServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("VNOUserServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }
}
