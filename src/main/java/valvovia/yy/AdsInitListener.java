/*
 * Holds a loader, a request and a type number until BigoAdSdk calls onInitialized. It then casts
 * the loader and request to the native, rewarded-video, banner or interstitial types and passes
 * them together to a static method of a0, e0, s_2 or w_2. The listener makes no other calls and
 * keeps no state beyond these three final fields.
 */
package valvovia.yy;

import com.yandex.mobile.ads.mediation.bigoads.a0;
import com.yandex.mobile.ads.mediation.bigoads.e0;
import com.yandex.mobile.ads.mediation.bigoads.s_2;
import com.yandex.mobile.ads.mediation.bigoads.w_2;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.BannerAdLoader;
import sg.bigo.ads.api.BannerAdRequest;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;
import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;
import sg.bigo.ads.api.b_2;
import sg.bigo.ads.controller.loader.AbstractAdLoader;

// Starts the pending ad load once the SDK has finished initializing.
public final class AdsInitListener implements BigoAdSdk.InitListener {
    /**
     * 0 is native, 1 is rewarded video and 2 is banner. Any other number, negatives included, is
     * treated as interstitial.
     */
    public final int adType;
    public final AbstractAdLoader loader;
    public final b_2 request;

    /**
     * The arguments arrive as loader, request, type number, so the number is last even though it
     * is the first field.
     */
    public AdsInitListener(AbstractAdLoader abstractAdLoader, b_2 adRequest, int i) {
        this.adType = i;
        this.loader = abstractAdLoader;
        this.request = adRequest;
    }

    @Override // sg.bigo.ads.BigoAdSdk.InitListener
    public final void onInitialized() {
        // The loader and request must match the chosen case, for example a BannerAdLoader with a
        // BannerAdRequest for type 2. Otherwise the casts throw ClassCastException at the moment
        // initialization completes.
        switch (this.adType) {
            case 0:
                a0.a((NativeAdLoader) this.loader, (NativeAdRequest) this.request);
                return;
            case 1:
                e0.a((RewardVideoAdLoader) this.loader, (RewardVideoAdRequest) this.request);
                return;
            case 2:
                s_2.a((BannerAdLoader) this.loader, (BannerAdRequest) this.request);
                return;
            default:
                w_2.a((InterstitialAdLoader) this.loader, (InterstitialAdRequest) this.request);
                return;
        }
    }
}
