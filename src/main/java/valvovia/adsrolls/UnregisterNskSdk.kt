/*
 * Clears the initialized flag that InitNskModule checks before unregistering the NSK SDK, so a
 * later init call runs in full again.
 */
package valvovia.adsrolls

import ru.alnera.ads.slots.MainAdsManager
import ru.alnera.ads.utils.AdsLogger

private suspend fun UnregisterNskSdk(manager: MainAdsManager) {
    AdsLogger.d("ads_nsk_upgrade", "unregister nsk from complete")
    manager.nskModuleInitialized = false
    manager.nskAds?.unregisterSdk()
}
