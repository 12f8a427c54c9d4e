/*
 * Sends tracking URLs for an event and relays the sender's progress to a controller. trackEvent
 * looks up the tracker configured for the event name, then rewrites each of its URLs by filling
 * placeholders, appending extra query parameters and adding default parameters, and passes each
 * result to TrackerSender to send in the background. Because the constructor registers this object
 * as the sender's listener, the sender's onEvent, onException and onComplete calls come back here
 * and are forwarded to the listener. The listener is cast to TrackerController, so it must be one.
 */
package app.tracker

import android.net.Uri
import app.core.TrackerController
import app.tracker2.TrackerCallback
import app.tracker2.TrackerErrorListener
import com.my.tracker.MyTracker
import dat.sdk.library.configurator.data.EventWithStaticParams
import dat.sdk.library.configurator.data.ExtendedEventParams
import dat.sdk.library.configurator.data.TrackerHash
import dat.sdk.library.configurator.enums.TrackerEnum
import java.util.HashMap
import urlutils.UrlBuilder

class EventTracker(val trackerHash: TrackerHash) : TrackerErrorListener {
    val eventSender: TrackerSender = TrackerSender()
    var listener: TrackerCallback? = null

    /**
     * The sender's callbacks reach the controller only through this registration.
     */
    init {
        eventSender.listener = this
    }

    /**
     * Does nothing while no listener is set.
     */
    override fun onEvent(te: TrackerEnum) {
        listener?.let { (it as TrackerController).onEvent(te) }
    }

    override fun onException(te: TrackerEnum, e: Exception) {
        listener?.let { (it as TrackerController).onException(te, e) }
    }

    override fun onComplete(te: TrackerEnum) {
        listener?.let { (it as TrackerController).onComplete(te) }
    }

    /**
     * When the event has a tracker, the listener must already be set: the cast below is not
     * null-safe. With no tracker, nothing is sent and no callback fires.
     */
    fun trackEvent(params: EventWithStaticParams, extendedEventParams: ExtendedEventParams?) {
        val tracker = trackerHash.getTracker(params.getEventName())

        tracker?.let {
            (listener as TrackerController).onMessage(params.getEventName(), params.getEventEpochTimeSeconds())

            trackerHash.getTrackerUrls(tracker, params).forEach { tUrl ->
                var trackerUrl: String = tUrl

                // Every URL from the hash gets the same placeholder values and appended
                // parameters.
                extendedEventParams?.let {
                    if (extendedEventParams.getParamsForPlaceholder().isNotEmpty()) {
                        // Each key is compiled as a regex, and all of its matches are replaced.
                        // Keys are applied in index order, so a value that contains a later key is
                        // rewritten again.
                        for (i in 0 until extendedEventParams.getParamsForPlaceholder().size)
                            trackerUrl = trackerUrl.replace(
                                extendedEventParams.getParamsForPlaceholder().keyAt(i).toRegex(),
                                extendedEventParams.getParamsForPlaceholder().valueAt(i)
                            )
                    }

                    if (extendedEventParams.getParamsForAppend().isNotEmpty()) {

                        var result: String? = null
                        // Appending is all or nothing: result is set only after every parameter is
                        // added, so any exception keeps the placeholder-filled URL.
                        try {
                            val uriBuilder: Uri.Builder = Uri.parse(trackerUrl).buildUpon()
                            for (i in 0 until extendedEventParams.getParamsForAppend().size) {
                                uriBuilder.appendQueryParameter(
                                    extendedEventParams.getParamsForAppend().keyAt(i),
                                    extendedEventParams.getParamsForAppend().valueAt(i)
                                )
                            }
                            result = uriBuilder.build().toString()
                        } catch (e: Exception) {
                            // keep the URL unchanged if appending fails
                        }

                        if (result != null) trackerUrl = result
                    }
                }

                // Runs for every URL, including those with no extended parameters.
                trackerUrl = UrlBuilder.appendDefaultParams(trackerUrl)
                // The MyTracker report carries the URL after default parameters were added.
                if (params.getEventName() == TrackerEnum.AD_REQUEST_NO_WRAPPER) {
                    val attributes: MutableMap<String, String> = HashMap()
                    attributes["DatIdKey"] = TrackerController.datId
                    // The URL is capped at 255 characters. A 300-character URL keeps its first
                    // 255, and a 100-character URL is kept whole.
                    attributes["TrackerUrlKey"] = trackerUrl
                        .substring(
                            0,
                            minOf(trackerUrl.length, 255)
                        )
                    MyTracker.trackEvent(params.getEventName().name, attributes)
                }

                // Runs for every event type, after the optional MyTracker report.
                eventSender.sendInBackground(
                    params.getEventName(),
                    trackerUrl
                )
            }
        }
    }
}
