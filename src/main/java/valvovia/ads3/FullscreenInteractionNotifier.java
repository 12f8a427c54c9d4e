/*
 * Gives callers static entry points for a fullscreen-shown event and a reward-granted event; the
 * listener and reward passed in are never read.
 */
package valvovia.ads3;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.AdLifecycleListener;

public abstract class FullscreenInteractionNotifier {
    // Default implementations; intentionally empty.
    public static void notifyFullscreenShown(AdLifecycleListener.FullscreenInteractionListener fullscreenInteractionListener) {
    }

    public static void notifyRewardGranted(AdLifecycleListener.FullscreenInteractionListener fullscreenInteractionListener, MoPubReward moPubReward) {
    }
}
