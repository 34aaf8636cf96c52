/*
 * Builds Retrofit instances, one getter per backend service, each on a freshly configured
 * OkHttpClient. Every getter forms its service URL through servicesUrl, which appends the service
 * path to a base address taken from a system property, then hands that URL both to the certificate
 * pinner and to Retrofit's base URL. The clients share timeoutSeconds for all three timeouts, a
 * logging interceptor set to log nothing, and Gson conversion. Each getter also stores its result
 * in the static retrofit field, so after any call the field holds whichever instance was built
 * last. No getter depends on another having run first.
 */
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
     * Starts null; each getter assigns its newly built instance here and then returns it, so after
     * any call it refers to the most recent instance, whatever service that one targets.
     */
    private static Retrofit retrofit = null;
    /**
     * Read each time a client is built and passed alike to the connect, read and write timeouts.
     * Changing it affects only clients built afterwards.
     */
    private static int timeoutSeconds = 60;

    /**
     * The services' base address: the setting "services.base.url", by default the address of the
     * live services.
     */
    private static String servicesUrl(String service) {
        // Reads the property on every call, so setting it before a getter runs redirects that
        // client; for example, with the property unset, servicesUrl("SendOTPServiceQC.asmx/")
        // yields the default address followed by SendOTPServiceQC.asmx/. Every service name passed
        // in ends with a slash, as Retrofit's baseUrl requires of a URL with a path, and a
        // configured base address needs its own trailing slash, since the plain concatenation
        // inserts none.
        return System.getProperty("services.base.url", "https://gateway.example/services/") + service;
    }

    /**
     * The client of the app's main service (TestMobileApp).
     */
    public static Retrofit getClient() {
        // Returns a fresh instance on each call rather than the stored field, so two calls give
        // two separate Retrofit objects, each on its own OkHttpClient.
        return getTestMobileAppRetrofit();
    }


    /**
     * Builds a new client and Retrofit instance on every call, and nothing is cached, so callers
     * wanting reuse must keep the returned instance. The same URL string goes to certificatePinner
     * through DateFormatter.buildCertificatePinner and to baseUrl. Every getter below follows this
     * pattern, so edit both strings together.
     */
    public static Retrofit getTestMobileAppRetrofit() {
        // Level NONE makes the interceptor pass requests through without logging; raising it, for
        // example to BODY, would write full request and response bodies to the log for this
        // client.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // All three timeouts take timeoutSeconds, 60 seconds unless changed, each applied per
        // operation; OkHttp treats 0 as no timeout. If the pinner holds pins for the host and the
        // server's certificate chain matches none of them, the connection fails with
        // SSLPeerUnverifiedException before any request is sent.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .certificatePinner(DateFormatter.buildCertificatePinner(servicesUrl("TestMobileAppQC.asmx/")))
                .build();
        // The base URL must be absolute and end in a slash or baseUrl throws
        // IllegalArgumentException; relative endpoint paths in service interfaces resolve against
        // it, and GsonConverterFactory converts JSON bodies to and from the interface's declared
        // types.
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("TestMobileAppQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        // Returns the instance just stored; a later getter call replaces the shared field, but the
        // reference already returned here keeps working unchanged.
        return retrofit;
    }

    /**
     * Same construction as getTestMobileAppRetrofit, for the Aadhar eKYC service.
     */
    public static Retrofit getAadharEkycServiceRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Here certificatePinner is set before addInterceptor; the builder applies both at
        // build(), so this order gives the same kind of client as the other getters.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .certificatePinner(DateFormatter.buildCertificatePinner(servicesUrl("AadharEkycServiceQC.asmx/")))
                .addInterceptor(loggingInterceptor)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("AadharEkycServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Differs from getTestMobileAppRetrofit only in the path ChangeMPINServiceQC.asmx/, used for
     * both the pin lookup and the base URL; any change to the shared setup must be repeated here.
     */
    public static Retrofit getChangeMpinServiceRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .certificatePinner(DateFormatter.buildCertificatePinner(servicesUrl("ChangeMPINServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("ChangeMPINServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the farmer-registration test service.
     */
    public static Retrofit getTestFarmerRegistrationRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Same reversed order of certificatePinner and addInterceptor as the Aadhar eKYC getter,
        // with no effect on the built client.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .certificatePinner(DateFormatter.buildCertificatePinner(servicesUrl("TestFarmerRegistrationQC.asmx/")))
                .addInterceptor(loggingInterceptor)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("TestFarmerRegistrationQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Builds the forgot-MPIN client with the path ForgotMPINServiceQC.asmx/; timeouts, silent
     * logging, pinning and Gson conversion match every other getter.
     */
    public static Retrofit getForgotMpinServiceRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .certificatePinner(DateFormatter.buildCertificatePinner(servicesUrl("ForgotMPINServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("ForgotMPINServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Builds the beneficiary-login client on the path BeneficiaryLoginServiceQC.asmx/, with the
     * same timeouts, logging level and converter as the other getters, and a pinner built from its
     * own URL.
     */
    public static Retrofit getBeneficiaryLoginServiceRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .certificatePinner(DateFormatter.buildCertificatePinner(servicesUrl("BeneficiaryLoginServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("BeneficiaryLoginServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Builds the create-MPIN client on the path CreateMPINServiceQC.asmx/; like every getter it
     * returns a new instance and overwrites the shared field.
     */
    public static Retrofit getCreateMpinServiceRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .certificatePinner(DateFormatter.buildCertificatePinner(servicesUrl("CreateMPINServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("CreateMPINServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Builds a client matching getTestMobileAppRetrofit in every setting, the same
     * TestMobileAppQC.asmx/ path, timeouts, pinner and converter; each call still yields a new,
     * independent instance.
     */
    public static Retrofit getTestMobileAppRetrofitAlt() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .certificatePinner(DateFormatter.buildCertificatePinner(servicesUrl("TestMobileAppQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("TestMobileAppQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Builds the client for UpdateForgotMPINServiceQC.asmx/; a wrong path here still builds fine
     * and only shows up as failed calls, so keep the pinner and baseUrl strings equal.
     */
    public static Retrofit getUpdateForgotMpinServiceRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .certificatePinner(DateFormatter.buildCertificatePinner(servicesUrl("UpdateForgotMPINServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("UpdateForgotMPINServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }
    /**
     * Builds the OTP-sending client on SendOTPServiceQC.asmx/, the path used in the servicesUrl
     * example; its requests get the same 60-second-per-operation limits as the rest.
     */
    public static Retrofit getSendOtpServiceRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .certificatePinner(DateFormatter.buildCertificatePinner(servicesUrl("SendOTPServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("SendOTPServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Builds the client for ValidateForgotMPINServiceQC.asmx/, the same construction as the other
     * getters, with a new OkHttpClient and converter per call.
     */
    public static Retrofit getValidateForgotMpinServiceRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .certificatePinner(DateFormatter.buildCertificatePinner(servicesUrl("ValidateForgotMPINServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("ValidateForgotMPINServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Builds the external-user client on ExternalUserServiceQC.asmx/; changing timeoutSeconds
     * first changes the limits of the client this call returns, not of ones built earlier.
     */
    public static Retrofit getExternalUserServiceRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .certificatePinner(DateFormatter.buildCertificatePinner(servicesUrl("ExternalUserServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("ExternalUserServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }
    /**
     * Builds the client for aadharfaceapiQC.asmx/, whose path is passed exactly as written to both
     * the pinner and the base URL; the URL path is matched with its case as written.
     */
    public static Retrofit getAadharFaceApiRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .certificatePinner(DateFormatter.buildCertificatePinner(servicesUrl("aadharfaceapiQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("aadharfaceapiQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }
    /**
     * Builds the farmer-registration client on RegistrationByFarmerServiceQC.asmx/; the blank
     * lines before the setup do not affect it, and it follows the common pattern.
     */
    public static Retrofit getRegistrationByFarmerServiceRetrofit() {


        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .certificatePinner(DateFormatter.buildCertificatePinner(servicesUrl("RegistrationByFarmerServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("RegistrationByFarmerServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Builds the client for BeneficiaryMobileUpdationServiceQC.asmx/, with the same timeouts,
     * logging level, pinning and Gson conversion as every other getter.
     */
    public static Retrofit getBeneficiaryMobileUpdationServiceRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .certificatePinner(DateFormatter.buildCertificatePinner(servicesUrl("BeneficiaryMobileUpdationServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("BeneficiaryMobileUpdationServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Builds the state-login client on StateLoginServiceQC.asmx/, returning a new instance that
     * also becomes the value of the shared field.
     */
    public static Retrofit getStateLoginServiceRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .certificatePinner(DateFormatter.buildCertificatePinner(servicesUrl("StateLoginServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("StateLoginServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Builds the client for VNOUserServiceQC.asmx/, following the same construction as the other
     * getters; callers should keep the returned instance if they reuse it.
     */
    public static Retrofit getVnoUserServiceRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .certificatePinner(DateFormatter.buildCertificatePinner(servicesUrl("VNOUserServiceQC.asmx/")))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(servicesUrl("VNOUserServiceQC.asmx/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }
}
