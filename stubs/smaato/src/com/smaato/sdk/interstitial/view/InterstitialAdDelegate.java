// Stand-in for InterstitialAdDelegate (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.interstitial.view;

public class InterstitialAdDelegate {
    public ViewModel interstitialAdViewModel;

    public static class ViewModel {
        public void onAdImpressed() {
        }
    }
}
