/*
 * Parses a duration reply into DurationData and, when a listener is set, updates the head cue of
 * that AdsController's cue scheduler. A positive duration rebuilds the head cue with that
 * duration; zero skips the cue instead. Afterwards the listener on the shared
 * Tracker.durationCallback is cleared if it still points to this controller. Failures, errors and
 * onResponse bodies all go to the controller's onDurationError. Each of them does nothing when no
 * listener is set.
 */
package app.tracker3

import app.http.HttpRequester
import app.listener.DurationListener
import ads.midroll.AdsController
import cue.Cue
import dat.sdk.library.configurator.data.DurationData
import okhttp3.Call
import okhttp3.OkHttpClient
import org.json.JSONObject
import core.Tracker

class DurationCallback(client: OkHttpClient) : HttpRequester(client) {
    /**
     * Every handler casts this listener to AdsController, so it must be an AdsController and not
     * only a DurationListener.
     */
    @JvmField
    var durationListener: DurationListener? = null
    override fun onSuccess(response: String) {
        var data: DurationData? = null
        try {
            val json = JSONObject(response)
            // Seconds become milliseconds, e.g. 15 -> 15000. A missing duration gives 0, which
            // skips the cue. A missing onAir leaves data null and is reported to the controller as
            // a duration error.
            val duration = json.optInt("duration") * 1000L
            val blockId = json.optLong("blockId")
            val onAir = json.getString("onAir")
            data = DurationData(duration, blockId, onAir)
        } catch (e: Exception) {
            e.printStackTrace()
            onError(e)
        }
        if (data != null) {
            if (durationListener != null) {
                val controller = durationListener as AdsController
                if (data.duration > 0L) {
                    // replace the pending cue with one carrying the received duration
                    val scheduler = controller.cueScheduler
                    val duration = data.duration
                    if (!scheduler.cueQueue.cues.isEmpty()) {
                        // Only the head of the queue is replaced: id, start time, type, upid,
                        // segment type and attributes are copied, and only the duration changes,
                        // e.g. to 15000 ms.
                        val first = scheduler.cueQueue.cues.first as Cue?
                        if (first != null) {
                            scheduler.processCue(
                                Cue(
                                    first.id,
                                    first.startTime,
                                    first.type,
                                    duration,
                                    first.upid,
                                    first.segmentType,
                                    first.attributes
                                )
                            )
                        }
                    }
                } else {
                    controller.cueScheduler.skipCue()
                }
                // Tracker.durationCallback is the shared instance. Clearing its listener only when
                // it matches this controller keeps a listener that was set for another controller.
                val self = Tracker.durationCallback
                if (self.durationListener === controller) self.durationListener = null
            }
        }
    }

    override fun onFailure(call: Call, e: Exception) {
        if (durationListener != null) (durationListener as AdsController).onDurationError(e.message)
    }

    override fun onError(e: Exception) {
        if (durationListener != null) (durationListener as AdsController).onDurationError(e.message)
    }

    override fun onResponse(call: Call?, response: String) {
        if (durationListener != null) (durationListener as AdsController).onDurationError(response)
    }
}
