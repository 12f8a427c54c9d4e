/*
 * Connects a full-screen interstitial from BaseAdInterstitial to the shared BaseAdPlayer state
 * machine. Commands arrive through setActionPlayer. The interstitial's display callbacks come back
 * through InterstitialDisplayingListener, and each one changes the player status, sends a report,
 * or both. START moves to the call-start state and schedules the actual show on the main looper;
 * onShow then moves to playing, and onClose moves to done. blockPalace is stored on every accepted
 * action and reused by the later callback reports, so those reports carry the value from the
 * latest action.
 */
package ru.alnera.ads.ad.players.interstitial

import android.os.Handler
import android.os.Looper
import ru.alnera.ads.ad.enums.PlayErrors
import ru.alnera.ads.ad.loaders.base.PlayerAction
import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base.BaseAdInterstitial
import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base.InterstitialDisplayingListener
import ru.alnera.ads.ad.players.base.BaseAdContainer
import ru.alnera.ads.ad.players.base.BaseAdPlayer
import ru.alnera.ads.ad.players.base.NextCacheDone
import ru.alnera.ads.ad.players.base.NextCallStartPlayingState
import ru.alnera.ads.ad.players.base.NextPlayingDone
import ru.alnera.ads.ad.players.base.NextPlayingError
import ru.alnera.ads.ad.players.base.NextStartPlayingState
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.statistic.AdsReporter
import ru.alnera.ads.statistic.enums.Block
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.statistic.vitrina.VitrinaParamsData
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.Timeout

internal class InterstitialAdPlayer(
    private val interstitialAd: BaseAdInterstitial,
    dataSlot: DataSlot,
    adIndex: Int,
    fullScreenBlock: FullScreenBlock,
    vitrina: Boolean,
    private val vitrinaParamsData: VitrinaParamsData
) : BaseAdPlayer(fullScreenBlock, dataSlot, adIndex, vitrina),
    InterstitialDisplayingListener {

    override val baseAdContainer: BaseAdContainer?
        get() = null

    /**
     * Always null, because this player has no playback position it can report.
     */
    override suspend fun getRemainDuration(): Long? {
        return null
    }

    /**
     * Registering in init means display callbacks reach this player from the moment it is
     * constructed.
     */
    init {
        interstitialAd.interstitialDisplayingListener = this
    }

    override fun setActionPlayer(playerAction: PlayerAction, blockPalace: BlockPalace, reportSkipBack: Boolean) {
        // The check runs before super, so a destroyed player neither forwards the action nor
        // changes its state.
        if (isDestroyed) {
            AdsLogger.d(TAG, "Заблокирована попытка взаимодействия с уничтоженным плеером. action: $playerAction hashCode: ${this.hashCode()}")
            return
        }

        super.setActionPlayer(playerAction, blockPalace, reportSkipBack)

        AdsLogger.e(TAG, "Set action: $playerAction")
        // Stored before dispatch so that onShow, onError and onClick report with the palace of the
        // most recent action.
        this.blockPalace = blockPalace

        when (playerAction) {
            // PREPARE reports caching done at once, without touching the interstitial.
            PlayerAction.PREPARE -> changeStatus(NextCacheDone())
            PlayerAction.START -> {
                changeStatus(NextCallStartPlayingState())
                // The interstitial is shown 400 ms after the start is called
                Handler(Looper.getMainLooper()).postDelayed({
                    // isDestroyed is checked again inside the delayed block because DESTROY can
                    // arrive during the 400 ms wait; without this check a destroyed player would
                    // still show the ad.
                    if (!isDestroyed) interstitialAd.show()
                }, 400)
            }
            // Pause and resume have no effect on an interstitial here.
            PlayerAction.RESUME -> {}
            PlayerAction.PAUSE -> {}
            PlayerAction.DESTROY -> {
                // DESTROY only sends the skip report when asked; it neither changes status nor
                // closes the interstitial.
                if (reportSkipBack) AdsReporter.reportSkippBack(fullScreenBlock, blockPalace, isVitrina, dataSlot, vitrinaParamsData)
            }

            PlayerAction.PREPARING -> {}
        }
    }

    override fun onShow() {
        changeStatus(NextStartPlayingState())
        AdsReporter.reportShow(
            fullScreenBlock, dataSlot, Block.INTERSTITIAL, blockPalace, isVitrina, true, vitrinaParamsData
        )
    }

    /**
     * The incoming error text is not forwarded; the report and the error status both use the same
     * fixed message.
     */
    override fun onError(error: String) {
        AdsReporter.reportErrorShow(
            fullScreenBlock, "onError show INTERSTITIAL", blockPalace, dataSlot, isVitrina, true, vitrinaParamsData
        )
        changeStatus(NextPlayingError(PlayErrors.UNDEFINED, "onError show INTERSTITIAL", adIndex))
    }

    override fun onClose() {
        // The interstitial end time is recorded before the done status is set.
        Timeout.setInterstitialAdEndTime()
        changeStatus(NextPlayingDone())
    }

    override fun onClick() {
        AdsReporter.reportClick(fullScreenBlock, blockPalace, isVitrina, dataSlot, vitrinaParamsData)
    }

    companion object {
        private const val TAG = "ads_interstitial_player"
    }
}
