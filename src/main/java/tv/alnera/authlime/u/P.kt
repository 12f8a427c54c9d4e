package tv.alnera.authlime.u

import android.content.Context
import android.content.SharedPreferences

/** Keeps the public key that the device check returned. */
object P {
    private const val FILE = "authlime_p"
    private const val KEY = "pk"
    private var preferences: SharedPreferences? = null

    fun ce(context: Context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    }

    fun e(context: Context): String? = prefs(context).getString(KEY, null)

    fun se(context: Context, key: String?) {
        prefs(context).edit().putString(KEY, key).apply()
    }

    private fun prefs(context: Context): SharedPreferences = preferences ?: context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
}
