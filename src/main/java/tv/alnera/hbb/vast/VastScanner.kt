/*
 * Drives VAST ad polling: start builds a request URL, or takes a wrapper's tag URL, and hands it
 * on the main thread to a LimeVast created on first use. LimeVast reports back through the
 * VastListener methods here, and outcomes are passed to scannerListener. Errors and empty wrapper
 * tags reschedule scanTask on scanHandler, but only when isTvis is set. A full stop drops the
 * LimeVast instance and resets scheduleDelay, while wrapper follow-ups keep the instance so its
 * stored wrapper reaches the final result.
 */
package tv.alnera.hbb.vast

import android.content.Context
import android.os.Handler
import android.os.Looper
import tv.alnera.hbb.DebugInterface
import tv.alnera.lime_vast.utils.Logger
import tv.alnera.hbb.utils.UrlGenerator
import tv.alnera.lime_vast.LimeVast
import tv.alnera.lime_vast.VastListener
import tv.alnera.lime_vast.data.VastResult

class VastScanner(
    private val context: Context,
    private val scannerListener: ScannerListener,
    private val debugInterface: DebugInterface? = null,
    private val idfa: String
) : VastListener {

    private val scanHandler = Handler(Looper.getMainLooper())
    private val scanTask: () -> Unit = { scanTask() }
    /**
     * When set, its result replaces the stored tvisUrl on every start and every scanTask, so the
     * base URL can change between polls.
     */
    var urlDelegate: ((Unit) -> String)? = null
    private var limeVast: LimeVast? = null

    private var tvisUrl = ""
    private var isTvis = true
    var scheduleDelay = 30_000L

    /**
     * Wrapper requests follow a tag URL from an earlier response, so onRequest fires only for
     * freshly begun scans; the LimeVast is created here on first use and again after each full
     * stop.
     */
    private fun request(url: String, isWrapper: Boolean, isTvis: Boolean) {
        Handler(Looper.getMainLooper()).post {
            if (!isWrapper) {
                scannerListener.onRequest()
            }
            debugInterface?.addRow("Make $url request")
            if (limeVast == null) {
                limeVast = LimeVast(context, this)
            }
            limeVast?.request(url, isTvis)
        }
    }

    /**
     * Always cancels any pending scanTask; only a full stop also detaches LimeVast, which drops
     * callbacks of in-flight requests and discards its stored wrapper.
     */
    private fun stopScanning(fullStop: Boolean) {
        scanHandler.removeCallbacksAndMessages(null)
        if (fullStop) {
            scheduleDelay = 30_000L
            debugInterface?.addRow("stop scanning and stop listen scanner response")
            limeVast?.stop()
            limeVast = null
        } else {
            debugInterface?.addRow("stop listen scanner response")
        }
    }

    private fun scanTask() {
        tvisUrl = urlDelegate?.invoke(Unit) ?: tvisUrl
        request(UrlGenerator(idfa, context).getUrl(tvisUrl, scannerListener.fts), false, isTvis)
    }

    fun start(tvisUrl: String, url: String?, fullStop: Boolean, isTvis: Boolean) {
        stopScanning(fullStop)
        debugInterface?.addRow("start scanning")
        // A non-null url is treated as a wrapper follow-up and sent as is; otherwise the URL is
        // generated from tvisUrl and scannerListener.fts.
        this.tvisUrl = urlDelegate?.invoke(Unit) ?: tvisUrl
        this.isTvis = isTvis
        request(
            url ?: UrlGenerator(idfa, context).getUrl(this.tvisUrl, scannerListener.fts),
            url != null,
            isTvis
        )
    }

    fun stop(fullStop: Boolean) {
        stopScanning(fullStop)
    }

    /**
     * Does nothing for non-TVIS scans, so only TVIS polling repeats; a call without an argument
     * resets scheduleDelay to 30 seconds.
     */
    fun scheduleTask(scheduleDelay: Long = 30_000L) {
        if (!isTvis) return
        stopScanning(false)
        this.scheduleDelay = scheduleDelay
        scanHandler.postDelayed({ scanTask.invoke() }, this.scheduleDelay)
        debugInterface?.addRow("schedule new scan task ${this.scheduleDelay}")
    }

    // ###################### VAST LISTENER ##########################
    override fun onVastInitComplete(vastResult: VastResult) {
        Logger.log(vastResult.toString())
        debugInterface?.addRow("correct vast found")
        // A full stop after success means polling resumes only through a new start call.
        stopScanning(true)
        Handler(Looper.getMainLooper()).post {
            scannerListener.vastDetected(vastResult, isTvis)
        }
    }

    override fun onVastInitError(error: String) {
        Logger.log(error)
        debugInterface?.addRow(error)
        Handler(Looper.getMainLooper()).post {
            scannerListener.vastDetected(null, isTvis)
        }
    }

    override fun onWrapperFound(url: String?) {
        Logger.log("found wrapper with URL: $url")
        debugInterface?.addRow("found wrapper with URL: $url")
        if (url == null) {
            debugInterface?.addRow("wrapper vastAdTagUri is null")
            scheduleTask()
        } else {
            // Passes fullStop false so the same LimeVast, still holding the wrapper response,
            // handles the follow-up request.
            start(tvisUrl, url, false, isTvis)
        }
    }

    override fun onErrorResponse(error: String) {
        scheduleTask()
        scannerListener.vastDetected(null, isTvis)
    }

    /**
     * LimeVast calls this as soon as a body arrives, before parsing, so a pending rescan is
     * cancelled even if the body is later rejected.
     */
    override fun onSuccessResponse() {
        stopScanning(false)
    }

    override fun onVastNoBanner(error: String) {
        Logger.log(error)
        debugInterface?.addRow(error)
        scannerListener.vastNoBanner()
    }
}
