/*
 * Passes the stored ad unit id to MoPubRewardedAdManager.onRewardedAdClosedAction when run, so
 * that call can be posted to run later.
 */
package valvovia.ads3;

import com.mopub.mobileads.MoPubRewardedAdManager;

public final class RewardedCloseTask implements Runnable {

    public final String adUnitId;

    public RewardedCloseTask(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override // java.lang.Runnable
    public void run() {
        MoPubRewardedAdManager.onRewardedAdClosedAction(this.adUnitId);
    }
}
