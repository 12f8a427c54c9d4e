/*
 * Serializes request fingerprint data into a JSON object, with the timestamp as an ISO-8601 string
 * and the user's age and gender nested under "user". The time format depends on the API level:
 * from Android N on it uses the local time zone offset, and before that it renders the time in
 * UTC.
 */
package alnera.ru.mappers

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import alnera.ru.common.models.RequestFingerprintData
import org.json.JSONObject

fun RequestFingerprintData.toJsonObject(): JSONObject {
    val date = Date(timestamp)
    // On N and later, XX gives an offset such as +0300, and a colon is inserted before its last
    // two characters to make +03:00; a UTC result already ends in Z and is left as it is.
    val timestamp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXX", Locale.US).format(date)
            .toMutableList()
            .apply {
                if (last() != 'Z') add(size - 2, ':')
            }.joinToString(separator = "") { it.toString() }
    } else {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(date)
    }

    // org.json drops a key when it is put with null, so any null field, including interests, is
    // absent from the output.
    return JSONObject().also { json ->
        json.put("product", appBundle)
        json.put("device_id", deviceId)
        json.put("device_type", deviceType)
        json.put("device_model", model)
        json.put("ip", ip)
        json.put("platform", platform)
        json.put("user_agent", xlhdAgent)
        json.put("os_name", platformFamily)
        json.put("os_version", osVersion)
        json.put("app", appBundle)
        json.put("version", appVersion)
        json.put("country_iso_code", region)
        json.put("region", subLocality)
        json.put("city", city)
        json.put("connection_type", connection)
        json.put("authorization", authorization)
        json.put("local_timestamp", timestamp)
        json.put("user_id", userId)
        json.put(
            "user", JSONObject().also { newJson ->
                newJson.put("age", user?.age)
                newJson.put("gender", user?.gender)
                newJson.put("interests", null)
            }
        )
    }
}
