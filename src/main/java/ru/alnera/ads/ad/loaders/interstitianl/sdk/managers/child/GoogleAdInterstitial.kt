/*
 * Wraps a Google Mobile Ads interstitial. init starts MobileAds and sets the app volume. load()
 * requests an ad for the block's code with one reused AdRequest, and show() displays the ad kept
 * from the last successful load. Only success is reported to interstitialLoaderListener, which is
 * then cleared.
 */
package ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.child

import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base.BaseAdInterstitial
import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base.InterstitialLoaderListener
import ru.alnera.ads.models.adsdata.FullScreenBlock

internal class GoogleAdInterstitial(
    appCompatActivity: AppCompatActivity,
    fullScreenBlock: FullScreenBlock
) : BaseAdInterstitial(
    appCompatActivity,
    fullScreenBlock
) {

    private var interstitialAd: InterstitialAd? = null
    private val interstitialRequest: AdRequest = AdRequest.Builder().build()
    private val callback = InterstitialCallback()

    init {
        MobileAds.initialize(appCompatActivity.baseContext)
        val requestConfiguration = RequestConfiguration.Builder()
            .build()

        MobileAds.setRequestConfiguration(requestConfiguration)
        // App volume runs from 0 (muted) to 1 (full), so 0.3 plays ad audio at 30 percent.
        MobileAds.setAppVolume(0.3f)
    }

    override fun load() {
        InterstitialAd.load(
            appCompatActivity.baseContext,
            fullScreenBlock.code,
            interstitialRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    // Kept so show() has an ad to display; a later load replaces it.
                    interstitialAd = ad
                    interstitialLoaderListener?.onInterstitialLoaded()
                    interstitialLoaderListener = null
                }
            })

    }

    override fun show() {
        // Posted to the main looper so the ad is shown on the UI thread, whichever thread calls
        // show(). If no ad has loaded yet, the posted block does nothing.
        Handler(Looper.getMainLooper()).post {
            interstitialAd?.let {
                it.fullScreenContentCallback = callback

                it.show(appCompatActivity)
            }
        }
    }

    inner class InterstitialCallback: FullScreenContentCallback() {
    }
}
