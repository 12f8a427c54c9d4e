package valvovia.ic0

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.alnera.ads.ad.loaders.base.AdLoader
import ru.alnera.ads.ad.players.base.BaseAdPlayer
import ru.alnera.ads.api.data.models.SocDem
import ru.alnera.ads.slots.base.AdsManager
import ru.alnera.ads.slots.midroll.MidRollManager

/**
 * Runs on Dispatchers.Main: hands the slot's values and the manager as listener to the loader,
 * then starts it.
 */
suspend fun slotContextBlock(
    loader: AdLoader<BaseAdPlayer>,
    adsManager: AdsManager,
    socDem: SocDem?,
    remainPlayTime: Long?
) = withContext(Dispatchers.Main) {
    loader.vPaidUrl = adsManager.vPaidUrl ?: adsManager.cacheStore.vPaidUrl
    loader.isVitrina = adsManager.isVitrina
    loader.socDem = socDem
    loader.adSlotRemainMillis = remainPlayTime
    loader.adLoaderListener = adsManager
    loader.startLoading()
}
