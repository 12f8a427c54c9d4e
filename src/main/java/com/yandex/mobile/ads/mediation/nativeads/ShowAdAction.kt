/*
 * Deferred action that registers a show listener for the adapter's current ad under adId, and does
 * nothing if no ad is held.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.yandex.mobile.ads.mediation.ironsource.LevelPlayNativeAd2
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayNativeListeners

internal class ShowAdAction(private val adapter: LevelPlayNativeAdapter, private val adId: String) :
    () -> Unit {
    override fun invoke() {
        // Copying the mutable property into a local value lets the null check smart-cast it.
        val currentAd: LevelPlayNativeAd2? = this.adapter.currentAd
        if (currentAd != null) {
            val adShowListener: LevelPlayNativeListeners.LevelPlayNativeListener =
                this.adapter.levelPlayNativeController.createListener(this.adId, currentAd)
            this.adapter.levelPlayNativeController.registerListener(adShowListener)
        }
    }
}
