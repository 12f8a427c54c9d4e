/*
 * Relays each CsmRewardedListener callback to the rewardedAdViewModel of the RewardedAdDelegate
 * given at construction, making one view-model call per callback.
 */
package valvovia.os;

import com.smaato.sdk.rewarded.model.csm.RewardedCsmDelegate;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;

public final class RewardedCsmListener implements RewardedCsmDelegate.CsmRewardedListener {

    public final RewardedAdDelegate delegate;

    public RewardedCsmListener(RewardedAdDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdStarted() {
        delegate.rewardedAdViewModel.onAdStarted();
    }

    @Override
    public void onAdError() {
        delegate.rewardedAdViewModel.onAdError();
    }

    @Override
    public void onAdReward() {
        // onAdReward maps onto the view model's onAdRewarded, while the other three callbacks keep
        // their names.
        delegate.rewardedAdViewModel.onAdRewarded();
    }

    @Override
    public void onAdImpressed() {
        delegate.rewardedAdViewModel.onAdImpressed();
    }
}
