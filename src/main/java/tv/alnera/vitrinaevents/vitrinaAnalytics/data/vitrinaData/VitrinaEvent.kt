/*
 * Builds a tracking URL from a template whose query values are {{NAME}} placeholders, using the
 * VitrinaData given at construction. generateUrl first turns each non-null field into a fully
 * decoded string via decode. It then rebuilds the URI from the template's scheme, authority and
 * path, and re-appends every query parameter. A value equal to a known placeholder takes that
 * field's value; any other value is kept, unless it contains braces or square brackets, in which
 * case it becomes empty.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData

import android.net.Uri

open class VitrinaEvent(private val vitrinaData: VitrinaData) {

    /**
     * True only when the value contains a brace or square bracket; null gives false.
     */
    private fun isPlaceholder(param: String?): Boolean {
        return param?.any { it == '{' || it == '}' || it == '[' || it == ']' } == true
    }

    /**
     * Applies Uri.decode repeatedly until the text stops changing, so a doubly encoded "a%2520b"
     * becomes "a%20b" and then "a b"; if decoding throws IllegalArgumentException, the last
     * successfully decoded text is returned.
     */
    fun decode(value: String): String {
        var prev = value
        var curr = value
        while (true) {
            try {
                prev = curr
                curr = Uri.decode(curr)
                // Stops at the first pass that changes nothing, so plain text like "abc" returns
                // after one call.
                if (curr == prev) break
            } catch (e: IllegalArgumentException) {
                break
            }
        }
        return curr
    }

    fun generateUrl(urlParamsStr: String): String {
        // Keys are whole tokens, so only a query value exactly equal to one is replaced:
        // sid={{SID}} matches, sid=x{{SID}} does not. Null fields stay null, so their parameters
        // take the unmatched branch below.
        val params = mapOf(
            "{{SID}}" to vitrinaData.sid,
            "{{UID}}" to vitrinaData.uid,
            "{{LOCATION}}" to vitrinaData.location,
            "{{DOMAIN}}" to vitrinaData.domain,
            "{{MODE}}" to vitrinaData.mode,
            "{{DRM}}" to vitrinaData.drm,
            "{{DRM_SYSTEM_NAME}}" to vitrinaData.drmSystemName,
            "{{BITRATE}}" to vitrinaData.bitrate,
            "{{EVENT_TS}}" to vitrinaData.eventTs,
            "{{CLIENT_TIME_ZONE_OFFSET}}" to vitrinaData.clientTimeZoneOffset,
            "{{DEVICE_TYPE}}" to vitrinaData.deviceType,
            "{{DEVICE_VENDOR}}" to vitrinaData.deviceVendor,
            "{{DEVICE_MODEL}}" to vitrinaData.deviceModel,
            "{{USER_BROWSER}}" to vitrinaData.userBrowser,
            "{{USER_BROWSER_VER}}" to vitrinaData.userBrowserVer,
            "{{USER_BROWSER_VER_MAJOR}}" to vitrinaData.userBrowserVerMajor,
            "{{USER_BROWSER_VER_MINOR}}" to vitrinaData.userBrowserVerMinor,
            "{{USER_OS_NAME}}" to vitrinaData.userOs,
            "{{USER_OS_VER_MAJOR}}" to vitrinaData.userOsVerMajor,
            "{{USER_OS_VER_MINOR}}" to vitrinaData.userOsVerMinor,
            "{{STREAM_TS}}" to vitrinaData.streamTs,
            "{{APPLICATION_ID}}" to vitrinaData.applicationId,
            "{{USER_REGION_ISO3166_2}}" to vitrinaData.userRegionISO3166_2,
            "{{CONTENT_SEC}}" to vitrinaData.contentSec,
            "{{ERROR_TITLE}}" to vitrinaData.errorTitle,
            "{{ERROR_ADV}}" to vitrinaData.errorAdv,
            "{{BUFFERING_SEC}}" to vitrinaData.bufferingSec,
            "{{BUFFERING_COUNT}}" to vitrinaData.bufferingCount,
            "{{CLIENT_AD_SEC}}" to vitrinaData.clientAdSec,
            "{{AD_POSITION}}" to vitrinaData.adPosition,
            "{{INIT_BEFORE_STREAM_OR_AD_REQUEST_MSEC}}" to vitrinaData.initBeforeStreamOrAdRequestMsec,
            "{{STREAM_OR_AD_INITIAL_BUFFERING_MSEC}}" to vitrinaData.streamOrAdInitialBufferingMsec,
            "{{IS_SUBTITLES_MODE}}" to vitrinaData.isSubtitlesMode,
            "{{IS_FULLSCREEN_MODE}}" to vitrinaData.isFullscreenMode,
            "{{IS_MUTED}}" to vitrinaData.isMuted,
            "{{PAUSE_SEC}}" to vitrinaData.pauseSec,
            "{{IS_WEB_PLAYER}}" to vitrinaData.isWebPlayer,
            "{{PRODUCT}}" to vitrinaData.product,
            "{{CREATIVE_NUM}}" to vitrinaData.creativeNum,
            "{{AD_REQUEST_NUM}}" to vitrinaData.adRequestNum,
            "{{AD_CREATIVE_BANNER_ID}}" to vitrinaData.adCreativeBannerId,
            "{{CREATIVE_SRC_URL}}" to vitrinaData.creativeSrcUrl,
            "{{CREATIVE_SRC_TYPE}}" to vitrinaData.creativeSrcType,
            "{{VAST_URL}}" to vitrinaData.vastUrl,
            "{{IS_NOBANNER}}" to vitrinaData.isNoBanner,
            "{{SOC_DEM_URL}}" to vitrinaData.socDemUrl,
            "{{SOCDEM_RESULT}}" to vitrinaData.socDemResult,
            "{{AD_TRACKING_URL}}" to vitrinaData.adTrackingUrl,
            "{{AD_TRACKING_FAILED_HTTP_STATUS}}" to vitrinaData.adTrackingFailedHttpStatus,
            "{{AD_TRACKING_FAILED_ERROR_COUNT}}" to vitrinaData.adTrackingFailedErrorCount,
            "{{ERID}}" to vitrinaData.erid,
            "{{IS_AD_POD}}" to vitrinaData.isAdPod,
            "{{AD_MARKUP_BEGIN_TS_MSEC}}" to vitrinaData.adMarkupBeginTsMsec
        ).mapValues { entry -> entry.value?.let { decode(it.toString()) } }

        val uri = Uri.parse(urlParamsStr)

        val newUri = Uri.Builder()
            .scheme(uri.scheme)
            .authority(uri.authority)
            .path(uri.path)
            .apply {
                // Names come back distinct and in order, and getQueryParameter yields only the
                // first decoded value, so a=1&a=2 is rebuilt as a=1.
                uri.queryParameterNames.forEach { originalParam ->
                    val oldPar = uri.getQueryParameter(originalParam)
                    // Null here means either no placeholder matched or the matched field was null;
                    // both take the first branch.
                    params.entries.firstOrNull { it.key == oldPar }?.value.let {
                        // The replace swaps the whole value for itself or for empty text, e.g.
                        // x={{UNKNOWN}} gives x= while x=5 stays x=5.
                        if (it == null) appendQueryParameter(
                            originalParam,
                            oldPar?.replace(oldPar, if (isPlaceholder(oldPar)) "" else oldPar)
                        )
                        else appendQueryParameter(originalParam, it.toString())
                    }
                }
            }

        // appendQueryParameter encodes each name and value, so decoded fields appear encoded
        // exactly once in the result.
        return newUri.build().toString()
    }
}
