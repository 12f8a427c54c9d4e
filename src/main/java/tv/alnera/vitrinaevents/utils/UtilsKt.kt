/*
 * Package-level helpers that collect device, time and identity values for analytics events, each
 * read on demand from the system or app preferences. Only getUid keeps state: it stores a
 * generated id in private shared preferences, so later calls return the same value.
 */
package tv.alnera.vitrinaevents.utils

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import java.util.Random
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

private const val PRODUCT_TYPE_ANDROID_TV = "app_androidtv"
private const val PRODUCT_TYPE_ANDROID = "app_android"
private const val SHARED_PREF = "shared_pref"
private const val UID = "uid_for_vitrinaTv"

/**
 * Hex of a random 64-bit value read as unsigned, with no leading zeros, so the length varies from
 * 1 to 16 characters.
 */
internal fun createSid(): String = java.lang.Long.toHexString(Random().nextLong())

/**
 * Truncates to whole seconds, e.g. 1700000000999 ms gives 1700000000.
 */
internal fun getEventTimeStamp(): Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

internal fun getClientTimeZoneOffset(): Int {
    val systemDefaultZone = TimeZone.getDefault()

    // Offset at the current instant, so daylight saving is included, converted from milliseconds
    // to seconds; e.g. UTC+3 gives 10800.
    return systemDefaultZone.getOffset(System.currentTimeMillis()) / 1000
}

@SuppressLint("HardwareIds")
internal fun getDeviceId(context: Context): String {
    // Returns an empty string when the system returns no id.
    return Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    ) ?: ""
}

internal fun getDeviceType(context: Context): String {
    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

    return if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
        "tv"
    } else if (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
        "tablet"
    } else {
        "mobile"
    }
}

internal fun getProduct(isTv: Boolean): String {
    return if (isTv) PRODUCT_TYPE_ANDROID_TV else PRODUCT_TYPE_ANDROID
}

internal fun getUid(context: Context): String {
    val pref = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE)

    // The first call stores a random UUID, and apply writes it asynchronously.
    return if (pref.contains(UID)) {
        pref.getString(UID, null).toString()
    } else {
        UUID.randomUUID().toString().also { id ->
            pref.edit().putString(UID, id).apply()
        }
    }
}
