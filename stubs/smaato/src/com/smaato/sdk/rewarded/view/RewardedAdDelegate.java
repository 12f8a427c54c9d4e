// Stand-in for RewardedAdDelegate (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.rewarded.view;

public class RewardedAdDelegate {
    public ViewModel rewardedAdViewModel;

    public static class ViewModel {
        public void onAdStarted() {
        }

        public void onAdError() {
        }

        public void onAdRewarded() {
        }

        public void onAdImpressed() {
        }
    }
}
