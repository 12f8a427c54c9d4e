/*
 * Forwards MoPub native ad clicks and impressions to a Google mediation native listener, passing
 * the adapter as the ad source and logging each event under the adapter's tag.
 */
package valvovia.mediation;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;
import com.mopub.nativeads.NativeAd;

public final class NativeAdEventForwarder implements NativeAd.MoPubNativeEventListener {
    public final MoPubAdapter adapter;
    public final MediationNativeListener listener;

    public NativeAdEventForwarder(MoPubAdapter moPubAdapter, MediationNativeListener mediationNativeListener) {
        this.adapter = moPubAdapter;
        this.listener = mediationNativeListener;
    }

    @Override // com.mopub.nativeads.NativeAd.MoPubNativeEventListener
    public void onClick(View view) {
        // A click is reported as two events in this order: the ad opened, then the user left the
        // application.
        this.listener.onAdOpened(this.adapter);
        this.listener.onAdLeftApplication(this.adapter);
        Log.d(MoPubAdapter.TAG, "onClick");
    }

    @Override // com.mopub.nativeads.NativeAd.MoPubNativeEventListener
    public void onImpression(View view) {
        // Impressions map one to one.
        this.listener.onAdImpression(this.adapter);
        Log.d(MoPubAdapter.TAG, "onImpression");
    }
}
