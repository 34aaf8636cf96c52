/*
 * Converts date strings from one pattern to another and builds an OkHttp certificate pinner for
 * the host of a URL. The public static fields are pattern and name strings read by other code.
 */
package app.common;

import logging.AppLog;

import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.text.TextUtils;

import com.selteza.project.pmkisan.utility.StaticData;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;

import okhttp3.CertificatePinner;

public class DateFormatter {
    public static String DATE_FORMAT_DMY = "dd-MM-yyyy";
    public static String DATE_FORMAT_YMD = "yyyy-MM-dd";
    public static String DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";//2021-02-18T21:25:58
    public static String DATE_FORMAT_DMMY = "dd MMM yyyy";
    public static String APP_PREFIX = "PMK";
    /**
     * Evaluates to "PMK_secure_prefs" when the class loads, so a later change to APP_PREFIX does
     * not update it.
     */
    public static String PREFS_NAME = APP_PREFIX + "_secure_prefs";

    /**
     * Parses dateText with the second argument and formats the result with the third. For example,
     * "18-02-2021" with DATE_FORMAT_DMY then DATE_FORMAT_YMD gives "2021-02-18". Returns null on a
     * parse failure.
     */
    public static String convertDate(String dateText, String dateFormat, String output_format) {
        try {
            AppLog.log("DATE", "Input Date Date is " + dateText);
            SimpleDateFormat sdf = new SimpleDateFormat(output_format);
            SimpleDateFormat sdf2 = new SimpleDateFormat(dateFormat);
            String date = sdf.format(sdf2.parse(dateText));
            AppLog.log("DATE", "Output Date is " + date);
            return date;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Pins the URL's host with the key StaticData gives for that host. Callers must handle the
     * null returned when the host is empty.
     */
    public static CertificatePinner buildCertificatePinner(String strAppUrl) {
        String host = DateFormatter.getHostFromUrl(strAppUrl);
        if (!TextUtils.isEmpty(host))
            return new CertificatePinner.Builder()
                    .add(host, StaticData.getStringLocalSSLPinKey(host))
                    .build();
        else
            return null;
    }
    public static String getHostFromUrl(String strAppUrl){
        try {
            URL url = new URL(strAppUrl);
            return url.getHost();
        } catch (MalformedURLException e) {
            // A malformed URL gives "", which makes buildCertificatePinner return null.
            return "";
        }
    }

    /**
     * Turns "2021-02-18" into "18-Feb-2021", with the month text taken from the default locale.
     * Returns null when parsing fails.
     */
    public static String reformatDate(String sqlDate) {

        DateFormat fromUser = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat myFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String reformattedStr = null;
        try {
            reformattedStr = myFormat.format(fromUser.parse(sqlDate));
        } catch (ParseException e) {
        }
        return reformattedStr;
    }
}
