package valvovia.ic0

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.alnera.ads.ad.loaders.base.AdLoader
import ru.alnera.ads.api.data.models.SocDem
import ru.alnera.ads.slots.base.AdsManager
import ru.alnera.ads.slots.midroll.MidRollManager

/**
 * Runs on Dispatchers.Main; loader, socDem and remainPlayTime are accepted but never read.
 */
suspend fun slotContextBlock(
    loader: AdLoader,
    adsManager: AdsManager,
    socDem: SocDem?,
    remainPlayTime: Long?
) = withContext(Dispatchers.Main) {
    // Slot values are read on the main thread but not used further.
    val vPaidUrl = adsManager.vPaidUrl
    adsManager.isVitrina()
    val palace = adsManager.blockPalace
    if (adsManager is MidRollManager) {
        adsManager.slotStartTimeMill.toLong()
    }
}
