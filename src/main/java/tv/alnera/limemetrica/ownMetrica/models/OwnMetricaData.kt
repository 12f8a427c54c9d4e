/*
 * Builds a Gson JsonObject of session, install, device, app and OS fields for metrica events. The
 * values come in by injection, some selected by name, along with the two info records. toJson
 * reads all of them on each call and adds them under the snake_case keys declared below by
 * chaining the append helpers. The file also declares key names for an event's date-time, JSON,
 * timestamp and name.
 */
package tv.alnera.limemetrica.ownMetrica.models

import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Named

/**
 * Adds the property and returns the same object so calls can chain; any exception is swallowed and
 * the object comes back unchanged.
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
 * Same chaining and exception handling as appendString, storing the Int as a JSON number.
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
 * Long variant of the same pattern, also stored as a number.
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
 * toJson writes each key below once; the application id and SDK values go in as numbers, the rest
 * as strings.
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

/**
 * Device, install and session fields sent with every own metrica event.
 */
class OwnMetricaData @Inject constructor(
    @Named("deviceId") val deviceId: String,
    @Named("gaid") val gaid: String,
    @Named("platform") val platform: String,
    @Named("installation_id") val installationId: String,
    @Named("session_id") val sessionId: String,
    val applicationInfoData: MetricaApplicationInfoData,
    val metricaDeviceInfoData: MetricaDeviceInfoData
) {
    /**
     * Each call makes a new object, so changes to the var device fields show up in later calls.
     * All 15 keys are distinct, so no addProperty call replaces another.
     */
    fun toJson(): JsonObject = JsonObject()
        .appendString(SESSION_ID, sessionId)
        .appendString(INSTALLATION_ID, installationId)
        .appendString(ANDROID_ID, deviceId)
        .appendString(IDFA, gaid)
        .appendString(PLATFORM, platform)
        .appendInt(APPLICTAION_ID, applicationInfoData.applicationId)
        .appendString(APP_PACKAGE_NAME, applicationInfoData.packageName)
        .appendString(APP_VERSION_NAME, applicationInfoData.appVersionName)
        .appendString(DEVICE_MANUFACTURER, metricaDeviceInfoData.deviceManufacturer)
        .appendString(DEVICE_MODEL, metricaDeviceInfoData.deviceModel)
        .appendString(DEVICE_TYPE, metricaDeviceInfoData.deviceType)
        .appendString(OS_NAME, metricaDeviceInfoData.osName)
        .appendString(OS_VERSION, metricaDeviceInfoData.osVersion)
        .appendInt(SDK, metricaDeviceInfoData.sdk)
        .appendString(DEVICE_LOCALE, metricaDeviceInfoData.deviceLocale)
}
