package alnera.ru.api

import android.content.Context
import android.net.Uri
import android.os.Build
import android.webkit.WebSettings

import alnera.ru.domain.ProfileType

/**
 * The two agent headers of the API calls: User-Agent (RFC 7231, the WebView's agent or the system's) and
 * X-LHD-Agent (the app and the device, in the JSON form of alnera.ru.ctv.Others.UserAgent).
 */
object UserAgent {

    /** URL-encoded; the system's http.agent ("" when unset) when no WebView is there or its agent can't be read. */
    @JvmStatic
    fun getUserAgentRFC7231(context: Context, webViewAvailable: Boolean): String {
        val systemAgent = System.getProperty("http.agent") ?: ""
        if (!webViewAvailable) {
            return Uri.encode(systemAgent)
        }
        return try {
            Uri.encode(WebSettings.getDefaultUserAgent(context))
        } catch (e: Exception) {
            Uri.encode(systemAgent)
        }
    }

    /** Values go in as given, as strings; the profile type does not change the agent, as in Others.UserAgent. */
    @JvmStatic
    fun generateXLHDAgent(
        isTv: Boolean,
        applicationId: String,
        versionName: String,
        versionCode: String,
        deviceName: String,
        deviceId: String?,
        profileType: ProfileType?,
    ): String = "{" + "\"platform\":\"" + (if (isTv) "android.tv" else "android") + "\"," +
        "\"app\":\"" + applicationId + "\"," +
        "\"version_name\":\"" + versionName + "\"," +
        "\"version_code\":\"" + versionCode + "\"," +
        "\"sdk\":\"" + Build.VERSION.SDK_INT + "\"," +
        "\"name\":\"" + deviceName + "\"," +
        "\"device_id\":\"" + deviceId + "\"," +
        "\"is_huawei\":\"" + (if (Build.MANUFACTURER.lowercase().contains("huawei")) 1 else 0) + "\"}"
}
