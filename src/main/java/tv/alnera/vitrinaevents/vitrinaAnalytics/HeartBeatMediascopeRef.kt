package tv.alnera.vitrinaevents.vitrinaAnalytics

/**
 * Callable wrapper that invokes sendHeartBeatMediascope on the given companion.
 */
class HeartBeatMediascopeRef(private val receiver: VitrinaTv.Companion) : () -> Unit {
    override fun invoke() {
        receiver.sendHeartBeatMediascope()
    }
}
