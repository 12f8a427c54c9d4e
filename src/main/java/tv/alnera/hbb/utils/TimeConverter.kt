package tv.alnera.hbb.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** Reads a date given in a VAST extension as epoch ms; 0 when it does not match the pattern. */
object TimeConverter {
    fun convertFromString(value: String, pattern: String): Long = try {
        SimpleDateFormat(pattern, Locale.US).parse(value)?.time ?: 0L
    } catch (e: ParseException) {
        0L
    }
}
