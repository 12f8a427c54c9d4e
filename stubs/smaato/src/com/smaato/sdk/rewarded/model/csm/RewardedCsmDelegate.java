// Stand-in for RewardedCsmDelegate (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.rewarded.model.csm;

public class RewardedCsmDelegate {
    public static interface CsmRewardedListener {
        void onAdStarted();

        void onAdError();

        void onAdReward();

        void onAdImpressed();
    }
}
