/*
 * Holds app-wide string values: fixed ones read once from StaticData when the class loads, two
 * literals, and one mutable session token.
 */
package app.common;

import com.selteza.project.pmkisan.utility.StaticData;

public class AppConstants {
    /** The session token (BToken) that SplashActivity's key exchange sets. */
    public static String sessionToken="";
    /**
     * Each StaticData getter runs once, at class initialization, and the final field keeps that
     * value.
     */
    public static final String TOKEN= StaticData.getStringTokenNo();
    public static final String USER_TYPE= "Demo";
    public static final String SOURCE= "App";
    public static final String farmerRegToken= StaticData.getStringFarmerRegTokenNo();
    public static final String aadharNo= StaticData.getStringAadharNo();
    public static final String fixedRegNo= StaticData.getStringFixedRegNo();
    public static final String fixedOtp= StaticData.getStringFixedOtp();

}
