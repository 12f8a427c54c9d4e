package tv.alnera.authlime.u

import android.content.Context
import android.content.SharedPreferences

/** Keeps the public key that the device check returned. */
object P {
    private const val FILE = "authlime_p"
    private const val KEY = "pk"
    /** Makes the store; each read and write opens it from the context it is given. */
    fun ce(context: Context) {
        prefs(context)
    }

    fun e(context: Context): String? = prefs(context).getString(KEY, null)

    fun se(context: Context, key: String?) {
        prefs(context).edit().putString(KEY, key).apply()
    }

    private fun prefs(context: Context): SharedPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
}
