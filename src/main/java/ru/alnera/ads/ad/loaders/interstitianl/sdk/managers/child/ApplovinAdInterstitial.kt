/*
 * Loads and shows an AppLovin MAX interstitial for the block's code and acts as its own
 * MaxAdListener. load() first makes sure the AppLovin SDK is initialized with the block's
 * applovinSdkKey and then requests the ad. Load results go once to interstitialLoaderListener,
 * which is then cleared. Display events are received but ignored.
 */
package ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.child

import androidx.appcompat.app.AppCompatActivity

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

import ru.alnera.ads.ad.initialize
import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base.BaseAdInterstitial
import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base.InterstitialLoaderListener
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.utils.AdsLogger

internal class ApplovinAdInterstitial(
    appCompatActivity: AppCompatActivity,
    fullScreenBlock: FullScreenBlock
) : BaseAdInterstitial(
    appCompatActivity,
    fullScreenBlock
), MaxAdListener {

    private val applovinSdk: AppLovinSdk
    private var interstitialAd: MaxInterstitialAd

    init {
        // getInstance returns the SDK object for the app, and verbose logging is switched on for
        // it each time a wrapper is built.
        applovinSdk = AppLovinSdk.getInstance(appCompatActivity).apply {
            settings.setVerboseLogging(true)
        }

        interstitialAd = MaxInterstitialAd(fullScreenBlock.code, appCompatActivity)
        interstitialAd.setListener(this)
    }

    private fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        loadNow()
    }

    private fun loadNow() {
        interstitialAd.loadAd()
    }

    /**
     * If the SDK is not initialized yet, the request waits: initialize receives onSdkInitialized,
     * which calls loadNow. A missing key reports "no sdk key" instead, and no request is made.
     */
    override fun load() {
        if (!applovinSdk.isInitialized) {
            fullScreenBlock.applovinSdkKey?.let {
                applovinSdk.initialize(it, appCompatActivity, ::onSdkInitialized)
            } ?: run {
                interstitialLoaderListener?.onInterstitialFailure("no sdk key")
                return
            }
        } else {
            loadNow()
        }
    }

    override fun show() {
        interstitialAd.showAd(appCompatActivity)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // The ad unit id is reported as the failure message instead of the MaxError text.
        interstitialLoaderListener?.onInterstitialFailure(adUnitId)
        interstitialLoaderListener = null
    }

    override fun onAdLoaded(ad: MaxAd) {
        AdsLogger.e("ads_applovin", "AppLovin intestitial loaded. Network name: " + ad.networkName + ", network placement: " + ad.networkPlacement)
        interstitialLoaderListener?.onInterstitialLoaded()
        interstitialLoaderListener = null
    }

    override fun onAdClicked(ad: MaxAd) {

    }

    override fun onAdDisplayed(ad: MaxAd) {

    }

    override fun onAdHidden(ad: MaxAd) {

    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

    }
}
