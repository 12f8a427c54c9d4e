/*
 * Gives empty inline bodies for the loaded, displayed, display-failed and clicked rewarded-ad
 * callbacks; each takes the listener and event data but ignores them, so a call has no effect.
 */
package valvovia.levelplay

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

// Default no-op implementations of the listener callbacks
@Suppress("NOTHING_TO_INLINE")
object LevelPlayRewardedListenerCallbacks {
    inline fun onAdLoaded(listener: LevelPlayRewardedAdListener, adInfo: LevelPlayAdInfo) {
    }

    inline fun onAdDisplayed(listener: LevelPlayRewardedAdListener, adInfo: LevelPlayAdInfo) {
    }

    inline fun onAdDisplayFailed(listener: LevelPlayRewardedAdListener, error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
    }

    inline fun onAdClicked(listener: LevelPlayRewardedAdListener, adInfo: LevelPlayAdInfo) {
    }
}
