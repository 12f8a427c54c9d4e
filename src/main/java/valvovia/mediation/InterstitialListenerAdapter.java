/*
 * Translates MoPub interstitial events into calls on a Google mediation interstitial listener,
 * always passing the adapter as the ad source. Each MoPub callback maps to one listener call, and
 * a failure is also logged before it is reported.
 */
package valvovia.mediation;

import android.util.Log;

import com.google.ads.mediation.mopub.MoPubMediationAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

public final class InterstitialListenerAdapter implements MoPubInterstitial.InterstitialAdListener {
    public final MoPubAdapter adapter;
    public final MediationInterstitialListener listener;

    public InterstitialListenerAdapter(MoPubAdapter moPubAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.adapter = moPubAdapter;
        this.listener = mediationInterstitialListener;
    }

    @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
        // A click is reported only as leaving the application; no separate click event is sent.
        this.listener.onAdLeftApplication(this.adapter);
    }

    @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
        this.listener.onAdClosed(this.adapter);
    }

    @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
    public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
        // The MoPub error code is converted twice: into a readable message for the warning log,
        // and into a mediation error code for the listener.
        String createSDKError = MoPubMediationAdapter.createSDKError(moPubErrorCode);
        Log.w(MoPubAdapter.TAG, createSDKError);
        // Any MoPubErrorCode ends up reported through onAdFailedToLoad.
        this.listener.onAdFailedToLoad(this.adapter, MoPubMediationAdapter.getMediationErrorCode(moPubErrorCode));
    }

    @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
        this.listener.onAdLoaded(this.adapter);
    }

    @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
        // Showing maps to onAdOpened, and dismissal maps to onAdClosed.
        this.listener.onAdOpened(this.adapter);
    }
}
