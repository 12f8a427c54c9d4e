/*
 * Sends a view's window insets to one of three handlers chosen by kind: InterstitialAdActivity.i,
 * gb.a, or u7.b with an applovin j_2 target. The framework uses the returned WindowInsets as this
 * view's result, so the chosen handler decides what is consumed.
 */
package valvovia.interstitial;

import android.view.View;
import android.view.WindowInsets;

import com.applovin.impl.u7;
import com.inmobi.media.gb;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        switch (this.kind) {
            case 0:
                return InterstitialAdActivity.i((InterstitialAdActivity) this.target, view, windowInsets);
            case 1:
                return gb.a((gb) this.target, view, windowInsets);
            default:
                return u7.b((com.applovin.impl.sdk.j_2) this.target, view, windowInsets);
        }
    }

    public InsetsListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
