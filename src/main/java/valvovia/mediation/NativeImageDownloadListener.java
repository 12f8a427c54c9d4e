/*
 * Finishes a native ad request once its images are fetched. On success it wraps the MoPub static
 * ad and both drawables in a unified mapper and reports the ad as loaded; on failure it logs and
 * reports a load error. The context, adapter and listener all come from the parent request.
 */
package valvovia.mediation;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.google.ads.mediation.mopub.MoPubMediationAdapter;
import com.mopub.mobileads.dfp.adapters.DrawableDownloadListener;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;
import com.mopub.mobileads.dfp.adapters.MoPubUnifiedNativeAdMapper;
import com.mopub.nativeads.StaticNativeAd;

import java.util.HashMap;

public final class NativeImageDownloadListener implements DrawableDownloadListener {
    public final NativeAdRequest parent;
    public final StaticNativeAd nativeAd;

    public NativeImageDownloadListener(NativeAdRequest request, StaticNativeAd staticNativeAd) {
        this.parent = request;
        this.nativeAd = staticNativeAd;
    }

    @Override // com.mopub.mobileads.dfp.adapters.DrawableDownloadListener
    public final void onDownloadFailure() {
        // The same code 111 goes into the logged message and into the reported failure.
        String createAdapterError = MoPubMediationAdapter.createAdapterError(111, "Failed to download images.");
        Log.w(MoPubAdapter.TAG, createAdapterError);
        this.parent.listener.onAdFailedToLoad(this.parent.adapter, 111);
    }

    @Override // com.mopub.mobileads.dfp.adapters.DrawableDownloadListener
    public final void onDownloadSuccess(HashMap<String, Drawable> hashMap) {
        // A missing key gives null, which is passed on to the mapper as is.
        Drawable drawable = hashMap.get("icon_key");
        Drawable drawable2 = hashMap.get("image_key");
        // The privacy icon placement and size are read from the adapter at callback time.
        NativeAdRequest request = this.parent;
        // The mapped ad is built and reported to the mediation listener.
        MoPubUnifiedNativeAdMapper mapper = new MoPubUnifiedNativeAdMapper(request.context, this.nativeAd, drawable, drawable2, request.adapter.privacyIconPlacement, request.adapter.mPrivacyIconSize);
        request.listener.onAdLoaded(request.adapter, mapper);
    }
}
