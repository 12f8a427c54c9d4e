/*
 * Fetches VAST ad data from a TVIS url and later shows it in an overlay hosted by a fragment. A
 * Builder collects the host context, layout id, fragment manager and config. The private
 * constructor marks the instance usable only when a layout id, a fragment manager and a page url
 * are all present. load and start drive a VastScanner, which reports back through vastDetected,
 * vastNoBanner and onRequest. vastDetected stores the result and schedules both the next request
 * and a delayed show on the main looper. show builds a TvisManager on demand, and stop clears the
 * scanner, the manager, the pending result and any queued show.
 */
package tv.alnera.hbb

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebSettings
import androidx.fragment.app.FragmentManager
import tv.alnera.hbb.listeners.VpaidListener
import tv.alnera.hbb.player.HbbConfig
import tv.alnera.hbb.player.PlayerConfig
import tv.alnera.hbb.ui.TvisManager
import tv.alnera.lime_vast.utils.Logger
import tv.alnera.hbb.utils.Time
import tv.alnera.hbb.utils.TimeConverter
import tv.alnera.hbb.vast.ScannerListener
import tv.alnera.hbb.vast.VastScanner
import tv.alnera.lime_vast.data.VastResult

/**
 * Implements ScannerListener so the VastScanner created in the constructor reports results back
 * here; all timing compares against getFts() when a helper supplies it, otherwise Time.current.
 */
class Hbb(
    private var context: Context,
    private var frameLayoutId: Int?,
    private var fragmentManager: FragmentManager?,
    private var debugInterface: DebugInterface?,
    private val idfa: String,
    private var playerConfig: PlayerConfig,
    private val isTvis: Boolean,
    private val tvMode: Boolean,
    private val ftsHelper: FtsHelper?
) : ScannerListener {
    /**
     * Set only in the private constructor and checked only by start; load and show do not consult
     * it.
     */
    private var isInit = false

    private var tvisUrl: String? = null
    private var tvisManager: TvisManager? = null

    private var hbbConfig: HbbConfig? = null

    private var vpaidListener: VpaidListener? = null
    private var vastScanner: VastScanner? = null

    /**
     * Holds the latest detected result until show consumes it; isLoaded is true exactly while this
     * is non-null.
     */
    private var delayedVast: VastResult? = null
    /**
     * Bound to the main looper so delayed show calls run on the UI thread; stop removes every
     * pending post.
     */
    private val showHandler = Handler(Looper.getMainLooper())

    /**
     * Absolute time parsed from the TVISNextRequestAt extension, reset to 0 after each load. With
     * 0 and a positive player time the scheduled branch of load sees a negative delay and calls
     * scheduleTask() without a delay.
     */
    private var nextRequest = 0L
    private var autoPlay = true

    var isSearching = false
        private set

    /**
     * Возвращает состояне плеера.
     */
    val isShowing: Boolean
        get() = tvisManager?.isShowing ?: false
    /**
     * False whenever no manager exists, because isShowing is then false.
     */
    val isExpanded: Boolean
        get() = isShowing && tvisManager?.isExpanded ?: false

    /**
     * Возвращает true, если данные TVIS были получены и ожидают отображения.
     */
    val isLoaded: Boolean
        get() = delayedVast != null

    private constructor(builder: Builder) : this(
        builder.context, builder.frameLayout, builder.fragmentManager, builder.debugInterface,
        builder.idfa, builder.playerConfig, builder.isTvis, builder.tvMode, builder.ftsHelper
    ) {
        // Probes WebView availability; any exception here is rethrown as the
        // ClassNotFoundException that build declares.
        try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            throw ClassNotFoundException("WebSettings is not available. Hbb unable to work properly.")
        }

        // A blank-but-non-empty pageUrl still passes this check, since only emptiness is tested.
        isInit = (fragmentManager != null && frameLayoutId != null
                && playerConfig.pageUrl.isNotEmpty())

        vastScanner = VastScanner(context, this, debugInterface, idfa)
    }

    /**
     * @param tvisUrl - Установка url адреса для взаимодействия с TVIS.
     * @throws IllegalArgumentException - При указании пустого url адреса будет вызвана ошибка.
     */
    @Throws(IllegalArgumentException::class)
    fun setUrl(tvisUrl: String) {
        Logger.log("tvisUrl = $tvisUrl")

        val isValid = tvisUrl.isNotBlank()

        // Throws IllegalArgumentException for an empty or whitespace-only url, so a blank value is
        // never stored.
        require(isValid) { "TVIS url should not be empty or blank" }

        if (this.tvisUrl.equals(tvisUrl, ignoreCase = false)) return

        this.tvisUrl = tvisUrl
    }

    fun setVpaidListener(vpaidListener: VpaidListener?) {
        this.vpaidListener = vpaidListener
    }

    fun setHbbConfig(hbbConfig: HbbConfig) {
        this.hbbConfig = hbbConfig
    }

    /**
     * Mutates the shared playerConfig and pushes it to a live manager; a manager created later
     * receives it in initTvisManager.
     */
    fun setTvisPage(url: String) {
        playerConfig.pageUrl = url
        tvisManager?.playerConfig = playerConfig
    }

    /**
     * Returns null when no manager exists.
     */
    fun setHbbLayoutParams(): Unit? = tvisManager?.setHbbLayoutParams()

    /**
     * Перезагрузка страницы
     */
    fun reloadPage() {
        tvisManager?.reloadPage()
    }

    fun stop(shouldHideBanner: Boolean) {
        isSearching = false

        vastScanner?.stop(shouldHideBanner)
        tvisManager?.stop()
        tvisManager = null

        delayedVast = null

        autoPlay = true
        // Drops a show posted by runShowTask, so a banner cannot appear after stop.
        showHandler.removeCallbacksAndMessages(null)
    }

    fun stopRequest() {
        vastScanner?.stop(true)
    }

    @Deprecated("Do not use this method, it's unstable")
    @Throws(NullPointerException::class, IllegalStateException::class)
    fun start(timeScheduled: Boolean) {
        check(isInit) { "Hbb has not init" }
        // A non-scheduled start goes through load(false, true), so it is always treated as vod.
        if (tvisUrl.isNullOrEmpty()) throw NullPointerException("TVIS url has not set")

        isSearching = true
        autoPlay = true

        if (!timeScheduled) {
            load(false, true)
        } else {
            vastScanner?.stop(true)
            vastScanner?.scheduleTask()
        }
    }

    /**
     * Начинает получение данных TVIS. Данные помещаются в очередь на скачивание ванера.
     * @param timeScheduled - ключ, указывающий на то, что данные делаются по расписанию. Используйте true при работе в цикле, соответственно достигается автоматизация.
     * @param isVod - ключ, который определяет будет ли видео в момент запроса VAST. true - тип видео zero или vod, false - тип видео live
     * @param params - лямбда, формирует адрес для запроса.
     */
    fun load(timeScheduled: Boolean, isVod: Boolean, params: ((Unit) -> String)) {
        // Evaluated once here to fix tvisUrl, and also handed to the scanner as urlDelegate.
        tvisUrl = params(Unit) //eager evaluation
        vastScanner?.urlDelegate = params
        load(timeScheduled, isVod)
    }

    fun load(timeScheduled: Boolean, isVod: Boolean) {
        if (isSearching) vastScanner?.stop(true)

        autoPlay = false
        isSearching = true

        vastScanner?.stop(true)
        // tvisUrl must already be set for an unscheduled load; the !! throws otherwise.
        if (!timeScheduled) vastScanner?.start(tvisUrl!!, null, false, isVod)
        else {
            val fts = getFts()
            val playerTime = fts ?: Time.current
            // Example: nextRequest 5000 and player time 3000 give delay 2000, so
            // scheduleTask(2000) is called.
            val delay = nextRequest - playerTime

            if (delay < 0) vastScanner?.scheduleTask() else vastScanner?.scheduleTask(delay)
        }

        nextRequest = 0
    }

    private fun initTvisManager(vod: Boolean) {
        if (tvisManager == null) {
            // Requires frameLayoutId and fragmentManager to be non-null, otherwise the !! throws;
            // only runs when no manager exists.
            tvisManager = TvisManager(
                frameLayoutId!!, fragmentManager!!,
                vpaidListener, playerConfig, vod, tvMode
            )
            tvisManager!!.playerConfig = playerConfig
        }
    }

    override fun getFts(): Long? = ftsHelper?.fts

    fun show(vod: Boolean = false) {
        if (delayedVast != null) {
            // The stopped manager is not cleared, so initTvisManager reuses it and start runs on
            // the same instance; vod only affects a newly built manager.
            tvisManager?.stop()

            initTvisManager(vod)
            debugInterface?.addRow("tvis start for delayerVast")
            tvisManager?.start(delayedVast!!, ftsHelper, hbbConfig)
            delayedVast = null
        }
    }

    override fun vastDetected(vast: VastResult?, vod: Boolean) {
        // Results arriving after stop are ignored, because stop clears isSearching.
        if (!isSearching) return

        if (vast == null) {
            vpaidListener?.vpaidLoadError("vast init error")
            return
        } else delayedVast = vast

        Logger.log("userMinutes " + Time.timeDiff)

        val fts = getFts()
        val playerTime = fts ?: Time.current
        var delay: Long

        vast.ad?.extensions?.get("TVISNextRequestAt")?.let {
            // The format with milliseconds is tried first; a result of 0 is treated as a parse
            // miss and the format without milliseconds is tried next.
            nextRequest = TimeConverter.convertFromString(it.toString(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ")

            if (nextRequest == 0L) nextRequest =
                TimeConverter.convertFromString(it.toString(), "yyyy-MM-dd'T'HH:mm:ssZ")

            delay = nextRequest - playerTime

            Logger.log("delay $delay = nextRequest $nextRequest playerTime $playerTime")

            // Example: nextRequest 10000 and player time 4000 give delay 6000, which schedules the
            // next request; a past time stops the scanner instead.
            if (delay > 0)
                vastScanner?.scheduleTask(delay)
            else {
                vastScanner?.stop(true)
            }
        }

        vast.ad?.extensions?.get("TVISDisplayAt")?.let {
            var displayAt = TimeConverter.convertFromString(it.toString(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ")

            if (displayAt == 0L)
                displayAt = TimeConverter.convertFromString(it.toString(), "yyyy-MM-dd'T'HH:mm:ssZ")

            // Example: displayAt 9000 and player time 6000 give delay 3000, so show runs 3000 ms
            // later.
            delay = displayAt - playerTime

            Logger.log("delay $delay = displayAt $displayAt playerTime $playerTime")

            if (delay > 0) {
                runShowTask(vast, delay, vod)
                vpaidListener?.vpaidLoaded(true)
            } else {
                // A display time already passed triggers a fresh request and drops the manager,
                // but delayedVast stays set until show or stop.
                debugInterface?.addRow("delayed tvis error, delay $delay ms")
                vastScanner?.scheduleTask()

                tvisManager?.stop()
                tvisManager = null
            }
        } ?: vpaidListener?.vpaidLoaded(false)
    }

    override fun vastNoBanner() {
        // Like vastDetected, this callback is ignored once searching has stopped.
        if (!isSearching) return
        vpaidListener?.vpaidNoBanner()
    }

    override fun onRequest() {
        vpaidListener?.vpaidRequested()
    }

    private fun runShowTask(vast: VastResult, delay: Long, vod: Boolean) {
        debugInterface?.addRow("delayed tvis start after $delay ms")
        // show reads delayedVast when it runs, so a newer detection before the delay expires is
        // the one displayed.
        showHandler.postDelayed({ show(vod) }, delay)
    }

    /**
     * Without frameLayout, fragmentManager and a non-empty page url in playerConfig, the built
     * instance stays uninitialised and start throws.
     */
    class Builder(
        val context: Context,
        val idfa: String
    ) {
        var frameLayout: Int? = null
            private set
        var fragmentManager: FragmentManager? = null
            private set
        var debugInterface: DebugInterface? = null
            private set
        var playerConfig: PlayerConfig = PlayerConfig.Builder().build()
            private set
        var isTvis = false
            private set
        var tvMode: Boolean = false
            private set
        var ftsHelper: FtsHelper? = null
            private set

        fun setTvis(isTvis: Boolean) = apply {
            this.isTvis = isTvis
        }

        fun fragmentManager(fragmentManager: FragmentManager) = apply {
            this.fragmentManager = fragmentManager
        }

        fun frameLayout(frameLayout: Int) = apply {
            this.frameLayout = frameLayout
        }

        fun debugInterface(debugInterface: DebugInterface?) = apply {
            this.debugInterface = debugInterface
        }

        fun playerConfig(playerConfig: PlayerConfig) = apply {
            this.playerConfig = playerConfig
        }

        fun setTvMode(tvMode: Boolean) = apply {
            this.tvMode = tvMode
        }

        fun setFtsHelper(ftsHelper: FtsHelper?) = apply {
            this.ftsHelper = ftsHelper
        }

        /**
         * Создает экземпляр Hbb для последующей реализации логики ссылок.
         */
        @Throws(ClassNotFoundException::class)
        fun build(): Hbb {
            // Can throw ClassNotFoundException from the WebView probe in the private constructor.
            return Hbb(this)
        }
    }
}
