/*
 * Runs one VPAID video ad by pairing a JavaScript creative in a web view with an ExoPlayer that
 * plays the creative's media file, then reports progress, errors and clicks to a VPaidInterface.
 * load() builds the ad page URL, replaces the web view and hands it a tracking callback. The
 * creative then reports the media URL (prepareVideo) and its metadata (duration, tuning, title).
 * When either the page or the player reports ready, onAdCached marks the block LOADED.
 * stateVpaidPlayer links these steps: DESTROYED (set by stop) makes later load callbacks return
 * early, and waitNextCreative returns to LOADING for the next creative in a pod.
 */
package ru.alnera.ads.ad.players.vpaid

import android.annotation.SuppressLint
import android.content.Context.AUDIO_SERVICE
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToLong
import alnera.ru.android_ads.R
import ru.alnera.ads.StandaloneAd
import ru.alnera.ads.ad.loaders.base.AdAddress
import ru.alnera.ads.ad.players.vpaid.webview.VPaidTrackingCallback
import ru.alnera.ads.ad.players.vpaid.webview.VPaidWebView
import ru.alnera.ads.api.data.models.SocDem
import ru.alnera.ads.models.VPaidAdvertisingInfo
import ru.alnera.ads.models.adsdata.AdsSlotType
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.statistic.vitrina.VitrinaParamsData
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.AdsTuning
import ru.alnera.ads.utils.SharedPref
import ru.alnera.ads.utils.Timeout
import ru.alnera.ads.utils.WebViewValidator
import tv.alnera.adsmodule.AdsModule

/**
 * Only the web view and the player are rebuilt or reused per ad. The activity, vitrina data,
 * language and disable listener stay fixed for the life of the instance. A null
 * disableButtonListener leaves the disable control out of the non-midroll control list.
 */
internal class VPaidVideoAdPlayer(
    private val appCompatActivity: AppCompatActivity,
    private var vPaidInterface: VPaidInterface,
    private val vitrinaParamsData: VitrinaParamsData,
    private val language: String,
    private val disableButtonListener: View.OnClickListener?
) : Player.Listener {

    /**
     * Holds the views the ad is drawn in. The web view is added to and removed from it, and the
     * player view, skip, title, erid and disable-ads views are looked up through it.
     */
    val vPaidAdContainer = VPaidAdContainer(R.layout.vpaid_ad_container, appCompatActivity.layoutInflater)
    /**
     * Replaced with a new instance on every load. Lambdas that read this property, such as the
     * skip click handler, always reach the current one.
     */
    private var vPaidWebView: VPaidWebView = VPaidWebView(appCompatActivity)
    /**
     * Set at the start of each load(). Reading it, directly or through adsData, before the first
     * load throws because it is lateinit.
     */
    private lateinit var fullScreenBlock: FullScreenBlock
    /**
     * Counts the ads started in the current pod. sendAdPods reports it and then resets it to zero.
     */
    private var adShownCounter = 0

    /**
     * Starts as true, not false, because the player's apply block below runs after this
     * initializer. Until the creative's onAdCached supplies a value, showError treats every error
     * as fatal.
     */
    private var adIsLast: Boolean = false
    private var adIsPod: Boolean = false
    private var adPodLength: Int = 0
    /**
     * Stored only when load() accepts the URL template. sendAdPods needs it to be non-null before
     * it reports.
     */
    private var adSlotRemainMillis: Long? = null

    /**
     * Media file URL reported by the creative through onAdLoaded. prepareVideo reads it with !!,
     * so onAdLoaded must set it first.
     */
    private var url: String? = null
    /**
     * Set by pause() so the web view's own onAdPaused callback consumes the flag instead of
     * resuming playback.
     */
    private var isPaused = false
    /**
     * Reset by every prepareVideo so the first STATE_READY of each new media source records the
     * duration and reports the block cached exactly once.
     */
    private var isBlockCached = false
    private var timelineCountDownTimer: CountDownTimer? = null
    /**
     * Written from two sources: the creative's reported duration (rounded) and, once the player is
     * ready, player.duration in milliseconds.
     */
    var duration: Long = 0L
        private set

    /**
     * Lifecycle gate read by the callbacks. Creative metadata is accepted only in LOADING,
     * completion is reported only in PLAYING, and DESTROYED blocks any further preparation.
     */
    private var stateVpaidPlayer: StateVPaid = StateVPaid.NOT_LOADED

    /**
     * KotlinJsonAdapterFactory lets Moshi read Kotlin classes such as VPaidAdvertisingInfo through
     * reflection, as well as the JSON strings that evaluateJavascript returns.
     */
    private val moshi = Moshi
        .Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
    /**
     * Only cleared in stop(), which drops any callbacks still pending on it.
     */
    private var visibilityHandler = Handler(Looper.getMainLooper())

    @JvmField
    val player: ExoPlayer = ExoPlayer
        .Builder(appCompatActivity)
        .setRenderersFactory(
            DefaultRenderersFactory(appCompatActivity)
                .setEnableDecoderFallback(true)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
        )
        .build()
        .apply {
            // Assigns the outer class's field, because ExoPlayer has no adIsLast; see the field
            // note above.
            adIsLast = true
            // Registering this object as the listener routes onPlaybackStateChanged and
            // onPlayerError below for this player.
            addListener(this@VPaidVideoAdPlayer)
        }

    /**
     * Binds the shared player to the layout's PlayerView. The built-in controller is hidden, and
     * the view is stretched to fill the container.
     */
    private val playerView  = vPaidAdContainer.adView.findViewById<PlayerView>(R.id.player_view).apply {
        this.player = this@VPaidVideoAdPlayer.player
        useController = false
        layoutParams = layoutParams.apply {
            width = MATCH_PARENT
            height = MATCH_PARENT
        }
    }

    /**
     * Later callbacks go to the new interface. Calls already made to the old one are not repeated.
     */
    fun setVPaidInterface(vPaidInterface: VPaidInterface) {
        this.vPaidInterface = vPaidInterface
    }

    /**
     * Picks the media source from the URL alone; the null override means the type comes from the
     * path's extension. For example, a .m3u8 path selects HLS and .mpd selects DASH. RTSP, unknown
     * and any other type all fall back to a progressive source.
     */
    private fun createMediaSourceByTypeUrl(
        uri: Uri, mediaItem: MediaItem, dataSourceFactory: DataSource.Factory
    ): MediaSource = when (Util.inferContentType(uri, null)) {
        C.TYPE_DASH -> {
            DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        }

        C.TYPE_SS -> {
            SsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        }

        C.TYPE_HLS -> {
            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        }

        C.TYPE_RTSP, C.TYPE_OTHER -> {
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        }

        else -> {
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        }
    }

    /**
     * Rebuilds the URL, swapping any query value that equals a socio-demographic key for that
     * key's value. For example, age=AGE with the map AGE→25 becomes age=25, while values with no
     * matching key pass through unchanged. Only the scheme, authority, path and query are copied,
     * so a fragment is dropped. A parameter repeated in the query keeps only its first value.
     */
    private fun replaceSocDemParams(urlString: String, sociodemographics: Map<String, String>): String {
        val uri = Uri.parse(urlString)
        return Uri.Builder()
            .scheme(uri.scheme)
            .authority(uri.authority)
            .path(uri.path)
            .apply {
                // Перебираем существующие параметры
                uri.queryParameterNames.forEach { key ->
                    val originalValue = uri.getQueryParameter(key)

                    // Проверяем, входит ли значение в ключи sociodemographics
                    val matchingValue = sociodemographics.entries.find { it.key == originalValue }?.value

                    if (matchingValue != null) {
                        // Если значение найдено в sociodemographics, заменяем value
                        appendQueryParameter(key, matchingValue)
                    } else {
                        // Если не найдено, оставляем параметр как есть
                        appendQueryParameter(key, originalValue)
                    }
                }
            }.build().toString()
    }

    /**
     * Reports a pod only when this is a pod, the slot time is known, the pod length is non-zero
     * and at least one ad was started. Resetting the counter afterwards stops a second stop() from
     * reporting again.
     */
    private fun sendAdPods() {
        val adSlotRemainMillisNonNull = adSlotRemainMillis
        if (adIsPod && adSlotRemainMillisNonNull != null && adPodLength != 0 && adShownCounter != 0) {
            AdsLogger.e("ads_vpaid_core_player", "Отправка события adPod, adSlotRemainMillis: $adSlotRemainMillisNonNull, adPodLength: $adPodLength, adShownCounter: $adShownCounter")
            vPaidInterface.onAdPodStopped(
                podIndex = adPodLength,
                adIndex = (adSlotRemainMillisNonNull / 1000).toInt(),
                adCount = adShownCounter,
            )
            adShownCounter = 0
        }
    }

    /**
     * Midroll blocks get only the click and info or menu controls. Other slots add skip, and
     * disable when a listener exists. TV mode swaps the more-menu for the info control.
     */
    private fun generatePrerollControls(): String {
        val isMidroll = fullScreenBlock.slotType == AdsSlotType.Midroll
        val controlsList = if (isMidroll) {
            // Для Midroll всегда только клик и более/инфо
            listOf(
                "\"ad-click-btn\"",
                if (AdsTuning.isTvMode()) "\"ad-info\"" else "\"ad-more-menu\""
            )
        } else {
            // Для остальных слотов - полный набор с условием
            val basicControls = mutableListOf(
                "\"ad-skip-btn\"",
                "\"ad-click-btn\""
            )

            if (disableButtonListener != null) {
                basicControls.add("\"ad-disable-btn\"")
            }

            basicControls.add(if (AdsTuning.isTvMode()) "\"ad-info\"" else "\"ad-more-menu\"")
            basicControls
        }
        // List.toString yields a JSON-like array because each item already carries quotes. For
        // example, a non-TV preroll with a listener gives ["ad-skip-btn", "ad-click-btn",
        // "ad-disable-btn", "ad-more-menu"].
        return controlsList.toString()
    }

    private fun setupControlsInUrl(url: String, adsData: FullScreenBlock): String {
        return url
    }

    /**
     * A fresh callback object is made for each web view created in load(). It reads this player's
     * current fields when each event arrives.
     */
    private fun getCallback(): VPaidTrackingCallback {
        return object : VPaidTrackingCallback {
            override fun onAdCached(
                adCreativeSrcUrl: String,
                adCreativeType: String,
                adCreativeBannerId: String,
                isNoBanner: Boolean,
                isPod: Boolean,
                adPodsLength: Int,
                isLast: Boolean,
            ) {
                AdsLogger.e("ads_vpaid_core_player", "onAdCached was called, stateVpaidPlayer = $stateVpaidPlayer")
                // Metadata from the creative is taken only while loading. A repeat after the state
                // moves on is logged and ignored.
                if (stateVpaidPlayer == StateVPaid.LOADING) {
                    adIsLast = isLast
                    adIsPod = isPod
                    vitrinaParamsData.setAdPod(isPod)
                    adPodLength = adPodsLength
                    // Each of these queries posts or runs JavaScript on the current web view and
                    // fills its field or view asynchronously. The duration here can later be
                    // overwritten by the player's own duration.
                    getAdDurationFromWebView {}
                    getAdTune()
                    getAdTitleText()
                    printAdId()
                    vitrinaParamsData.setCreativeSrcUrl(Uri.decode(adCreativeSrcUrl))
                    vitrinaParamsData.setCreativeSrcType(Uri.decode(adCreativeType))
                    vitrinaParamsData.adCreativeBannerId = adCreativeBannerId
                    vitrinaParamsData.setIsNoBanner(isNoBanner)
                }
            }

            override fun isNoBannerUpdated(isNoBanner: String) {
                vitrinaParamsData.setIsNoBanner(isNoBanner)
            }

            override fun onAdPodStarted() {
                // Focus is requested first, and then the listener keeps pulling focus back to the
                // web view whenever it is lost; see notifyFocusChanged.
                requestFocusToWebView()
                vPaidWebView.setOnFocusChangeListener { view, hasFocus ->
                    notifyFocusChanged(view, hasFocus)
                }

                AdsLogger.e("ads_vpaid_core_player", "onAdPodStarted")
            }

            override fun onAdPodVideoFirstQuartile(realPodLength: Int?) {
                AdsLogger.e("ads_vpaid_core_player", "onAdPodVideoFirstQuartile")
                vPaidInterface.onFirstQuartile(realPodLength)
            }

            override fun onAdPodVideoMidpoint(realPodLength: Int?) {
                AdsLogger.e("ads_vpaid_core_player", "onAdPodVideoMidpoint")
                vPaidInterface.onMiddleQuartile(realPodLength)
            }

            override fun onAdPodVideoThirdQuartile(realPodLength: Int?) {
                AdsLogger.e("ads_vpaid_core_player", "onAdPodVideoThirdQuartile")
                vPaidInterface.onThirdQuartile(realPodLength)
            }

            override fun onAdPodComplete(realPodLength: Int?) {
                // Completion is forwarded only while playing. A complete event that arrives in any
                // other state is dropped.
                if (stateVpaidPlayer == StateVPaid.PLAYING) {
                    AdsLogger.e("ads_vpaid_core_player", "onAdPodComplete")
                    vPaidInterface.onCompleteQuartile(realPodLength)
                }
            }

            override fun onAdPodImpression() {
                AdsLogger.e("ads_vpaid_core_player", "onAdPodImpression")
            }

            override fun onAdPodSkipped(realPodLength: Int?) {
                AdsLogger.e("ads_vpaid_core_player", "onAdPodSkipped")
                vPaidInterface.onSkipped(realPodLength)
            }

            override fun onAdPodShowError(error: String, realPodLength: Int?) {
                AdsLogger.e("ads_vpaid_core_player", "onAdPodError: $error")
                // The pod flags, not realPodLength, decide between waiting for the next creative
                // and stopping.
                showError(vPaidInterface, error, realPodLength, adIsLast)
            }

            override fun onAdTrackingFailed(trackingUrl: String, code: Int) {
                vPaidInterface.onAdTrackingFailed(trackingUrl, code)
            }

            override fun onAdResumed() {
                requestFocusToWebView()
            }

            /**
             * A pause started by pause() only clears its flag. Any other pause from the creative
             * is undone by resuming the web view, unless nothing has been loaded yet.
             */
            override fun onAdPaused() {
                if (isPaused) {
                    isPaused = false
                } else if (stateVpaidPlayer != StateVPaid.NOT_LOADED) {
                    vPaidWebView.resume()
                }
            }

            override fun onAdLoaded(videoUrl: String) {
                url = videoUrl
                // The ExoPlayer reports readiness later through onPlaybackStateChanged, which
                // finishes the caching step.
                prepareVideo()
            }

            @Deprecated("instead this use onAdClickThru with url")
            override fun onAdClickThru() {
                AdsLogger.e("ads_vpaid_core_player", "onAdClickThru")
                vPaidInterface.onClicked()
            }

            override fun onAdClickThru(
                url: String,
                realPodLength: Int?,
            ) {
                // Empty URLs are ignored, so no intent is sent and no click is reported.
                if (url.isNotEmpty()) {
                    AdsLogger.e(
                        "ads_vpaid_core_player",
                        "onAdClickThru with url: $url"
                    )
                    openUrl(url, realPodLength)
                }
            }

            override fun onAdSkippableStateChange(value: Boolean) {
                // When the skip button becomes visible it is also given focus, so a remote's
                // select key can reach it directly.
                if(value) {
                    vPaidAdContainer.skipButton?.visibility = VISIBLE
                    vPaidAdContainer.skipButton?.forceLayout()
                    vPaidAdContainer.skipButton?.requestFocus()
                } else {
                    vPaidAdContainer.skipButton?.visibility = GONE
                }
                AdsLogger.e("ads_vpaid_core_player", "onAdSkippableStateChange: $value")
            }

            override fun onAdStopped() {
                // Inside a non-default slot, a pod ad that is not last parks the player for the
                // next creative. Every other case, including a stop after DESTROYED, ends the
                // whole block.
                val isNeedWaitNextCreative = !adIsLast && fullScreenBlock.slotType != AdsSlotType.Default && stateVpaidPlayer != StateVPaid.DESTROYED && adIsPod
                if (isNeedWaitNextCreative) {
                    waitNextCreative()
                } else {
                    AdsLogger.e("ads_vpaid_core_player", "onAdStopped")
                    stop()
                }
            }

            override fun onClickDisableAds() {
                Timeout.dropVideoAdEndTime()
                // The listener receives a null view, so it must not rely on its argument.
                disableButtonListener?.onClick(null)
            }

            override fun onLoadingError(causeTitle: String, cause: String) {
                AdsLogger.e("ads_vpaid_core_player", "onLoadError (page unavailable)")
                this@VPaidVideoAdPlayer.onLoadingError(causeTitle = causeTitle, cause = cause)
            }

            override fun onNoAdError(error: String) {
                AdsLogger.e("ads_vpaid_core_player", "onLoadError with Exception")
                noAdError()
            }

            override fun onAdWebViewLoaded() {
                // The page-loaded signal and the player's first ready state both lead to the same
                // caching step.
                this@VPaidVideoAdPlayer.onAdCached()
            }

            override fun onCreativeVastLoaded(isNoBanner: Boolean) {
                vitrinaParamsData.setIsNoBanner(isNoBanner)
                vPaidInterface.onCreativeVastLoaded()
            }
        }
    }

    /**
     * The template must contain {url}; otherwise the interface is told there is no ad. The
     * callback receives the filled inner URL, not the final page URL.
     */
    fun load(
        adAddress: AdAddress,
        urlTemplate: String?,
        fullScreenBlock: FullScreenBlock,
        socDem: SocDem? = null,
        adSlotRemainMillis: Long? = null,
        callback: (String) -> Unit,
    ) {
        // The skip button stays hidden until the creative reports that the ad is skippable.
        vPaidAdContainer.skipButton?.visibility = GONE
        this.fullScreenBlock = fullScreenBlock
        if (urlTemplate != null && urlTemplate.contains("{url}")) {
            this.adSlotRemainMillis = adSlotRemainMillis
            // Fills the ad address from the channel, device, advertising and timing data and the
            // remaining slot time. The result is then URL-encoded and placed into the template.
            var filledUrl = AdsModule.fillingParameters(
                adAddress.getExistAddress(appCompatActivity),
                AdsTuning.playerFts,
                AdsTuning.timeDiff,
                StandaloneAd.advertising.advertising,
                appCompatActivity.packageName,
                WebViewValidator.getWebViewUserAgent(appCompatActivity),
                adAddress.channelId,
                adSlotRemainMillis
            )
            if (socDem != null) {
                AdsLogger.d("ads_vpaid_core_player", "replaceSocDemParams")
                // Socio-demographic placeholders are replaced before encoding, so the substituted
                // values end up inside the encoded {url} value.
                filledUrl = replaceSocDemParams(filledUrl, socDem.socioDemographics)
            }
            val uri = Uri.parse(urlTemplate.replace("{url}", Uri.encode(filledUrl)))
            val adUrl = with(
                Uri.Builder()
                    .scheme(uri.scheme)
                    .authority(uri.authority)
                    .path(uri.path)
            ) {
                // The template's query is copied key by key. As in replaceSocDemParams, a repeated
                // key keeps only its first value.
                uri.queryParameterNames.forEach { key ->
                    appendQueryParameter(key, uri.getQueryParameter(key))
                }
                appendQueryParameter("controls", generatePrerollControls())
                appendQueryParameter("lang", language)
                appendQueryParameter("os", if (AdsTuning.isTvMode()) "androidtv" else "android")
                // 720 is used when no quality has been saved.
                appendQueryParameter("ad_media_file_width", SharedPref.getLastQuality(appCompatActivity) ?: "720")
                build().toString()
            }
            if (adUrl.isNotEmpty()) {
                // The old web view is detached, destroyed and replaced, so callbacks from the
                // previous creative go to a view that is no longer shown. The state becomes
                // LOADING only after onRequested is sent.
                vPaidAdContainer.remove(vPaidWebView)
                vPaidInterface.onRequested()
                stateVpaidPlayer = StateVPaid.LOADING
                vPaidWebView.clearHistory()
                vPaidWebView.clearView()
                vPaidWebView.destroy()
                System.gc()
                vPaidWebView = VPaidWebView(appCompatActivity)
                vPaidAdContainer.add(vPaidWebView)
                // The callback created here is the only channel through which the new page reports
                // back.
                vPaidWebView.load(adUrl, getCallback())
                callback(filledUrl)
                // Skipping is handed to the creative's controller rather than done in Kotlin. The
                // creative then signals the end through its own stop event.
                vPaidAdContainer.skipButton?.setOnClickListener {
                    AdsLogger.e("ads_vpaid_core_player", "window.top.myAdController.skipAd()")
                    vPaidWebView.evaluateJavascript("window.top.myAdController.skipAd()") { }
                }
            } else {
                AdsLogger.e("ads_vpaid_core_player", "Url not corrected Url is: $urlTemplate")
                noAdError()
            }
        } else {
            AdsLogger.e("ads_vpaid_core_player", "Url not corrected Url is: $urlTemplate")
            noAdError()
        }
    }

    /**
     * Pushes the playback position to the creative about once a second. Each one-second
     * CountDownTimer ticks at start and restarts itself on finish only while the state is PLAYING.
     * Ticks send an update only when the player is ready and set to play. waitNextCreative and
     * stop cancel the timer and clear the field.
     */
    private fun startTimelineTimer() {
        updateTimeAd()
        val millis = 1000L
        timelineCountDownTimer = object: CountDownTimer(millis, millis){
            override fun onFinish() {
                if (stateVpaidPlayer==StateVPaid.PLAYING){
                    startTimelineTimer()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                if (player.playbackState == Player.STATE_READY && player.playWhenReady) {
                    updateTimeAd()
                }
            }
        }.start()
    }

    /**
     * Passes the position and duration in the player's milliseconds. For example, 4200 of 15000
     * calls timeupdateAd(4200, 15000). With isEndTime the position equals the duration, so the
     * creative sees the end.
     */
    private fun updateTimeAd(isEndTime: Boolean = false) {
        val currentPosition =
            if (isEndTime)
                duration
            else
                player.currentPosition
        vPaidWebView.evaluateJavascript(
            "window.top.myAdController.timeupdateAd($currentPosition, $duration)"
        ) { }
        AdsLogger.d(
            "ads_vpaid_core_player",
            "evaluateJavascript: window.top.myAdController.timeupdateAd($currentPosition, $duration)"
        )
    }

    /**
     * The JavaScript result arrives as JSON, so it is read as a Double. A null result becomes 0
     * and the value is rounded: 15.4 becomes 15. success runs only after duration has been
     * written.
     */
    fun getAdDurationFromWebView(success: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            AdsLogger.d("ads_vpaid_core_player", "window.top.myAdController.getAdDuration()")
            vPaidWebView.evaluateJavascript("window.top.myAdController.getAdDuration()") {
                duration = (moshi.adapter(Double::class.java).nullSafe().fromJson(it) ?: 0.0).roundToLong()
                success()
            }
        }
    }

    /**
     * Nothing is parsed when the layout has no title view. A null title shows as empty text.
     */
    fun getAdTitleText() {
        Handler(Looper.getMainLooper()).post {
            AdsLogger.d("ads_vpaid_core_player", "window.top.myAdController.getAdTitleText()")
            vPaidWebView.evaluateJavascript("window.top.myAdController.getAdTitleText()") {
                vPaidAdContainer.textAdTitle?.let { textView ->
                    val adTitle = moshi.adapter(String::class.java).fromJson(it)
                    textView.text = adTitle ?: ""
                }
            }
        }
    }

    enum class StateVPaid {
        NOT_LOADED,
        LOADING,
        LOADED,
        PLAYING,
        DESTROYED
    }

    /**
     * The creative's tuning JSON decides whether the erid and advertiser info are shown. With show
     * == 1 the token is displayed as "erid: <token>" and also stored for statistics; otherwise
     * both texts are cleared. A parse error is logged and leaves the views as they were.
     */
    @SuppressLint("SetTextI18n")
    fun getAdTune() {
        vPaidWebView.evaluateJavascript("window.top.myAdController.getAdTune()") {
            try {
                val vPaidAdvertisingInfo = moshi.adapter(VPaidAdvertisingInfo::class.java).fromJson(it)
                AdsLogger.e("ads_vpaid_core_player", "vPaidAdvertisingInfo = $vPaidAdvertisingInfo")
                if (vPaidAdvertisingInfo?.show == 1) {
                    vPaidAdContainer.eridView?.text = "erid: ${vPaidAdvertisingInfo.token}"
                    vitrinaParamsData.setErid(vPaidAdvertisingInfo.token)
                    vPaidAdContainer.advertiserInfoView?.text = vPaidAdvertisingInfo.advertiserInfo
                } else {
                    vPaidAdContainer.eridView?.text = ""
                    vPaidAdContainer.advertiserInfoView?.text = ""
                }
            } catch (e: Exception) {
                AdsLogger.e("ads_vpaid_core_player", "Ошибка метода getAdTune e.message = ${e.message}")
            }
        }
    }

    /**
     * Scales the requested volume by the current media stream level and applies the same value to
     * the creative and the player. For example, stream level 5 of 15 with volume 0.6 gives 0.2. A
     * volume of zero or below gives 0.
     */
    fun setAdVolume(volume: Float) {
        Handler(Looper.getMainLooper()).post {
            val volumePercent = if (volume > 0.0f) {
                val audioManager =
                    appCompatActivity.getSystemService(AUDIO_SERVICE) as AudioManager?
                val streamType = AudioManager.STREAM_MUSIC
                // The maximum is converted to Float first, so the division is not truncated to an
                // integer.
                audioManager!!.getStreamVolume(streamType) / audioManager.getStreamMaxVolume(streamType)
                    .toFloat() * volume
            } else {
                0.0f
            }
            vPaidWebView.setAdVolume(
                volumePercent
            )
            player.volume = volumePercent
        }
    }

    /**
     * Exposes the block passed to the most recent load().
     */
    val adsData: FullScreenBlock get() = fullScreenBlock

    /**
     * Logs the creative's raw ad id value. The try block covers only the post; the JavaScript
     * callback runs later, outside it.
     */
    private fun printAdId() {
        val logAdId: (String) -> Unit = { logValue -> Log.d("ads_vpaid_core_player", "AdId => $logValue") }
        Log.d("ads_vpaid_core_player", "printAdId() was called!")
        try {
            Handler(Looper.getMainLooper()).post {
                vPaidWebView.evaluateJavascript(
                    "top.window.myAdController.AdId"
                ) { logAdId(it) }
            }
        } catch (exception: Exception) {
            logAdId("Ошибка:${exception.message}")
        }
    }

    /**
     * Starts buffering the media file the creative reported. The first STATE_READY that follows
     * completes the caching step.
     */
    private fun prepareVideo() {
        if (stateVpaidPlayer == StateVPaid.DESTROYED) {
            return
        }
        AdsLogger.e("ads_vpaid_core_player", "call method prepare for url: $url hashCode: ${hashCode()}")

        // Cleared so the coming ready state counts as a new creative, including after
        // waitNextCreative.
        isBlockCached = false

        val dataSourceFactory = DefaultDataSourceFactory(playerView.context)
        val videoUrl = url!!
        val uri: Uri = Uri.parse(videoUrl)
        val mediaItem: MediaItem = MediaItem.Builder().setUri(uri).build()
        val videoSource = createMediaSourceByTypeUrl(uri, mediaItem, dataSourceFactory)
        player.prepare(videoSource)
    }

    /**
     * Moves to LOADED unless the block was already stopped. A VPaidAdPlayer interface is told to
     * start its next creative; any other interface receives this player as ready.
     */
    private fun onAdCached() {
        if (stateVpaidPlayer == StateVPaid.DESTROYED) {
            return
        }
        stateVpaidPlayer = StateVPaid.LOADED
        if (vPaidInterface is VPaidAdPlayer) {
            (vPaidInterface as VPaidAdPlayer).startNextCreative()
        } else {
            vPaidInterface.onReceived(this)
        }
    }

    /**
     * Both error paths report first and then stop, which releases the player and marks this
     * instance DESTROYED.
     */
    private fun onLoadingError(causeTitle: String, cause: String) {
        vPaidInterface.onLoadingError(causeTitle, cause)
        stop()
    }

    private fun noAdError() {
        vPaidInterface.onNoAd()
        stop()
    }

    /**
     * Runs on the main thread because the ExoPlayer is read there. For example, 15000 ms duration
     * at position 4000 gives 11000.
     */
    suspend fun getRemainDuration(): Long? = withContext(Dispatchers.Main) {
        duration - player.currentPosition
    }

    private fun showAds(shouldRequestFocus: Boolean) {
        AdsLogger.i(
            "ads_black_debug",
            "showAds was called for hashCode: ${hashCode()} duration: $duration"
        )
        Handler(Looper.getMainLooper()).post {
            val currentPosition = player.currentPosition
            if (duration in 0..currentPosition) {
                AdsLogger.i(
                    "ads_black_debug",
                    "super puper duper fix [state: $stateVpaidPlayer, timeline: $currentPosition/$duration]"
                )
                showError(vPaidInterface, "async error", isAdLast = adIsLast)
            } else {
                if (stateVpaidPlayer == StateVPaid.PLAYING) {
                    vPaidWebView.post {
                        requestFocusAfterShowAds()
                    }
                }
                vPaidWebView.bringToFront()
                vPaidAdContainer.adView.visibility = VISIBLE
                stateVpaidPlayer = StateVPaid.PLAYING
                if (shouldRequestFocus) {
                    vPaidWebView.resume()
                    player.playWhenReady = true
                    player.play()
                } else {
                    vPaidWebView.visibility = VISIBLE
                    player.playWhenReady = true
                    player.play()
                    vPaidWebView.setTransparentBackground(url != null)
                    vPaidInterface.onStarted(null)
                    adShownCounter++
                    if (timelineCountDownTimer == null) {
                        startTimelineTimer()
                    }
                }
            }
        }
    }
    /**
     * Skips the request if the web view already has focus. Otherwise it asks after the view's
     * current layout pass.
     */
    private fun requestFocusToWebView(){
        if (!vPaidWebView.hasFocus()) {
            vPaidWebView.post {
                if (!vPaidWebView.requestFocus()) {
                    // retry once a bit later if the web view cannot take focus yet
                    Handler(Looper.getMainLooper()).postDelayed({
                        vPaidWebView.requestFocus()
                    }, 200L)
                }
            }
        }
    }
    private fun notifyFocusChanged(view: View, hasFocus: Boolean) {
        // Focus is taken back whenever the web view loses it, keeping remote input on the
        // creative, unless the skip button now holds it.
        if (!hasFocus) {
            // Re-checking after a post lets the new focus owner settle before the web view takes
            // focus back.
            view.post {
                if (vPaidAdContainer.skipButton?.hasFocus() != true) {
                    view.requestFocus()
                }
            }
        }
        Log.d("FocusDebugger", "VPaidWebView focus changed: $hasFocus")
    }

    /**
     * Posted to the main thread, so calls from any thread end in the same order. The pod summary
     * goes out before onStopped. The DESTROYED state then blocks later preparation.
     */
    fun stop() {
        Handler(Looper.getMainLooper()).post {
            AdsLogger.e("ads_vpaid_core_player", "call method stop hashCode: ${hashCode()}")
            sendAdPods()
            vPaidInterface.onStopped()
            stateVpaidPlayer = StateVPaid.DESTROYED
            visibilityHandler.removeCallbacksAndMessages(null)

            vPaidAdContainer.buttonDisableAds?.visibility = GONE
            vPaidAdContainer.adView.visibility = GONE
            vPaidAdContainer.textAdTitle?.visibility = GONE
            vPaidWebView.stop()

            // The player is released, not just stopped, so this instance cannot play again after
            // stop.
            player.release()
            timelineCountDownTimer?.cancel()
            timelineCountDownTimer = null
        }
    }

    /**
     * Parks between creatives of one pod. Returning to LOADING lets the creative's next onAdCached
     * be accepted. The player is stopped and emptied but not released, so the next onAdLoaded can
     * prepare it again.
     */
    fun waitNextCreative() {
        timelineCountDownTimer?.cancel()
        timelineCountDownTimer = null
        stateVpaidPlayer = StateVPaid.LOADING
        player.stop()
        player.clearMediaItems()
    }

    private fun openUrl(url: String, realPodLength: Int? = null) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            appCompatActivity.startActivity(intent)
            vPaidInterface.onClicked(realPodLength)
        } catch (e: Exception) {
        }
    }

    private fun requestFocusAfterShowAds() {
        vPaidWebView.requestFocus()
    }

    fun show() {
        // Only refreshes the duration from the creative; the empty callback means nothing waits on
        // it.
        getAdDurationFromWebView {
        }
    }

    fun resume() {
    }

    /**
     * The flag is set before the web view is paused, so the onAdPaused that follows is treated as
     * self-initiated and not resumed. Hiding the ad view also hides the player view.
     */
    fun pause() {
        Handler(Looper.getMainLooper()).post {
            isPaused = true
            player.pause()
            vPaidWebView.pause()
            vPaidAdContainer.adView.visibility = GONE
        }
    }

    /**
     * Removes the JavaScript bridge object registered as Android. By WebView rules, the page keeps
     * access to it until it is next loaded.
     */
    fun removeInterface() {
        AdsLogger.e("ads_vpaid_core_player", "removeInterface")
        vPaidWebView.removeJavascriptInterface("Android")
    }

    /**
     * Non-last ads in a pod report a non-fatal error and wait for the next creative. Anything else
     * reports a fatal error and stops the block. realPodLength is sent as the error code.
     */
    private fun showError(
        vpaidInterface: VPaidInterface,
        error: String,
        realPodLength: Int? = null,
        isAdLast: Boolean
    ) {
        AdsLogger.e("ads_bug", "#0.2  isAdLast: $isAdLast adIsLast: $adIsLast adIsPod: $adIsPod vpaidInterface: $vpaidInterface error: $error ")
        if (!adIsLast && adIsPod) {
            vpaidInterface.onShowError(message = error, code = realPodLength, isFatal = false)
            waitNextCreative()
        } else {
            vpaidInterface.onShowError(message = error, code = realPodLength, isFatal = true)
            stop()
        }
    }

    /**
     * Returns null when the layout has no disable button, so no listener is set.
     */
    fun setOnClickListener(listener: View.OnClickListener): Unit? {
        return vPaidAdContainer.buttonDisableAds?.setOnClickListener(listener)
    }

    /**
     * Only the ready and ended states are handled; buffering and idle are only logged.
     */
    override fun onPlaybackStateChanged(state: Int) {
        AdsLogger.e("ads_vpaid_core_player", "onPlaybackStateChanged: $state")

        when (state) {
            Player.STATE_READY -> {
                // Later ready states, for example after rebuffering, do not report the block
                // cached again.
                if (!isBlockCached) {
                    duration = player.duration
                    isBlockCached = true
                    onAdCached()
                }
            }

            Player.STATE_ENDED -> {
                // The end of playback sends a final update with the position equal to the
                // duration.
                updateTimeAd(true)
            }
        }
    }

    /**
     * Errors before the first ready state are loading failures and stop the block. Errors after it
     * go through showError's pod rules. For an ad that is not last, the web view is also stopped.
     */
    override fun onPlayerError(error: PlaybackException) {
        AdsLogger.e("ads_vpaid_core_player", "onPlayerError: ${error.message} isBlockCached: $isBlockCached")
        if (isBlockCached) {
            showError(vPaidInterface, error = "onPlayerError: ${error.message}", isAdLast = adIsLast)
            if (!adIsLast) {
                vPaidWebView.stop()
            }
        } else {
            onLoadingError(causeTitle = "AdLoadError", cause = error.message.toString())
        }
    }

}
