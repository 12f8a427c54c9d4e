package tv.alnera.vitrinaevents.vitrinaAnalytics

/**
 * Callable wrapper that invokes sendMediascopeAdHeartbeat on the given companion.
 */
class MediascopeAdHeartbeatRef(private val receiver: VitrinaTv.Companion) : () -> Unit {
    override fun invoke() {
        receiver.sendMediascopeAdHeartbeat()
    }
}
