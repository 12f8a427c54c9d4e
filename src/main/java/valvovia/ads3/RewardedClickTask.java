/*
 * Passes the stored ad unit id to MoPubRewardedAdManager.onRewardedAdClickedAction when run, so
 * that call can be posted to run later.
 */
package valvovia.ads3;

import com.mopub.mobileads.MoPubRewardedAdManager;

public final class RewardedClickTask implements Runnable {

    public final String adUnitId;

    public RewardedClickTask(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override // java.lang.Runnable
    public void run() {
        MoPubRewardedAdManager.onRewardedAdClickedAction(this.adUnitId);
    }
}
