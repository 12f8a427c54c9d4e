package tv.alnera.authlime.u

import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The device check's times: until when it holds (TTT, epoch ms) and how far the device clock runs ahead of the
 * server's (from the answer's Date header).
 */
class TT(private val context: Context) {

    fun gTT(): Long = prefs(context).getLong(TTT, 0L)

    fun gDT(): Long = prefs(context).getLong(DIFF, 0L)

    /** A server time of 0 (no Date header) leaves no difference. */
    fun sTT(ttt: Long, serverTime: Long) {
        val diff = if (serverTime > 0) gCT() - serverTime else 0L
        prefs(context).edit().putLong(TTT, ttt).putLong(DIFF, diff).apply()
    }

    companion object {
        private const val FILE = "authlime_tt"
        private const val TTT = "ttt"
        private const val DIFF = "diff"
        /** Makes the store; each read and write opens it from the context it is given. */
        fun ct(context: Context) {
            prefs(context)
        }

        fun gCT(): Long = System.currentTimeMillis()

        /** Reads an HTTP Date header (RFC 1123); 0 when it can't be read. */
        fun dsd(date: String): Long = runCatching {
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(date)!!.time
        }.getOrDefault(0L)

        private fun prefs(context: Context): SharedPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    }
}
