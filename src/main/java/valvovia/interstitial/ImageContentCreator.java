/*
 * Builds the interstitial's image content view from the stored Bitmap and list when a Context
 * arrives, then runs the supplied Runnable. The view is created by the delegate in field a of the
 * b_2 holder, with -1 passed for two int arguments, as on the rich media path.
 */
package valvovia.interstitial;

import android.content.Context;
import android.graphics.Bitmap;

import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.interstitial.view.b_2;

import java.util.List;

public final class ImageContentCreator implements BiConsumer {
    public final b_2 adHolder;
    public final Bitmap bitmap;
    public final ImpressionCountingType impressionCountingType;
    public final List list;

    @Override // com.smaato.sdk.core.util.fi.BiConsumer
    public final void accept(Object obj, Object obj2) {
        Context context = (Context) obj;
        Runnable runnable = (Runnable) obj2;
        this.adHolder.a.createImageAdContentView(context, this.bitmap, -1, -1, this.list, this.impressionCountingType);
        // Runs only after creation returns; if the delegate throws, the runnable is skipped.
        runnable.run();
    }

    public ImageContentCreator(b_2 interstitialAdHolder, Bitmap bitmap, List list, ImpressionCountingType impressionCountingType) {
        this.adHolder = interstitialAdHolder;
        this.bitmap = bitmap;
        this.list = list;
        this.impressionCountingType = impressionCountingType;
    }
}
