/*
 * Loads a Yandex instream ad for one block and reports the result to the base loader's listener.
 * startLoading creates an InstreamAdLoader that calls back into this class. Each of the two
 * callbacks records the banner state in vitrinaParamsData and reports the creative-loaded event.
 * It then either fails with NO_AD or hands over a YandexAdPlayer wrapping the InstreamAd. Both
 * callbacks clear adLoaderListener afterwards, so only one outcome is delivered.
 */
package ru.alnera.ads.ad.loaders.yandex

import androidx.appcompat.app.AppCompatActivity
import com.yandex.mobile.ads.instream.InstreamAd
import com.yandex.mobile.ads.instream.InstreamAdLoadListener
import com.yandex.mobile.ads.instream.InstreamAdLoader
import com.yandex.mobile.ads.instream.InstreamAdRequestConfiguration
import ru.alnera.ads.ad.loaders.base.AdLoader
import ru.alnera.ads.ad.players.yandex.YandexAdPlayer
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.statistic.AdsReporter
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.statistic.enums.FailureType
import ru.alnera.ads.utils.AdsLogger

internal class YandexLoader(
    private val appCompatActivity: AppCompatActivity,
    dataSlot: DataSlot,
    adIndex: Int,
    fullScreenBlock: FullScreenBlock,
    private val blockPalace: BlockPalace?
) :
    AdLoader<YandexAdPlayer>(fullScreenBlock, dataSlot, adIndex), InstreamAdLoadListener {

    private var adsLoader: InstreamAdLoader? = null

    override fun startLoading() {
        AdsLogger.e("ads_yandex_loader", "Start loading: ${AdsLogger.adsDataLog(fullScreenBlock)}")

        adsLoader = InstreamAdLoader(appCompatActivity).apply {
            // The listener is registered before loadInstreamAd so that no result callback is
            // missed.
            setInstreamAdLoadListener(this@YandexLoader)
            loadInstreamAd(appCompatActivity, buildConfiguration())
        }
        // No ad URL is known at this point, so loading is reported as started with null.
        onLoadingStarted(null)
    }

    private fun buildConfiguration(): InstreamAdRequestConfiguration {
        // The ad unit comes from adAddress.code. The parameters are the block's placeholders,
        // resolved when the request is built.
        return InstreamAdRequestConfiguration.Builder(adAddress.code)
            .setParameters(YandexConfiguration.generateConfiguration(fullScreenBlock.adParams))
            .build()
    }

    override fun onInstreamAdFailedToLoad(reason: String) {
        // This is set before reporting so the creative-loaded report carries the no-banner marker.
        // The success path sets it to 0 instead.
        vitrinaParamsData.isNoBanner = "1"
        AdsReporter.reportAdCreativeVastLoaded(
            isVitrina,
            blockPalace,
            vitrinaParamsData,
            fullScreenBlock,
            dataSlot
        )

        adLoaderListener?.onFailure(
            "Loading error",
            "Failure: $reason",
            fullScreenBlock,
            FailureType.NO_AD,
            adIndex,
            isVitrina,
            vitrinaParamsData
        )
        adLoaderListener = null
    }

    override fun onInstreamAdLoaded(instreamAd: InstreamAd) {
        vitrinaParamsData.isNoBanner = "0"
        AdsReporter.reportAdCreativeVastLoaded(
            isVitrina,
            blockPalace,
            vitrinaParamsData,
            fullScreenBlock,
            dataSlot
        )

        adLoaderListener?.onLoaded(
            YandexAdPlayer(
                appCompatActivity = appCompatActivity,
                dataSlot = dataSlot,
                adIndex = adIndex,
                isVitrina = isVitrina,
                instreamAd = instreamAd,
                fullScreenBlock = fullScreenBlock,
                vitrinaParamsData = vitrinaParamsData
            ),
            block = fullScreenBlock,
            adIndex = adIndex,
            isVitrina = isVitrina,
            vitrinaParamsData = vitrinaParamsData
        )
        adLoaderListener = null
    }
}
