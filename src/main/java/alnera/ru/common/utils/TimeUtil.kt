package alnera.ru.common.utils

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Guide time in milliseconds since the epoch. A channel's day runs from its local midnight at
 * GMT+tzOffset hours.
 */
object TimeUtil {
    private const val HOUR = 60 * 60 * 1000L
    private const val DAY = 24 * HOUR

    /** Server: the guide follows the server's clock; User: it follows the device's clock. */
    enum class TimeStrategy {
        User,
        Server
    }

    fun getCurrentTime(currentTimeMillis: Long, tzOffset: Int, timeStrategy: TimeStrategy): Long = currentTimeMillis

    /** The shift from the channel's zone to the device's zone. */
    fun getTzOffset(tzOffset: Int): Long =
        TimeZone.getDefault().getOffset(System.currentTimeMillis()) - tzOffset * HOUR

    fun getStartOfDayTimestamp(time: Long, tzOffset: Int): Long {
        val local = time + tzOffset * HOUR
        return local - Math.floorMod(local, DAY) - tzOffset * HOUR
    }

    fun getDayEndTimestamp(time: Long, tzOffset: Int): Long = getStartOfDayTimestamp(time, tzOffset) + DAY

    fun getCurrentDayStartTimestamp(currentTimeMillis: Long, tzOffset: Int, timeStrategy: TimeStrategy): Long =
        getStartOfDayTimestamp(getCurrentTime(currentTimeMillis, tzOffset, timeStrategy), tzOffset)

    fun getCurrentDayEndTimestamp(currentTimeMillis: Long, tzOffset: Int, timeStrategy: TimeStrategy): Long =
        getDayEndTimestamp(getCurrentTime(currentTimeMillis, tzOffset, timeStrategy), tzOffset)

    fun getNextDayEndTimestamp(currentTimeMillis: Long, tzOffset: Int, timeStrategy: TimeStrategy): Long =
        getCurrentDayEndTimestamp(currentTimeMillis, tzOffset, timeStrategy) + DAY

    /** A stored guide is old once it was loaded a day or more before the current time (the device's, less timeDiff). */
    fun checkIfCacheOld(loadedDate: Date, timeDiff: Long): Boolean =
        System.currentTimeMillis() - timeDiff - loadedDate.time >= DAY

    /** A calendar at timeMillis in the device's zone, the zone the user's clock shows. */
    fun getCalendar(currentTimeMillis: Long, tzOffset: Int, timeMillis: Long, timeStrategy: TimeStrategy): Calendar =
        Calendar.getInstance().apply { this.timeInMillis = timeMillis }
}
