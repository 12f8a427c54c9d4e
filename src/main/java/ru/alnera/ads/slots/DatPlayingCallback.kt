/*
 * Connects the DAT SDK to NskDatPlaying. Preroll permission comes from manager.datAds and is false
 * when datAds is null, and a close request frees the SDK on the main thread.
 */
package ru.alnera.ads.slots

import android.os.Handler
import android.os.Looper

import ru.alnera.ads.slots.midroll.NskDatPlaying

class DatPlayingCallback(private val manager: MainAdsManager) : NskDatPlaying {

    override fun canPlayPreRolls(): Boolean {
        return manager.datAds?.startingPreRolls() ?: false
    }

    override fun needCloseSdk() {
        Handler(Looper.getMainLooper()).post {
            runNeedCloseSdk(manager)
        }
    }

    companion object {

        fun runNeedCloseSdk(curManager: MainAdsManager) {
            // Cleared before the SDK is freed; MainAdsDatListener sets it true again on the next
            // INIT_END tracker event.
            curManager.datModuleInitialized = false
            curManager.datAds?.freeDatSdk()
        }
    }
}
