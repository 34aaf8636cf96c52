/*
 * Exposes string values supplied by a native JNI library. Every method here is implemented in
 * native code.
 */
package com.selteza.project.pmkisan.utility;

public class StaticData {
    static {
        // Runs once, at class initialization, so the library is bound before any native method
        // call.
        System.loadLibrary("securedata-lib");
    }

    public static native String getStringKeyStoreCryptoAlias();

    public static native String getStringKeyStoreCryptoAlgorithm();

    public static native String getStringKeyStoreCryptoKeystoreName();

    public static native String getStringGoogleSignature();

    /**
     * The returned pin key depends on the URL passed.
     */
    public static native String getStringLocalSSLPinKey(String baseServerUrl);

    public static native String getStringTokenNo();

    public static native String getStringFarmerRegTokenNo();

    public static native String getStringSignature();

    public static native String getStringFixedRegNo();

    public static native String getStringFixedOtp();

    public static native String getStringAadharNo();

}
