package tv.alnera.hbb.utils

import android.content.Context
import kotlin.random.Random

/**
 * Fills the macros of a TVIS request URL: [IFA] the advertising id, [APPBUNDLE] the app's package,
 * [TIMESTAMP] the player's time (or the server's clock) in ms, [CACHEBUSTING] a fresh random number.
 */
class UrlGenerator(private val idfa: String, private val context: Context) {
    fun getUrl(url: String, fts: Long?): String =
        url.replace("[IFA]", idfa, true)
            .replace("[APPBUNDLE]", context.packageName, true)
            .replace("[TIMESTAMP]", (fts ?: Time.current).toString(), true)
            .replace("[CACHEBUSTING]", Random.nextInt(10_000_000, 99_999_999).toString(), true)
}
