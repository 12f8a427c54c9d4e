/*
 * Replaces the mediascope's heartbeat timer with a newly started one, cancelling any existing
 * timer first so two do not run together.
 */
package valvovia.od0

import tv.alnera.vitrinaevents.legacyAnalytics.LegacyMediascope
import tv.alnera.vitrinaevents.legacyAnalytics.HeartbeatCountDownTimer

class HeartbeatRestarter(private val mediascope: LegacyMediascope) {
    suspend fun run() {
        if (this.mediascope.heartbeatTimer != null) {
            this.mediascope.heartbeatTimer?.cancel()
            // Cleared before construction, so the field stays null if building the new timer
            // throws.
            this.mediascope.heartbeatTimer = null
        }
        val heartbeatCountDownTimer = HeartbeatCountDownTimer(this.mediascope)
        this.mediascope.heartbeatTimer = heartbeatCountDownTimer.start()
    }
}
