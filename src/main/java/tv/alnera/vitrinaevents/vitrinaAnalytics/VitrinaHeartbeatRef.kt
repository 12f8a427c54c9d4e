package tv.alnera.vitrinaevents.vitrinaAnalytics

/**
 * Callable wrapper that invokes sendHeartBeatVitrina on the given companion.
 */
class VitrinaHeartbeatRef(private val receiver: VitrinaTv.Companion) : () -> Unit {
    override fun invoke() {
        receiver.sendHeartBeatVitrina()
    }
}
