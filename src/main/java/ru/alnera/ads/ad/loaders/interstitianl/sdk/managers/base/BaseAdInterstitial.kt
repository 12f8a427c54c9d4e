/*
 * Common shape of the network wrappers: the activity and block each one is built with, a listener
 * for load results, a listener for display events, and the load/show pair to implement.
 */
package ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base

import androidx.appcompat.app.AppCompatActivity

import ru.alnera.ads.models.adsdata.FullScreenBlock

internal abstract class BaseAdInterstitial(
    val appCompatActivity: AppCompatActivity,
    val fullScreenBlock: FullScreenBlock
) {
    internal var interstitialLoaderListener: InterstitialLoaderListener? = null

    internal var interstitialDisplayingListener: InterstitialDisplayingListener? = null

    abstract fun load()

    abstract fun show()
}
