/*
 * Turns a configuration HTTP reply into a running tracker. On success, a JSON array of event
 * entries becomes a map from event enum to link lists; an EventTracker is built from that map and
 * the Tracker is started. Every failure path reports back to the Tracker instead. Each handler
 * casts the inherited callback to Tracker, so it must hold one.
 */
package app.tracker3

import app.http.HttpRequester
import app.tracker.EventTracker
import app.tracker.Tracker
import app.tracking.TrackerEventMap
import dat.sdk.ConfigListener
import dat.sdk.library.configurator.data.TrackerHash
import dat.sdk.library.configurator.enums.TrackerEnum
import okhttp3.Call
import okhttp3.OkHttpClient
import org.json.JSONArray
import java.util.Locale

class TrackerConfigCallback(client: OkHttpClient?) : HttpRequester(client) {

    override fun onError(e: Exception) {
        val tracker = callback as Tracker
        val message = e.message
        val errorSink = tracker.errorSink
        if (errorSink != null) {
            (errorSink as ConfigListener).onConfigError(message)
        }
        // The APIERROR event is tracked whether or not an error sink is set.
        Tracker.track(TrackerEnum.APIERROR, null)
    }

    override fun onSuccess(s: String?) {
        val tracker = callback as Tracker
        val map: HashMap<TrackerEnum?, TrackerHash.Track> = HashMap()
        try {
            val jsonArray = JSONArray(s)
            val track = TrackerEventMap.buildTrackerMap()
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                // Upper-casing with Locale.ROOT makes lookups independent of device locale, so
                // "click" becomes "CLICK".
                val eventKey = jsonObject.getString("event").uppercase(Locale.ROOT)
                val linkList: ArrayList<String> = ArrayList()
                try {
                    val linkArray = jsonObject.getJSONArray("links")
                    for (j in 0 until linkArray.length()) {
                        linkList.add(linkArray.getString(j))
                    }
                } catch (ignored: Exception) {
                }
                // Fall back to the single "link" entry when no "links" array is given
                if (linkList.isEmpty()) linkList.add(jsonObject.getString("link"))
                // An event key missing from the map yields null, and its links are stored under
                // the null key. A later entry with the same key overwrites an earlier one.
                val trackerEnum = track[eventKey]
                map[trackerEnum] = TrackerHash.Track(linkList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val trackerHash = TrackerHash(map, tracker.config)
        val eventTracker = EventTracker(trackerHash)
        // The EventTracker is published and its listener set before the tracker is marked
        // configured and started.
        Tracker.eventTracker = eventTracker
        eventTracker.listener = tracker
        tracker.configured = true
        tracker.start()
    }

    override fun onFailure(call: Call, e: Exception) {
        val tracker = callback as Tracker
        val message = e.message
        tracker.reportError(message)
    }

    override fun onResponse(call: Call?, s: String?) {
        val tracker = callback as Tracker
        // The response body itself is passed on as the error message.
        tracker.reportError(s)
    }
}
