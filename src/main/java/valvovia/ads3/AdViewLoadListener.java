/*
 * Bridges AdLoader results back to a single AdViewController. A network error goes to
 * onAdLoadError and an AdResponse goes to onAdLoadSuccess, with no filtering and no state of its
 * own.
 */
package valvovia.ads3;

import androidx.annotation.NonNull;

import com.mopub.mobileads.AdViewController;
import com.mopub.network.AdLoader;
import com.mopub.network.AdResponse;
import com.mopub.network.MoPubNetworkError;

public final class AdViewLoadListener implements AdLoader.Listener {
    /**
     * Set once in the constructor; both callbacks go to this controller.
     */
    public final AdViewController adViewController;

    public AdViewLoadListener(AdViewController adViewController) {
        this.adViewController = adViewController;
    }

    @Override
    public void onErrorResponse(@NonNull MoPubNetworkError moPubNetworkError) {
        this.adViewController.onAdLoadError(moPubNetworkError);
    }

    @Override
    public void onResponse(@NonNull AdResponse adResponse) {
        this.adViewController.onAdLoadSuccess(adResponse);
    }
}
