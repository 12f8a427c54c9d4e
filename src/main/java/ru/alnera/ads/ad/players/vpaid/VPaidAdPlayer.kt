/*
 * Connects VPaidVideoAdPlayer to the shared BaseAdPlayer state machine. Commands from
 * setActionPlayer are passed on to the video player (pause, resume, volume, stop) and change
 * status. The video player calls back through VPaidInterface, usually with an optional creative
 * number, and those callbacks produce reports, quartiles, errors and status changes.
 * lastPlayerAction and blockPalace are saved on every accepted action and read by later callbacks.
 * DESTROY and onStopped both check for an existing Done state, so the done status is set only
 * once.
 */
package ru.alnera.ads.ad.players.vpaid

import ru.alnera.ads.ad.enums.PlayErrors
import ru.alnera.ads.ad.loaders.base.PlayerAction
import ru.alnera.ads.ad.players.base.AdState
import ru.alnera.ads.ad.players.base.BaseAdContainer
import ru.alnera.ads.ad.players.base.BaseAdPlayer
import ru.alnera.ads.ad.players.base.NextCacheDone
import ru.alnera.ads.ad.players.base.NextCallStartPlayingState
import ru.alnera.ads.ad.players.base.NextPlayingDone
import ru.alnera.ads.ad.players.base.NextPlayingError
import ru.alnera.ads.ad.players.base.NextPlayingPause
import ru.alnera.ads.ad.players.base.NextResumeAfterPause
import ru.alnera.ads.ad.players.base.NextStartPlayingState
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.statistic.AdsReporter
import ru.alnera.ads.statistic.Quartile
import ru.alnera.ads.statistic.enums.Block
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.statistic.vitrina.VitrinaParamsData
import ru.alnera.ads.utils.AdsLogger
import tv.alnera.vitrinaevents.TechAnalytics
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData.VitrinaEnum

internal class VPaidAdPlayer(
    private val vPaidVideoAdPlayer: VPaidVideoAdPlayer,
    dataSlot: DataSlot,
    adIndex: Int,
    fullScreenBlock: FullScreenBlock,
    vitrina: Boolean,
    private val vitrinaParamsData: VitrinaParamsData
) : BaseAdPlayer(fullScreenBlock, dataSlot, adIndex, vitrina), VPaidInterface {

    /**
     * Re-read from the video player on every access rather than cached.
     */
    override val baseAdContainer: BaseAdContainer
        get() {
            return vPaidVideoAdPlayer.vPaidAdContainer
        }

    /**
     * Stays null until the first action is accepted; startNextCreative treats null as an error.
     */
    private var lastPlayerAction: PlayerAction? = null

    /**
     * Delegates entirely to the video player, which may also return null.
     */
    override suspend fun getRemainDuration(): Long? {
        return vPaidVideoAdPlayer.getRemainDuration()
    }

    init {
        vPaidVideoAdPlayer.setVPaidInterface(this)
    }

    override fun setActionPlayer(playerAction: PlayerAction, blockPalace: BlockPalace, reportSkipBack: Boolean) {
        if (isDestroyed) {
            AdsLogger.d(TAG, "Заблокирована попытка взаимодействия с уничтоженным плеером. Action: $playerAction hashCode: ${this.hashCode()}")
            return
        }

        super.setActionPlayer(playerAction, blockPalace, reportSkipBack)
        AdsLogger.e(TAG, "Set action: $playerAction hashCode: ${this.hashCode()}")
        // Recorded only after the destroyed check, so actions blocked on a destroyed player leave
        // it unchanged.
        this.lastPlayerAction = playerAction
        this.blockPalace = blockPalace

        when (playerAction) {
            PlayerAction.PREPARE -> changeStatus(NextCacheDone())

            PlayerAction.PAUSE -> {
                vPaidVideoAdPlayer.pause()
                changeStatus(NextPlayingPause())
            }

            PlayerAction.RESUME -> {
                vPaidVideoAdPlayer.resume()
                changeStatus(NextResumeAfterPause())
            }

            // START sets the call-start state and applies the block's volume level; it issues no
            // play call to the video player here.
            PlayerAction.START -> {
                changeStatus(NextCallStartPlayingState())
                vPaidVideoAdPlayer.setAdVolume(fullScreenBlock.volumeLevel)
            }

            PlayerAction.DESTROY -> {
                // The skip report is sent before stopping, and Done is set only if it is not
                // already the current state, because onStopped may set it too.
                if (reportSkipBack) AdsReporter.reportSkippBack(fullScreenBlock, blockPalace, isVitrina, dataSlot, vitrinaParamsData)
                vPaidVideoAdPlayer.stop()
                if (playerState.currentState.value !is AdState.PlayingState.Done) changeStatus(NextPlayingDone())
            }

            PlayerAction.PREPARING -> {}
        }
    }

    /**
     * Intentionally a no-op.
     */
    override fun onRequested() {}

    /**
     * Always reports the error. The status becomes an error only when showError is true; for
     * example, startNextCreative passes false, so only the report is sent.
     */
    override fun onShowError(error: String, adNum: Int?, showError: Boolean) {
        AdsLogger.e("ads_bug", "#0.25")
        AdsLogger.e("ads_bug", "onShowError error: $error")
        AdsReporter.reportErrorShow(fullScreenBlock, error, blockPalace, dataSlot, isVitrina, vitrinaParamsData = vitrinaParamsData, number = adNum)

        if (showError) {
            changeStatus(NextPlayingError(PlayErrors.UNDEFINED, error, adIndex))
        }
    }

    /**
     * Only the first creative moves the status to playing: adNum null, 0 or 1. For adNum 2 in a
     * pod only the show report is sent and the existing state is kept.
     */
    override fun onStarted(adNum: Int?) {
        if (adNum == null || adNum < 2) {
            changeStatus(NextStartPlayingState())
        }

        AdsReporter.reportShow(
            adsBlock = fullScreenBlock,
            slot = dataSlot,
            block = Block.VIDEO,
            palace = blockPalace,
            isTtabc = isVitrina,
            vitrinaParamsData = vitrinaParamsData,
            number = adNum
        )
    }

    /**
     * Each quartile report carries adNum, so every creative in a pod is reported separately.
     */
    override fun onFirstQuartile(adNum: Int?) {
        AdsReporter.reportQuartile(
            quartile = Quartile.FIRST,
            adsBlock = fullScreenBlock,
            palace = blockPalace,
            isTtabc = isVitrina,
            dataSlot = dataSlot,
            vitrinaParamsData = vitrinaParamsData,
            number = adNum
        )
    }

    override fun onMiddleQuartile(adNum: Int?) {
        AdsReporter.reportQuartile(
            quartile = Quartile.MIDPOINT,
            adsBlock = fullScreenBlock,
            palace = blockPalace,
            isTtabc = isVitrina,
            dataSlot = dataSlot,
            vitrinaParamsData = vitrinaParamsData,
            number = adNum
        )
    }

    override fun onThirdQuartile(adNum: Int?) {
        AdsReporter.reportQuartile(
            quartile = Quartile.THIRD,
            adsBlock = fullScreenBlock,
            palace = blockPalace,
            isTtabc = isVitrina,
            dataSlot = dataSlot,
            vitrinaParamsData = vitrinaParamsData,
            number = adNum
        )
    }

    override fun onCompleteQuartile(adNum: Int?) {
        AdsReporter.reportQuartile(
            quartile = Quartile.END,
            adsBlock = fullScreenBlock,
            palace = blockPalace,
            isTtabc = isVitrina,
            dataSlot = dataSlot,
            vitrinaParamsData = vitrinaParamsData,
            number = adNum
        )
    }

    override fun onSkipped(adNum: Int?) {
        // The flag is set before the report is sent.
        isSkipped = true
        AdsReporter.reportSkipp(fullScreenBlock, blockPalace, isVitrina, dataSlot, vitrinaParamsData = vitrinaParamsData, number = adNum)
    }

    override fun onClicked(adNum: Int?) {
        AdsReporter.reportClick(fullScreenBlock, blockPalace, isVitrina, dataSlot, vitrinaParamsData, adNum)
    }

    override fun onStopped() {
        // The Done check prevents a second done status when DESTROY already set it.
        if (playerState.currentState.value !is AdState.PlayingState.Done) {
            changeStatus(NextPlayingDone())
        }
        // The interface is removed only after the final status change.
        vPaidVideoAdPlayer.removeInterface()
    }

    override fun onAdTrackingFailed(trackingUrl: String, errorCode: Int) {
        // The tracking failure is sent only if the block, the slot or the vitrina flag asks for
        // monitoring; otherwise it is dropped.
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
                adTrackingUrl = trackingUrl,
                adTrackingFailedHttpStatus = errorCode,
                erid = vitrinaParamsData.erid,
                isAdPod = vitrinaParamsData.isAdPod,
                adMarkupBeginTsMsec = vitrinaParamsData.adMarkupBeginTsMsec
            )
        }
    }

    override fun onAdPodStopped(currentAdPosition: Int, adPodDuration: Int, adSkipState: Int) {
        // A pod report needs blockPalace. Before any action has been accepted it is null, and only
        // an error is logged.
        blockPalace?.let { AdsReporter.reportAdPod(dataSlot, it, currentAdPosition, adPodDuration, adSkipState) }
            ?: AdsLogger.e(TAG, "reportAdPod error, blockPalace = null")
    }

    /**
     * Reports the creative as loaded only if an action has been accepted, blockPalace is known and
     * the player is not destroyed. Otherwise it reports a show error with number 0 and leaves the
     * status unchanged.
     */
    override fun startNextCreative() {
        val action = lastPlayerAction
        if (action != null && blockPalace != null && !isDestroyed) {
            AdsReporter.reportAdCreativeLoaded(isVitrina, blockPalace, vitrinaParamsData, fullScreenBlock, dataSlot)
        } else {
            onShowError("unknown show error", 0, false)
        }
    }

    companion object {
        private const val TAG = "ads_vpaid_player"
    }
}
