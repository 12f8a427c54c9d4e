/*
 * Parses the main configuration JSON into a Configuration, stores it on the Tracker and copies
 * several settings into Tracker's static fields. It then starts the ads, stub and tracker loaders,
 * each with a URL built from the same bundle, session, stream and DAT ID values. The pbd loader
 * also starts when the first matching link holds a {{DAT_ID}} placeholder. When midrolls are
 * enabled and the mode is not EXTERNAL_CONTROL, the Tracker timer is replaced by one that runs
 * ConfigRefreshTask every 30 minutes. If parsing throws, the error goes to reportError and no
 * loader starts.
 */
package app.tracker3

import android.net.Uri
import app.http.HttpRequester
import app.tracking.JsonUtils
import app.tracking.TrackerLists
import dat.sdk.ConfigListener
import dat.sdk.library.configurator.data.Configuration
import dat.sdk.library.configurator.data.MatchingLinksItem
import dat.sdk.library.configurator.enums.TrackerEnum
import okhttp3.Call
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject
import core.ConfigRefreshTask
import core.Tracker
import mode.SdkMode
import urlutils.UrlBuilder
import java.util.Locale
import java.util.Timer

class MainConfigCallback(client: OkHttpClient) : HttpRequester(client) {
    override fun onResponse(call: Call, response: String) {
        (listener as Tracker).reportError(response)
    }

    override fun onSuccess(response: String) {
        var config: Configuration?
        config = try {
            val json = JSONObject(response)
            // adOrigin, stubOrigin and trackerOrigin use getString, so a missing one throws and
            // ends the whole parse in the outer catch.
            val adOrigin = json.getString("adOrigin")
            val stubOrigin = json.getString("stubOrigin")
            val adsAsStubsOrigin = JsonUtils.getStringOrEmpty(json, "adsAsStubsOrigin")
            val trackerOrigin = json.getString("trackerOrigin")
            val preroll = JsonUtils.getIntOrDefault(json, "preroll", 0)
            val pauseroll = JsonUtils.getIntOrDefault(json, "pauseroll", 0)
            // A missing or non-boolean midrollFed keeps true; the exception is only logged.
            // midrollReg below follows the same rule.
            var midrollFed = true
            try {
                midrollFed = json.getBoolean("midrollFed")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            var midrollReg = true
            try {
                midrollReg = json.getBoolean("midrollReg")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            var sdkMode = SdkMode.DEFAULT
            sdkMode = try {
                // The mode is upper-cased with the default locale and matched to an enum name,
                // e.g. "external_control" becomes EXTERNAL_CONTROL. A missing key or an unknown
                // name falls back to DEFAULT.
                SdkMode.valueOf(json.getString("mode").uppercase(Locale.getDefault()))
            } catch (e: JSONException) {
                e.printStackTrace()
                SdkMode.DEFAULT
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                SdkMode.DEFAULT
            }
            val prerollFrequencyLimit = JsonUtils.getIntOrDefault(json, "prerollFrequencyLimit", 0)
            val pauserollFrequencyLimit = JsonUtils.getIntOrDefault(json, "pauserollFrequencyLimit", 0)
            val prerollDurationLimit = JsonUtils.getIntOrDefault(json, "prerollDurationLimit", 0)
            val pauserollDurationLimit = JsonUtils.getIntOrDefault(json, "pauserollDurationLimit", 0)
            val adStartDelay = JsonUtils.getIntOrDefault(json, "adStartDelay", 0)
            // denyWrapper and ssai default to false when absent or not boolean.
            var denyWrapper = false
            try {
                denyWrapper = json.getBoolean("denyWrapper")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            var ssai = false
            try {
                ssai = json.getBoolean("ssai")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val midrollDelay = JsonUtils.getIntOrDefault(json, "midRollDelay", 0)
            val upidFed = JsonUtils.getIntOrDefault(json, "upidFed", 3)
            val upidReg = JsonUtils.getIntOrDefault(json, "upidReg", 1)
            val versionsDebug = JsonUtils.getStringList(json, "versionsDebug", TrackerLists.defaultVersionsDebug)
            val versionsDeny = JsonUtils.getStringList(json, "versionsDeny", TrackerLists.defaultVersionsDeny)
            val reserved1 = JsonUtils.getStringOrEmpty(json, "reserved1")
            val reserved2 = JsonUtils.getStringOrEmpty(json, "reserved2")
            val matchingLinks = JsonUtils.parseMatchingLinks(json, TrackerLists.defaultMatchingLinks)
            // The arguments are positional, so this order must match Configuration's parameter
            // order. For example, midrollFed and midrollReg come before pauseroll, and
            // matchingLinks comes before the reserved strings.
            Configuration(
                adOrigin,
                stubOrigin,
                adsAsStubsOrigin,
                trackerOrigin,
                preroll,
                midrollFed,
                midrollReg,
                pauseroll,
                sdkMode,
                prerollFrequencyLimit,
                pauserollFrequencyLimit,
                prerollDurationLimit,
                pauserollDurationLimit,
                adStartDelay,
                denyWrapper,
                ssai,
                midrollDelay,
                upidFed,
                upidReg,
                versionsDebug,
                versionsDeny,
                matchingLinks,
                reserved1,
                reserved2
            )
        } catch (e: Exception) {
            // Malformed JSON, a missing origin or any exception from the JsonUtils helpers ends
            // here. Nothing is stored on the Tracker, and no loader or timer is touched.
            e.printStackTrace()
            (listener as Tracker).reportError(e.message)
            return
        }
        val tracker = listener as Tracker
        // The loaders below read their origins back through tracker.configuration, so it must be
        // set first.
        tracker.configuration = config

        // A parsed config is required here. After a parse failure, the error is reported and
        // nothing below runs.
        Tracker.denyWrapper = config!!.isDenyWrapper
        Tracker.midrollFed = config.isMidrollFed
        Tracker.midrollReg = config.isMidrollReg
        val ssai = config.isSsai
        Tracker.midrollDelay = config.midrollDelay
        val prerollDurationLimit = config.prerollDurationLimit
        val pauserollDurationLimit = config.pauserollDurationLimit
        Tracker.upidFed = config.upidFed
        Tracker.upidReg = config.upidReg
        Tracker.versionsDebug = config.versionsDebug
        val versionsDeny = config.versionsDeny
        Tracker.matchingLinks = config.matchingLinks
        val reserved1 = config.reserved1
        val reserved2 = config.reserved2

        // init ads loader
        var url = tracker.configuration.adOrigin
        // buildStreamUrl adds bundle_id, sid, stream_id, dat_id and ver as query parameters to the
        // origin, then drops the leading slash that Uri.Builder puts before the path. A null datId
        // is passed as an empty string.
        url = UrlBuilder.buildStreamUrl(
            url,
            tracker.params.bundleId,
            Tracker.sid,
            Tracker.streamId,
            Tracker.datId ?: ""
        )
        tracker.adLoader.load(
            url
        )

        // init stub loader
        url = tracker.configuration.stubOrigin
        var tempStr =
            UrlBuilder.buildStreamUrl(
                url,
                tracker.params.bundleId,
                Tracker.sid,
                Tracker.streamId,
                Tracker.datId ?: ""
            )
        tracker.stubLoader.load(tempStr)

        // init tracker
        tempStr = tracker.configuration.tracker
        tempStr = UrlBuilder.buildStreamUrl(
            tempStr,
            tracker.params.bundleId,
            Tracker.sid,
            Tracker.streamId,
            Tracker.datId ?: ""
        )
        tracker.trackerLoader.load(tempStr)

        // Only the first matching link is checked, and only a link containing the placeholder
        // starts the pbd loader.
        if (Tracker.matchingLinks.isNotEmpty() && (Tracker.matchingLinks[0] as MatchingLinksItem).url.contains("{{DAT_ID}}")) {
            // init pbd
            val item = Tracker.matchingLinks[0] as MatchingLinksItem
            val pbdUrl = item.url
            val gaid = tracker.params.gaid
            val datId = Tracker.datId
            // the DAT ID is spliced into the host part of the link
            val parts = pbdUrl.split("\\{\\{DAT_ID\\}\\}".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val host = parts[0].replace("https://", "")
            val suffix = parts.getOrElse(1) { "" }
            // gaid and ver are added as query parameters, which Uri.Builder encodes.
            tempStr = Uri.Builder().scheme("https").authority(host + datId + suffix)
                .appendQueryParameter("gaid", gaid)
                .appendQueryParameter("ver", "10102")
                .build().toString()
            tracker.pbdLoader.load(tempStr)
        }

        // reschedule the periodic task every 30 minutes
        if (tracker.midrollsEnabled) {
            // In EXTERNAL_CONTROL mode the existing timer is neither cancelled nor replaced.
            if (config.sdkMode != SdkMode.EXTERNAL_CONTROL) {
                val timer = tracker.timer
                // The old timer is cancelled first, so repeated config loads leave only one
                // refresh schedule running from here.
                timer?.cancel()
                tracker.timer = Timer()
                // The delay and period are both 30 * 60 * 1000 = 1,800,000 ms, so the first
                // refresh runs half an hour after this load.
                tracker.timer.schedule(
                    ConfigRefreshTask(tracker),
                    (30 * 60 * 1000).toLong(),
                    (30 * 60 * 1000).toLong()
                )
            }
        }
    }

    override fun onFailure(call: Call, e: Exception) {
        (listener as Tracker).reportError(e.message)
    }

    override fun onError(e: Exception) {
        val errText = e.message

        val errorSink = (listener as Tracker).errorSink
        (errorSink as ConfigListener?)?.onConfigError(errText)
        Tracker.sendEvent(TrackerEnum.APIERROR, null)
    }
}
