/*
 * Base class for ad loaders. A subclass implements startLoading. onLoadingStarted stores the
 * decoded VAST URL, reports the request and starts a countdown of adLoadingTimeout milliseconds.
 * If killLoadingTimer does not cancel the countdown in time, the listener receives a timeout
 * failure and is then detached.
 */
package ru.alnera.ads.ad.loaders.base

import android.net.Uri
import android.os.CountDownTimer
import ru.alnera.ads.ad.players.base.BaseAdPlayer
import ru.alnera.ads.api.data.models.SocDem
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.statistic.AdsReporter
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.statistic.enums.FailureType
import ru.alnera.ads.statistic.vitrina.VitrinaParamsData

abstract class AdLoader<T : BaseAdPlayer>(
    val fullScreenBlock: FullScreenBlock,
    val dataSlot: DataSlot,
    val adIndex: Int
) {
    var adLoaderListener: AdLoaderListener<T>? = null
    private var blockPalace: BlockPalace? = null
    var adSlotRemainMillis: Long? = null

    var socDem: SocDem? = null

    var vPaidUrl: String? = null

    var isVitrina = false

    val adAddress = AdAddress(fullScreenBlock, dataSlot)

    val vitrinaParamsData = VitrinaParamsData()

    /**
     * The value is open so subclasses can change it. With the default, the timeout message reads
     * "TIMEOUT 10000 MS".
     */
    open val adLoadingTimeout = 10_000L

    private var adTimerLoading: CountDownTimer? = null

    abstract fun startLoading()

    fun onLoadingStarted(vastUrl: String?) {
        // A null URL is stored as null rather than being decoded.
        vitrinaParamsData.vastUrl = vastUrl?.let { Uri.decode(it) }

        AdsReporter.reportRequesting(
            adsBlock = fullScreenBlock,
            palace = blockPalace,
            isTtabc = isVitrina,
            slot = dataSlot,
            vitrinaParamsData = vitrinaParamsData)
        startTimer()
    }

    private fun startTimer() {
        // The one-second ticks do nothing. Only onFinish matters, and it fires once
        // adLoadingTimeout has elapsed.
        adTimerLoading = object : CountDownTimer(adLoadingTimeout, 1000L) {
            override fun onTick(p0: Long) = Unit
            override fun onFinish() {
                failureLoadingAds()
            }
        }.start()
    }

    /**
     * If the timer has not been started yet, this call does nothing.
     */
    fun killLoadingTimer() {
        adTimerLoading?.cancel()
    }

    private fun failureLoadingAds() {
        adLoaderListener?.apply {
            onFailure(
                title = "Loading error",
                message = "TIMEOUT $adLoadingTimeout MS",
                block = fullScreenBlock,
                failureType = FailureType.ERROR,
                adIndex = adIndex,
                isVitrina = isVitrina,
                vitrinaParamsData = vitrinaParamsData,
            )
        }
        // After the timeout is reported, any later call through adLoaderListener from this loader
        // reaches no one.
        adLoaderListener = null
    }
}
