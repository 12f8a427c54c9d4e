/*
 * Extends AdLoader with one-shot impression and click tracking for the last delivered response.
 * Each track method sends that response's tracking URLs through TrackingRequest and sets a flag so
 * that repeat calls do nothing. Impression tracking also sends a SingleImpression built from the
 * response's ad unit id and impression data.
 */
package valvovia.ads3;

import android.content.Context;

import com.mopub.common.AdFormat;
import com.mopub.common.Preconditions;
import com.mopub.network.AdLoader;
import com.mopub.network.AdResponse;
import com.mopub.network.SingleImpression;
import com.mopub.network.TrackingRequest;

import java.util.Collections;

public final class TrackingAdLoader extends AdLoader {
    /**
     * These flags are set before any request goes out and nothing here clears them.
     */
    public boolean impressionTracked;
    public boolean clickTracked;

    public final AdResponse getLastDeliveredResponse() {
        return this.mLastDeliveredResponse;
    }

    public TrackingAdLoader(String str, AdFormat adFormat, String str2, Context context, AdLoader.Listener listener) {
        super(str, adFormat, str2, context, listener);
    }

    public final void trackImpression(Context context) {
        // A null context throws before any state is checked.
        Preconditions.checkNotNull(context);
        AdResponse adResponse = this.mLastDeliveredResponse;
        // Before any response is delivered this does nothing and leaves the flag unset, so a later
        // call made after delivery still tracks.
        if (adResponse != null && !this.impressionTracked) {
            this.impressionTracked = true;
            TrackingRequest.makeTrackingHttpRequest(adResponse != null ? adResponse.getImpressionTrackingUrls() : Collections.emptyList(), context);
            new SingleImpression(this.mLastDeliveredResponse.getAdUnitId(), this.mLastDeliveredResponse.getImpressionData()).sendImpression();
        }
    }

    public final void trackClick(Context context) {
        Preconditions.checkNotNull(context);
        AdResponse adResponse = this.mLastDeliveredResponse;
        if (adResponse != null && !this.clickTracked) {
            this.clickTracked = true;
            TrackingRequest.makeTrackingHttpRequest(adResponse != null ? adResponse.getClickTrackingUrls() : Collections.emptyList(), context);
        }
    }
}
