/*
 * Stores the device's authorization data (profile token, profile id, email and a fingerprint
 * value) in an injected, named SharedPreferences instance, with one getter and one setter per key.
 */
package alnera.ru

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named

class AuthorizeLocalSource @Inject constructor(
    @Named("authorize_shared_preferences") private val sharedPreferences: SharedPreferences
) {
    fun gerProfileToken(): String? {
        return sharedPreferences.getString("profile_token_key", null)
    }

    fun getProfileId(): Long {
        // Returns 0 when no id has been stored yet.
        return sharedPreferences.getLong("profile_id_key", 0)
    }

    fun getProfileEmail(): String? {
        return sharedPreferences.getString("profile_email_key", null)
    }

    fun getFingerPrint(): String? {
        // Holds the guid that AuthorizeRemoteSource.sendFingerprint saves from the server reply
        // and sends back as the Metric-Token header.
        return sharedPreferences.getString("finger_print_key", null)
    }

    fun setProfileToken(token: String) {
        // The inner apply is Kotlin's scope function; the outer apply() is the editor's
        // asynchronous write, so the value is readable at once but may not be on disk yet.
        sharedPreferences.edit().apply {
            putString("profile_token_key", token)
        }.apply()
    }

    fun setProfileId(id: Long) {
        sharedPreferences.edit().apply {
            putLong("profile_id_key", id)
        }.apply()
    }

    fun setProfileEmail(email: String) {
        sharedPreferences.edit().apply {
            putString("profile_email_key", email)
        }.apply()
    }

    fun setFingerPrint(id: String) {
        sharedPreferences.edit().apply {
            putString("finger_print_key", id)
        }.apply()
    }
}
