// Stand-in for InterstitialCsmDelegate (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.interstitial.model.csm;

public class InterstitialCsmDelegate {
    public static interface CsmInterstitialDelegateListener {
        void onAdImpressed();
    }
}
