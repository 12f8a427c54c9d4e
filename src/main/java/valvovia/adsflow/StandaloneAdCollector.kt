/*
 * Suspends while collecting the standalone ad's advertising flow, handing every emission to a
 * MultiEventCollector built with manager, activity and 0.
 */
package valvovia.adsflow

import androidx.appcompat.app.AppCompatActivity
import alnera.ru.ctv.Advert.AndroidAdsManager

@Suppress("unused")
suspend fun collectStandaloneAd(manager: AndroidAdsManager, activity: AppCompatActivity) {
    manager.standaloneAd.advertisingFlow.collect(
        MultiEventCollector(
            manager, activity, 0
        )
    )
}
