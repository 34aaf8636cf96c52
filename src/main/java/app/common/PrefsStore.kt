/*
 * Wraps one private SharedPreferences file, named by DateFormatter.PREFS_NAME, for reading and
 * writing strings, so every instance shares the same stored values.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences

class PrefsStore(private val context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(
            DateFormatter.PREFS_NAME,
            Context.MODE_PRIVATE
        )

    /* ---------------- GET ---------------- */

    fun getString(key: String?, default: String?): String? {
        return prefs.getString(key, default)
    }

    /* ---------------- SAVE ---------------- */

    fun putString(key: String?, value: String?) {
        // apply() writes in the background, so this returns before the value reaches disk.
        prefs.edit().putString(key, value).apply()
    }

}
