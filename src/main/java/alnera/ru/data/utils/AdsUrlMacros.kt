package alnera.ru.data.utils

import java.net.URLEncoder

/**
 * Fills the {name} macros of an ad URL with the URL-encoded values given; a null value leaves its
 * macro empty. Macros not named stay for the player to fill.
 */
private fun String.fillMacros(vararg values: Pair<String, String?>): String =
    values.fold(this) { url, (name, value) -> url.replace("{$name}", URLEncoder.encode(value ?: "", "UTF-8")) }

/** Ruform ads: user agent and application id. */
object RuformUrlAdds {
    fun replaceUrlFromParams(userAgent: String?, url: String, applicationId: String): String =
        url.fillMacros("ua" to userAgent, "app_id" to applicationId)
}

/** NSK ads: only the gaid macro, which the player fills when it plays, so the URL stays as it is. */
object NSKUrlAdds {
    fun replaceUrlFromParams(url: String, gaid: String): String = url
}

/** INRA ads: IP address, device id, user agent and application id; the gaid macro stays for the player. */
object INRAUrlAdds {
    fun replaceUrlFromParams(url: String, ip: String, deviceId: String, userAgent: String?, gaid: String, applicationId: String): String =
        url.fillMacros("ip" to ip, "device_id" to deviceId, "ua" to userAgent, "app_id" to applicationId)
}

/** HyperAudience ads: user agent, application name and id. */
object HyperAudienceUrlAdds {
    fun replaceUrlFromParams(userAgent: String?, appName: String, url: String, applicationId: String): String =
        url.fillMacros("ua" to userAgent, "app_name" to appName, "app_id" to applicationId)
}
