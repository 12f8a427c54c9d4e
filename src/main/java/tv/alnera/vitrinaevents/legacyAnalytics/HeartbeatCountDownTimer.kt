package tv.alnera.vitrinaevents.legacyAnalytics

import android.os.CountDownTimer

/**
 * One 30 s countdown; onFinish reports and starts the next, repeating the heartbeat.
 */
class HeartbeatCountDownTimer(private val mediascope: LegacyMediascope) : CountDownTimer(30 * 1000L, 30 * 1000L) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        mediascope.eventHeartbeat()
        mediascope.startHeartbeatTimer()
    }
}
