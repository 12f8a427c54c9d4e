/*
 * Shows TVIS ads in a container by driving an Hbb player through a queue of blocks. start checks
 * that WebView is available, stores the listener and slot data, builds the player and launches
 * loadTvisBlocks on an IO coroutine. updateTvisUi then loads the head of tempTvisBlocks. The
 * VpaidListener callbacks move through that queue: a load error or no banner drops the head and
 * tries the next block, while a stop or show error refills the queue from tvisBlocks and
 * force-reloads. dispose cancels the job, detaches the listener, stops the player and empties both
 * lists.
 */
package ru.alnera.ads

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import valvovia.tvis.loadTvisBlocks
import ru.alnera.ads.models.tvisData.TvisBlock
import ru.alnera.ads.models.tvisData.TvisSlotData
import ru.alnera.ads.slots.tvisroll.TvisRollManager
import ru.alnera.ads.statistic.TvisReporter
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.WebViewValidator
import tv.alnera.hbb.FtsHelper
import tv.alnera.hbb.Hbb
import tv.alnera.hbb.listeners.VpaidListener
import tv.alnera.hbb.player.PlayerConfig

class TvisManager(
    private val appCompatActivity: AppCompatActivity,
    private val idfa: String,
    private val standaloneAd: StandaloneAd
) {

    /**
     * Stays null until start reaches initHbb, and each initHbb call replaces it.
     */
    var tvisRollManager: TvisRollManager? = null

    /**
     * The full block list, used to refill tempTvisBlocks after a stop, a show error or an
     * exception while loading.
     */
    val tvisBlocks: MutableList<TvisBlock> = mutableListOf()
    /**
     * The working queue, whose first element is the block being loaded.
     */
    val tempTvisBlocks: MutableList<TvisBlock> = mutableListOf()

    /**
     * Null before start, and every use is null-safe, so callbacks and dispose before start do
     * nothing to a player.
     */
    private var hbb: Hbb? = null
    private var tvisListener: TvisListener? = null
    private var tvisRollJob: Job? = null
    /**
     * Passed to the TvisReporter calls below, and null until start stores it.
     */
    private var tvisSlotData: TvisSlotData? = null

    private fun initHbb(
        tvisContainer: FrameLayout,
        fragmentManager: FragmentManager,
        channelName: String,
        ftsHelper: FtsHelper
    ) {
        // start passes its pageUrl here as channelName.
        hbb = Hbb.Builder(appCompatActivity, idfa)
            .fragmentManager(fragmentManager)
            .frameLayout(tvisContainer.id)
            .playerConfig(
                PlayerConfig.Builder()
                    .pageUrl(channelName)
                    .backgroundColor("#00000000") //transparent
                    .build()
            )
            .setTvis(true)
            .setTvMode(false)
            .setFtsHelper(ftsHelper)
            .build()

        hbb?.setVpaidListener(vpaidListener)
        // The repository manager is read through standaloneAd at this point.
        tvisRollManager = TvisRollManager(repositoryManager)
    }

    /**
     * This property is initialized at construction, so it is set by the time start calls initHbb.
     */
    private val vpaidListener = object : VpaidListener {
        override fun vpaidShowError(errorMessage: String?) {
            // For example, with blocks [A, B, C] and queue [B, C], the queue becomes [A, B, C] and
            // A is force-loaded.
            tvisListener?.onError()
            TvisReporter.sendTvisError(tvisSlotData, errorMessage ?: "load error")
            AdsLogger.e("ads_tvis", "show error $errorMessage")
            hbb?.stop(true)
            tempTvisBlocks.clear()
            tempTvisBlocks.addAll(tvisBlocks)
            startLoading(force = true)
        }

        override fun vpaidLoadError(errorMessage: String?) {
            TvisReporter.sendTvisError(tvisSlotData, errorMessage ?: "load error")
            AdsLogger.e("ads_tvis", "load error")
            // Dropping the failed head makes startLoading try the next block. Once the queue is
            // empty, startLoading does nothing until a refill.
            if (tempTvisBlocks.isNotEmpty()) {
                tempTvisBlocks.removeFirstOrNull()
            }
            startLoading()
        }

        override fun vpaidLoaded(silentError: Boolean) {
            AdsLogger.e("ads_tvis", "loaded")
            hbb?.let {
                // A silent error leaves the creative unshown.
                if (!silentError) it.show(true)
            }
        }

        override fun vpaidOpenUrl() {
            AdsLogger.e("ads_tvis", "clicked")
            TvisReporter.sendTvisCreativeClicked(tvisSlotData)
        }

        override fun vpaidRequested() {
            AdsLogger.e("ads_tvis", "requested")
            // This is the only report here sent without slot data.
            TvisReporter.sendTvisRequestNoWrapper()
        }

        override fun vpaidStarted() {
            AdsLogger.e("ads_tvis", "started")
            TvisReporter.sendTvisCreativeStart(tvisSlotData)
            tvisListener?.onShow()
        }

        override fun vpaidStartedWithAdText(adText: String) {
            AdsLogger.e("ads_tvis", "started with ad text $adText")
            // Unlike vpaidStarted, this does not call tvisListener.onShow.
            TvisReporter.sendTvisCreativeStart(tvisSlotData)
        }

        override fun vpaidStopped() {
            AdsLogger.e("ads_tvis", "stopped")
            TvisReporter.sendTvisCreativeEnd(tvisSlotData)
            tvisListener?.onClose()
            // After a creative ends, rotation restarts from the first block with force.
            tempTvisBlocks.clear()
            tempTvisBlocks.addAll(tvisBlocks)
            startLoading(force = true)
        }

        override fun vpaidNoBanner() {
            AdsLogger.e("ads_tvis", "load no banner")
            // This is the same queue step as vpaidLoadError, but no error is reported.
            if (tempTvisBlocks.isNotEmpty()) {
                tempTvisBlocks.removeFirstOrNull()
            }
            startLoading()
        }

        override fun vpaidExpanded(expanded: Boolean) {
            AdsLogger.e("ads_tvis", "expanded")
            // onExpanded and the report fire whatever value expanded has.
            tvisListener?.onExpanded()
            TvisReporter.sendTvisCreativeExpanded(tvisSlotData)
        }
    }

    fun start(
        tvisListener: TvisListener?,
        tvisContainer: FrameLayout,
        tvisSlotData: TvisSlotData,
        fragmentManager: FragmentManager,
        pageUrl: String,
        ftsHelper: FtsHelper
    ) {
        val context = appCompatActivity.applicationContext
        // Without WebView, start leaves the listener, slot data and player untouched.
        if (WebViewValidator.isWebViewAvailable(context)) {
            this.tvisListener = tvisListener
            this.tvisSlotData = tvisSlotData

            // The check runs after both fields are stored, so a null listener throws with
            // tvisSlotData already set but no player built.
            if (this.tvisListener == null)
                throw NullPointerException("Unable to show TVIS without its listener")

            initHbb(tvisContainer, fragmentManager, pageUrl, ftsHelper)

            repositoryManager.setVitrinaChannel(tvisSlotData)

            // The job is kept so that dispose can cancel it. Its scope is created fresh and is not
            // tied to the activity.
            tvisRollJob = CoroutineScope(Dispatchers.IO).launch {
                loadTvisBlocks()
            }
        }
    }

    // Loads the first pending block; blocks with an empty URL are dropped and the next one is tried.
    private fun startLoading(force: Boolean = false) {
        try {
            // An empty queue makes this null, so nothing is loaded.
            val tvisBlock = tempTvisBlocks.firstOrNull()
            tvisBlock?.let {
                AdsLogger.e("ads_tvis", tvisBlock.tvisUrl)

                // The block is removed from both lists so no refill brings it back, and the next
                // block is tried unforced. For example, the queue ["", X] loads X.
                if (it.tvisUrl.isEmpty()) {
                    tvisBlocks.remove(it)
                    tempTvisBlocks.remove(it)
                    startLoading(force = false)
                    return
                }

                hbb?.setUrl(it.tvisUrl)
                // force is true after a stop, a show error or an exception, and false otherwise.
                hbb?.load(force, true)
            }
        } catch (e: Exception) {
            // On any exception the queue is reset from the full list, the player is stopped and a
            // forced load is retried if any blocks exist.
            tempTvisBlocks.clear()
            tempTvisBlocks.addAll(tvisBlocks)
            hbb?.stop(true)
            if (tempTvisBlocks.isNotEmpty()) {
                startLoading(force = true)
            }
        }
    }

    /** Starts loading the first block of the queue; called on the main thread once blocks are in. */
    fun updateTvisUi() {
        startLoading()
    }

    fun dispose() {
        // The job is cancelled first so that no further loading is started, then the listener is
        // cleared before the player is stopped.
        tvisRollJob?.cancel()
        hbb?.setVpaidListener(null)
        hbb?.stop(true)
        tvisBlocks.clear()
        tempTvisBlocks.clear()
    }

    val isExpanded: Boolean
        get() = hbb?.isExpanded ?: false

    val isShowing: Boolean
        get() = hbb?.isShowing ?: false

    private val repositoryManager: RepositoryManager
        get() = standaloneAd.repositoryManager
}
