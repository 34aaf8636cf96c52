package app.common;

import android.content.Context;
import android.text.TextUtils;

import app.crypto.KeyStoreCrypto;

public class PrefsHelper {
    public static String getEncryptedPref(Context context, final String strPrefKey, final String strPrefDefaultValue) {
        PrefsStore prefsStore = new PrefsStore(context);
        // A missing key yields the default as it is; a stored value is decrypted. An empty result
        // returns "".
        String encPref = prefsStore.getString(strPrefKey, null);
        if (encPref == null) return strPrefDefaultValue;

        if (!TextUtils.isEmpty(encPref)) {
            KeyStoreCrypto crypto = new KeyStoreCrypto();
            return crypto.decrypt(encPref);
        }
        return "";
    }

    public static void setEncryptedPref(Context context, final String strPrefKey, final String strValue) {
        PrefsStore prefsStore = new PrefsStore(context);
        KeyStoreCrypto crypto = new KeyStoreCrypto();
        // Every value, including an empty one, is encrypted before being stored under the same
        // key. A failed encryption ("") stores nothing, so the value saved before stays.
        String encrypted = crypto.encrypt(strValue);
        if (!TextUtils.isEmpty(encrypted)) prefsStore.putString(strPrefKey, encrypted);
    }
}
