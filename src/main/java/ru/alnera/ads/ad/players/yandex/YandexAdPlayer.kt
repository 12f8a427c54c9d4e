/*
 * Drives one Yandex instream video ad through the shared BaseAdPlayer state machine. Loader
 * commands arrive in setActionPlayer, are posted to the main looper and become calls on
 * YandexVideoAdPlayer plus state changes made through changeStatus. PREPARE builds an
 * InstreamAdBinder that binds the ad to the container's InstreamAdView and uses this class as the
 * content VideoPlayer; the binder's playback listener then moves the state to cache done, started
 * or done. YandexVideoAdPlayer reports quartiles, start and errors back through AdPlayerCallback,
 * and those are forwarded to AdsReporter. The isCallToStart flag is set by START and cleared by
 * onAdPrepared and DESTROY, and it decides whether a completion counts.
 */
package ru.alnera.ads.ad.players.yandex

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.yandex.mobile.ads.instream.InstreamAd
import com.yandex.mobile.ads.instream.InstreamAdBinder
import com.yandex.mobile.ads.instream.player.content.VideoPlayer
import com.yandex.mobile.ads.instream.player.content.VideoPlayerListener
import com.yandex.mobile.ads.video.playback.VideoAdPlaybackListener
import com.yandex.mobile.ads.video.playback.model.VideoAd
import alnera.ru.android_ads.R
import ru.alnera.ads.ad.events.PlayerEvent
import ru.alnera.ads.ad.loaders.base.PlayerAction
import ru.alnera.ads.ad.players.base.AdState
import ru.alnera.ads.ad.players.base.BaseAdContainer
import ru.alnera.ads.ad.players.base.BaseAdPlayer
import ru.alnera.ads.ad.players.base.NextCacheDone
import ru.alnera.ads.ad.players.base.NextCallStartPlayingState
import ru.alnera.ads.ad.players.base.NextChachePreparing
import ru.alnera.ads.ad.players.base.NextPlayerEvent
import ru.alnera.ads.ad.players.base.NextPlayingDone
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
import ru.alnera.ads.utils.AdsTuning

@SuppressLint("UseCompatLoadingForDrawables")
internal class YandexAdPlayer(
    private val appCompatActivity: AppCompatActivity,
    dataSlot: DataSlot,
    adIndex: Int,
    isVitrina: Boolean,
    private val instreamAd: InstreamAd,
    fullScreenBlock: FullScreenBlock,
    private val vitrinaParamsData: VitrinaParamsData
) : BaseAdPlayer(
    fullScreenBlock,
    dataSlot,
    adIndex,
    isVitrina
), YandexVideoAdPlayer.AdPlayerCallback, VideoPlayer {

    /**
     * Set through setVideoPlayerListener; only prepareVideo reads it, to report the content as
     * prepared at once.
     */
    private var videoPlayerListener: VideoPlayerListener? = null

    private val layoutInflater = appCompatActivity.layoutInflater
    /**
     * Its views are looked up during construction and handed to YandexVideoAdPlayer below, so this
     * property must be declared before that one.
     */
    private val yandexAdContainer = YandexAdContainer(layoutInflater, R.layout.yandex_player_container)
    override val baseAdContainer: BaseAdContainer
        get() = yandexAdContainer

    /**
     * Plays the ad in the container's PlayerView at the block's configured volume level.
     */
    private val yandexVideoAdPlayer = YandexVideoAdPlayer(
        appCompatActivity,
        yandexAdContainer.playerView,
        fullScreenBlock.volumeLevel
    )
    /**
     * Null until a PREPARE action has run.
     */
    private var instreamAdBinder: InstreamAdBinder? = null
    /**
     * Layout listener installed by the latest onAdStarted, kept so it can be swapped on the next
     * start or removed on DESTROY.
     */
    private var decorLayoutListener: View.OnLayoutChangeListener? = null

    init {
        // Routes quartile, start and error callbacks from the Yandex player to the overrides
        // further down.
        this.yandexVideoAdPlayer.adPlayerCallback = this
        yandexAdContainer.playerView.isFocusable = true
        // A tap on the ad view emits a ShowControls player event through the shared state.
        yandexAdContainer.instreamAdView.setOnClickListener {
            changeStatus(NextPlayerEvent(PlayerEvent.ShowControls))
        }
    }

    /**
     * The remaining time comes wholly from YandexVideoAdPlayer.
     */
    override suspend fun getRemainDuration(): Long {
        return yandexVideoAdPlayer.getRemainDuration()
    }

    /**
     * Entry point for loader commands. The destroyed check and the blockPalace update run on the
     * caller's thread, while the action itself runs later on the main thread, so the state has not
     * changed yet when this returns.
     */
    override fun setActionPlayer(
        playerAction: PlayerAction,
        blockPalace: BlockPalace,
        isSkipped: Boolean
    ) {
        // Once isDestroyed is true, every action, a repeated DESTROY included, is dropped with
        // only a log line.
        if (isDestroyed) {
            AdsLogger.d("ads_yandex_player","Заблокирована попытка взаимодействия с уничтоженным плеером. action: $playerAction hashCode: ${hashCode()}")
            return
        }
        super.setActionPlayer(playerAction, blockPalace, isSkipped)
        AdsLogger.e("ads_yandex_player", "Set action: $playerAction")
        // Stored before posting, so the reports sent from the Yandex callbacks carry the placement
        // of the latest action.
        this.blockPalace = blockPalace
        // Views may only be touched on the main thread, and posting keeps the actions in the order
        // they were issued.
        Handler(Looper.getMainLooper()).post {
            when (playerAction) {
                PlayerAction.PAUSE -> {
                    // The video is paused first and the state changed after it; RESUME follows the
                    // same order.
                    yandexVideoAdPlayer.pause()
                    changeStatus(NextPlayingPause())
                }

                PlayerAction.RESUME -> {
                    yandexVideoAdPlayer.resume()
                    changeStatus(NextResumeAfterPause())
                }

                PlayerAction.PREPARE -> {
                    // This class is passed as the content VideoPlayer, so the binder drives it
                    // through the VideoPlayer methods at the end of this class.
                    val instreamAdBinder = InstreamAdBinder(appCompatActivity.applicationContext, instreamAd, yandexVideoAdPlayer, this)
                    instreamAdBinder.bind(yandexAdContainer.instreamAdView)
                    instreamAdBinder.setVideoAdPlaybackListener(object : VideoAdPlaybackListener {
                        override fun onAdCompleted(videoAd: VideoAd) {
                            // A completion counts only after START has set isCallToStart; once
                            // onAdPrepared or DESTROY has cleared the flag, the event is only
                            // logged.
                            if (isCallToStart) {
                                AdsLogger.e("ads_yandex_player", "onAdCompleted")
                                changeStatus(NextPlayingDone())
                            } else {
                                AdsLogger.w("ads_yandex_player", "Not applyed by this dead player")
                            }
                        }
                        override fun onAdError(videoAd: VideoAd) = Unit
                        override fun onAdPaused(videoAd: VideoAd) = Unit

                        override fun onAdPrepared(videoAd: VideoAd) {
                            AdsLogger.e("ads_yandex_player", "onAdPrepared")
                            // The start flag is cleared before the cache is marked ready, so a
                            // completion that arrives before START is ignored.
                            isCallToStart = false
                            changeStatus(NextCacheDone())
                        }

                        override fun onAdResumed(videoAd: VideoAd) = Unit

                        override fun onAdSkipped(videoAd: VideoAd) {
                            // Records the skip on the base player, ends playback and then reports
                            // the skip.
                            this@YandexAdPlayer.isSkipped = true
                            changeStatus(NextPlayingDone())
                            AdsLogger.e("ads_yandex_player", "onSkipped")
                            AdsReporter.reportSkipp(
                                fullScreenBlock,
                                blockPalace,
                                isTtabc = isVitrina,
                                dataSlot = dataSlot,
                                vitrinaParamsData = vitrinaParamsData
                            )
                        }

                        override fun onAdStarted(videoAd: VideoAd) {
                            // Marks the point where ad playback has actually begun; START alone
                            // only moves the state to the call-to-start state.
                            changeStatus(NextStartPlayingState())
                        }
                        override fun onAdStopped(videoAd: VideoAd) = Unit
                        override fun onImpression(videoAd: VideoAd) = Unit
                        override fun onVolumeChanged(videoAd: VideoAd, volume: Float) = Unit
                    })
                    // Keeps a reference to the binder after the posted block ends.
                    this.instreamAdBinder = instreamAdBinder
                }

                PlayerAction.PREPARING -> {
                    changeStatus(NextChachePreparing())
                }

                PlayerAction.START -> {
                    // Set before play() is called, so that even an immediate completion is
                    // accepted by onAdCompleted.
                    isCallToStart = true
                    changeStatus(NextCallStartPlayingState())
                    yandexVideoAdPlayer.play()
                }

                PlayerAction.DESTROY -> {
                    // Cleared so that a completion arriving after destruction is ignored.
                    isCallToStart = false
                    // isSkipped here is the argument of this call, not the field that onAdSkipped
                    // sets.
                    if (isSkipped) {
                        AdsReporter.reportSkippBack(
                            fullScreenBlock,
                            blockPalace,
                            isTtabc = isVitrina,
                            dataSlot = dataSlot,
                            vitrinaParamsData = vitrinaParamsData
                        )
                    }
                    yandexVideoAdPlayer.destroy()
                    // Detaches the TV adjustments installed in onAdStarted so they stop running on
                    // later layout passes of the activity.
                    appCompatActivity.window.decorView.removeOnLayoutChangeListener(decorLayoutListener)
                    // Ends the state unless it is already Done, for example after a completion or
                    // a skip, so observers are not sent a second Done.
                    if (playerState.currentState.value !is AdState.PlayingState.Done) {
                        changeStatus(NextPlayingDone())
                    }
                }
            }
        }
    }

    /**
     * Each quartile callback reports with the current blockPalace, which setActionPlayer updates
     * on every action.
     */
    override fun onAdEndQuatile() {
        AdsLogger.e("ads_yandex_player", "onAdEndQuatile")
        AdsReporter.reportQuartile(
            quartile = Quartile.END,
            adsBlock = fullScreenBlock,
            palace = blockPalace,
            isTtabc = isVitrina,
            dataSlot = dataSlot,
            vitrinaParamsData = vitrinaParamsData
        )
    }

    override fun onAdFirstQuatile() {
        AdsLogger.e("ads_yandex_player", "onAdFirstQuatile")
        AdsReporter.reportQuartile(
            quartile = Quartile.FIRST,
            adsBlock = fullScreenBlock,
            palace = blockPalace,
            isTtabc = isVitrina,
            dataSlot = dataSlot,
            vitrinaParamsData = vitrinaParamsData
        )
    }

    override fun onAdMidQuartile() {
        AdsLogger.e("ads_yandex_player", "onAdMidQuartile")
        AdsReporter.reportQuartile(
            quartile = Quartile.MIDPOINT,
            adsBlock = fullScreenBlock,
            palace = blockPalace,
            isTtabc = isVitrina,
            dataSlot = dataSlot,
            vitrinaParamsData = vitrinaParamsData
        )
    }

    /**
     * Reports the impression, then installs the decor layout listener that adapts the Yandex
     * controls.
     */
    override fun onAdStarted() {
        AdsLogger.e("ads_yandex_player", "onAdStarted")
        AdsReporter.reportShow(
            adsBlock = fullScreenBlock,
            slot = dataSlot,
            block = Block.VIDEO,
            palace = blockPalace,
            isTtabc = isVitrina,
            vitrinaParamsData = vitrinaParamsData
        )
        // The listener fires on every layout pass of the decor view, so the TV adjustments are
        // reapplied whenever the ad controls are laid out again. A start after a pause replaces the
        // listener, and DESTROY removes it.
        appCompatActivity.window.decorView.apply {
            // Drops any listener left by an earlier start, so only one stays attached.
            removeOnLayoutChangeListener(decorLayoutListener)
            // Adapts the Yandex ad controls for TV navigation once they are laid out
            decorLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val mute = findViewById<View>(R.id.instream_mute)
                // Lookups search the whole decor view, and a control that is not present on this
                // pass is simply skipped.
                if (mute != null) {
                    if (AdsTuning.isTvMode()) {
                        mute.visibility = View.GONE
                    }
                }
                // In TV mode the skip control gets a focusable selector background and all its
                // child views are hidden, so the selector alone shows it.
                val skip = findViewById<View>(R.id.instream_skip)
                if (skip != null) {
                    if (AdsTuning.isTvMode()) {
                        skip.isFocusable = true
                        skip.background =
                            resources.getDrawable(R.drawable.yandex_video_ads_selector_skip)
                        val skipGroup = skip as ViewGroup
                        for (index in 0 until skipGroup.childCount) {
                            skipGroup.getChildAt(index).visibility = View.GONE
                        }
                    }
                    // Focus is requested on every layout pass while skip is visible, so D-pad
                    // navigation lands on it.
                    if (skip.visibility == View.VISIBLE) {
                        if (AdsTuning.isTvMode()) {
                            skip.requestFocus()
                        }
                    }
                }
                // Unlike the mute and skip controls, the feedback button is made focusable and
                // restyled whether or not TV mode is on.
                val btnFeedback = findViewById<View>(R.id.feedback)
                if (btnFeedback != null) {
                    btnFeedback.isFocusable = true
                    btnFeedback.background =
                        ContextCompat.getDrawable(appCompatActivity, R.drawable.bg_selector_button_about)
                }
            }
            addOnLayoutChangeListener(decorLayoutListener)
        }
    }

    override fun onAdThirdQuatile() {
        AdsLogger.e("ads_yandex_player", "onAdThirdQuatile")
        AdsReporter.reportQuartile(
            quartile = Quartile.THIRD,
            adsBlock = fullScreenBlock,
            palace = blockPalace,
            isTtabc = isVitrina,
            dataSlot = dataSlot,
            vitrinaParamsData = vitrinaParamsData
        )
    }

    override fun onLoadingTooLong() {
        // Only logged; it changes no state and sends no report.
        AdsLogger.e("ads_yandex_player", "onLoadingTooLong")
    }

    override fun onShowError(text: String?) {
        AdsLogger.e("ads_yandex_player", "onShowError")
        // A null message is reported as "unknown error", and the state is set to Done before the
        // report is sent.
        val errorText = text ?: "unknown error"
        changeStatus(NextPlayingDone())
        AdsReporter.reportErrorShow(
            adsBlock = fullScreenBlock,
            cause = errorText,
            palace = blockPalace,
            dataSlot = dataSlot,
            isTtabc = isVitrina,
            vitrinaParamsData = vitrinaParamsData
        )
    }

    //video player

    override fun getVideoDuration(): Long = 0

    /**
     * Content position, duration and volume are always reported as zero, since this class plays no
     * content of its own.
     */
    override fun getVideoPosition(): Long = 0

    override fun getVolume(): Float = 0f

    override fun setVideoPlayerListener(videoPlayerListener: VideoPlayerListener?) {
        // Kept so that prepareVideo can notify the binder.
        this.videoPlayerListener = videoPlayerListener
    }

    override fun pauseVideo() {
        // Content pause and resume only log; the ad itself is paused and resumed through
        // YandexVideoAdPlayer in setActionPlayer.
        AdsLogger.e("ads_yandex_player", "pauseVideo")
    }

    override fun prepareVideo() {
        AdsLogger.e("ads_yandex_player", "prepareVideo")
        // Reports the content as prepared straight away, since this class has nothing to load.
        videoPlayerListener?.onVideoPrepared()
    }

    override fun resumeVideo() {
        AdsLogger.e("ads_yandex_player", "resumeVideo")
    }
}
