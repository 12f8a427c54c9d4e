/*
 * Keeps a few values in one private SharedPreferences file, which is opened again from the given
 * context on every call.
 */
package ru.alnera.ads.utils

import android.content.Context

/**
 * The ads module's own preferences: the advertising id, the last video quality and whether the
 * user has a subscription.
 */
object SharedPref {
    private const val PREF_NAME = "ANDROID_ADS_PREF_NAME"
    private const val GAID_NAME = "GAID_NAME"
    private const val QUALITY_NAME = "QUALITY_NAME"
    private const val SUBSCRIPTION_NAME = "SS_NAME"

    private fun prefs(context: Context) = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun setGAID(context: Context, gaid: String) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        prefs(context).edit().putString(GAID_NAME, gaid).apply()
    }

    /**
     * Null until a quality has been saved.
     */
    fun getLastQuality(context: Context): String? = prefs(context).getString(QUALITY_NAME, null)

    fun saveLastQuality(context: Context, quality: String) {
        prefs(context).edit().putString(QUALITY_NAME, quality).apply()
    }

    /**
     * False until saveSubscription has stored a value.
     */
    fun loadSubscription(context: Context): Boolean = prefs(context).getBoolean(SUBSCRIPTION_NAME, false)

    fun saveSubscription(context: Context, subscription: Boolean) {
        prefs(context).edit().putBoolean(SUBSCRIPTION_NAME, subscription).apply()
    }
}
