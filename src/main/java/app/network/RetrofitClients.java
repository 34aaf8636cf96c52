package app.network;

import app.common.DateFormatter;

import java.util.concurrent.TimeUnit;

import n2.w_2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import x2.a_2;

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
     * Builds a new client and Retrofit instance on every call, and nothing is cached, so callers
     * wanting reuse must keep the returned instance. The same URL string goes to c through
     * DateFormatter.fromUrl and to baseUrl. Every getter below follows this pattern, so edit both
     * strings together.
     */
    public static Retrofit getTestMobileAppRetrofit() {
        a_2 lin = new a_2();
        lin.e(a_2.a_3.NONE);
        w_2 okHttpClient = new w_2.b_2()
                .d(timeoutSeconds, TimeUnit.SECONDS)
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .f(timeoutSeconds, TimeUnit.SECONDS)
                .a(lin)
                .c(DateFormatter.fromUrl("https://gateway.example/services/TestMobileAppQC.asmx/"))
                .b();
        // Retrofit rejects a base URL whose path does not end in "/", so keep the trailing slash.
        // Relative endpoint paths resolve against this URL, and Gson converts request and response
        // bodies.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/services/TestMobileAppQC.asmx/")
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
        a_2 lin = new a_2();
        lin.e(a_2.a_3.NONE);
        w_2 okHttpClient = new w_2.b_2()
                .d(timeoutSeconds, TimeUnit.SECONDS)
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .f(timeoutSeconds, TimeUnit.SECONDS)
                .c(DateFormatter.fromUrl("https://gateway.example/services/AadharEkycServiceQC.asmx/"))
                .a(lin)
                .b();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/services/AadharEkycServiceQC.asmx/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the change-MPIN service.
     */
    public static Retrofit getChangeMpinServiceRetrofit() {
        a_2 lin = new a_2();
        lin.e(a_2.a_3.NONE);
        w_2 okHttpClient = new w_2.b_2()
                .d(timeoutSeconds, TimeUnit.SECONDS)
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .f(timeoutSeconds, TimeUnit.SECONDS)
                .a(lin)
                .c(DateFormatter.fromUrl("https://gateway.example/services/ChangeMPINServiceQC.asmx/"))
                .b();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/services/ChangeMPINServiceQC.asmx/")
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
        a_2 lin = new a_2();
        lin.e(a_2.a_3.NONE);
        w_2 okHttpClient = new w_2.b_2()
                .d(timeoutSeconds, TimeUnit.SECONDS)
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .f(timeoutSeconds, TimeUnit.SECONDS)
                .c(DateFormatter.fromUrl("https://gateway.example/services/TestFarmerRegistrationQC.asmx/"))
                .a(lin)
                .b();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/services/TestFarmerRegistrationQC.asmx/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the forgot-MPIN service.
     */
    public static Retrofit getForgotMpinServiceRetrofit() {
        a_2 lin = new a_2();
        lin.e(a_2.a_3.NONE);

        w_2 okHttpClient = new w_2.b_2()
                .d(timeoutSeconds, TimeUnit.SECONDS)
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .f(timeoutSeconds, TimeUnit.SECONDS)
                .a(lin)
                .c(DateFormatter.fromUrl("https://gateway.example/services/ForgotMPINServiceQC.asmx/"))
                .b();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/services/ForgotMPINServiceQC.asmx/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the beneficiary login service.
     */
    public static Retrofit getBeneficiaryLoginServiceRetrofit() {
        a_2 lin = new a_2();
        lin.e(a_2.a_3.NONE);
        w_2 okHttpClient = new w_2.b_2()
                .d(timeoutSeconds, TimeUnit.SECONDS)
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .f(timeoutSeconds, TimeUnit.SECONDS)
                .a(lin)
                .c(DateFormatter.fromUrl("https://gateway.example/services/BeneficiaryLoginServiceQC.asmx/"))
                .b();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/services/BeneficiaryLoginServiceQC.asmx/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the create-MPIN service.
     */
    public static Retrofit getCreateMpinServiceRetrofit() {
        a_2 lin = new a_2();
        lin.e(a_2.a_3.NONE);
        w_2 okHttpClient = new w_2.b_2()
                .d(timeoutSeconds, TimeUnit.SECONDS)
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .f(timeoutSeconds, TimeUnit.SECONDS)
                .a(lin)
                .c(DateFormatter.fromUrl("https://gateway.example/services/CreateMPINServiceQC.asmx/"))
                .b();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/services/CreateMPINServiceQC.asmx/")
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
        a_2 lin = new a_2();
        lin.e(a_2.a_3.NONE);
        w_2 okHttpClient = new w_2.b_2()
                .d(timeoutSeconds, TimeUnit.SECONDS)
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .f(timeoutSeconds, TimeUnit.SECONDS)
                .a(lin)
                .c(DateFormatter.fromUrl("https://gateway.example/services/TestMobileAppQC.asmx/"))
                .b();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/services/TestMobileAppQC.asmx/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the service that updates a forgotten MPIN.
     */
    public static Retrofit getUpdateForgotMpinServiceRetrofit() {
        a_2 lin = new a_2();
        lin.e(a_2.a_3.NONE);
        w_2 okHttpClient = new w_2.b_2()
                .d(timeoutSeconds, TimeUnit.SECONDS)
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .f(timeoutSeconds, TimeUnit.SECONDS)
                .a(lin)
                .c(DateFormatter.fromUrl("https://gateway.example/services/UpdateForgotMPINServiceQC.asmx/"))
                .b();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/services/UpdateForgotMPINServiceQC.asmx/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }
    /**
     * Same construction, for the OTP sending service.
     */
    public static Retrofit getSendOtpServiceRetrofit() {
        a_2 lin = new a_2();
        lin.e(a_2.a_3.NONE);
        w_2 okHttpClient = new w_2.b_2()
                .d(timeoutSeconds, TimeUnit.SECONDS)
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .f(timeoutSeconds, TimeUnit.SECONDS)
                .a(lin)
                .c(DateFormatter.fromUrl("https://gateway.example/services/SendOTPServiceQC.asmx/"))
                .b();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/services/SendOTPServiceQC.asmx/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the service that validates a forgotten MPIN.
     */
    public static Retrofit getValidateForgotMpinServiceRetrofit() {
        a_2 lin = new a_2();
        lin.e(a_2.a_3.NONE);
        w_2 okHttpClient = new w_2.b_2()
                .d(timeoutSeconds, TimeUnit.SECONDS)
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .f(timeoutSeconds, TimeUnit.SECONDS)
                .a(lin)
                .c(DateFormatter.fromUrl("https://gateway.example/services/ValidateForgotMPINServiceQC.asmx/"))
                .b();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/services/ValidateForgotMPINServiceQC.asmx/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the external user service.
     */
    public static Retrofit getExternalUserServiceRetrofit() {
        a_2 lin = new a_2();
        lin.e(a_2.a_3.NONE);
        w_2 okHttpClient = new w_2.b_2()
                .d(timeoutSeconds, TimeUnit.SECONDS)
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .f(timeoutSeconds, TimeUnit.SECONDS)
                .a(lin)
                .c(DateFormatter.fromUrl("https://gateway.example/services/ExternalUserServiceQC.asmx/"))
                .b();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/services/ExternalUserServiceQC.asmx/")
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
        a_2 lin = new a_2();
        lin.e(a_2.a_3.NONE);
        w_2 okHttpClient = new w_2.b_2()
                .d(timeoutSeconds, TimeUnit.SECONDS)
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .f(timeoutSeconds, TimeUnit.SECONDS)
                .a(lin)
                .c(DateFormatter.fromUrl("https://gateway.example/services/aadharfaceapiQC.asmx/"))
                .b();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/services/aadharfaceapiQC.asmx/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }
    /**
     * Same construction, for registration by farmer.
     */
    public static Retrofit getRegistrationByFarmerServiceRetrofit() {


        a_2 lin = new a_2();
        lin.e(a_2.a_3.NONE);
        w_2 okHttpClient = new w_2.b_2()
                .d(timeoutSeconds, TimeUnit.SECONDS)
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .f(timeoutSeconds, TimeUnit.SECONDS)
                .a(lin)
                .c(DateFormatter.fromUrl("https://gateway.example/services/RegistrationByFarmerServiceQC.asmx/"))
                .b();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/services/RegistrationByFarmerServiceQC.asmx/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the beneficiary mobile updation service.
     */
    public static Retrofit getBeneficiaryMobileUpdationServiceRetrofit() {
        a_2 lin = new a_2();
        lin.e(a_2.a_3.NONE);
        w_2 okHttpClient = new w_2.b_2()
                .d(timeoutSeconds, TimeUnit.SECONDS)
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .f(timeoutSeconds, TimeUnit.SECONDS)
                .a(lin)
                .c(DateFormatter.fromUrl("https://gateway.example/services/BeneficiaryMobileUpdationServiceQC.asmx/"))
                .b();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/services/BeneficiaryMobileUpdationServiceQC.asmx/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the state login service.
     */
    public static Retrofit getStateLoginServiceRetrofit() {
        a_2 lin = new a_2();
        lin.e(a_2.a_3.NONE);
        w_2 okHttpClient = new w_2.b_2()
                .d(timeoutSeconds, TimeUnit.SECONDS)
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .f(timeoutSeconds, TimeUnit.SECONDS)
                .a(lin)
                .c(DateFormatter.fromUrl("https://gateway.example/services/StateLoginServiceQC.asmx/"))
                .b();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/services/StateLoginServiceQC.asmx/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    /**
     * Same construction, for the VNO user service.
     */
    public static Retrofit getVnoUserServiceRetrofit() {
        a_2 lin = new a_2();
        lin.e(a_2.a_3.NONE);
        w_2 okHttpClient = new w_2.b_2()
                .d(timeoutSeconds, TimeUnit.SECONDS)
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .f(timeoutSeconds, TimeUnit.SECONDS)
                .a(lin)
                .c(DateFormatter.fromUrl("https://gateway.example/services/VNOUserServiceQC.asmx/"))
                .b();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://gateway.example/services/VNOUserServiceQC.asmx/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }
}
