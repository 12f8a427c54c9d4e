/*
 * Connects the NSK SDK to NskDatPlaying. Preroll permission comes from
 * manager.nskAds.loadAndShowPrerolls() and is false when nskAds is null, and a close request
 * unregisters NSK on the main thread.
 */
package ru.alnera.ads.slots

import android.os.Handler
import android.os.Looper

import ru.alnera.ads.slots.midroll.NskDatPlaying
import ru.alnera.ads.utils.AdsLogger

class NskPlayingCallback(private val manager: MainAdsManager) : NskDatPlaying {

    override fun canPlayPreRolls(): Boolean {
        AdsLogger.d("ads_nsk_upgrade", "loadAndShowPrerolls")
        return manager.nskAds?.loadAndShowPrerolls() ?: false
    }

    override fun needCloseSdk() {
        // Posting means the release happens on a later main-loop turn, even when this is called
        // from the main thread.
        Handler(Looper.getMainLooper()).post {
            runNeedCloseSdk(manager)
        }
    }

    companion object {

        fun runNeedCloseSdk(curManager: MainAdsManager) {
            AdsLogger.d("ads_nsk_upgrade", "force release nsk")
            curManager.unregisterNsk(from = "need close sdk")
        }
    }
}
