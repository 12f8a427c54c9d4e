/*
 * Sets an ad content view's scale to fit the activity's content holder on the first global layout
 * pass after registration, when both have sizes. The listener removes itself on that first
 * callback, so the factor is computed once per registration. The same factor goes on both axes,
 * which keeps the aspect ratio.
 */
package valvovia.interstitial;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;

public final class ScaleOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InterstitialAdActivity activity;
    public final AdContentView adContentView;

    public ScaleOnLayoutListener(InterstitialAdActivity interstitialAdActivity, AdContentView adContentView) {
        this.activity = interstitialAdActivity;
        this.adContentView = adContentView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        InterstitialAdActivity interstitialAdActivity = this.activity;
        // Removing the listener before doing any work stops later global layout passes from
        // recomputing the scale.
        interstitialAdActivity.contentHolder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        FrameLayout contentHolder = interstitialAdActivity.contentHolder;
        AdContentView adContentView = this.adContentView;
        float defineScaleFactor = interstitialAdActivity.defineScaleFactor(contentHolder, adContentView);
        // Fall back to no scaling when the factor can't be computed
        if (Float.isNaN(defineScaleFactor) || Float.isInfinite(defineScaleFactor)) {
            defineScaleFactor = 1.0f;
        }
        // For example, a factor of 0.5 halves the drawn width and height around the view's pivot;
        // the layout size of the view does not change.
        adContentView.setScaleX(defineScaleFactor);
        adContentView.setScaleY(defineScaleFactor);
    }
}
