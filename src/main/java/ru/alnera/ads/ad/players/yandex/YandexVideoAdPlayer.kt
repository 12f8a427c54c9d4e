/*
 * Plays an instream video ad through an ExoPlayer bound to a supplied PlayerView, and reports its
 * progress both to the SDK's InstreamAdPlayerListener and to an app-side AdPlayerCallback.
 * prepareAd resets the per-ad flags, stores the ad and prepares a media source chosen from the ad
 * URL. Playback is driven by play, pause and resume rather than by the SDK's pauseAd and resumeAd.
 * ExoPlayer state and isPlaying changes come back through the Player.Listener overrides and become
 * prepared, started, resumed, paused, completed or error notifications. While the ad plays, a
 * CountDownTimer polls the position every 100 ms so that each quartile callback fires once per ad.
 */
package ru.alnera.ads.ad.players.yandex

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.MediaFormat
import android.net.Uri
import android.os.CountDownTimer
import android.view.ViewGroup
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayer
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayerListener
import com.yandex.mobile.ads.instream.player.ad.error.InstreamAdPlayerError
import com.yandex.mobile.ads.video.playback.model.VideoAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.alnera.ads.utils.AdsLogger

class YandexVideoAdPlayer (
    private val context: Context,
    private val playerView: PlayerView,
    private val adVolume: Float,
) : InstreamAdPlayer, Player.Listener {

    /**
     * App-side events that run alongside the InstreamAdPlayerListener calls: the quartile and
     * start events come from the timer and onResumePlayback, and errors come from onPlayerError.
     */
    interface AdPlayerCallback {
        fun onAdFirstQuatile()
        fun onAdMidQuartile()
        fun onAdThirdQuatile()
        fun onAdEndQuatile()
        fun onAdStarted()
        fun onShowError(errorMessage: String?)
        fun onLoadingTooLong()
    }

    private var videoAd: VideoAd? = null

    /**
     * Set by skipAd and cleared by prepareAd; while it is true, any isPlaying change is reported
     * as completion instead of pause or resume.
     */
    private var isSkipped = false

    /**
     * Chooses between onAdStarted and onAdResumed. It becomes true on the first resume and false
     * on end or error.
     */
    private var mAdStarted = false
    private var mAdLaunched = false
    /**
     * Starts at 0, so the first real state change always passes the duplicate check in
     * onPlaybackStateChanged.
     */
    private var mPreviousPlaybackState = 0

    /**
     * Each flag makes its quartile callback fire at most once per ad. prepareAd resets all four.
     */
    private var isFirstQuatileSended: Boolean = false
    private var isMidQuatileSended: Boolean = false
    private var isThirdQuatileSended: Boolean = false
    private var isEndQuatileSended: Boolean = false

    private var quartileTimer: CountDownTimer? = null

    var adPlayerCallback: AdPlayerCallback? = null

    private var instreamAdPlayerListener: InstreamAdPlayerListener? = null

    /**
     * Decoder fallback and extension renderers are enabled, and decoderInfosFor orders the codecs.
     * Registering this object as a listener is what routes player events into the handlers below.
     */
    val player = ExoPlayer
        .Builder(context)
        .setRenderersFactory(
            DefaultRenderersFactory(context).setEnableDecoderFallback(true)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                .setMediaCodecSelector { mimeType, secureDecoderRequired, tunnelingDecoderRequired ->
                    decoderInfosFor(mimeType, secureDecoderRequired, tunnelingDecoderRequired)
                }
        )
        .build()
        .apply {
            addListener(this@YandexVideoAdPlayer)
        }

    init {
        playerView.player = player
        playerView.useController = false
        // Stretches the view to fill its parent. This relies on playerView already carrying layout
        // params, because their fields are set in place.
        playerView.layoutParams = playerView.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }


    /**
     * Shared by natural end, skip and destroy. It notifies the SDK only if an ad was prepared, and
     * it stops the quartile polling.
     */
    private fun onEndedState() {
        mAdStarted = false
        val videoAd: VideoAd? = videoAd
        if (videoAd != null) {
            val instreamAdPlayerListener: InstreamAdPlayerListener? = instreamAdPlayerListener
            instreamAdPlayerListener?.onAdCompleted(videoAd)
        }
        quartileTimer?.cancel()
    }

    private fun onPausePlayback() {
        val videoAd: VideoAd? = videoAd
        if (videoAd != null) {
            val instreamAdPlayerListener: InstreamAdPlayerListener? = instreamAdPlayerListener
            instreamAdPlayerListener?.onAdPaused(videoAd)
        }
    }

    private fun onPlayerComplete() {
        onEndedState()
    }

    private fun onReadyState() {
        val videoAd: VideoAd? = videoAd
        if (videoAd != null) {
            val instreamAdPlayerListener: InstreamAdPlayerListener? = instreamAdPlayerListener
            instreamAdPlayerListener?.onAdPrepared(videoAd)
        }
    }

    /**
     * The first resume after prepare reports onAdStarted, and later ones report onAdResumed. The
     * app callback's onAdStarted fires on every resume, and each resume restarts the timer for the
     * full duration.
     */
    private fun onResumePlayback() {
        val instreamAdPlayerListener: InstreamAdPlayerListener? = instreamAdPlayerListener
        val videoAd: VideoAd? = videoAd
        if (!(instreamAdPlayerListener == null || videoAd == null)) {
            if (mAdStarted) {
                instreamAdPlayerListener.onAdResumed(videoAd)
            } else {
                instreamAdPlayerListener.onAdStarted(videoAd)
            }
        }

        adPlayerCallback?.onAdStarted()

        mAdStarted = true
        mAdLaunched = true

        startTimer(player.duration)
    }

    /**
     * The timer runs for duration ms of wall-clock time, ticking every QUARTILE_UPDATE ms. Each
     * tick reads the player's real position, so the ratio follows actual playback. Example: a
     * position of 5200 in a 20000 ms ad gives 0.26, which fires only the first quartile.
     */
    private fun startTimer(duration: Long) {
        quartileTimer?.cancel()
        quartileTimer = object : CountDownTimer(duration, QUARTILE_UPDATE) {

            override fun onTick(millisUntilFinished: Long) {
                val seconds = player.currentPosition.toFloat() / player.duration
                // The thresholds are nested, so a later quartile is checked only after the earlier
                // ones are passed, and a jump past several of them fires each one in order on the
                // same tick.
                if (seconds >= QUARTILE_1) {
                    if (!isFirstQuatileSended) {
                        adPlayerCallback?.onAdFirstQuatile()
                        isFirstQuatileSended = true
                    }
                    if (seconds >= QUARTILE_2) {
                        if (!isMidQuatileSended) {
                            adPlayerCallback?.onAdMidQuartile()
                            isMidQuatileSended = true
                        }
                        if (seconds >= QUARTILE_3) {
                            if (!isThirdQuatileSended) {
                                adPlayerCallback?.onAdThirdQuatile()
                                isThirdQuatileSended = true
                            }
                            if (seconds >= QUARTILE_END && !isEndQuatileSended) {
                                adPlayerCallback?.onAdEndQuatile()
                                isEndQuatileSended = true
                            }
                        }
                    }
                }
            }

            override fun onFinish() {
            }
        }.start()
    }

    /**
     * Releases the player and then reports completion to the SDK if an ad was set.
     */
    fun destroy() {
        player.release()
        quartileTimer?.cancel()
        onPlayerComplete()
    }

    override fun getAdDuration(videoAd: VideoAd): Long {
        return player.duration
    }

    override fun getAdPosition(videoAd: VideoAd): Long {
        return player.currentPosition
    }

    fun getDuration(): Long {
        return player.duration
    }

    /**
     * Reads the player on the main dispatcher, so callers on other threads can suspend for the
     * value.
     */
    suspend fun getRemainDuration(): Long {
        return withContext(Dispatchers.Main) {
            player.duration - player.currentPosition
        }
    }

    override fun getVolume(videoAd: VideoAd): Float {
        return player.volume
    }

    override fun isPlayingAd(videoAd: VideoAd): Boolean {
        return player.isPlaying
    }

    /**
     * After skipAd, the next playing change is turned into completion, so the SDK sees
     * onAdCompleted instead of a pause or resume.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (!isSkipped) {
            if (isPlaying) {
                onResumePlayback()
            } else {
                onPausePlayback()
            }
        } else {
            onPlayerComplete()
        }
    }

    @SuppressLint("SwitchIntDef")
    override fun onPlaybackStateChanged(state: Int) {
        // This handler and onPlayerStateChanged can deliver the same transition. The stored
        // previous state turns the second delivery into a no-op.
        if (mPreviousPlaybackState == state) return
        mPreviousPlaybackState = state
        when (state) {
            // State 3 routes to onReadyState and state 4 to onEndedState; any other state is only
            // recorded.
            3 -> {
                onReadyState()
            }
            4 -> {
                onEndedState()
            }
        }
    }

    /**
     * Reports the failure to both listeners with reason UNKNOWN and stops the quartile polling.
     * mAdStarted is reset, so a later play counts as a fresh start.
     */
    override fun onPlayerError(error: PlaybackException) {
        mAdStarted = false
        val videoAd: VideoAd? = videoAd
        if (videoAd != null) {
            val instreamAdPlayerListener: InstreamAdPlayerListener? = instreamAdPlayerListener
            instreamAdPlayerListener?.onError(
                videoAd,
                InstreamAdPlayerError(InstreamAdPlayerError.Reason.UNKNOWN, error)
            )
        }
        adPlayerCallback?.onShowError(error.message)
        quartileTimer?.cancel()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (mPreviousPlaybackState != playbackState) {
            onPlaybackStateChanged(playbackState)
        }
    }

    /**
     * Clearing playWhenReady triggers onIsPlayingChanged(false), which becomes onAdPaused.
     */
    fun pause() {
        player.playWhenReady = false
        player.pause()
    }

    override fun pauseAd(videoAd: VideoAd) {
        // do nothing
    }

    fun play() {
        player.playWhenReady = true
        player.play()
    }

    /**
     * Only applies the volume here. Playback itself starts through play() or resume().
     */
    override fun playAd(videoAd: VideoAd) {
        setVolume(videoAd, adVolume)
    }

    /**
     * Clears the skip and quartile flags before storing the new ad, so that progress from a
     * previous ad cannot suppress this ad's events.
     */
    override fun prepareAd(videoAd: VideoAd) {
        isSkipped = false
        isFirstQuatileSended = false
        isMidQuatileSended = false
        isThirdQuatileSended = false
        isEndQuatileSended = false
        this.videoAd = videoAd
        val dataSourceFactory = DefaultDataSourceFactory(playerView.context)
        val adUri = Uri.parse(videoAd.mediaFile.url)
        val mediaItem = MediaItem.Builder().setUri(adUri).build()
        val mediaSource: MediaSource = createMediaSourceByTypeUrl(adUri, mediaItem, dataSourceFactory)
        player.prepare(mediaSource)
    }

    override fun releaseAd(videoAd: VideoAd) {
        quartileTimer?.cancel()
        player.release()
    }

    fun resume() {
        play()
    }

    override fun resumeAd(videoAd: VideoAd) {
        // do nothing
    }

    override fun setInstreamAdPlayerListener(instreamAdPlayerListener: InstreamAdPlayerListener?) {
        this.instreamAdPlayerListener = instreamAdPlayerListener
    }

    /**
     * The volume argument is not read. The result is adVolume scaled by the system music stream
     * level. Example: stream 6 of 15 gives 0.4, and with an adVolume of 0.5 the player volume
     * becomes 0.2.
     */
    override fun setVolume(videoAd: VideoAd, volume: Float) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val audioManagerCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val audioManagerMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = audioManagerCurrentVolume.toFloat() / audioManagerMaxVolume.toFloat()
        val multiplicatedVolume = adVolume * currentVolume
        AdsLogger.d("ads_yandex_video_player", "setVolume $multiplicatedVolume")
        player.volume = multiplicatedVolume
    }

    override fun skipAd(videoAd: VideoAd) {
        isSkipped = true
        val instreamAdPlayerListener: InstreamAdPlayerListener? = instreamAdPlayerListener
        instreamAdPlayerListener?.onAdSkipped(videoAd)
    }

    override fun stopAd(videoAd: VideoAd) {
        val instreamAdPlayerListener: InstreamAdPlayerListener? = instreamAdPlayerListener
        instreamAdPlayerListener?.onAdStopped(videoAd)
    }

    /**
     * The content type is inferred from the URI, for example a .m3u8 path gives HLS and a .mpd
     * path gives DASH. RTSP, unrecognised and any other types all use a progressive source.
     */
    private fun createMediaSourceByTypeUrl(uri: Uri, mediaItem: MediaItem, factory: DataSource.Factory): MediaSource {
        return when (Util.inferContentType(uri, null)) {
            C.TYPE_DASH -> DashMediaSource.Factory(factory).createMediaSource(mediaItem)
            C.TYPE_SS -> SsMediaSource.Factory(factory).createMediaSource(mediaItem)
            C.TYPE_HLS -> HlsMediaSource.Factory(factory).createMediaSource(mediaItem)
            C.TYPE_RTSP -> ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem)
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem)
            else -> ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem)
        }
    }


    companion object {
        private const val QUARTILE_1 = 0.25f
        private const val QUARTILE_2 = 0.50f
        private const val QUARTILE_3 = 0.75f
        /**
         * Compared against the position-to-duration ratio, so the end event fires at 95 percent of
         * the duration, before playback actually finishes.
         */
        private const val QUARTILE_END = 0.95
        /**
         * The polling interval in milliseconds for the quartile timer.
         */
        private const val QUARTILE_UPDATE = 100L

        private fun decoderInfosFor(
            mimeType: String,
            secureDecoderRequired: Boolean,
            requiresTunnelingDecoder: Boolean
        ): List<MediaCodecInfo> {

            val decoderInfos: MutableList<MediaCodecInfo> =
                MediaCodecSelector.DEFAULT.getDecoderInfos(
                    mimeType, secureDecoderRequired, requiresTunnelingDecoder
                )

            // For H.264 the default decoder order is reversed
            return if (MediaFormat.MIMETYPE_VIDEO_AVC == mimeType) {
                // The list is copied before reversing, so the default selector's list is never
                // reordered in place. Example: [A, B, C] becomes [C, B, A], which makes the last
                // decoder the first choice.
                val reversedList = ArrayList(decoderInfos)
                reversedList.reverse()
                reversedList
            } else {
                decoderInfos
            }
        }
    }
}
