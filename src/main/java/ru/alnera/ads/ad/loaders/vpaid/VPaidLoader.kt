/*
 * Loads a VPAID ad for one block of a slot and turns the player's callbacks into one outcome for
 * the base loader's listener. startLoading builds a VPaidVideoAdPlayer with this class as its
 * callback interface and starts the load. Loading counts as started once the player hands back the
 * ad URL. No-ad and error callbacks become failures. A received player is checked against the
 * preroll length limit and then wrapped as a VPaidAdPlayer. Tracking failures and VAST loads go to
 * analytics. Each terminal callback clears adLoaderListener, so the listener hears at most one
 * outcome.
 */
package ru.alnera.ads.ad.loaders.vpaid

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ru.alnera.ads.ad.loaders.base.AdLoader
import ru.alnera.ads.ad.players.vpaid.VPaidAdPlayer
import ru.alnera.ads.ad.players.vpaid.VPaidInterface
import ru.alnera.ads.ad.players.vpaid.VPaidVideoAdPlayer
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.statistic.AdsReporter
import ru.alnera.ads.statistic.StatisticValues
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.statistic.enums.FailureType
import ru.alnera.ads.utils.AdsLogger
import tv.alnera.vitrinaevents.TechAnalytics
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData.VitrinaEnum

internal class VPaidLoader(
    private val appCompatActivity: AppCompatActivity,
    dataSlot: DataSlot,
    adIndex: Int,
    fullScreenBlock: FullScreenBlock,
    private val blockPalace: BlockPalace?,
    private val maxPrerollLengthMs: Long?,
    private val language: String,
    private val disableButtonListener: View.OnClickListener?,
) :
    AdLoader<VPaidAdPlayer>(fullScreenBlock, dataSlot, adIndex), VPaidInterface {

    override fun startLoading() {
        AdsLogger.e("ads_vpaid_loader", "Start loading: ${AdsLogger.adsDataLog(fullScreenBlock)}")

        // The player gets this loader as its VPaidInterface, so all of its later events arrive in
        // the overrides below.
        val vpaid = VPaidVideoAdPlayer(
            appCompatActivity = appCompatActivity,
            vPaidInterface = this@VPaidLoader,
            vitrinaParamsData = vitrinaParamsData,
            language = language,
            disableButtonListener = disableButtonListener
        )
        // The player reports the resolved ad URL once the request has started
        vpaid.load(adAddress, vPaidUrl, fullScreenBlock, socDem, adSlotRemainMillis) { adsUrl: String ->
            onLoadingStarted(adsUrl)
        }
    }

    /**
     * Show errors from the player go through the loading-error path with a fixed title, and value
     * and VASTError are not used.
     */
    override fun onShowError(error: String, value: Int?, VASTError: Boolean) {
        onLoadingError("Unknown error", error)
    }

    override fun onLoadingError(causeTitle: String, cause: String) {
        adLoaderListener?.onFailure(
            causeTitle,
            cause,
            fullScreenBlock,
            FailureType.ERROR,
            adIndex,
            isVitrina,
            vitrinaParamsData
        )
        // Clearing the listener after the failure means a later player callback can no longer
        // notify it.
        adLoaderListener = null
    }

    override fun onNoAd() {
        adLoaderListener?.onFailure(
            "Loading error",
            "no ad",
            fullScreenBlock,
            FailureType.NO_AD,
            adIndex,
            isVitrina,
            vitrinaParamsData
        )
        adLoaderListener = null
    }

    override fun onAdTrackingFailed(trackingUrl: String, errorCode: Int) {
        // The failure is sent to TechAnalytics only when the block, the slot or the Vitrina flag
        // asks for monitoring. The listener is left in place because this is not a load outcome.
        if (fullScreenBlock.isSendToMonitoring || dataSlot.isSendToMonitoring || isVitrina) {
            TechAnalytics.sendVitrinaAdEvent(
                vitrinaEnum = VitrinaEnum.AD_TRACKING_FAILED,
                creativeNum = vitrinaParamsData.creativeNum,
                adRequestNum = vitrinaParamsData.adRequestNum,
                adCreativeBannerId = vitrinaParamsData.adCreativeBannerId,
                creativeSrcUrl = vitrinaParamsData.creativeSrcUrl,
                creativeSrcType = vitrinaParamsData.creativeSrcType,
                vastUrl = vitrinaParamsData.vastUrl,
                noBanner = vitrinaParamsData.isNoBanner,
                erid = vitrinaParamsData.erid,
                isAdPod = vitrinaParamsData.isAdPod,
                adMarkupBeginTsMsec = vitrinaParamsData.adMarkupBeginTsMsec,
                adTrackingUrl = trackingUrl,
                adTrackingFailedHttpStatus = errorCode
            )
        }

    }

    override fun onCreativeVastLoaded() {
        AdsReporter.reportAdCreativeVastLoaded(
            isVitrina,
            blockPalace,
            vitrinaParamsData,
            fullScreenBlock,
            dataSlot
        )
    }

    override fun onReceived(vPaidVideoAdPlayer: VPaidVideoAdPlayer) {
        // A null limit skips the check, and a zero limit rejects every ad. Otherwise the player
        // duration is compared directly with the limit: with a limit of 30000, a duration of 35000
        // fails and 20000 passes.
        if (maxPrerollLengthMs != null && (maxPrerollLengthMs == 0L || vPaidVideoAdPlayer.duration > maxPrerollLengthMs)) {
            AdsLogger.e("ads_vpaid_loader", "Провалена проверка параметра maxPrerollLengthMs")
            adLoaderListener?.onFailure(
                StatisticValues.BLOCKED,
                "maxPrerollLengthMs error",
                fullScreenBlock,
                FailureType.MAX_PREROLL_LENGTH,
                adIndex,
                isVitrina
            )
        } else {
            // The loading timer is stopped only on the success branch, before the listener
            // receives the wrapped player.
            killLoadingTimer()

            adLoaderListener?.onLoaded(
                ad = VPaidAdPlayer(
                    vPaidVideoAdPlayer,
                    dataSlot,
                    adIndex,
                    fullScreenBlock,
                    isVitrina,
                    vitrinaParamsData
                ),
                block = fullScreenBlock,
                adIndex = adIndex,
                isVitrina = isVitrina,
                vitrinaParamsData = vitrinaParamsData
            )
        }
        // Cleared on both branches so the listener is notified once per load.
        adLoaderListener = null
    }
}
