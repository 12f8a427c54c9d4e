/*
 * Extends AdAdapterCallback so a per-ad-unit callback triggers one MoPubRewardedAdManager step
 * chosen by the action code. Code 0 reports a click, 1 a close, and 2 a load success; any other
 * value reports a start.
 */
package valvovia.ads3;

import com.mopub.mobileads.AdAdapter;
import com.mopub.mobileads.MoPubRewardedAdManager;
import com.mopub.network.AdLoader;

public final class RewardedStringCallback extends AdAdapterCallback {

    public final int action;

    public RewardedStringCallback(AdAdapter adAdapter, int i) {
        super(adAdapter);
        this.action = i;
    }

    @Override
    public final void onAdUnitAction(String str) {
        switch (this.action) {
            case 0:
                MoPubRewardedAdManager.onRewardedAdClickedAction(str);
                return;
            case 1:
                MoPubRewardedAdManager.onRewardedAdClosedAction(str);
                return;
            // Load success follows a fixed order. Timeouts for the unit are cancelled first, then
            // the unit's loader, looked up by ad unit id, gets creativeDownloadSuccess, and only
            // then is the listener told. A missing loader or missing listener is skipped without
            // error.
            case 2:
                MoPubRewardedAdManager.sInstance.cancelTimeouts(str);
                AdLoader adLoader = (TrackingAdLoader) MoPubRewardedAdManager.sInstance.rewardedAdsLoaders.a.get(str);
                if (adLoader != null) {
                    adLoader.creativeDownloadSuccess();
                }
                if (MoPubRewardedAdManager.sInstance.mRewardedAdListener != null) {
                    MoPubRewardedAdManager.sInstance.mRewardedAdListener.onRewardedAdLoadSuccess(str);
                    return;
                }
                return;
            default:
                MoPubRewardedAdManager.onRewardedAdStartedAction(str);
                return;
        }
    }
}
