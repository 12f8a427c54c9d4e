/*
 * Callable wrapper that invokes sendHeartBeatAudienceMediascope on the given companion.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics

class AudienceMediascopeHeartbeatRef(private val receiver: VitrinaTv.Companion) : () -> Unit {
    override fun invoke() {
        receiver.sendHeartBeatAudienceMediascope()
    }
}
