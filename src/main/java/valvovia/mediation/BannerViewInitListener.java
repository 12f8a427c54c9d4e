/*
 * Starts the banner load through BannerLoader.load once MoPub SDK initialization finishes.
 */
package valvovia.mediation;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

import valvovia.banner.BannerLoader;

public final class BannerViewInitListener implements SdkInitializationListener {
    public final MoPubAdapter adapter;

    public BannerViewInitListener(MoPubAdapter moPubAdapter) {
        this.adapter = moPubAdapter;
    }

    @Override // com.mopub.common.SdkInitializationListener
    public void onInitializationFinished() {
        // mMoPubView is read when the callback fires, not when the listener was built.
        BannerLoader.load(this.adapter.mMoPubView);
    }
}
