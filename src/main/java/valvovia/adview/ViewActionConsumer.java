/*
 * Passes one stored View, together with the value each accept() receives, to a static helper
 * chosen by kind. Kind 0 pairs the view with a click listener for the image ad content view. Every
 * other kind pairs it with a ViewabilityTracker for one of two OMTrackingRemoteSource helpers.
 */
package valvovia.adview;

import android.view.View;

import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;

public final class ViewActionConsumer implements Consumer {
    public final int kind;
    public final View view;

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Kind 0 needs a View.OnClickListener and every other kind a ViewabilityTracker; a value
        // of the wrong type fails with ClassCastException.
        switch (this.kind) {
            case 0:
                ImageAdContentView.a(this.view, (View.OnClickListener) obj);
                return;
            case 1:
                OMTrackingRemoteSource.b(this.view, (ViewabilityTracker) obj);
                return;
            default:
                OMTrackingRemoteSource.a(this.view, (ViewabilityTracker) obj);
                return;
        }
    }

    public ViewActionConsumer(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }
}
