package valvovia.nsk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.slots.MainAdsManager
import ru.alnera.ads.utils.AdsLogger

/**
 * The callback the NSK module answers once it is set up: the slot's roll opens then, on the main
 * thread, in the scope of the slot's opening.
 */
class StateProvider(
    private val event: TypeSlotEvent,
    private val mainAdsManager: MainAdsManager,
    private val kind: Int,
    private val scope: CoroutineScope,
) : (String) -> Unit {
    override fun invoke(message: String) {
        AdsLogger.d("ads_nsk_upgrade", "nsk module answered ($kind): $message")
        scope.launch(Dispatchers.Main) { mainAdsManager.initRoll(event) }
    }
}
