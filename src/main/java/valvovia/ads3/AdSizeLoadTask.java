/*
 * Runnable that copies the size resolved by an AdViewController's MoPubAd into the controller's
 * requested size, when a MoPubAd is attached, and then starts the controller's internal load.
 */
package valvovia.ads3;

import com.mopub.mobileads.AdViewController;
import com.mopub.mobileads.MoPubAd;

public final class AdSizeLoadTask implements Runnable {
    public final AdViewController adViewController;

    public AdSizeLoadTask(AdViewController adViewController) {
        this.adViewController = adViewController;
    }

    @Override
    public void run() {
        AdViewController controller = this.adViewController;
        MoPubAd moPubAd = controller.getMoPubAd();
        // With no MoPubAd, the previously requested size stays and the load still runs.
        if (moPubAd != null) {
            controller.setRequestedAdSize(moPubAd.resolveAdSize());
        }
        controller.internalLoadAd();
    }
}
