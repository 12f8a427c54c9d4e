/*
 * Runs an inactivity timer for the player. When it expires, it pauses playback, or drops the
 * bitrate instead when mid-rolls are enabled. start arms the timer on a main-thread Handler from
 * an AutoPause config. The Runnable then checks the user-pause, ad-playing and slot-opened flags.
 * If an ad is in the way, it sets a pending flag that onSlotClosed acts on two seconds after a
 * non-post-roll slot closes. restart reverts an active pause or drop through AutoPauseListener,
 * sends a disable analytics event and re-arms from lastAutoPause. Entering picture-in-picture
 * stops the timer, and leaving it restarts it.
 */
package alnera.ru.ctv.ui.player

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import alnera.ru.ctv.Advert.AndroidAdsManager
import alnera.ru.domain.utils.LogD
import alnera.ru.ctv.analytics.AutoPauseAnalytics
import alnera.ru.ctv.ui.ads.IsAdPlayingData
import alnera.ru.domain.models.config.AutoPause
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.usecases.AutoPauseUseCase
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import tv.alnera.vitrinaevents.TechAnalytics

class AutoPauseManager(
    private val androidAdsManager: AndroidAdsManager,
    internal val autoPauseUseCase: AutoPauseUseCase,
    lifeCycleScope: CoroutineScope,
    private val autoPauseListener: AutoPauseListener,
) {
    companion object {
        private const val TAG = "ctv_auto_pause"

        fun exceptionToString(e: Exception): String {
            return e.stackTraceToString()
        }
    }

    interface AutoPauseListener {
        fun dropBitrate()
        fun resumeBitrate(bitrateIndex: Int)
        fun onPauseEnabled()
        fun onPauseDisabled(resumeBySelf: Boolean)
        fun getCurrentBitrateIndex(): Int
    }

    /**
     * Index captured before a drop and handed to resumeBitrate by restart; parameter resets set it
     * back to 0.
     */
    private var lastBitrateIndex: Int = 0

    /**
     * Config that restart re-arms from; when null, restart only reverts and stops. start itself
     * never assigns it.
     */
    var lastAutoPause: AutoPause? = null
    /**
     * Wall-clock milliseconds when the pause or drop began, sent with the disable analytics event.
     */
    private var autoPauseEnableTime = 0L

    var autoPauseEnabled: Boolean = false
        set(b) {
            field = b
            LogD.e(TAG, "** set auto pause enabled: $b **")
        }

    var autoDropBitrateEnabled: Boolean = false
        set(b) {
            field = b
            LogD.e(TAG, "** set auto drop enabled: $b **")
        }

    private var isMidRollEnabled: Boolean = false
        set(b) {
            field = b
            LogD.v(TAG, "isMidRollEnabled: $b")
        }

    private var shouldEnablePauseAfterAd = false
        set(b) {
            field = b
            LogD.v(TAG, "should enable pause is $b now")
        }
    private var shouldDropBitrateAfterAd = false
        set(b) {
            field = b
            LogD.v(TAG, "should drop bitrate is $b now")
        }

    private var isAdPlaying = false
    private var isSlotOpened = false
    private var onPauseClicked = false
    /**
     * The field is set before stop or restart runs, so the start inside restart sees isPip false
     * and can re-arm.
     */
    private var isPip = false
        set(b) {
            LogD.e(TAG, "set pip is $b")
            field = b
            if (b) {
                stop()
            } else {
                restart()
            }
        }

    private var isOnlySound = false
    private var job: Job? = null

    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable {
        LogD.e(TAG, "*** timer left, isMidrollEnabled = ${isMidRollEnabled}***")
        // A user pause cancels the action outright; nothing retries it later.
        if (onPauseClicked) {
            LogD.e(TAG, "timer left, but player on pause")
            return@Runnable
        }

        if (!isMidRollEnabled) {
            // An active ad or mid-roll slot defers the action to onSlotClosed through a pending
            // flag.
            if (isAdPlaying || isSlotOpened) {
                LogD.e(TAG,"timer left, but ad is playing, pause will after slot close")
                shouldEnablePauseAfterAd = true
                return@Runnable
            }
            enableAutoPause()
        } else {
            if (isAdPlaying || isSlotOpened) {
                LogD.e(TAG,"timer left, but ad is playing, drop bitrate will after slot close")
                shouldDropBitrateAfterAd = true
                return@Runnable
            }
            enableAutoDropBitrate()
        }
    }

    private var autoPauseInactivityTimeOut: Long = 0L

    private var channelData: ChannelData? = null

    init {
        // Hands this manager to AutoPauseCollector in lifeCycleScope.
        lifeCycleScope.launch {
            AutoPauseCollector(this@AutoPauseManager).invoke(this)
        }
    }

    /**
     * Saves the current bitrate index so restart can restore it, flags the ads manager as
     * auto-paused and blocks tech metrics until a reset allows them again.
     */
    private fun enableAutoDropBitrate() {
        autoPauseEnableTime = System.currentTimeMillis()
        // Analytics go out only when channel data was set.
        channelData?.let { AutoPauseAnalytics.sendEnableAds(autoPauseInactivityTimeOut, it) }
        LogD.e(TAG,"auto drop bitrate enabled")
        lastBitrateIndex = autoPauseListener.getCurrentBitrateIndex()
        autoPauseListener.dropBitrate()
        androidAdsManager.isAutoPaused(true)
        autoPauseEnabled = false
        autoDropBitrateEnabled = true
        shouldDropBitrateAfterAd = false
        TechAnalytics.denySendMetrics()
    }

    private fun enableAutoPause() {
        channelData?.let {
            // If a drop was already active, its disable event is sent before the pause's enable
            // event.
            if (autoDropBitrateEnabled) {
                AutoPauseAnalytics.sendDisable(autoPauseInactivityTimeOut, autoPauseEnableTime)
            }

            autoPauseEnableTime = System.currentTimeMillis()
            AutoPauseAnalytics.sendEnablePause(autoPauseInactivityTimeOut, it)
        }
        LogD.e(TAG, "auto pause enabled")
        autoPauseListener.onPauseEnabled()
        autoDropBitrateEnabled = false
        autoPauseEnabled = true
        shouldEnablePauseAfterAd = false
    }

    /**
     * Shared by start and stop; onPauseClicked, the mid-roll, PiP and sound-only settings and
     * lastAutoPause are kept.
     */
    private fun resetParamsToDefaultValues() {
        LogD.e(TAG, "reset params to default values")
        androidAdsManager.isAutoPaused(false)
        lastBitrateIndex = 0
        autoPauseEnabled = false
        autoDropBitrateEnabled = false
        shouldEnablePauseAfterAd = false
        shouldDropBitrateAfterAd = false
        isAdPlaying = false
        isSlotOpened = false
        TechAnalytics.allowSendMetrics()
    }

    fun isPauseClicked(): Boolean {
        return onPauseClicked
    }

    /**
     * Only records the flag; deferred actions run only from onSlotClosed.
     */
    fun isAdPlaying(isAdPlayingData: IsAdPlayingData) {
        isAdPlaying = isAdPlayingData.isAdPlaying
        LogD.v(TAG, "is ad playing: ${isAdPlayingData.isAdPlaying}")
    }

    fun onPauseClicked(onPauseClicked: Boolean) {
        LogD.v(TAG, "onPauseClicked: $onPauseClicked")
        this.onPauseClicked = onPauseClicked
    }

    fun onSlotClosed(typeSlotEvent: TypeSlotEvent) {
        LogD.v(TAG, "slot closed: $typeSlotEvent")
        isSlotOpened = false
        // A closing post-roll never triggers a deferred action, and the pending flags stay set
        // until the next reset.
        if (typeSlotEvent is TypeSlotEvent.PostRoll) return

        if (shouldEnablePauseAfterAd || shouldDropBitrateAfterAd) {
            // React to the closed slot after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                LogD.d(TAG, "delayed reaction after slot close")

                // A pending drop wins over a pending pause; if both are set, only the drop runs
                // and it clears only its own flag.
                if (shouldDropBitrateAfterAd) {
                    enableAutoDropBitrate()
                } else if (shouldEnablePauseAfterAd) {
                    enableAutoPause()
                }
            }, 2 * 1000L)
        }
    }

    fun onSlotOpened(typeSlotEvent: TypeSlotEvent) {
        LogD.v(TAG, "slot opened: $typeSlotEvent")
        // Only mid-roll slots mark a slot as open; other types leave isSlotOpened unchanged.
        if (typeSlotEvent is TypeSlotEvent.MidRoll) {
            isSlotOpened = true
        }
    }

    fun restart() {
        LogD.d(TAG, "restart autopause:\nisAdPlaying is $isAdPlaying\npauseEnabled is $autoPauseEnabled\ndropEnabled is $autoDropBitrateEnabled")
        // While an ad or mid-roll slot is active, restart does nothing and the current timer keeps
        // running.
        if (isAdPlaying || isSlotOpened) return

        if (autoPauseEnabled) {
            autoPauseListener.onPauseDisabled(true)
            AutoPauseAnalytics.sendDisable(autoPauseInactivityTimeOut, autoPauseEnableTime)
        } else if (autoDropBitrateEnabled) {
            TechAnalytics.allowSendMetrics()
            autoPauseListener.resumeBitrate(lastBitrateIndex)
            AutoPauseAnalytics.sendDisable(autoPauseInactivityTimeOut, autoPauseEnableTime)
        }

        // Clears flags and pending posts before re-arming, so start begins from idle.
        stop()

        lastAutoPause?.let { start(it) }
    }

    fun setIsMidRollEnabled(isMidRollEnabled: Boolean) {
        this.isMidRollEnabled = isMidRollEnabled
    }

    fun setIsPip(isPip: Boolean) {
        this.isPip = isPip
    }

    fun setOnlySound(isOnlySound: Boolean) {
        this.isOnlySound = isOnlySound
    }

    fun setChannelData(channelData: ChannelData) {
        this.channelData = channelData
    }

    fun start(autoPause: AutoPause) {
        // Sound-only or PiP mode blocks arming and leaves the current state untouched.
        if (isOnlySound || isPip) {
            LogD.e(TAG, "unable to start autoPauseManager: onlySound is $isOnlySound, pip is $isPip")
            return
        }
        // inactivityHours goes straight to postDelayed, so it is read as milliseconds.
        LogD.e(TAG,"start auto pause logic, enabled: ${autoPause.enabled}, timeout: ${autoPause.inactivityHours} millis")
        resetParamsToDefaultValues()
        autoPauseInactivityTimeOut = autoPause.inactivityHours
        if (autoPause.enabled) {
            // For example, 3600000 runs the Runnable one hour after start unless stop or restart
            // clears it first.
            handler.postDelayed(runnable, autoPause.inactivityHours)
        } else {
            LogD.e(TAG, "auto pause enabled false")
        }
    }

    fun stop() {
        try {
            LogD.e(TAG, "auto pause stop")

            resetParamsToDefaultValues()

            // Removes every pending post on this handler, including the inactivity Runnable.
            handler.removeCallbacksAndMessages(null)
            job?.cancel()
            job = null
        } catch (e: Exception) {
            //empty catch statement
        }
    }
}
