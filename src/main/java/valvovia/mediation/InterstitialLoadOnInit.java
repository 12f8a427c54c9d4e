/*
 * Defers the adapter's interstitial load until the MoPub SDK reports that initialization has
 * finished.
 */
package valvovia.mediation;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

public final class InterstitialLoadOnInit implements SdkInitializationListener {
    public final MoPubAdapter adapter;

    public InterstitialLoadOnInit(MoPubAdapter moPubAdapter) {
        this.adapter = moPubAdapter;
    }

    @Override // com.mopub.common.SdkInitializationListener
    public void onInitializationFinished() {
        // Uses whichever MoPubInterstitial the adapter holds at callback time.
        this.adapter.mMoPubInterstitial.load();
    }
}
