/*
 * Drives ad heartbeats and content-end tracking from the lifecycle of the one activity held in the
 * ad manager's activityRef. Resume clears the content-end flag and restarts heartbeats. Pause
 * sends CONTENT_END at most once and pauses heartbeats. Stop removes the pending heartbeat
 * runnable, clears the reference and releases the listener. The other callbacks do nothing.
 */
package ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import dat.sdk.library.configurator.enums.TrackerEnum
import tracker.Tracker

class ActivityTracker(val ads: AdsManager2) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Identity comparison, so lifecycle events from any other activity are ignored.
        if (activity === ads.activityRef.get()) {
            nonLinearLog("onActivityResumed DAT SDK")
            ads.finalContentEndSent = false
            ads.updateHeartbeat(isPaused = false)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity === ads.activityRef.get()) {
            nonLinearLog("onActivityPaused DAT SDK")
            nonLinearLog("isFinalContendEndSend = ${ads.finalContentEndSent}")
            // The flag limits CONTENT_END to once between a resume and the next pause: two pauses
            // with no resume between them track it once.
            if (!ads.finalContentEndSent) {
                ads.finalContentEndSent = true
                Tracker.track(TrackerEnum.CONTENT_END, null)
            }
            ads.updateHeartbeat(isPaused = true)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity === ads.activityRef.get()) {
            nonLinearLog("onActivityStopped DAT SDK, removeHeartbeatHandler()")
            // Both the handler and the runnable must be non-null, otherwise nothing is removed.
            ads.heartbeatHandler?.let { handler ->
                ads.heartbeatRunnable?.let { heartbeatRunnable ->
                    nonLinearLog("Removing heartbeats")
                    handler.removeCallbacks(heartbeatRunnable)
                }
            }
            ads.activityRef.clear()
            ads.listener?.release()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
