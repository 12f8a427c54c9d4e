/*
 * Chooses a concrete loader for a full-screen block by its typeSdk string, or returns null. A
 * block passes only if caching is enabled for it or the caller allows uncached blocks, which is
 * the default. Interstitial types also need the process-wide switch set by setAllowInterstitial.
 * That method returns the factory, so calls chain, for example
 * setAllowInterstitial(true).build(...). Each loader is cast to AdLoader<BaseAdPlayer> so callers
 * can handle all of them alike.
 */
package ru.alnera.ads.ad.loaders.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ru.alnera.ads.ad.loaders.ima.ImaLoader
import ru.alnera.ads.ad.loaders.interstitianl.InterstitialLoader
import ru.alnera.ads.ad.loaders.vpaid.VPaidLoader
import ru.alnera.ads.ad.loaders.yandex.YandexLoader
import ru.alnera.ads.ad.players.base.BaseAdPlayer
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.statistic.enums.BlockPalace

object AdLoaderFactory {

    /**
     * The value lives in the singleton and lasts across build calls. It starts as false, so
     * interstitial types return null until it is enabled.
     */
    private var allowInterstitial = false

    fun setAllowInterstitial(isAllow: Boolean): AdLoaderFactory {
        this.allowInterstitial = isAllow
        return this
    }

    fun build(
        appCompatActivity: AppCompatActivity,
        dataSlot: DataSlot,
        adIndex: Int,
        fullScreenBlock: FullScreenBlock,
        language: String,
        allowWithoutCache: Boolean = true,
        blockPalace: BlockPalace?,
        adSlotRemainMillis: Long?,
        clickListener: View.OnClickListener?
    ): AdLoader<BaseAdPlayer>? {
        // Example: a block with enableCache false, built with allowWithoutCache false, skips the
        // type check and returns null, whatever its typeSdk.
        if (fullScreenBlock.enableCache || allowWithoutCache) {
            return when (fullScreenBlock.typeSdk) {
                "mytarget_interstitial",
                "appodeal_interstitial",
                "applovin_interstitial",
                "google",
                "yandex_interstitial" -> {
                    if (allowInterstitial) {
                        // The interstitial loader receives no language, blockPalace, remaining
                        // slot time or click listener.
                        InterstitialLoader(
                            appCompatActivity = appCompatActivity,
                            dataSlot = dataSlot,
                            adIndex = adIndex,
                            fullScreenBlock = fullScreenBlock
                        ) as AdLoader<BaseAdPlayer>
                    } else {
                        null
                    }
                }

                "vpaid_ads",
                "vpaid_ads_tv",
                "yandex-web_vitrina",
                "yandex-web-tv_vitrina" -> {
                    // Only this loader uses adSlotRemainMillis, as maxPrerollLengthMs, and the
                    // click listener. The other branches ignore both.
                    VPaidLoader(
                        appCompatActivity = appCompatActivity,
                        dataSlot = dataSlot,
                        adIndex = adIndex,
                        fullScreenBlock = fullScreenBlock,
                        blockPalace = blockPalace,
                        maxPrerollLengthMs = adSlotRemainMillis,
                        language = language,
                        disableButtonListener = clickListener
                    ) as AdLoader<BaseAdPlayer>
                }

                "ima_tv",
                "ima" -> {
                    ImaLoader(
                        appCompatActivity = appCompatActivity,
                        dataSlot = dataSlot,
                        fullScreenBlock = fullScreenBlock,
                        language = language,
                        adIndex = adIndex,
                        blockPalace = blockPalace
                    ) as AdLoader<BaseAdPlayer>
                }

                "yandex",
                "yandex_tv" -> {
                    YandexLoader(
                        appCompatActivity = appCompatActivity,
                        dataSlot = dataSlot,
                        adIndex = adIndex,
                        fullScreenBlock = fullScreenBlock,
                        blockPalace = blockPalace
                    ) as AdLoader<BaseAdPlayer>
                }

                else -> null
            }
        }
        // Reached only when the cache condition fails. Unknown types return null from the when
        // expression instead.
        return null
    }
}
