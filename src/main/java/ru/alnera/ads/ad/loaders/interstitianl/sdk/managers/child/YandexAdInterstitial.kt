/*
 * Adapts the Yandex Mobile Ads interstitial and implements both its load listener and its event
 * listener. The loader is created once with this object as its load listener, so each load()
 * requests an ad for the block's code through it. The loaded ad is kept for show(). Load results
 * reach interstitialLoaderListener once before it is cleared, and show, click and dismiss events
 * go to interstitialDisplayingListener.
 */
package ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.child

import androidx.appcompat.app.AppCompatActivity

import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base.BaseAdInterstitial
import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base.InterstitialDisplayingListener
import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base.InterstitialLoaderListener
import ru.alnera.ads.models.adsdata.FullScreenBlock

internal class YandexAdInterstitial(
    appCompatActivity: AppCompatActivity,
    fullScreenBlock: FullScreenBlock
) : BaseAdInterstitial(
    appCompatActivity,
    fullScreenBlock
), InterstitialAdLoadListener, InterstitialAdEventListener {

    /**
     * Built in init, so each load reuses one loader bound to this wrapper.
     */
    private val interstitialLoader: InterstitialAdLoader
    private var interstitialAd: InterstitialAd? = null

    init {
        interstitialLoader = InterstitialAdLoader(appCompatActivity.baseContext).apply {
            setAdLoadListener(this@YandexAdInterstitial)
        }
    }

    override fun load() {
        val adRequestConfiguration = AdRequestConfiguration.Builder(fullScreenBlock.code).build()
        interstitialLoader.loadAd(adRequestConfiguration)
    }

    override fun show() {
        // The event listener is attached only at show time. With no loaded ad, nothing is shown
        // and no events arrive.
        interstitialAd?.apply {
            setAdEventListener(this@YandexAdInterstitial)
            show(appCompatActivity)
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        this.interstitialAd = interstitialAd
        interstitialLoaderListener?.onInterstitialLoaded()
        interstitialLoaderListener = null
    }

    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        // The request error's description becomes the failure text.
        interstitialLoaderListener?.onInterstitialFailure(adRequestError.description)
        interstitialLoaderListener = null
    }

    override fun onAdShown() {
        interstitialDisplayingListener?.onShow()
    }

    override fun onAdFailedToShow(adError: AdError) {
        // A display failure goes to the loader listener, which is already null after a completed
        // load unless a new listener was set.
        interstitialLoaderListener?.onInterstitialFailure(adError.description)
    }

    override fun onAdDismissed() {
        interstitialDisplayingListener?.onClose()
    }

    override fun onAdClicked() {
        interstitialDisplayingListener?.onClick()
    }

    override fun onAdImpression(impressionData: ImpressionData?) {
    }
}
