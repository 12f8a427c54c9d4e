/*
 * Fills ad-tag placeholders in a stream URL's query with device, app and player values. replace
 * rebuilds the URL from its scheme, authority and path, then walks each query parameter. A value
 * that exactly matches one of paramsMap's placeholder spellings is swapped for the value chosen by
 * that entry's key, and any other value is kept. Values that still hold a bracket or brace become
 * empty. setVideoSize stores the player size that replace later sends for the width and height
 * placeholders, so it has to be called first.
 */
package alnera.ru.ctv.VideoPlayer.Utils

import android.content.Context
import android.net.Uri
import android.os.Build

import com.google.android.exoplayer2.ExoPlayer

class UrlStreamParams(
    private val context: Context,
    private val ip: String,
    private val userAgent: String,
    private val deviceId: String,
    private val deviceModel: String,
    private val appName: String,
) {

    /**
     * Sent for ads.w and ads.h; these stay zero unless setVideoSize has read a player.
     */
    private var playerWidth = 0
    private var playerHeight = 0

    /**
     * Each key names a value source chosen in appendQueryParameter, not the query key that is
     * sent; the list holds the spellings that select it. The URL's own key is kept, so
     * w=[playerWidth] stays under w but gets the player width.
     */
    private val paramsMap = mapOf(
        // app_bundle
        "ads.app_bundle" to listOf(
            "[appBundle]", "{appBundle}", "appBundle",
            "[app_bundle]", "{app_bundle}", "app_bundle"
        ),
        // did
        "ads.did" to listOf("[DID]", "{DID}", "DID", "[did]", "{did}", "did"),
        // app_store_url
        "ads.app_store_url" to listOf(
            "[AppStoreUrl]", "{AppStoreUrl}", "AppStoreUrl",
            "[app_store_url]", "{app_store_url}", "app_store_url"
        ),
        // app_name
        "ads.app_name" to listOf(
            "[appName]", "{appName}", "appName",
            "[app_name]", "{app_name}", "app_name"
        ),
        // playerWidth
        "ads.w" to listOf(
            "[playerWidth]", "{playerWidth}", "playerWidth",
            "[player_width]", "{player_width}", "player_width"
        ),
        // playerHeight
        "ads.h" to listOf(
            "[playerHeight]", "{playerHeight}", "playerHeight",
            "[player_height]", "{player_height}", "player_height"
        ),
        // gdpr_consent
        "ads.gdpr_consent" to listOf(
            "[gdprconsent]", "{gdprconsent}", "gdprconsent",
            "[gdpr_consent]", "{gdpr_consent}", "gdpr_consent"
        ),
        // gdpr
        "ads.gdpr" to listOf("[Gdpr]", "{Gdpr}", "Gdpr", "[gdpr]", "{gdpr}", "gdpr"),
        // usPrivacy
        "ads.us_privacy" to listOf(
            "[usPrivacy]", "{usPrivacy}", "usPrivacy", "[us_privacy]", "{us_privacy}", "us_privacy"
        ),
        // DNT (lat)
        "is_lat" to listOf("[DNT]", "{DNT}", "DNT", "[dnt]", "{dnt}", "dnt"),
        // AppDomain
        "ads.url" to listOf(
            "[AppDomain]", "{AppDomain}", "AppDomain",
            "[app_domain]", "{app_domain}", "app_domain"
        ),
        // ipAddr
        "ip" to listOf("[ipAddr]", "{ipAddr}", "ipAddr", "[ip_addr]", "{ip_addr}", "ip_addr"),
        // UserAgent
        "ua" to listOf(
            "[UserAgent]", "{UserAgent}", "UserAgent", "[user_agent]", "{user_agent}", "user_agent"
        ),
        // idfa
        "idfa" to listOf("[idfa]", "{idfa}", "idfa"),
        // timestamp (unix time - currentTimeMillis / 1000)
        "timestamp" to listOf("[timestamp]", "{timestamp}", "timestamp"),
        // deviceModel
        "device_model" to listOf("[DEVICE_MODEL]", "{DEVICE_MODEL}", "DEVICE_MODEL"),
        // deviceMake
        "device_make" to listOf("[DEVICE_MAKE]", "{DEVICE_MAKE}", "DEVICE_MAKE"),
        // os_code
        "os_code" to listOf(
            "[os_code]", "{os_code}", "os_code",
            "[os_name]", "{os_name}", "os_name"
        ),
        // device_type
        "device_type_code" to listOf(
            "[device_type_code]", "{device_type_code}", "device_type_code",
            "[device_type_name]", "{device_type_name}", "device_type_name"
        ),
        // cache_buster
        "cache_buster" to listOf("[cb]", "{cb}", "cb"),
        // output
        "output" to listOf("[output]", "{output}", "output"),
    )

    private val forbiddenSymbols = listOf("[", "]", "{", "}")

    private fun checkForbiddenSymbols(string: String): Boolean {
        forbiddenSymbols.forEach {
            if (string.contains(it)) return true
        }
        return false
    }

    /**
     * Matches the whole value, not a substring: did maps to ads.did, but [playerWidth]px finds no
     * key.
     */
    private fun getParamKey(paramValue: String): String? {
        paramsMap.entries.forEach {
            if (it.value.contains(paramValue)) return it.key
        }
        return null
    }

    /**
     * Appends exactly one parameter under the original key; it is empty when the value is missing
     * or cannot be used.
     */
    private fun appendQueryParameter(builder: Uri.Builder, key: String, value: String?, gaid: String) {
        if (value != null) {
            val paramKey = getParamKey(value)
            if (paramKey != null) {
                // Every key in paramsMap has a branch here, so else is reached only by a key added
                // to the map without one. The user agent is decoded because appendQueryParameter
                // encodes again, so an already percent-encoded agent comes out encoded once. The
                // timestamp is in whole Unix seconds.
                val param = when (paramKey) {
                    "ads.did" -> deviceId
                    "ads.app_name" -> appName
                    "ads.app_bundle" -> "com.online.tv.kyrgyzstan"
                    "ads.app_store_url" -> "https://play.google.com/store/apps/details?id=com.online.tv.kyrgyzstan"
                    "ads.gdpr_consent" -> "0"
                    "ads.gdpr" -> "1"
                    "ads.us_privacy" -> "1N-N"
                    "is_lat" -> "0"
                    "idfa" -> gaid
                    "ua" -> Uri.decode(userAgent)
                    "ip" -> ip
                    "cache_buster" -> StreamParamsUtil.cacheBuster.toString()
                    "output" -> "vast"
                    "ads.url" -> ""
                    "timestamp" -> (System.currentTimeMillis() / 1000).toString()
                    "ads.h" -> playerHeight.toString()
                    "ads.w" -> playerWidth.toString()
                    "device_type_code" -> StreamParamsUtil.getDeviceTypeCode(context)
                    "device_model" -> deviceModel
                    "device_make" -> Build.BRAND
                    "os_code" -> StreamParamsUtil.getOSCode(context)
                    else -> null
                }
                if (param == null) {
                    builder.appendQueryParameter(key, "")
                } else {
                    // A filled value that itself contains a bracket or brace, such as a user agent
                    // with one, is sent empty.
                    builder.appendQueryParameter(key, if (checkForbiddenSymbols(param)) "" else param)
                }
            } else {
                // Unknown parameters are passed through unless they still hold a placeholder
                builder.appendQueryParameter(key, if (checkForbiddenSymbols(value)) "" else value)
            }
        } else {
            builder.appendQueryParameter(key, "")
        }
    }


    fun replace(url: String, gaid: String): String {
        // Only the scheme, authority and path are copied, so any fragment is dropped and the query
        // is rebuilt below.
        val uri = Uri.parse(url)
        val builder = Uri.Builder()
            .scheme(uri.scheme)
            .encodedAuthority(uri.encodedAuthority)
            .encodedPath(uri.encodedPath)

        // queryParameterNames is a set and getQueryParameter returns the first decoded value, so a
        // repeated key keeps only its first value.
        val keys = uri.queryParameterNames
        keys.forEach { id ->
            appendQueryParameter(builder, id, uri.getQueryParameter(id), gaid)
        }

        return builder.build().toString()
    }

    /**
     * Reads the player's current video size, which is 0x0 before any video is known; null resets
     * both dimensions to zero.
     */
    fun setVideoSize(player: ExoPlayer?) {
        player?.let {
            playerWidth = it.videoSize.width
            playerHeight = it.videoSize.height
        } ?: run {
            playerWidth = 0
            playerHeight = 0
        }

    }

}
