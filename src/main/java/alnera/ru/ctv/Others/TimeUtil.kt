package alnera.ru.ctv.Others

import android.content.Context
import java.util.TimeZone

/** The time zones the settings offer for the programme guide, shown as a GMT offset. */
object TimeUtil {
    fun getMoscowTime(context: Context): String = offsetText(TimeZone.getTimeZone("Europe/Moscow"))

    fun getLocalTime(context: Context): String = offsetText(TimeZone.getDefault())

    private fun offsetText(zone: TimeZone): String {
        val minutes = zone.getOffset(System.currentTimeMillis()) / 60000
        val sign = if (minutes < 0) "-" else "+"
        return "GMT%s%02d:%02d".format(sign, Math.abs(minutes) / 60, Math.abs(minutes) % 60)
    }
}
