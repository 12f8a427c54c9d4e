package tv.alnera.limemetrica.ownMetrica.models

import com.google.gson.JsonObject

/**
 * Any Gson exception is swallowed and the same object is returned, so a chain of appends continues
 * with that key left out. An existing key gets its value replaced.
 */
fun JsonObject.appendString(key: String, value: String): JsonObject {
    return try {
        this.addProperty(key, value)
        this
    } catch (ex: Exception) {
        this
    }
}

/**
 * Same swallow-and-return rule as appendString.
 */
fun JsonObject.appendInt(key: String, value: Int): JsonObject {
    return try {
        this.addProperty(key, value)
        this
    } catch (ex: Exception) {
        this
    }
}

/**
 * Same rule as appendString, for Long values.
 */
fun JsonObject.appendLong(key: String, value: Long): JsonObject {
    return try {
        this.addProperty(key, value)
        this
    } catch (ex: Exception) {
        this
    }
}

// Event Strings
const val EVENT_DATE_TIME = "event_datetime"
const val EVENT_JSON = "event_json"
const val EVENT_TIME_STAMP = "event_timestamp"
const val EVENT_NAME = "event_name"

// Event Params Schema Keys
private const val SESSION_ID = "session_id"
/**
 * Private, so only this file can use these keys.
 */
private const val INSTALLATION_ID = "installation_id"
private const val ANDROID_ID = "android_id"
private const val IDFA = "google_aid"
private const val PLATFORM = "platform"
private const val APPLICTAION_ID = "application_id"
private const val APP_PACKAGE_NAME = "app_package_name"
private const val APP_VERSION_NAME = "app_version_name"
private const val DEVICE_MANUFACTURER = "device_manufacturer"
private const val DEVICE_MODEL = "device_model"
private const val DEVICE_TYPE = "device_type"
private const val OS_NAME = "os_name"
private const val OS_VERSION = "os_version"
private const val SDK = "sdk_version"
private const val DEVICE_LOCALE = "device_locale"
