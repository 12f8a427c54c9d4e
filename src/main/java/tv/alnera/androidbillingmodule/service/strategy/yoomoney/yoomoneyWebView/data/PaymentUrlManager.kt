/*
 * Keeps one payment URL in a private SharedPreferences file. An instance wraps the preferences
 * handed to it, while the deprecated static helpers open that same file by name on every call.
 * Both paths use one key, so a URL saved through either is read back by the other.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data

import android.content.Context
import android.content.SharedPreferences

class PaymentUrlManager(private val sharedPreferences: SharedPreferences) {

    /**
     * Yields an empty string until a URL has been saved.
     */
    val paymentUrl: String
        get() = sharedPreferences.getString(KEY_PAYMENT_URL, "")!!

    fun savePaymentUrl(url: String) {
        // apply() updates the in-memory value at once and writes to disk in the background,
        // reporting no result.
        sharedPreferences.edit().putString(KEY_PAYMENT_URL, url).apply()
    }

    companion object {

        private const val KEY_PAYMENT_URL = "payment_url"
        private const val KEY_SHARED_PREFERENCES_PAYMENT_URL = "key_shared_payment_url"

        @JvmStatic
        fun getInstance(context: Context): PaymentUrlManager {
            val sharedPreferences =
                context.getSharedPreferences(KEY_SHARED_PREFERENCES_PAYMENT_URL, Context.MODE_PRIVATE)
            return PaymentUrlManager(sharedPreferences)
        }

        @JvmStatic
        @Deprecated("legacy")
        fun getPaymentUrl(context: Context): String {
            val sharedPreferences = context.getSharedPreferences(
                KEY_SHARED_PREFERENCES_PAYMENT_URL, Context.MODE_PRIVATE
            )
            return sharedPreferences.getString(KEY_PAYMENT_URL, "").orEmpty()
        }

        @JvmStatic
        @Deprecated("legacy")
        fun savePaymentUrl(context: Context, url: String) {
            val editor = context.getSharedPreferences(
                KEY_SHARED_PREFERENCES_PAYMENT_URL,
                Context.MODE_PRIVATE
            ).edit()
            editor.putString(KEY_PAYMENT_URL, url)
            editor.apply()
        }
    }
}
