/*
 * Loads one ad block through the IMA SDK and passes the result to the loader's listener.
 * startLoading sets up the SDK with the given language and a display container over the container
 * view, backed by an ExoAdPlayer. It then creates an AdsLoader that requests the block's tag URL
 * and sends both load and error events back to this class. On success the AdsManager is wrapped in
 * an ImaAdPlayer. On error the ExoPlayer and the loader are released first. Either way the
 * listener is cleared after one call, so later events reach no one.
 */
package ru.alnera.ads.ad.loaders.ima

import androidx.appcompat.app.AppCompatActivity
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import alnera.ru.android_ads.R
import ru.alnera.ads.ad.loaders.base.AdLoader
import ru.alnera.ads.ad.players.ima.ImaAdContainer
import ru.alnera.ads.ad.players.ima.ImaAdPlayer
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.statistic.enums.FailureType
import ru.alnera.ads.utils.AdsLogger

/**
 * Requests the block's VAST tag through the IMA SDK. The ad's media plays in the container's
 * PlayerView through an ExoPlayer that IMA drives as its VideoAdPlayer.
 */
internal class ImaLoader(
    private val appCompatActivity: AppCompatActivity,
    dataSlot: DataSlot,
    fullScreenBlock: FullScreenBlock,
    private val language: String,
    adIndex: Int,
    private val blockPalace: BlockPalace?,
) : AdLoader<ImaAdPlayer>(fullScreenBlock, dataSlot, adIndex),
    AdsLoader.AdsLoadedListener, AdErrorEvent.AdErrorListener {

    // The VPAID container layout holds the same views: a PlayerView and the ad's labels and buttons.
    private val imaAdContainer = ImaAdContainer(appCompatActivity.layoutInflater, R.layout.vpaid_ad_container)
    /**
     * Both stay null until startLoading, and are released and set back to null on error.
     */
    private var adsLoader: AdsLoader? = null
    private var exoAdPlayer: ExoAdPlayer? = null

    override fun startLoading() {
        val sdkFactory = ImaSdkFactory.getInstance()
        val settings = sdkFactory.createImaSdkSettings().apply { setLanguage(language) }
        // The player is kept in exoAdPlayer as well as handed to IMA, so onAdError can release it.
        // Creating it attaches a new ExoPlayer to the container's PlayerView.
        val displayContainer = ImaSdkFactory.createAdDisplayContainer(imaAdContainer.adView, ExoAdPlayer().also { exoAdPlayer = it })
        val url = adAddress.getExistAddress(appCompatActivity)
        adsLoader = sdkFactory.createAdsLoader(appCompatActivity, settings, displayContainer).apply {
            addAdsLoadedListener(this@ImaLoader)
            addAdErrorListener(this@ImaLoader)
            requestAds(sdkFactory.createAdsRequest().apply { setAdTagUrl(url) })
        }
        // Receives the same filled URL that was sent to requestAds.
        onLoadingStarted(url)
    }

    override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
        // A null manager returns without a report, and the listener stays set.
        val adsManager = event.adsManager ?: return
        adLoaderListener?.onLoaded(
            ImaAdPlayer(adsManager, imaAdContainer, fullScreenBlock, dataSlot, adIndex, isVitrina, vitrinaParamsData),
            fullScreenBlock,
            adIndex,
            isVitrina,
            vitrinaParamsData
        )
        // Makes the result one-shot: a second manager or a later error is not reported.
        adLoaderListener = null
    }

    override fun onAdError(event: AdErrorEvent) {
        AdsLogger.e("ads_ima_loader", "${event.error.message} in $blockPalace")
        // Both are released before the failure is reported, so a failed load keeps no player or
        // SDK loader.
        exoAdPlayer?.release()
        exoAdPlayer = null
        adsLoader?.release()
        adsLoader = null
        adLoaderListener?.onFailure(
            "Loading error",
            "Failure: ${event.error.message}",
            fullScreenBlock,
            FailureType.NO_AD,
            adIndex,
            isVitrina,
            vitrinaParamsData
        )
        adLoaderListener = null
    }

    /** Plays the media IMA picks and reports its progress back to IMA's callbacks. */
    private inner class ExoAdPlayer : VideoAdPlayer, Player.Listener {
        /**
         * Building the player binds it to the container's PlayerView, hides the controls and
         * registers this object for state and error events.
         */
        private val player = ExoPlayer.Builder(appCompatActivity).build().also {
            imaAdContainer.playerView.player = it
            imaAdContainer.playerView.useController = false
            it.addListener(this)
        }
        /**
         * IMA registers its callbacks through addCallback, and each play, pause, state change and
         * error is forwarded to all of them.
         */
        private val callbacks = mutableListOf<VideoAdPlayer.VideoAdPlayerCallback>()
        private var mediaInfo: AdMediaInfo? = null

        override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
            mediaInfo = adMediaInfo
            // Only prepares the media; playback starts when IMA calls playAd.
            player.setMediaItem(MediaItem.fromUri(adMediaInfo.url))
            player.prepare()
        }

        override fun playAd(adMediaInfo: AdMediaInfo) {
            player.play()
            callbacks.forEach { it.onPlay(adMediaInfo) }
        }

        override fun pauseAd(adMediaInfo: AdMediaInfo) {
            player.pause()
            callbacks.forEach { it.onPause(adMediaInfo) }
        }

        override fun stopAd(adMediaInfo: AdMediaInfo) = player.stop()

        override fun release() = player.release()

        override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
            callbacks.add(callback)
        }

        override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
            callbacks.remove(callback)
        }

        /**
         * IMA is told the time is not ready until ExoPlayer reports a positive duration; after
         * that it gets the position and duration in milliseconds, for example 5000 of 15000.
         */
        override fun getAdProgress(): VideoProgressUpdate =
            if (player.duration <= 0) VideoProgressUpdate.VIDEO_TIME_NOT_READY
            else VideoProgressUpdate(player.currentPosition, player.duration)

        /**
         * Scales ExoPlayer's volume to 0–100: 0.5 gives 50, and 0.333 gives 33 after truncation.
         */
        override fun getVolume(): Int = (player.volume * 100).toInt()

        override fun onPlaybackStateChanged(playbackState: Int) {
            // State changes before loadAd has stored the media info are dropped, because every
            // callback needs it.
            val info = mediaInfo ?: return
            when (playbackState) {
                // Idle is not forwarded; only ready, buffering and ended are reported.
                Player.STATE_READY -> callbacks.forEach { it.onLoaded(info) }
                Player.STATE_BUFFERING -> callbacks.forEach { it.onBuffering(info) }
                Player.STATE_ENDED -> callbacks.forEach { it.onEnded(info) }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            mediaInfo?.let { info -> callbacks.forEach { it.onError(info) } }
        }
    }
}
