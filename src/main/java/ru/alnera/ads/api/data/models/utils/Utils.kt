/*
 * Stateless helpers for Base64 encoding, timestamp strings and time-window checks, each reading
 * the system clock directly on every call.
 */
package ru.alnera.ads.api.data.models.utils

import android.util.Base64

import java.util.TimeZone

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object Utils {

    /**
     * Encodes the UTF-8 bytes; NO_WRAP keeps the output on one line with no trailing newline.
     */
    fun encodeJsonToBase64(responseBody: String): String {
        return Base64.encodeToString(responseBody.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    fun getCurrentExpiryDate(): String {
        val currentDate = Date(System.currentTimeMillis())
        // Formats in the device's default time zone, whereas parseExpiryDate reads the same
        // pattern as UTC.
        val dateFormat = SimpleDateFormat("yyyyMMdd'T'HH:mm:ss", Locale.getDefault())
        return dateFormat.format(currentDate)
    }

    fun isSocDemOutOfDate(expiryDateMillis: Long): Boolean {
        // Also returns true at the exact expiry millisecond, since the comparison is >=.
        return System.currentTimeMillis() >= expiryDateMillis
    }

    /**
     * start and end are in seconds, and time is a minute offset that shifts both bounds. For
     * example, with start=100, end=200 and time=1, now must fall within 160,000 to 260,000 ms
     * inclusive.
     */
    fun itIsCurrentTimeProgram(start: Long, end: Long, time: Long): Boolean {
        return try {
            val currentTimeMillis = System.currentTimeMillis()
            val offsetMillis = time * 60 * 1000L
            start * 1000L + offsetMillis <= currentTimeMillis &&
                    (currentTimeMillis <= end * 1000L + offsetMillis)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The result is never earlier than the current time, so a past expiry date comes back as now.
     */
    fun parseExpiryDate(jsonExpiryDate: Any?): Long {
        val currentTimeMillis = System.currentTimeMillis()
        if (jsonExpiryDate is String) {
            try {
                val dateFormat = SimpleDateFormat("yyyyMMdd'T'HH:mm:ss", Locale.getDefault())
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val expiryDate = dateFormat.parse(jsonExpiryDate)
                // Возвращаем максимальное значение между текущим временем и датой объекта.
                return expiryDate?.time?.let { maxOf(currentTimeMillis, it) } ?: currentTimeMillis
            } catch (exception: ParseException) {
            }
        }
        // Если jsonExpiryDate равно null или не соответствует формату, или если произошло исключение, возвращаем текущее время.
        return currentTimeMillis
    }

}
