/*
 * Forwards midroll ad SDK events to the manager's adCallbacks and keeps midrollPlaying, the play
 * state and the midroll block in step. The first playback change blocks content. A finish undoes
 * this and asks the midroll manager for the next cue.
 */
package ads

import dat.sdk.library.configurator.enums.AdType
import listeners.AdEventListener

class MidrollAdListener(private val ads: AdsManager2) : AdEventListener {
    override fun onRequestStarted() {
        super.onRequestStarted()
    }

    override fun onRequestEnded() {
        super.onRequestEnded()
    }

    override fun onAdStart(adType: AdType) {
        super.onAdStart(adType)
    }

    override fun onAdComplete(adType: AdType) {
        ads.adCallbacks?.onAdComplete(adType)
    }

    override fun setBlockPlaying(blocked: Boolean) {
        nonLinearLog("Midroll block playing = $blocked")
        ads.adCallbacks?.setMidrollBlocked(blocked)
    }

    override fun onAdError(adType: AdType) {
        ads.adCallbacks?.onAdError(adType)
    }

    override fun onPlaybackChanged(play: Boolean) {
        // Runs only on the first change after a finish. Ad-active is reported only if that first
        // change is a play, so a pause followed by a play never reports it.
        if (!ads.midrollPlaying) {
            ads.midrollPlaying = true
            setBlockPlaying(true)
            if (play) {
                ads.adCallbacks?.setAdActive(true, AdType.MID_ROLL)
            }
        }
        if (play) {
            // Set to 4 on every play event, and reset to 0 in onPlaybackFinished.
            ads.setPlayState(4)
            nonLinearLog("Playing midroll.")
        }
    }

    override fun onPlaybackFinished(isNeedSendCloseAd: Boolean) {
        ads.adCallbacks?.setAdActive(false, AdType.MID_ROLL)
        ads.setPlayState(0)
        nonLinearLog("Finish midroll.")
        if (isNeedSendCloseAd) {
            ads.midrollHolder
        }
        // The guard unblocks only once, even if finish is reported twice.
        if (ads.midrollPlaying) {
            ads.midrollPlaying = false
            setBlockPlaying(false)
        }
        // Runs after every cleanup, whether or not a close was requested.
        ads.midrollHolder.manager?.requestNextCue()
    }
}
