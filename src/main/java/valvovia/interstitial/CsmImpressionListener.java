/*
 * Forwards the impression callback from the mediated interstitial delegate to the interstitial
 * view model, so that view model records an impression reported by the mediated network.
 */
package valvovia.interstitial;

import com.smaato.sdk.interstitial.model.csm.InterstitialCsmDelegate;
import com.smaato.sdk.interstitial.view.InterstitialAdDelegate;

public final class CsmImpressionListener implements InterstitialCsmDelegate.CsmInterstitialDelegateListener {
    public final InterstitialAdDelegate delegate;

    public CsmImpressionListener(InterstitialAdDelegate interstitialAdDelegate) {
        this.delegate = interstitialAdDelegate;
    }

    @Override // com.smaato.sdk.interstitial.model.csm.InterstitialCsmDelegate.CsmInterstitialDelegateListener
    public final void onAdImpressed() {
        this.delegate.interstitialAdViewModel.onAdImpressed();
    }
}
