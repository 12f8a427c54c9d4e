/*
 * Creates the interstitial's content view when a Context arrives and ties completion to the
 * supplied Runnable, using the delegate held in field a of the b_2 holder. Kind 0 treats the
 * stored data as a String and builds a rich media view. Any other kind hands the data to the video
 * view builder, with skip and click flags read from the delegate at that moment.
 */
package valvovia.interstitial;

import android.content.Context;

import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.interstitial.view.b_2;
import valvovia.dispatch.EventDispatch;

public final class ContentViewCreator implements BiConsumer {
    public final b_2 adHolder;
    public final Object data;
    public final ImpressionCountingType impressionCountingType;
    public final int kind;

    @Override // com.smaato.sdk.core.util.fi.BiConsumer
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Context context = (Context) obj;
                Runnable runnable = (Runnable) obj2;
                InterstitialAdBaseDelegate delegate = this.adHolder.a;
                // Creation is synchronous here, so the runnable runs only after the rich media
                // view returns; if creation throws, completion is never signalled.
                delegate.createRichMediaAdContentView(delegate.richMediaAdContentViewCreator, context, (String) this.data, -1, -1, true, this.impressionCountingType);
                runnable.run();
                return;
            }
            default: {
                Context context = (Context) obj;
                Runnable runnable = (Runnable) obj2;
                b_2 interstitialAdHolder = this.adHolder;
                InterstitialAdBaseDelegate delegate = interstitialAdHolder.a;
                // The flags are read at each call, not at construction, so they reflect the
                // delegate's state when the view is built.
                boolean videoIsSkippable = delegate.videoIsSkippable();
                boolean videoIsClickable = delegate.videoIsClickable();
                EventDispatch eventDispatch = new EventDispatch(interstitialAdHolder, 4);
                // Unlike kind 0, the runnable is not run here; it is passed into the video builder
                // along with an EventDispatch of kind 4 over the same holder.
                delegate.createVideoAdContentView(this.data, videoIsSkippable, videoIsClickable, this.impressionCountingType, runnable, eventDispatch);
                return;
            }
        }
    }

    public ContentViewCreator(b_2 interstitialAdHolder, Object obj, ImpressionCountingType impressionCountingType, int i) {
        this.kind = i;
        this.adHolder = interstitialAdHolder;
        this.data = obj;
        this.impressionCountingType = impressionCountingType;
    }
}
