/*
 * Bridges a PrerollVastManager2 to the app's ads listener. The manager it creates receives this
 * object as its AdEventListener, and each callback is relayed to adsListener after playing flags
 * or block state are updated.
 */
package preroll

import android.content.Context
import android.widget.RelativeLayout
import ads.instream.ui.AdLayoutPair
import dat.sdk.library.configurator.enums.AdType
import listener.AdEventListener
import manager.BaseAdsManager

/**
 * PrerollAdsManager class owns a [PrerollVastManager2] and passes its callbacks to the ads listener.
 */
internal class PrerollAdsManager(context: Context, layout: RelativeLayout, adLayout: AdLayoutPair) :
    BaseAdsManager(context), AdEventListener {

    val vastManager =
        PrerollVastManager2(context, this, layout, AdType.PRE_ROLL, adLayout)

    /**
     * The manager's playing and block flags are cleared before the listener is told. The value
     * passed on is whatever onAdsPlaying last stored in adsNotPlaying.
     */
    override fun vastAdsPlayingFinish() {
        vastManager.apply {
            vastPlaying = false
            resetState()
            adBlockActive = false
        }
        adsListener?.onPlaybackFinished(adsNotPlaying)
    }

    override fun adVideoStarted(type: AdType) {
        adsListener?.adVideoStarted(type)
    }

    override fun onAdsPlaying(isPlaying: Boolean) {
        // adsPlaying and adsNotPlaying are always set as opposites.
        adsPlaying = isPlaying
        adsNotPlaying = !isPlaying
        adsListener?.onAdsPlaying(isPlaying)
    }

    override fun adBlockCancelled(type: AdType) {
        // Reports PRE_ROLL whatever type is passed in; the !! requires adsListener to be set.
        adsListener!!.adBlockCancelled(AdType.PRE_ROLL)
    }

    override fun adBlockFailure(type: AdType) {
        adsListener?.adBlockFailure(type)
    }
}
