/*
 * Counts down one heartbeat period, then sends a heartbeat and has the mediascope start the next
 * countdown, so heartbeats repeat.
 */
package tv.alnera.vitrinaevents.legacyAnalytics

import android.os.CountDownTimer

class HeartbeatCountDownTimer(private val mediascope: LegacyMediascope) : CountDownTimer(LegacyMediascope.HEARTBEAT_PERIOD_MSEC, LegacyMediascope.HEARTBEAT_PERIOD_MSEC) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        mediascope.eventHeartbeat()
        mediascope.startHeartbeatTimer()
    }
}
