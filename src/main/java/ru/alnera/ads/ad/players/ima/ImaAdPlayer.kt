/*
 * Wraps an IMA AdsManager as a BaseAdPlayer. Commands from setActionPlayer are posted to the main
 * looper and become AdsManager calls (init, start, pause, resume, destroy), while the SDK reports
 * back through onAdEvent and onAdError. Those callbacks turn SDK events into state changes through
 * changeStatus and into statistics through AdsReporter. Both paths share the inherited flags
 * isStartPrepare and isCallToStart, which record that PREPARE and START were issued. The flags
 * decide whether LOADED gives a cache-done state, whether ALL_ADS_COMPLETED ends playback, and
 * which error state and report an error produces.
 */
package ru.alnera.ads.ad.players.ima

import android.os.Handler
import android.os.Looper

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.alnera.ads.ad.enums.CacheErrors
import ru.alnera.ads.ad.enums.PlayErrors
import ru.alnera.ads.ad.events.PlayerEvent
import ru.alnera.ads.ad.loaders.base.PlayerAction
import ru.alnera.ads.ad.players.base.AdState
import ru.alnera.ads.ad.players.base.BaseAdContainer
import ru.alnera.ads.ad.players.base.BaseAdPlayer
import ru.alnera.ads.ad.players.base.NextCacheDone
import ru.alnera.ads.ad.players.base.NextCacheError
import ru.alnera.ads.ad.players.base.NextCallStartPlayingState
import ru.alnera.ads.ad.players.base.NextChachePreparing
import ru.alnera.ads.ad.players.base.NextPlayerEvent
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

/**
 * Only vitrinaParamsData is kept here rather than passed to BaseAdPlayer, and it goes into every
 * AdsReporter call this class makes.
 */
internal class ImaAdPlayer(
    val adsManager: AdsManager,
    val imaAdContainer: ImaAdContainer,
    fullScreenBlock: FullScreenBlock,
    dataSlot: DataSlot,
    adIndex: Int,
    isVitrina: Boolean,
    private val vitrinaParamsData: VitrinaParamsData
) : BaseAdPlayer(fullScreenBlock, dataSlot, adIndex, isVitrina),
    AdErrorEvent.AdErrorListener, AdEvent.AdEventListener {

    companion object {
        private const val TAG = "ads_ima_player"

        /**
         * Runs on the main looper, posted by setActionPlayer, and takes the player explicitly;
         * skippBack is used only by DESTROY.
         */
        private fun dispatchPlayerAction(
            action: PlayerAction,
            player: ImaAdPlayer,
            skippBack: Boolean,
            blockPalace: BlockPalace
        ) {
            when (action) {
                PlayerAction.RESUME -> {
                    player.adsManager.resume()
                }

                PlayerAction.PREPARE -> {
                    // The flag is set before init so that an error raised while loading becomes a
                    // cache error in onAdError.
                    player.isStartPrepare = true
                    player.adsManager.init(player.addRendererSettings())
                }

                PlayerAction.PREPARING -> {
                    player.changeStatus(NextChachePreparing())
                }

                PlayerAction.START -> {
                    // The flag is set before start() so that later errors are reported as show
                    // errors and ALL_ADS_COMPLETED is no longer ignored.
                    player.isCallToStart = true
                    player.changeStatus(NextCallStartPlayingState())
                    player.adsManager.start()
                }

                PlayerAction.PAUSE -> {
                    player.adsManager.pause()
                }

                PlayerAction.DESTROY -> {
                    // Cleared before destroy(), so any ALL_ADS_COMPLETED that arrives afterwards
                    // is only logged by onAdEvent and cannot post a second Done.
                    player.isCallToStart = false
                    if (skippBack) {
                        AdsReporter.reportSkippBack(
                            adsBlock = player.fullScreenBlock,
                            palace = blockPalace,
                            isTtabc = player.isVitrina,
                            dataSlot = player.dataSlot,
                            vitrinaParamsData = player.vitrinaParamsData
                        )
                    }
                    player.adsManager.destroy()
                    // An ad that already reached Done through ALL_ADS_COMPLETED is not moved to
                    // Done again; otherwise DESTROY is what finishes the player.
                    if (player.playerState.currentState.value !is AdState.PlayingState.Done) {
                        player.changeStatus(NextPlayingDone())
                    }
                }
            }
        }
    }

    init {
        // Listeners are attached at construction, before any action can call init, so LOADED and
        // load errors from the first PREPARE reach this player.
        addListeners()
    }

    private fun addListeners() {
        adsManager.addAdErrorListener(this@ImaAdPlayer)
        adsManager.addAdEventListener(this@ImaAdPlayer)
    }

    /**
     * A new settings object is built for each PREPARE, with an 8000 ms video load timeout, focus
     * on the skip button when it appears, and preloading enabled.
     */
    private fun addRendererSettings(): AdsRenderingSettings {
        return ImaSdkFactory.getInstance().createAdsRenderingSettings().apply {
            setFocusSkipButtonWhenAvailable(true)
            setLoadVideoTimeout(8000)
            enablePreloading = true
        }
    }

    override val baseAdContainer: BaseAdContainer
        get() = imaAdContainer

    /**
     * Read on the main thread, like every other adsManager call here. Returns 0 when there is no
     * progress yet, in milliseconds: for example, duration 30000 and current time 12700 give
     * 17300.
     */
    override suspend fun getRemainDuration(): Long = withContext(Dispatchers.Main) {
        return@withContext adsManager.adProgress?.let { adsProgress ->
            adsProgress.durationMs - adsProgress.currentTimeMs
        } ?: 0L
    }

    override fun onAdError(adErrorEvent: AdErrorEvent) {
        // Every error is logged before the state change and the report.
        AdsLogger.e(TAG, adErrorEvent.error.message)
        // isStartPrepare picks the kind of error state (cache or playing). isCallToStart separately
        // picks the report (show or load), so the two can differ.
        if (isStartPrepare) {
            changeStatus(
                NextCacheError(
                    CacheErrors.UNDEFINED,
                    adErrorEvent.error.message,
                    adIndex
                )
            )
        } else {
            changeStatus(
                NextPlayingError(
                    PlayErrors.UNDEFINED,
                    adErrorEvent.error.message,
                    adIndex
                )
            )
        }

        if (isCallToStart) {
            AdsReporter.reportErrorShow(
                adsBlock = fullScreenBlock,
                cause = adErrorEvent.error.message,
                palace = blockPalace,
                dataSlot = dataSlot,
                isTtabc = isVitrina,
                vitrinaParamsData = vitrinaParamsData
            )
        } else {
            AdsReporter.reportErrorLoad(
                adsBlock = fullScreenBlock,
                causeTitle = "Preload error",
                cause = adErrorEvent.error.message,
                isTtabc = isVitrina,
                palace = blockPalace,
                slot = dataSlot,
                data = vitrinaParamsData
            )
        }
    }

    override fun onAdEvent(adEvent: AdEvent) {
        // Every event type is logged at error level, including routine ones such as quartiles.
        AdsLogger.e(TAG, adEvent.type.toString())
        when (adEvent.type) {
            // A tap only asks the UI to show controls and reports nothing.
            AdEvent.AdEventType.TAPPED -> {
                changeStatus(NextPlayerEvent(PlayerEvent.ShowControls))
            }

            AdEvent.AdEventType.LOADED -> {
                // Both flags reset on a LOADED that arrives before START. Until START sets
                // isCallToStart, ALL_ADS_COMPLETED is ignored and errors are reported as load
                // errors. A LOADED for a later ad in a pod, after START, changes nothing.
                if (!isCallToStart) {
                    isStartPrepare = false
                    isCallToStart = false
                    changeStatus(NextCacheDone())
                }
            }

            AdEvent.AdEventType.RESUMED -> {
                changeStatus(NextResumeAfterPause())
            }

            // Each STARTED event moves the state to playing and sends one show report with
            // Block.VIDEO.
            AdEvent.AdEventType.STARTED -> {
                changeStatus(NextStartPlayingState())
                AdsReporter.reportShow(
                    adsBlock = fullScreenBlock,
                    slot = dataSlot,
                    block = Block.VIDEO,
                    palace = blockPalace,
                    isTtabc = isVitrina,
                    vitrinaParamsData = vitrinaParamsData
                )
            }

            AdEvent.AdEventType.PAUSED -> {
                changeStatus(NextPlayingPause())
            }

            AdEvent.AdEventType.CLICKED -> {
                AdsReporter.reportClick(
                    adsBlock = fullScreenBlock,
                    palace = blockPalace,
                    isTtabc = isVitrina,
                    slot = dataSlot,
                    vitrinaParamsData = vitrinaParamsData
                )
            }

            // The four progress events FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE and COMPLETED map
            // to Quartile FIRST, MIDPOINT, THIRD and END. They only report and never change state.
            AdEvent.AdEventType.FIRST_QUARTILE -> {
                AdsReporter.reportQuartile(
                    quartile = Quartile.FIRST,
                    adsBlock = fullScreenBlock,
                    palace = blockPalace,
                    isTtabc = isVitrina,
                    dataSlot = dataSlot,
                    vitrinaParamsData = vitrinaParamsData
                )
            }

            AdEvent.AdEventType.MIDPOINT -> {
                AdsReporter.reportQuartile(
                    quartile = Quartile.MIDPOINT,
                    adsBlock = fullScreenBlock,
                    palace = blockPalace,
                    isTtabc = isVitrina,
                    dataSlot = dataSlot,
                    vitrinaParamsData = vitrinaParamsData
                )
            }

            AdEvent.AdEventType.THIRD_QUARTILE -> {
                AdsReporter.reportQuartile(
                    quartile = Quartile.THIRD,
                    adsBlock = fullScreenBlock,
                    palace = blockPalace,
                    isTtabc = isVitrina,
                    dataSlot = dataSlot,
                    vitrinaParamsData = vitrinaParamsData
                )
            }

            AdEvent.AdEventType.COMPLETED -> {
                AdsReporter.reportQuartile(
                    quartile = Quartile.END,
                    adsBlock = fullScreenBlock,
                    palace = blockPalace,
                    isTtabc = isVitrina,
                    dataSlot = dataSlot,
                    vitrinaParamsData = vitrinaParamsData
                )
            }

            AdEvent.AdEventType.SKIPPED -> {
                // The inherited isSkipped flag is set here, but state does not change. In this
                // class the Done state comes only from ALL_ADS_COMPLETED or DESTROY.
                isSkipped = true
                AdsReporter.reportSkipp(
                    adsBlock = fullScreenBlock,
                    palace = blockPalace,
                    isTtabc = isVitrina,
                    dataSlot = dataSlot,
                    vitrinaParamsData = vitrinaParamsData
                )
            }

            // Content pause and resume requests are deliberately ignored, because the host player
            // is not driven from here.
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> { }

            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> { }

            // This event has three cases. After PREPARE, then LOADED (which clears
            // isStartPrepare), then START, the event posts NextPlayingDone. If START was sent
            // before LOADED, isStartPrepare is still true, so the first event only clears it and
            // posts no Done. After DESTROY, or before any START, isCallToStart is false and the
            // event is ignored.
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                if (isCallToStart) {
                    AdsLogger.i(TAG, "${adEvent.type} Applyed")
                    if (isStartPrepare) {
                        AdsLogger.i(TAG, "${adEvent.type} End of start prepared")
                        isStartPrepare = false
                    } else {
                        AdsLogger.i(TAG, "${adEvent.type} NextPlayingDone")
                        changeStatus(NextPlayingDone())
                    }
                } else {
                    AdsLogger.w(TAG, "${adEvent.type} Not applyed by this dead player")
                }
            }

            else -> {}
        }
    }

    /**
     * Can be called from any thread. The action itself runs later on the main thread, because
     * every AdsManager call is made there. The isDestroyed check happens at call time, so an
     * action that was posted earlier still runs.
     */
    override fun setActionPlayer(playerAction: PlayerAction, blockPalace: BlockPalace, skippBack: Boolean) {
        if(isDestroyed){
            val hash: Int = this@ImaAdPlayer.hashCode()
            AdsLogger.d(TAG, "Заблокирована попытка взаимодействия с уничтоженным плеером. action: ${playerAction} hashCode: ${hash}")
            return
        }
        // The base handling runs first, on the caller's thread, before anything is posted.
        super.setActionPlayer(playerAction, blockPalace, skippBack)
        val hashCode = adsManager.hashCode()
        AdsLogger.e(TAG, "Set action: $playerAction hash: $hashCode")
        // The palace is stored before the post, so reports sent from onAdEvent and onAdError use
        // the palace of the most recent action.
        this@ImaAdPlayer.blockPalace = blockPalace
        // The lambda captures the playerAction, skippBack and blockPalace of this call, so a later
        // call cannot change what this dispatch does.
        Handler(Looper.getMainLooper()).post{this@ImaAdPlayer.apply {
            dispatchPlayerAction(playerAction, this, skippBack, blockPalace)
        }}
    }
}
