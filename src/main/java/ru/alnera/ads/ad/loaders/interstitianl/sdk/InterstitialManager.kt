/*
 * Chooses one network interstitial wrapper from the block's typeSdk and forwards loading to it.
 * Callers attach a listener with setInterstitialListener, then call loadInterstitial, and the
 * wrapper reports to that listener itself. The manager's own listener callbacks pass a result on
 * to the wrapper's current listener and then clear it.
 */
package ru.alnera.ads.ad.loaders.interstitianl.sdk

import androidx.appcompat.app.AppCompatActivity

import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base.BaseAdInterstitial
import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base.InterstitialLoaderListener
import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.child.ApplovinAdInterstitial
import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.child.GoogleAdInterstitial
import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.child.MyTargetAdInterstitial
import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.child.YandexAdInterstitial
import ru.alnera.ads.models.adsdata.FullScreenBlock

internal class InterstitialManager(
    appCompatActivity: AppCompatActivity,
    fullScreenBlock: FullScreenBlock
): InterstitialLoaderListener {

    /**
     * Null when typeSdk matches none of the four strings below, and every call here then does
     * nothing. The setter is private, but callers can read it to call show() after loading.
     */
    var interstitialAd: BaseAdInterstitial? = null
        private set

    init {
        // Matching is exact, so a plain "yandex" without the suffix yields null.
        interstitialAd = when (fullScreenBlock.typeSdk) {
            "yandex_interstitial" -> YandexAdInterstitial(appCompatActivity, fullScreenBlock)
            "google" -> GoogleAdInterstitial(appCompatActivity, fullScreenBlock)
            "mytarget_interstitial" -> MyTargetAdInterstitial(appCompatActivity, fullScreenBlock)
            "applovin_interstitial" -> ApplovinAdInterstitial(appCompatActivity, fullScreenBlock)
            else -> null
        }
    }

    fun loadInterstitial() {
        interstitialAd?.load()
    }

    fun setInterstitialListener(
        interstitialLoaderListener: InterstitialLoaderListener
    ) {
        // Set this before loadInterstitial, because the wrappers clear their listener after
        // reporting a load result.
        this.interstitialAd?.interstitialLoaderListener = interstitialLoaderListener
    }

    override fun onInterstitialFailure(message: String) {
        interstitialAd?.interstitialLoaderListener?.onInterstitialFailure(message)
        this.interstitialAd?.interstitialLoaderListener = null
    }

    override fun onInterstitialLoaded() {
        interstitialAd?.interstitialLoaderListener?.onInterstitialLoaded()
        this.interstitialAd?.interstitialLoaderListener = null
    }
}
