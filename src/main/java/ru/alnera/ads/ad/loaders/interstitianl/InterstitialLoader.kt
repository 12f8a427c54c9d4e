/*
 * Loads an interstitial for one block. startLoading creates an InterstitialManager for the block,
 * registers this loader as its listener, starts the load and reports loading started with no URL.
 * The manager then calls onInterstitialLoaded or onInterstitialFailure. Either one reports to
 * adLoaderListener and then clears it, so only the first outcome is delivered.
 */
package ru.alnera.ads.ad.loaders.interstitianl

import androidx.appcompat.app.AppCompatActivity
import ru.alnera.ads.ad.loaders.base.AdLoader
import ru.alnera.ads.ad.loaders.interstitianl.sdk.InterstitialManager
import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base.InterstitialLoaderListener
import ru.alnera.ads.ad.players.interstitial.InterstitialAdPlayer
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.statistic.enums.FailureType
import ru.alnera.ads.utils.AdsLogger

/**
 * Loads the interstitial of the block's network through InterstitialManager and hands a player
 * for it to adLoaderListener, once.
 */
internal class InterstitialLoader(
    private val appCompatActivity: AppCompatActivity,
    dataSlot: DataSlot,
    adIndex: Int,
    fullScreenBlock: FullScreenBlock,
) : AdLoader<InterstitialAdPlayer>(fullScreenBlock, dataSlot, adIndex), InterstitialLoaderListener {

    /**
     * Kept so onInterstitialLoaded can read the loaded ad from the manager.
     */
    private var interstitialManager: InterstitialManager? = null

    override fun startLoading() {
        AdsLogger.e("ads_interstitial_loader", "Start loading: ${AdsLogger.adsDataLog(fullScreenBlock)}")
        interstitialManager = InterstitialManager(appCompatActivity, fullScreenBlock).apply {
            setInterstitialListener(this@InterstitialLoader)
            loadInterstitial()
        }
        onLoadingStarted(null)
    }

    override fun onInterstitialLoaded() {
        // If the manager holds no ad, nothing is reported and the listener stays set, so a later
        // failure can still be delivered.
        val interstitialAd = interstitialManager?.interstitialAd ?: return
        adLoaderListener?.onLoaded(
            InterstitialAdPlayer(interstitialAd, dataSlot, adIndex, fullScreenBlock, isVitrina, vitrinaParamsData),
            fullScreenBlock,
            adIndex,
            isVitrina,
            vitrinaParamsData
        )
        adLoaderListener = null
    }

    override fun onInterstitialFailure(error: String) {
        adLoaderListener?.onFailure(
            "Loading error",
            "Failure: $error",
            fullScreenBlock,
            FailureType.NO_AD,
            adIndex,
            isVitrina,
            vitrinaParamsData
        )
        adLoaderListener = null
    }
}
