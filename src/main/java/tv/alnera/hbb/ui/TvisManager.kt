/*
 * Keeps the VAST, time source and HBB config of the last start, so reloadPage can rebuild the same
 * creative. start removes any held fragment, then replaces the container's content with a new
 * fragment tagged according to vod. stop removes that fragment and drops the reference.
 */
package tv.alnera.hbb.ui

import androidx.fragment.app.FragmentManager
import tv.alnera.hbb.FtsHelper
import tv.alnera.hbb.listeners.VpaidListener
import tv.alnera.hbb.player.HbbConfig
import tv.alnera.hbb.player.PlayerConfig
import tv.alnera.lime_vast.data.VastResult

/**
 * Shows one TVIS / VPAID creative at a time in the given container: a TvisPlayerFragment added for
 * the VAST found, removed on stop.
 */
class TvisManager(
    private val frameLayoutId: Int,
    private val fragmentManager: FragmentManager,
    private val vpaidListener: VpaidListener?,
    var playerConfig: PlayerConfig,
    private val vod: Boolean,
    private val tvMode: Boolean
) {
    private var fragment: TvisPlayerFragment? = null
    private var vast: VastResult? = null
    private var ftsHelper: FtsHelper? = null
    private var hbbConfig: HbbConfig? = null

    /**
     * False when no fragment is held, and also while its transaction has not yet run.
     */
    val isShowing: Boolean
        get() = fragment?.isAdded == true

    val isExpanded: Boolean
        get() = fragment?.isExpanded() == true

    private val tag: String
        get() = if (vod) TvisPlayerFragment.TAG_VPAID else TvisPlayerFragment.TAG_TVIS

    fun start(vast: VastResult, ftsHelper: FtsHelper?, hbbConfig: HbbConfig?) {
        this.vast = vast
        this.ftsHelper = ftsHelper
        this.hbbConfig = hbbConfig
        // Removes the previous fragment first, so at most one is held.
        stop()
        val player = TvisPlayerFragment.newInstance(tvMode, hbbConfig).apply {
            setPlayerConfig(playerConfig)
            setVast(vast)
            setVpaidListener(vpaidListener)
            setFtsHelper(ftsHelper)
        }
        fragment = player
        // commitAllowingStateLoss also works after the host has saved its state, but the change is
        // then not kept on restore.
        fragmentManager.beginTransaction().replace(frameLayoutId, player, tag).commitAllowingStateLoss()
    }

    fun setHbbLayoutParams() {
        fragment?.takeIf { it.isAdded }?.setHbbLayoutParams()
    }

    /** Shows the same creative again on a fresh page. */
    fun reloadPage() {
        // Does nothing before the first start.
        vast?.let { start(it, ftsHelper, hbbConfig) }
    }

    fun stop() {
        fragment?.let { fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        fragment = null
    }
}
