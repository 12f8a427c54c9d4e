package alnera.ru.domain.utils

import android.annotation.SuppressLint

import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeEpg {
    private const val TIME_PATTERN = "HH:mm"

    /**
     * Function that converts timestamp to HH:mm
     * and concat via - sign
     * @param start start time
     * @param stop stop time
     * @param userMinutes timezone in minutes
     */
    @JvmStatic
    fun getProgramTime(
        start: String,
        stop: String,
        userTz: String,
        userMinutes: String
    ): String {
        // Start and stop are formatted independently and joined, for example "18:00 - 19:30".
        return timestampToString(start, userTz, userMinutes) + " - " + timestampToString(
                stop,
                userTz,
                userMinutes
            )
    }

    fun getProgramTime(start: String, stop: String, userTz: String, minutes: Int): String =
            getProgramTime(start, stop, userTz, minutes.toString())

    /**
     * Function that returns time zone of locale device
     */
    @JvmStatic
    fun getTimeZone(): String {
        // The result is whole hours truncated toward zero, so +5:30 gives "5". Any exception
        // yields "3".
        return try {
            // получаем часовой пояс текущего пользователя с его смартфона
            val timeZone = TimeZone.getDefault()
            // создаём объект даты
            val now = Date()
            // получаем сдвиг локальной зоны от времени Гринвича в часах
            val offsetFromUTC = timeZone.getOffset(now.time).toDouble() / 3600000
            // получаем сдвиг текущей локальной зоны от времени Гринвича, убираем от него дробную часть
            val hoursDiffLocalServer = (timeZone.getOffset(now.time) / 3600000)
            // получаем разницу между двумя целыми значениями сдвига
            val timeZoneDefault = offsetFromUTC.toInt() - hoursDiffLocalServer
            // если вдруг разница нулевая
            if (timeZoneDefault == 0) {
                // то берём целый сдвиг в часах
                hoursDiffLocalServer.toString()
            } else {
                //суммируем и получаем смещение
                (hoursDiffLocalServer + timeZoneDefault).toString()
            }
        } catch (e: Exception) {
            "3"
        }
        // Скорее всего Москва
    }

    /**
     * Function that validate that EPG between start and stop is current time
     * @param start start time of EPG
     * @param stop finish time of EPG
     * @param minutes time difference with Moscow in minutes
     */
    @JvmStatic
    fun itIsCurrentTimeProgram(start: String?, stop: String?, minutes: Int): Boolean =
            itIsCurrentTimeProgram(start, stop, minutes.toString())

    @JvmStatic
    fun itIsCurrentTimeProgram(start: String?, stop: String?, user_minutes: String): Boolean {
        return if (start == null || stop == null) {
            false
        } else {
            try {
                // Both bounds are seconds shifted by user_minutes and are inclusive. For example,
                // start 1000 with 60 minutes gives 4,600,000 ms. Non-numeric input returns false.
                System.currentTimeMillis() in
                        ((start.toLong() * 1000).plus(user_minutes.toLong() * 60 * 1000))..
                        ((stop.toLong() * 1000).plus(user_minutes.toLong() * 60 * 1000))
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Function that provides time.
     * @param time timestamp.
     * @param minutes time zone difference with Moscow in minutes.
     * @return string that contains time
     */
    @SuppressLint("SimpleDateFormat")
    private fun timestampToString(time: String, userTz: String, minutes: String): String {

        // This is the part of minutes below a multiple of 30, keeping its sign: 75 gives 15, and
        // -75 gives -15.
        val remainderMinutes =
            if (minutes.toInt() % 30 == 0) 0
            else minutes.toInt() % 30

        // The sub-30 remainder is applied by shifting the instant in seconds, for example 15 × 60
        // = 900. time must parse as an Int.
        val timestamp: Timestamp =
            Timestamp(((time.toInt() + (remainderMinutes * 60)).toString().toLong() * 1000))
        val sdf = SimpleDateFormat(TIME_PATTERN, Locale.ENGLISH)
        val date = Date(timestamp.time)

        var timeBuildSb = StringBuilder()

        // Only the hour field of userTz is used, and minutes / 60 adds whole hours.
        val tzGp = userTz.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
        val tzTrue = tzGp[0].toInt() + (minutes.toInt() / 60)
        // A negative half hour moves the zone 30 minutes west of tzTrue.
        val tzNegHalf = minutes.toInt() % 60 - remainderMinutes == -30
        timeBuildSb.append(if (tzNegHalf) {
            if (tzTrue > 0) "+${tzTrue - 1}" else "-${-tzTrue}"
        } else if (tzTrue > 0) {
            "+${tzTrue.toString()}"
        } else if (tzTrue < 0) {
            (tzTrue.toString())
        } else {
            (tzTrue.toString())
        })
        timeBuildSb.append(":")
        // With userTz "3:00" and minutes 45, the zone is GMT+3:30 and the instant moves 15
        // minutes, giving 3:45 in total. With 75 minutes, the zone is GMT+4:00 plus 15 minutes.
        val tzMins = minutes.toInt() % 60
        timeBuildSb.append(
            if (tzMins == 0) {
                "00"
            } else {
                val calculatedMins = tzMins - remainderMinutes
                if (calculatedMins == 30 || calculatedMins == -30) "30"
                else "00"
            }
        )

        val gmtOffset = timeBuildSb.toString()

        // Java's TimeZone falls back to GMT for an ID it cannot parse.
        sdf.timeZone = TimeZone.getTimeZone("GMT$gmtOffset")

        return sdf.format(date)
    }

    /**
     * Function that validate is current time between time
     * and time + validate parameter
     * @param valid timestamp
     * @param user_minutes time zone difference with Moscow in minutes
     */
    fun checkValidate(valid: String, user_minutes: String): Boolean {
        return try {
            // true only while now is before the shifted time. Parse failures return false.
            System.currentTimeMillis() < ((valid.toLong() * 1000).plus(user_minutes.toLong() * 60 * 1000))
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Function that provides current timestamp in the device
     * @param start timestamp from which the timer should be calculated
     */
    fun getCurrent(start: String, minutes: Int): Long = getCurrent(start, minutes.toString())

    fun getCurrent(start: String, user_minutes: String): Long {
        // Elapsed ms since the shifted start, plus 1: a start 10 s ago gives 10001. Non-numeric
        // input throws.
        val startValue: Long = (start.toLong() * 1000).plus(user_minutes.toLong() * 60 * 1000)
        val currentTime = System.currentTimeMillis()
        return (currentTime - startValue) + 1
    }

    /**
     * Function that provides duration between start and stop.
     * @param start start of the program
     * @param stop stop of the program
     * @param minutes time difference with Moscow in minutes
     */
    fun getDuration(start: String, stop: String, minutes: Int): Long {
        return getDuration(start, stop, minutes.toString())
    }

    /**
     * minutes is unused, since an equal shift of both ends leaves the length unchanged. Plus 1
     * counts inclusively: 0 to 60 s gives 60001.
     */
    fun getDuration(start: String, stop: String, minutes: String?): Long {
        val startValue = start.toLong() * 1000
        val stopValue = stop.toLong() * 1000
        return (stopValue - startValue) + 1
    }

    /**
     * Function that returns difference between server timestamp and the device timestamp
     * @param server_time server timestamp.
     */
    fun getMinutesTimeZone(server_time: String): String {
        return try {
            val hiUser: Long = System.currentTimeMillis()
            val hiServer: Long = server_time.toLong()
            // server_time is epoch seconds. Integer division truncates, so a device 150 s ahead
            // gives "2".
            val zone = (hiUser / 1000 - hiServer) / 60
            zone.toString()
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * Function that returns msec difference between system time and currentTimeServer
     * @param currentTimeServer server timestamp.
     */
    fun getMsDiff(currentTimeServer: Long): Long {
        return try {
            // Despite the name, the result is in seconds: device epoch seconds minus
            // currentTimeServer.
            val currentTimeClient = System.currentTimeMillis() / 1000
            currentTimeClient - currentTimeServer
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Function gets time and checks is it current or not.
     * @param time timestamp.
     * @param userMinutes time difference with Moscow in minutes.
     * @return is it actual EPG
     */

    fun isEpgActual(time: String?, userMinutes: String): Boolean {
        // Here userMinutes is subtracted from now rather than added to time. Non-numeric input
        // throws.
        if (time == null) return false
        val startEpg = time.toLong() * 1000
        return ((System.currentTimeMillis() - (userMinutes.toLong() * 60 * 1000)) <= startEpg)
    }

    /**
     * Function that validates time pointed in time lower archive time
     * @param time timestamp.
     * @param userMinutes time in minutes.
     * @return is it actual EPG
     */

    fun itIsFullLower(time: String?, userMinutes: String): Boolean {
        if (time == null) return false
        // Same test as isEpgActual: time must not be earlier than now minus userMinutes.
        return System.currentTimeMillis() - (userMinutes.toLong() * 60 * 1000) <= time.toLong() * 1000
    }
}
