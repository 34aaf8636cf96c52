/*
 * Gathers device and crypto helpers: string encryption and decryption with AES-GCM and a Base64
 * text form, hex decoding, permission requests, emulator and root checks, a fatal dialog, reverse
 * geocoding and a location-settings prompt. Instance methods use the Context given to the
 * constructor; static methods take a context on each call. encrypt and decrypt both read the
 * shared static macSizeBits, so text encrypted with one key, IV and tag length decrypts only with
 * the same three. The public static strings are shared by every instance and start empty.
 */
package app.common;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selteza.project.pmkisan.R;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;

public class CryptoHelper {
    public static String packageName = "com.selteza.project.pmkisan";
    public static String deviceId = "";
    private final SecureRandom secureRandom = new SecureRandom();
    private Context context;
    private Resources resources;
    public static String encryptionKey = "";
    public static String encryptionIv = "";
    /**
     * The GCM tag length in bits. Passed to AEADParameters by both encrypt and decrypt, so changing
     * it affects both directions.
     */
    public static int macSizeBits = 128;

    /**
     * Keeps the context for getAndroidId, getPrefs and getAddress, and caches a LocationManager
     * that isLocationEnabled later replaces.
     */
    public CryptoHelper(Context context) {
        this.context = context;
        resources = context.getResources();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Returns true unless both external-storage permissions are denied. In that case it casts the
     * context to Activity, so a non-Activity context throws ClassCastException, then requests
     * storage and both location permissions under request code 123 and returns false without
     * waiting for the answer.
     */
    public static boolean checkStoragePermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            Activity activity = (Activity) context;
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(activity, new String[]
                                {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                        123);

            } else {
                ActivityCompat.requestPermissions(activity, new String[]
                                {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},

                        123);
            }

            return false;

        } else {
            return true;
        }
    }

    /**
     * nextInt(9999) yields 0 to 9998, zero-padded to four digits, so 42 becomes "0042".
     */
    public static String generateOtp() {
        //generate random 4 digit otp
        return String.format("%04d", new SecureRandom().nextInt(9999));
    }

    /**
     * Counts as an emulator when Build.PRODUCT is "sdk" or "google_sdk", or when ANDROID_ID reads
     * as null.
     */
    public static boolean isEmulator(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return "sdk".equals(Build.PRODUCT)
                || "google_sdk".equals(Build.PRODUCT)
                || androidId == null;
    }

    public static boolean isRooted(Context context) {
        boolean emulator = isEmulator(context);

        String buildTags = Build.TAGS;
        // Build tags containing test-keys count as root only on a device that is not an emulator.
        if (!emulator && buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        // The Superuser.apk check applies even on an emulator, while the su binary check, like the
        // test-keys check, is skipped there.
        File file = new File("/system/app/Superuser.apk");
        if (file.exists()) {
            return true;
        }
        file = new File("/system/xbin/su");
        return !emulator && file.exists();
    }

    /**
     * The dialog cannot be cancelled, so its single button is the only way out, and that button
     * kills the process.
     */
    public static void showFatalDialog(String message, Context context) {
        AlertDialog alert = new AlertDialog.Builder(context)
                .setTitle("Information")
                .setMessage(message).setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                })
                .setIcon(R.drawable.ic_baseline_cancel_24)
                .show();
    }

    /**
     * Reads two hex characters per byte, high nibble first, so "0aff" gives {0x0A, (byte) 0xFF}.
     * The string must have even length, or charAt(i + 1) throws on the last character.
     * Character.digit returns -1 for a non-hex character, and that -1 is mixed into the byte.
     */
    public byte[] hexToBytes(String hexString) {
        int length = hexString.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            int value = (Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16);
            bytes[i / 2] = (byte) value;
        }
        return bytes;
    }

    /**
     * Base64-decodes the text, then runs AES-GCM in decrypt mode. The trailing macSizeBits/8 bytes
     * are the tag, so with the default 128, 20 decoded bytes yield 4 plaintext bytes. Any decode,
     * key-length or tag failure prints its message and returns "".
     */
    public String decrypt(String cipherText, byte[] key, byte[] iv) {
        String result = "";
        try {
            byte[] bytes = Base64.getDecoder().decode(cipherText);
            GCMBlockCipher cipher;
            cipher = new GCMBlockCipher(new AESEngine());
            cipher.init(false, new AEADParameters(new KeyParameter(key), macSizeBits, iv, null));
            // For decryption, getOutputSize subtracts the tag length, so the buffer fits the
            // plaintext exactly and the String has no trailing zero bytes.
            byte[] outputBytes = new byte[cipher.getOutputSize(bytes.length)];
            int length = cipher.processBytes(bytes, 0, bytes.length, outputBytes, 0);
            // doFinal checks the tag. A mismatch from altered text or a wrong key or IV throws
            // InvalidCipherTextException, which leaves the result "".
            cipher.doFinal(outputBytes, length);
            result = new String(outputBytes, Charset.forName("UTF-8"));

        } catch (IllegalArgumentException | IllegalStateException | DataLengthException | InvalidCipherTextException e) {
            System.out.println(e.getMessage());
        }
        return result;
    }

    /**
     * Encrypts the UTF-8 bytes with no associated data and appends a macSizeBits/8-byte tag. For
     * example, "abc" gives 3 + 16 = 19 bytes, which Base64 turns into 28 characters. AES needs a
     * 16, 24 or 32-byte key; any other length throws inside the try, and the method returns "".
     */
    public String encrypt(String plainText, byte[] key, byte[] iv) {
        String encryptedStr = "";
        try {
            byte[] plainTextBytes = plainText.getBytes("UTF-8");
            GCMBlockCipher cipher;
            cipher = new GCMBlockCipher(new AESEngine());
            cipher.init(true, new AEADParameters(new KeyParameter(key), macSizeBits, iv, null));
            byte[] outputBytes = new byte[cipher.getOutputSize(plainTextBytes.length)];
            int length = cipher.processBytes(plainTextBytes, 0, plainTextBytes.length, outputBytes, 0);
            cipher.doFinal(outputBytes, length);
            encryptedStr = Base64.getEncoder().encodeToString(outputBytes);

        } catch (UnsupportedEncodingException | IllegalArgumentException | IllegalStateException | DataLengthException | InvalidCipherTextException e) {
            System.out.println(e.getMessage());
        }
        return encryptedStr;
    }

    /**
     * Reads the same ANDROID_ID setting that isEmulator tests for null.
     */
    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Opens the private preferences file named by the static packageName, so changing that field
     * switches which file is read.
     */
    public SharedPreferences getPrefs() {
        return context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
    }

    //region Location-Address related routines
    LocationManager locationManager;

    /**
     * Asks Geocoder for at most one result and packs its admin area, sub-admin area and locality
     * in that order; any of the three can be null. Returns null when there is no result or the
     * lookup throws IOException.
     */
    public com.selteza.project.pmkisan.model.StringTriple getAddress(double lat, double lon) {
        com.selteza.project.pmkisan.model.StringTriple address = null;
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> locations = geocoder.getFromLocation(lat, lon, 1);
            if (locations != null && locations.size() > 0) {
                Address location = locations.get(0);
                address = new com.selteza.project.pmkisan.model.StringTriple(
                        location.getAdminArea(), location.getSubAdminArea(), location.getLocality());
            }
        } catch (IOException e) {
        }
        return address;
    }

    /**
     * Replaces the cached locationManager with the given activity's, then reports true if either
     * the GPS or the network provider is enabled.
     */
    public boolean isLocationEnabled(Activity activity) {
        locationManager = (LocationManager)
                activity.getSystemService(Context.LOCATION_SERVICE);
        return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Offers only a positive button, which opens the system location settings. Nothing here checks
     * whether the user turned location on.
     */
    public void showLocationSettingsDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.location_not_found_title))
                .setMessage(activity.getResources().getString(R.string.location_not_found_message))
                .setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivity(viewIntent);
                    }
                });

        builder.show();
    }
//endregion

}
