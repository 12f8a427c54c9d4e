/*
 * Wraps one ExoPlayer for HLS or DASH streams behind AbstractPlayer, and can route segment
 * downloads through a TeleportApi data source. initPlayer builds the player and its media source
 * factory for a URL. The companion helpers serve as TeleportConfiguration callbacks that sort
 * segment URIs, clean paths and read start times. The exoPlayer and teleportApi fields are shared
 * state that initPlayer replaces and release clears. trySetPlayWhenReady posts pause and resume
 * work to the main looper, where a delayed stop can wait until the next resume or rebuild.
 */
package alnera.ru.ctv.ui.player.core

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.dorsaren.core.SegmentQuality
import com.dorsaren.core.SegmentStat
import com.dorsaren.core.SegmentType
import com.dorsaren.core.TeleportApi
import com.dorsaren.core.TeleportConfiguration
import com.dorsaren.sdk.TeleportDataSourceFactory
import java.time.Instant
import kotlin.math.max
import alnera.ru.ctv.VideoPlayer.LimeHlsPlaylistParserFactory
import alnera.ru.ctv.VideoPlayer.Players.DataSourceFactory
import alnera.ru.domain.models.config.TeleportData
import alnera.ru.domain.utils.LogD
import okhttp3.OkHttpClient

class LimexPlayer private constructor(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val tvMode: Boolean
) : AbstractPlayer, Player.Listener {

    /**
     * Kept so release can detach it from the player it was added to.
     */
    private var listener: Player.Listener? = null

    private var exoPlayer: ExoPlayer? = null
    /**
     * Set as a side effect of getTeleportDataSourceFactory and released together with the player.
     */
    private var teleportApi: TeleportApi? = null

    /**
     * Compared in initPlayer so that calling it again with the same URL keeps the running player.
     */
    private var currentUrl = ""

    /**
     * Captures everything from "/streaming/" to the end of the path, e.g.
     * "/live/streaming/ch1/index.m3u8" gives "/streaming/ch1/index.m3u8".
     */
    private val regexTeleport = """(/streaming/.+)""".toRegex()
    /**
     * Runs the pending delayed stop; removeCallbacksAndMessages(null) on it cancels that stop.
     */
    private val playerStopHandler = Handler(Looper.getMainLooper())

    // region Companion Object
    companion object {
        // Holds the application context taken in getInstance, so no Activity is kept alive.
        @SuppressLint("StaticFieldLeak")
        private var sharedPlayer: LimexPlayer? = null

        // The first call creates the instance; later calls return it, and their context, client
        // and tvMode arguments are not used.
        @JvmStatic
        fun getInstance(context: Context, okHttpClient: OkHttpClient, tvMode: Boolean): LimexPlayer {
            return sharedPlayer ?: LimexPlayer(context.applicationContext, okHttpClient, tvMode).also {
                sharedPlayer = it
            }
        }

        // Segment acceptor: "/a/init.m4v" gives false, "/a/seg-5.m4v" or "/a/seg-5.ts" gives true,
        // and a null path counts as empty and gives false.
        private fun isMediaSegmentUri(urlCurrent: Uri): Boolean {
            return with(urlCurrent.path ?: "") {
                val isInitSegmentUri = endsWith("init.m4v")
                isInitSegmentUri.not() && (endsWith(".m4v") || endsWith(".ts"))
            }
        }

        // Target of the 30-second delayed stop posted by applyPlayWhenReady.
        private fun stopPlayer(player: LimexPlayer) {
            LogD.d("ctv_auto_pause", "*!* stop player *!*")
            player.exoPlayer?.stop()
        }

        // Video is checked first, so a path containing both markers counts as VIDEO.
        private fun getSegmentType(urlCurrent: Uri): SegmentType = with(urlCurrent.path ?: "") {
            when {
                contains("tracks-v") -> SegmentType.VIDEO
                contains("tracks-a") -> SegmentType.AUDIO
                else -> SegmentType.UNKNOWN
            }
        }

        // Checked in order from v1 to v5, and the first match wins, e.g. ".../tracks-v3/..." gives
        // Q480P.
        private fun getSegmentQuality(urlCurrent: Uri): SegmentQuality = with(urlCurrent.path ?: "") {
            when {
                contains("tracks-v1") -> SegmentQuality.Q240P
                contains("tracks-v2") -> SegmentQuality.Q360P
                contains("tracks-v3") -> SegmentQuality.Q480P
                contains("tracks-v4") -> SegmentQuality.Q720P
                contains("tracks-v5") -> SegmentQuality.Q1080P
                else -> SegmentQuality.UNKNOWN
            }
        }

        // Returns -1 when there is no player, so the buffer size getter still gets a number.
        private fun getBufferedDuration(player: LimexPlayer): Long = player.exoPlayer?.totalBufferedDuration ?: -1L

        // For DASH the whole path is kept. For HLS only the part matched by regexTeleport is kept,
        // and the full path is used when nothing matches.
        private fun extractStreamPath(isDash: Boolean, player: LimexPlayer, urlCurrent: Uri): String {
            var path = urlCurrent.path ?: ""
            if (isDash.not()) {
                path = player.regexTeleport.find(path)?.value ?: path
            }
            return path
        }

        // Expects six numeric groups after a "tracks" segment: year, month, day, hour, minute and
        // second, followed by a dash. They are read as UTC and returned as epoch seconds.
        private fun parseTrackStartTime(urlCurrent: Uri): Long = try {
            val path = urlCurrent.path ?: ""

            val regex = """tracks\S+/(\d{4})/(\d{2})/(\d{2})/(\d{2})/(\d{2})/(\d{2})-.+$""".toRegex()
            // When the path does not match, the timeslot is 0.
            val (year, month, day, hour, minute, second) = regex.find(path)?.destructured ?: return 0L

            val instant = Instant.parse("$year-$month-${day}T$hour:$minute:$second.000Z")

            // Times before the epoch are clamped to 0, and a value Instant.parse rejects falls
            // through to the catch and also gives 0.
            max(instant.epochSecond, 0)
        } catch (e: Exception) {
            0L
        }

        // stopImmediately takes priority over stopDelayed. With neither set, a pause only clears
        // playWhenReady and the media stays loaded.
        private fun applyPlayWhenReady(player: LimexPlayer, playWhenReady: Boolean, stopImmediately: Boolean, stopDelayed: Boolean) {
            player.exoPlayer?.apply {
                Log.d("LimexPlayer", "[{${this.hashCode()}}] trySetPlayWhenReady = $playWhenReady")
                if (playWhenReady.not()) {
                    when {
                        stopImmediately -> stop()
                        // Stops the player 30000 ms after the pause unless a later resume or
                        // initPlayer removes the callback first.
                        stopDelayed -> player.playerStopHandler.postDelayed({ stopPlayer(player) }, 30_000L)
                    }
                    this.playWhenReady = false
                } else {
                    // Resuming cancels any delayed stop posted by an earlier pause.
                    player.playerStopHandler.removeCallbacksAndMessages(null)
                    when (this.playbackState) {
                        Player.STATE_READY -> this.playWhenReady = true
                        // A stopped player is idle and needs prepare before it can play again.
                        Player.STATE_IDLE -> {
                            prepare()
                            this.playWhenReady = true
                        }

                        Player.STATE_BUFFERING -> this.playWhenReady = true
                        // A finished stream is restarted from its default position rather than
                        // staying at the end.
                        Player.STATE_ENDED -> {
                            seekToDefaultPosition()
                            this.playWhenReady = true
                        }
                    }
                    this.playWhenReady = true
                }
            }
        }

        private fun logSegmentStat(stat: SegmentStat) {
            Log.d("teleport", stat.request.url + stat)
        }

        // Only paths ending in index.m3u8 or index.mpd count as manifests, so a differently named
        // playlist is not accepted.
        private fun isManifestUri(urlCurrent: Uri): Boolean {
            val path = urlCurrent.path ?: ""
            return path.endsWith("index.m3u8") || path.endsWith("index.mpd")
        }
    }
    // endregion

    private val hlsPlaylistParserFactory: HlsPlaylistParserFactory
        get() = LimeHlsPlaylistParserFactory()

    /**
     * The hlsPlaylistParserFactory getter creates a new LimeHlsPlaylistParserFactory on each
     * access.
     */
    private fun getHlsMediaSource(factory: DataSource.Factory) = HlsMediaSource.Factory(factory)
        .setPlaylistParserFactory(hlsPlaylistParserFactory)

    /**
     * Both branches use the same data source factory, so TeleportApi or plain HTTP loading applies
     * to both manifests and segments.
     */
    private fun getMediaSource(isDash: Boolean, factory: DataSource.Factory): MediaSource.Factory {
        return when {
            isDash -> DashMediaSource.Factory(DefaultDashChunkSource.Factory(factory), factory)
                .setManifestParser(DashManifestParser())

            else -> getHlsMediaSource(factory)
        }
    }

    /**
     * The script URL only changes its platform parameter with tvMode. Every callback refers to
     * this instance, so the buffer size reflects whichever player is current.
     */
    private fun getTeleportDataSourceFactory(isDash: Boolean, apiKey: String): DataSource.Factory {
        val scriptUrl = "https://cdn.teleport.media/stable/teleport.for.android.js?client=YOUR_CLIENT_ID&appId=YOUR_APP_ID&platform=${if (tvMode) "atv" else "android"}"
        val config = TeleportConfiguration.Builder(apiKey)
            .setBufferSizeGetter { getBufferedDuration(this@LimexPlayer) }
            .setScriptUrl(scriptUrl)
            .setUrlCleaner { urlCurrent -> extractStreamPath(isDash, this@LimexPlayer, urlCurrent) }
            .setTimeslotParser { urlCurrent -> parseTrackStartTime(urlCurrent) }
            .setSegmentTypeGetter { urlCurrent -> getSegmentType(urlCurrent) }
            .setQualityGetter { urlCurrent -> getSegmentQuality(urlCurrent) }
            .setSegmentStatListener { stat -> logSegmentStat(stat) }
            .setManifestAcceptor { urlCurrent -> isManifestUri(urlCurrent) }
            .setSegmentAcceptor { urlCurrent -> isMediaSegmentUri(urlCurrent) }
            .build()

        // Stores the new API in teleportApi before wrapping it, so buffering and release reach it.
        return TeleportApi(context, config).also { teleportApi = it }.let(::TeleportDataSourceFactory)
    }

    /**
     * Only one listener is stored, so a second call replaces the reference that release will
     * remove.
     */
    override fun addListener(listener: Player.Listener) {
        this.listener = listener
        exoPlayer?.addListener(listener)
    }

    /**
     * Does nothing when the player was built without TeleportApi.
     */
    override fun buffering() {
        teleportApi?.apply {
            this.buffering()
            LogD.d("OurTeleport", "Требуемый телепортом вызов teleportApi?.buffering()")
        }
    }

    override fun getExoPlayer(): ExoPlayer? = exoPlayer

    /**
     * Returns 0 when there is no player.
     */
    override fun getExoPlayerRendererType(i: Int): Int = exoPlayer?.getRendererType(i) ?: 0

    /**
     * The cast is null-safe and yields null when there is no player.
     */
    override fun getExoPlayerTrackSelector(): DefaultTrackSelector? = exoPlayer?.trackSelector as DefaultTrackSelector?

    override fun getPlayWhenReady(): Boolean = exoPlayer?.playWhenReady ?: false

    /**
     * Does nothing when the URL is unchanged and a player exists. Otherwise it tears down the old
     * player and API before building new ones.
     */
    override fun initPlayer(context: Context, url: String, isDash: Boolean, keyServer: String, teleportData: TeleportData) {
        if ((currentUrl != url) || (exoPlayer == null)) {
            currentUrl = url
            // Removes a pending delayed stop so it cannot hit the new player.
            playerStopHandler.removeCallbacksAndMessages(null)
            exoPlayer?.release()

            // Released before a new factory is created, because getTeleportDataSourceFactory
            // overwrites teleportApi.
            teleportApi?.let {
                it.release()
                teleportApi = null
            }

            // TeleportApi is used when enabled with a non-blank key. Otherwise DASH uses
            // DefaultHttpDataSource and HLS uses the shared OkHttp client.
            val dataSourceFactory = when {
                teleportData.teleportEnabled && teleportData.apiKey.isNotBlank() -> {
                    LogD.d("OurTeleport", "Инициализация плеера с Teleport")
                    getTeleportDataSourceFactory(isDash, teleportData.apiKey)
                }

                isDash -> DefaultHttpDataSource.Factory()
                else -> DataSourceFactory.getOkHttpDataSourceFactory(context, okHttpClient)
            }

            val renderersFactory = DefaultRenderersFactory(context)
                .setEnableDecoderFallback(true)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)

            // The mediaSourceFactory must match isDash so that the DASH MediaItem built below is
            // handled by a DashMediaSource.
            exoPlayer = ExoPlayer.Builder(context)
                .setRenderersFactory(renderersFactory)
                .setMediaSourceFactory(getMediaSource(isDash, dataSourceFactory))
                .build()
                .apply {
                    // Only DASH items carry a DRM configuration and use keyServer as their license
                    // URI. HLS items are built from the URL alone.
                    val mediaItem = when {
                        isDash -> MediaItem.Builder()
                            .setUri(Uri.parse(url))
                            .setMimeType(MimeTypes.APPLICATION_MPD)
                            .setDrmUuid(C.CLEARKEY_UUID)
                            .setDrmConfiguration(
                                MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                                    .setLicenseUri(keyServer)
                                    .setMultiSession(true)
                                    .setForceDefaultLicenseUri(true)
                                    .build()
                            )
                            .build()

                        else -> MediaItem.fromUri(url)
                    }

                    setMediaItem(mediaItem)
                    // Set before prepare so that playback starts as soon as the player is ready.
                    playWhenReady = true
                    prepare()
                    Log.d("LimexPlayer", "[{${this.hashCode()}}] playWhenReady = true, then prepare()")
                }
        }
    }

    /**
     * Clears the player and the API, so the next initPlayer rebuilds even when the URL is the
     * same.
     */
    override fun release() {
        exoPlayer?.apply {
            Log.d("LimexPlayer", "[{${this.hashCode()}}] release!")
            playWhenReady = false
            stop()
            release()
            listener?.let {
                removeListener(it)
                listener = null
            }
        }
        exoPlayer = null

        teleportApi?.release()
        teleportApi = null
    }

    /**
     * Always posted, even from the main thread, so ExoPlayer is touched only on the main looper
     * and the change applies later.
     */
    override fun trySetPlayWhenReady(playWhenReady: Boolean, stopImmediately: Boolean, stopDelayed: Boolean) {
        Handler(Looper.getMainLooper()).post {
            applyPlayWhenReady(this, playWhenReady, stopImmediately, stopDelayed)
        }
    }

}
