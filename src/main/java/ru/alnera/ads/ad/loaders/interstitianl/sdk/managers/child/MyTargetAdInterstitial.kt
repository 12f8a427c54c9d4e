/*
 * Adapts a myTarget interstitial and acts as its InterstitialAdListener. load() builds the ad from
 * the block's code and registers this object as its listener. Load outcomes go once to
 * interstitialLoaderListener, which is then cleared. Display, click and dismiss events go to
 * interstitialDisplayingListener.
 */
package ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.child

import androidx.appcompat.app.AppCompatActivity

import com.my.target.ads.InterstitialAd
import com.my.target.common.models.IAdLoadingError

import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base.BaseAdInterstitial
import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base.InterstitialDisplayingListener
import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base.InterstitialLoaderListener
import ru.alnera.ads.models.adsdata.FullScreenBlock

internal class MyTargetAdInterstitial(
    appCompatActivity: AppCompatActivity,
    fullScreenBlock: FullScreenBlock
) : BaseAdInterstitial (
    appCompatActivity,
    fullScreenBlock
), InterstitialAd.InterstitialAdListener {

    private var interstitialAd: InterstitialAd? = null

    override fun load() {
        // The block's code must be a numeric slot id, because toInt throws NumberFormatException
        // on anything else, for example "abc".
        interstitialAd = InterstitialAd(fullScreenBlock.code.toInt(), appCompatActivity.baseContext).apply {
            listener = this@MyTargetAdInterstitial
        }
    }

    override fun show() {
        interstitialAd?.show()
    }

    override fun onLoad(ad: InterstitialAd) {
        interstitialLoaderListener?.onInterstitialLoaded()
        interstitialLoaderListener = null
    }

    override fun onNoAd(error: IAdLoadingError, ad: InterstitialAd) {
        // The SDK's error message is passed on as the failure text.
        interstitialLoaderListener?.onInterstitialFailure(error.message)
        interstitialLoaderListener = null
    }

    override fun onClick(ad: InterstitialAd) {
        interstitialDisplayingListener?.onClick()
    }

    override fun onDismiss(ad: InterstitialAd) {
        interstitialDisplayingListener?.onClose()
    }

    override fun onDisplay(ad: InterstitialAd) {
        interstitialDisplayingListener?.onShow()
    }

    override fun onFailedToShow(ad: InterstitialAd) {
        // Show failures reuse the loader listener, which is already null if a load result was
        // reported before.
        interstitialLoaderListener?.onInterstitialFailure("onFailedToShow")
    }

    override fun onVideoCompleted(ad: InterstitialAd) {

    }
}
