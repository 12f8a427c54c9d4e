package preroll

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import vast.BaseAdErrorListener

/**
 * Error event listener for ads playing
 * Controls manager by vast objects [ima.VastHolder]
 *
 * @param isFirst = the first or second vast
 */
class PrerollAdErrorListener(vastManager: PrerollVastManager2, isFirst: Boolean, isSecond: Boolean) :
    BaseAdErrorListener(isFirst) {
    val vastManager = vastManager

    override fun onAdError(
        error: AdErrorEvent, isAdPlayingGoogleInstream: Boolean
    ) {
        // Errors from both vasts go to the manager, which decides how playback continues.
        vastManager.onVastError(error, isAdPlayingGoogleInstream)
    }
}
