/*
 * Hosts a WebView ad player for one VAST creative, keeps it sized to the screen, and removes
 * itself when the ad ends. The caller builds it with newInstance and must call setVast and
 * setPlayerConfig before onCreateView. Otherwise onCreateView removes the fragment with AD_ERROR.
 * Page events arrive in pageCallback, which sends tracking, forwards them to the listener, opens
 * click-through URLs and ends the ad. A completion timer on creativeHandler starts at impression
 * and fires removeFragment when the creative duration runs out. The timestamps, newDelay and
 * handlerRemovedCauseNotUse let pauses shorten the remaining delay and let some stops block any
 * resume. setPlayerParams sets the WebView's margins and size from percentage extensions in the
 * ad, then tells the page's ad to resize.
 */
package tv.alnera.hbb.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import org.json.JSONObject
import tv.alnera.hbb.DebugInterface
import tv.alnera.hbb.FtsHelper
import tv.alnera.hbb.databinding.FragmentVpaidBinding
import tv.alnera.hbb.listeners.AdListener
import tv.alnera.hbb.listeners.VpaidListener
import tv.alnera.hbb.networking.TrackingSender
import tv.alnera.hbb.player.HbbConfig
import tv.alnera.hbb.player.PageCallbackEnum
import tv.alnera.hbb.player.PlayerConfig
import tv.alnera.hbb.player.WebClientCallback
import tv.alnera.hbb.player.WebViewPlayer
import tv.alnera.lime_vast.utils.Logger
import tv.alnera.lime_vast.data.VastResult
import tv.alnera.lime_vast.utils.CreativeType
import tv.alnera.lime_vast.utils.DurationConverter

internal class TvisPlayerFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDetach; code that may run after detach checks this
     * field rather than the throwing binding getter.
     */
    private var _binding: FragmentVpaidBinding? = null

    /**
     * Both lateinit fields are checked with isInitialized before use in onCreateView and
     * setPlayerParams.
     */
    private lateinit var vast: VastResult
    private lateinit var playerConfig: PlayerConfig

    private var vpaidListener: VpaidListener? = null
    private var debugInterface: DebugInterface? = null

    /**
     * Two handlers are kept apart because tryToStopHandler clears every pending message on
     * creativeHandler only, so pausing the ad timer never cancels the delayed disable-ads button
     * on showHandler.
     */
    private val creativeHandler = Handler(Looper.getMainLooper())
    private val showHandler = Handler(Looper.getMainLooper())

    /**
     * Runs when the creative's remaining duration elapses: reports the complete quartile to an
     * AdListener and removes the fragment with VIDEO_COMPLETE, which ends in vpaidStopped but not
     * vpaidSkipped.
     */
    private val creativeHandlerTask: () -> Unit = {
        debugInterface?.addRow("interactive completed, handler")
        Logger.log("interactive completed, handler")

        if (vpaidListener is AdListener) {
            (vpaidListener as AdListener).onCompleteQuartile()
        }

        removeFragment(PageCallbackEnum.VIDEO_COMPLETE)
    }

    /**
     * Wall-clock milliseconds of the last timer start and stop; zero means that event has not
     * happened yet.
     */
    private var handlerStartTimeStamp = 0L
    private var handlerStopTimeStamp = 0L

    // While true, tryToResumeHandler does not restart the creative handler
    private var handlerRemovedCauseNotUse = false
    /**
     * Remaining delay left after the last pause; zero means no pause has been subtracted yet.
     */
    private var newDelay = 0L

    /**
     * Throws a NullPointerException between onDetach and the next onCreateView.
     */
    private val binding get() = _binding!!

    /**
     * Reads the creative duration for the NONLINEAR type when nonLinearAds exists, else LINEAR,
     * falling back to "00:00:10", and converts it with DurationConverter. After a stop it
     * subtracts the paused run time. Example: duration 30000, started at 1000, stopped at 9000
     * gives 22000, stored in newDelay; resumed at 12000 and stopped at 17000 gives 22000 − 5000 =
     * 17000. The method updates newDelay, so each call in this state subtracts the same interval
     * from the last stored value.
     */
    internal fun getVastDelay(): Long {
        val creativeDurationStr =
            vast.creative?.getDuration(vast.creative?.nonLinearAds?.let { it ->
                CreativeType.NONLINEAR
            } ?: CreativeType.LINEAR)
                ?: "00:00:10"

        var creativeDurationMillis: Long = DurationConverter().convertToMillis(creativeDurationStr)

        Logger.log("vast delay $creativeDurationMillis")

        // Only applies when a stop came after the latest start; otherwise the full creative
        // duration is returned.
        if (handlerStartTimeStamp > 0L && handlerStopTimeStamp > handlerStartTimeStamp) {
            if (newDelay != 0L) creativeDurationMillis = newDelay
            creativeDurationMillis -= (handlerStopTimeStamp - handlerStartTimeStamp)
            newDelay = creativeDurationMillis
        }

        return creativeDurationMillis
    }

    /**
     * Strings are parsed as they are with toFloatOrNull, while Numbers below zero and any other
     * type give null. Example: "25.5" gives 25.5f, -3 gives null and true gives null.
     */
    private fun getPrimitiveExtensionValue(extensions: LinkedHashMap<String, Any>, key: String, ): Float? = extensions[key]?.let {
        when (it) {
            is String -> it.toFloatOrNull()
            is Number -> it.toFloat().takeIf { num ->
                num >= 0f
            }
            else -> null
        }
    }

    private var ftsHelper: FtsHelper? = null

    /**
     * Makes sure the page-load error reaches the listener at most once for this fragment.
     */
    internal var sentError = false

    private val webViewPlayer: WebViewPlayer get() = binding.webViewPlayer

    /**
     * Set once removal starts or the fragment detaches; removeFragment and pageCallback ignore
     * later calls while it is true.
     */
    private var isFragmentRemoved = false

    private fun initAdTitle(adTitle: String) = with(binding) {
        textViewAdTitle.text = adTitle
        textViewAdTitle.visibility = View.VISIBLE
    }

    /**
     * The button appears 5000 ms after this call. If the fragment detaches earlier, onDetach
     * clears showHandler and the button never shows. A click only posts a fragment result and does
     * not remove the ad itself.
     */
    private fun initDisableButton(disableAdsTitle: String) {
        showHandler.postDelayed({
            binding.buttonDisableAds.text = disableAdsTitle
            binding.buttonDisableAds.visibility = View.VISIBLE
            binding.buttonDisableAds.setOnClickListener {
                setFragmentResult(
                    "REQUEST_KEY_VPAID",
                    bundleOf(
                        "RESULT_KEY_VPAID" to "ACTION_CLICK"
                    )
                )
            }
        }, 5000)
    }

    /**
     * Turns the WebView's pixel size into density-independent units for the page, e.g. 1920 px
     * wide at scale 2 gives 960.0. It then calls resizeAd on the page's VPAID ad in 'normal' mode.
     * It does nothing once the view is destroyed.
     */
    private fun evaluateResizeAd(scale: Float) {
        if (_binding != null) {
            val widthWithDensity = webViewPlayer.width / scale
            val heightWithDensity = webViewPlayer.height / scale

            val js = "window.getVPAIDAd().resizeAd($widthWithDensity,$heightWithDensity,'normal')"
            webViewPlayer.evaluateJavascript(js) { }
        }
    }
    /**
     * The view post and then the main-looper post put the size read two message-queue turns after
     * the layout params are assigned.
     */
    private fun resizeAd(adjustCoefficient: Float) {
        webViewPlayer.post {
            Handler(Looper.getMainLooper()).post {
                evaluateResizeAd(adjustCoefficient)
            }
        }
    }

    private var isExpanded = false
    /**
     * The first collapsed WebView height is cached so that collapsing again after an expand uses
     * the same base rather than the expanded size.
     */
    private var collapsedBaseHeight = 0

    /**
     * The mode is stored before the guards, so a call that returns early is still honoured by
     * later calls to setHbbLayoutParams or onConfigurationChanged.
     */
    private fun setPlayerParams(isExpanded: Boolean) {
        Logger.log("setPlayerParams: $isExpanded")
        this.isExpanded = isExpanded

        if (!::vast.isInitialized || !isVisible || !isAdded || isFragmentRemoved) return
        activity?.let { act ->
            val min_scale = act.resources.displayMetrics.density

            val extensions: LinkedHashMap<String, Any>? =
                vast.vast.ad?.extensions

            // Each extension value falls back to left 0, top 0, width 100 and height 100 percent.
            // Collapsed mode uses only the left and width values. Top and height are computed from
            // the WebView base height instead.
            if (extensions != null) {
                // left, top, width, height

                var leftExt =
                    (if (!isExpanded) getPrimitiveExtensionValue(
                        extensions,
                        "TVISIFrameLeftInPlayerPercents"
                    )
                    else getPrimitiveExtensionValue(
                        extensions,
                        "TVISIFrameExpandedLeftInPlayerPercents"
                    ))
                        ?: 0f

                var topExt =
                    (if (!isExpanded) getPrimitiveExtensionValue(
                        extensions,
                        "TVISIFrameTopInPlayerPercents"
                    )
                    else getPrimitiveExtensionValue(
                        extensions,
                        "TVISIFrameExpandedTopInPlayerPercents"
                    ))
                        ?: 0f

                var widthExt =
                    (if (!isExpanded) getPrimitiveExtensionValue(
                        extensions,
                        "TVISIFrameWidthInPlayerPercents"
                    )
                    else getPrimitiveExtensionValue(
                        extensions,
                        "TVISIFrameExpandedWidthInPlayerPercents"
                    ))
                        ?: 100f

                var heightExt =
                    (if (!isExpanded) getPrimitiveExtensionValue(
                        extensions,
                        "TVISIFrameHeightInPlayerPercents"
                    )
                    else getPrimitiveExtensionValue(
                        extensions,
                        "TVISIFrameExpandedHeightInPlayerPercents"
                    ))
                        ?: 100f

                // Posted so the root view has been measured before its width and height are read.
                binding.root.post {
                    if (_binding != null) {
                        val leftPercentage = leftExt / 100
                        val topPercentage = topExt / 100
                        val widthPercentage = widthExt / 100
                        val heightPercentage = heightExt / 100

                        // Example: 10 percent left on a 1920 px root gives a left margin of 192.
                        val left = leftPercentage * binding.root.width

                        var height: Float
                        if (!isExpanded) {
                            // In collapsed mode the height is the WebView's initial height times
                            // density, capped at the root height. For example, 400 × 2 = 800
                            // against a 1080 root gives 800.
                            if (collapsedBaseHeight == 0) collapsedBaseHeight = webViewPlayer.height
                            height = minOf(collapsedBaseHeight * min_scale, binding.root.height.toFloat())
                        } else {
                            // Expanded height is a share of the root height, e.g. 50 percent of
                            // 1080 gives 540.
                            height = when {
                                else -> binding.root.height * heightPercentage
                            }
                        }

                        var top: Float
                        if (!isExpanded) {
                            // The collapsed height never exceeds the root height, so root height
                            // minus height is at least zero and this minimum always gives a top of
                            // 0.
                            top = minOf((binding.root.height - height), 0f)
                        } else {
                            // Example: 25 percent top on a 1080 px root gives a top margin of 270.
                            top = when {
                                else -> binding.root.height * topPercentage
                            }
                        }

                        val width = widthPercentage * binding.root.width

                        Logger.log("main width: ${binding.root.width} main height: ${binding.root.height}")
                        Logger.log("topExt: $topExt heightExt: $heightExt")
                        Logger.log("left: $left top: $top width: $width height: $height")

                        // The new params are applied first, then resizeAd reads the resulting size
                        // later.
                        act.runOnUiThread {
                            val params = webViewPlayer.layoutParams as RelativeLayout.LayoutParams
                            params.setMargins(left.toInt(), top.toInt(), 0, 0)
                            params.width = width.toInt()
                            params.height = height.toInt()

                            webViewPlayer.layoutParams = params
                            resizeAd(min_scale)
                        }
                    }
                }
            } else {
                // Without extensions the player fills its parent with no margins in both modes.
                act.runOnUiThread {
                    val params = webViewPlayer.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(0, 0, 0, 0)
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT
                    params.height = RelativeLayout.LayoutParams.MATCH_PARENT

                    webViewPlayer.layoutParams = params
                    resizeAd(min_scale)
                }
            }
        }
    }

    internal fun tryToResumeHandler(from: String) {
        // Resumes only if the timer was started, some stop happened and that stop did not block
        // resuming. A remaining delay of zero or less posts nothing, so the completion task does
        // not fire from here.
        if (handlerStartTimeStamp > 0L && handlerStopTimeStamp > 0L && !handlerRemovedCauseNotUse) {
            // getVastDelay subtracts the last paused interval here, and the start timestamp is
            // reset so the next stop measures only from this resume.
            val delay = getVastDelay()
            val info = "creative handler resumed from $from after $delay"
            debugInterface?.addRow(info)
            Logger.log("creative handler resumed from $from after $delay")
            if (delay > 0L) {
                handlerStartTimeStamp = System.currentTimeMillis()
                creativeHandler.postDelayed(creativeHandlerTask, delay)
            }
        }
    }

    /**
     * continueAvailable set to true blocks later resumes, despite the log wording. Each call
     * overwrites the flag. For example, AD_EXPAND (true) followed by AD_PAUSED (false) lets
     * AD_RESUMED restart the timer again. All pending creativeHandler messages are dropped, so a
     * posted completion cannot fire after a stop.
     */
    internal fun tryToStopHandler(continueAvailable: Boolean, from: String) {
        handlerRemovedCauseNotUse = continueAvailable
        handlerStopTimeStamp = System.currentTimeMillis()

        val info =
            "creative handler stopped from $from at " + handlerStopTimeStamp + " with blocked continue == $continueAvailable"
        debugInterface?.addRow(info)
        Logger.log("creative handler stopped from $from at " + handlerStopTimeStamp + " with continue available == $continueAvailable")

        creativeHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Idempotent through isFragmentRemoved. The timer is stopped and blocked first, so no
     * completion races the removal. The listener hears vpaidSkipped only for AD_SKIPPED, and
     * vpaidStopped for every type, once the transaction commits. commitAllowingStateLoss lets
     * removal run even after the activity saved its state. If it throws, for example when there is
     * no fragment manager, the error is only logged and the flag stays set.
     */
    internal fun removeFragment(vpaidStopPlayInfo: PageCallbackEnum) {
        if (!isFragmentRemoved) {
            try {
                isFragmentRemoved = true

                tryToStopHandler(true, "remove fragment")
                val fragmentTransaction = parentFragmentManager.beginTransaction()

                fragmentTransaction.remove(this)

                fragmentTransaction.runOnCommit {
                    if (vpaidListener is AdListener && vpaidStopPlayInfo == PageCallbackEnum.AD_SKIPPED) {
                        (vpaidListener as AdListener).vpaidSkipped()
                    }

                    vpaidListener?.vpaidStopped()
                }

                fragmentTransaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                debugInterface?.addRow("remove tvisPlayerFragment err: ${e.localizedMessage}")
            }
        }
    }

    /**
     * A null URL reports an error instead of opening anything. Spaces are stripped, so "a b.html"
     * becomes "ab.html". vpaidOpenUrl is called before the start attempt, so a failed start
     * reports both the open and the error.
     */
    internal fun openClickUrl(clickThruUrl: String?) {
        if (clickThruUrl == null) {
            vpaidListener?.vpaidShowError("Try to click thru null url")
        } else {
            debugInterface?.addRow("Open $clickThruUrl")
            val intent = Intent(Intent.ACTION_VIEW)
            val url = clickThruUrl.replace(" ", "")
            intent.data = Uri.parse(url)

            try {
                vpaidListener?.vpaidOpenUrl()
                activity?.startActivity(intent)
            } catch (e: Exception) {
                vpaidListener?.vpaidShowError("Unable to open browser")
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // Debug rows go only to Logger.
            debugInterface = object : DebugInterface {
                override fun addRow(text: String) {
                    Logger.log(text)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Waits 100 ms so the root has its new size, then reapplies the current mode's layout. It does
     * nothing if the view is already gone.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        _binding?.root?.postDelayed({
            setPlayerParams(isExpanded)
        }, 100)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated and returned even when setup is missing, because removal is
        // asynchronous.
        _binding = FragmentVpaidBinding.inflate(inflater, container, false)

        if (::vast.isInitialized && ::playerConfig.isInitialized) {
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
            webViewPlayer.setBackgroundColor(Color.parseColor(playerConfig.backgroundColor))
            webViewPlayer.setCreative(vast.creative)
            webViewPlayer.playerConfig = playerConfig
            webViewPlayer.setFtsHelper(ftsHelper)
            // The hidden view takes initial focus, and clicking it passes focus into the WebView.
            with(binding.fakeFocusView) {
                requestFocus()
                setOnClickListener {
                    webViewPlayer.requestFocus()
                }
            }

            debugInterface?.addRow("******* load page ${playerConfig.pageUrl}\n")
        } else {
            // Cleared so that removeFragment does not skip this removal.
            isFragmentRemoved = false
            removeFragment(PageCallbackEnum.AD_ERROR)
        }

        // A missing config argument falls back to a default HbbConfig.
        val config = (arguments?.getSerializable(KEY_HBB_CONFIG) as HbbConfig?) ?: HbbConfig()

        // Read here because onViewCreated passes tvMode to load, and onViewCreated runs after this
        // method.
        tvMode = arguments?.getBoolean(TV_MODE) ?: false

        val adTitle = config.adTitle
        // The ad title is shown only for non-TVIS configurations with a non-empty title.
        if (adTitle.isNotEmpty() && !config.isTvis) {
            initAdTitle(adTitle)
        }

        if (config.isNeedShowButtonDisableAds
            && config.disableAdsTitle.isNotEmpty()
        ) {
            initDisableButton(config.disableAdsTitle)
        }

        return binding.root
    }

    override fun onDetach() {
        // WebView timers are paused for the whole process in onPause, so they are resumed before
        // destroy to keep other WebViews running.
        webViewPlayer.resumeTimers()
        webViewPlayer.destroy()
        creativeHandler.removeCallbacksAndMessages(null)
        showHandler.removeCallbacksAndMessages(null)
        isFragmentRemoved = true
        _binding = null
        super.onDetach()
    }

    private var tvMode = false

    override fun onPause() {
        // WebView pauseTimers affects every WebView in the process and is undone in onResume or
        // onDetach.
        webViewPlayer.onPause()
        webViewPlayer.pauseTimers()

        // A blocked timer stays blocked. Otherwise the stop passes false, so onResume can resume
        // it.
        if (!handlerRemovedCauseNotUse) {
            tryToStopHandler(false, "onStop")
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        try {
            webViewPlayer.onResume()
            webViewPlayer.resumeTimers()
            Logger.log("resume timers")
        } catch (e: Exception) {
            Logger.log("resume timers err: ${e.localizedMessage}")
        }
        // Before the first impression the start timestamp is zero, so this resumes nothing.
        tryToResumeHandler("onResume")
    }

    /**
     * Loads the page with a callback that drives every ad event. A load failure goes to the
     * listener as an error.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            webViewPlayer.load(tvMode, object : WebClientCallback {
                // Returns once the view is destroyed. Expanding stops the timer and blocks resume,
                // while collapsing does not restart it. The layout is then redone for the new mode
                // and the listener is notified.
                override fun adExpanded(isExpanded: Boolean) {
                    val isDestroyed = _binding == null
                    if (isDestroyed) return

                    if (isExpanded) {
                        tryToStopHandler(true, "adExpanded")
                    }

                    Logger.log("w: ${view.width}, h: ${view.height}")
                    webViewPlayer.onExpanded()

                    webViewPlayer.scrollBarFadeDuration

                    setPlayerParams(isExpanded)

                    vpaidListener?.vpaidExpanded(isExpanded)
                }

                override fun openUrl() {
                    vpaidListener?.vpaidOpenUrl()
                }

                // Events after removal are ignored. Every other event is tracked, then AdListener
                // video events and click-through are handled. The remaining types are checked in
                // order, and each terminal branch returns.
                override fun pageCallback(type: PageCallbackEnum, extData: Any?) {
                    // Called on AD_IMPRESSION to start the completion timer. A delay of zero or
                    // less leaves no completion timer.
                    fun onCreativeStarted() {
                        val delay = getVastDelay()
                        debugInterface?.addRow("interactive started, delay = $delay")

                        if (delay > 0L) {
                            handlerStartTimeStamp = System.currentTimeMillis()
                            creativeHandler.postDelayed(creativeHandlerTask, delay)
                        }

                        // Missing or unparsable ad parameters are treated as an empty JSON object. An empty
                        // adText moves focus into the player; otherwise the text goes to the
                        // listener.
                        val adParametersJson =
                            vast.creative?.nonLinearAds?.nonLinear?.adParameters?.adParameters ?: "{}"
                        val jsonObject = runCatching { JSONObject(adParametersJson) }.getOrNull() ?: JSONObject()
                        val adText = jsonObject.optString("adText")

                        if (adText.isEmpty()) {
                            vpaidListener?.vpaidStarted()
                            binding.root.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                            binding.fakeFocusView.requestFocus()

                        } else {
                            vpaidListener?.vpaidStartedWithAdText(adText)
                        }
                    }

                    if (isFragmentRemoved) return
                    Logger.log(type.name)
                    context?.let {
                        TrackingSender.sendTracking(vast, it, type, debugInterface)
                    }

                    // vpaid video events
                    if (vpaidListener is AdListener) {
                        when (type) {
                            // extData must be an Int here, or the cast throws. The creative timer
                            // is stopped and blocked once the video starts.
                            PageCallbackEnum.VIDEO_START -> {
                                (vpaidListener as AdListener).adVideoStarted(extData as Int)

                                val vastCreativeType = vast.creativeType
                                tryToStopHandler(true, "video started")
                                Logger.log("duration callback: ${vast.creative?.getDuration(vastCreativeType)}")
                            }

                            PageCallbackEnum.VIDEO_FIRST_QUARTILE -> {
                                (vpaidListener as AdListener).onFirstQuartile()
                            }
                            PageCallbackEnum.VIDEO_MIDPOINT -> {
                                (vpaidListener as AdListener).onMiddleQuartile()
                            }
                            PageCallbackEnum.VIDEO_THIRD_QUARTILE -> {
                                (vpaidListener as AdListener).onThirdQuartile()
                            }
                            // A page VIDEO_COMPLETE only notifies the quartile. The fragment is
                            // removed only by the stop, skip and close events below.
                            PageCallbackEnum.VIDEO_COMPLETE -> {
                                (vpaidListener as AdListener).onCompleteQuartile()
                            }

                            else -> Unit
                        }
                    }

                    // vpaid other events
                    if (type == PageCallbackEnum.AD_CLICK_THRU) {
                        // A URL supplied with the event takes priority over the VAST
                        // click-through, which is chosen by creative type as in getVastDelay.
                        if (vpaidListener is AdListener) {
                            (vpaidListener as AdListener).vpaidClicked()
                        }

                        if (extData != null) {
                            openClickUrl(extData.toString())
                        } else {
                            val clickThruUrl = vast.creative?.let {
                                val vastCreativeType =
                                    if (vast.creative?.nonLinearAds != null) CreativeType.NONLINEAR else
                                        CreativeType.LINEAR
                                it.getClickThru(vastCreativeType)
                            }
                            openClickUrl(clickThruUrl)
                        }
                    }

                    // Only the first error is reported. The fragment itself is not removed here.
                    if (type == PageCallbackEnum.AD_ERROR) {
                        if (!sentError) {
                            vpaidListener?.vpaidShowError("Page load error occurred")
                            sentError = true
                        } else {
                            Logger.log("Error already sent")
                        }
                        return
                    }

                    if (type == PageCallbackEnum.AD_IMPRESSION) {
                        onCreativeStarted()
                        return
                    }

                    // AD_EXPAND blocks resume, while AD_PAUSED stops the timer but allows
                    // AD_RESUMED to restart it.
                    if (type == PageCallbackEnum.AD_EXPAND) {
                        tryToStopHandler(true, "ad pauser")
                        return
                    }
                    if (type == PageCallbackEnum.AD_PAUSED) {
                        tryToStopHandler(false, "ad pauser")
                        return
                    }
                    if (type == PageCallbackEnum.AD_RESUMED) {
                        tryToResumeHandler("ad resumed")
                        return
                    }

                    // The event type is passed on so that only AD_SKIPPED adds vpaidSkipped.
                    if (type == PageCallbackEnum.AD_STOPPED || type == PageCallbackEnum.AD_SKIPPED || type == PageCallbackEnum.USER_CLOSE) {
                        removeFragment(type)
                    }
                }

                override fun pageFinished() {
                    // The first layout after load always uses collapsed mode.
                    setPlayerParams(false)
                }
            })
        } catch (e: Exception) {
            vpaidListener?.vpaidShowError(e.localizedMessage)
        }
    }

    //Utils

    fun setPlayerConfig(playerConfig: PlayerConfig) {
        // Must be set, together with setVast, before onCreateView.
        this.playerConfig = playerConfig
    }

    fun setVast(vastResult: VastResult) {
        this.vast = vastResult
    }

    fun setVpaidListener(vpaidListener: VpaidListener?) {
        // May be null, since every notification uses safe calls. Quartile, click and skip events
        // reach only an AdListener.
        this.vpaidListener = vpaidListener
    }

    fun setFtsHelper(ftsHelper: FtsHelper?) {
        // Passed to the WebView only in onCreateView, so a value set afterwards does not reach the
        // player.
        this.ftsHelper = ftsHelper
    }

    fun setExpanded(isExpanded: Boolean) {
        // Only stores the flag. Nothing is laid out until setHbbLayoutParams or another layout
        // call.
        this.isExpanded = isExpanded
    }

    fun isExpanded(): Boolean {
        return isExpanded
    }

    fun setHbbLayoutParams() {
        // Lays out for the stored mode. It does nothing until vast is set and the fragment is
        // added, visible and not removed.
        setPlayerParams(isExpanded)
    }

    companion object {

        const val TAG_TVIS = "TVIS_PLAYER_FRAGMENT_TVIS"
        const val TAG_VPAID = "TVIS_PLAYER_FRAGMENT_VPAID"

        private const val KEY_HBB_CONFIG = "key_hbb_config"
        private const val TV_MODE = "tv_mode"

        /**
         * A null hbbConfig is stored as null, and onCreateView then uses a default HbbConfig.
         */
        fun newInstance(isTvModeOn: Boolean, hbbConfig: HbbConfig? = null): TvisPlayerFragment {
            val fragment = TvisPlayerFragment()
            fragment.arguments = bundleOf(
                TV_MODE to isTvModeOn,
                KEY_HBB_CONFIG to hbbConfig
            )
            return fragment
        }
    }
}
