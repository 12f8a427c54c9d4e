/*
 * Reacts to global layout passes of a view tree by handing three captured objects either to ya.a,
 * with watermark bytes and WatermarkData, or to com.applovin.impl.a1.j, with a View and a
 * FrameLayout.
 */
package valvovia.callbacks11;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.applovin.impl.a1;
import com.inmobi.ads.WatermarkData;
import com.inmobi.media.ya;

public final class WatermarkLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    // Selects which callback onGlobalLayout() invokes.
    public final int action;
    public final Object first;
    public final Object second;

    /**
     * Action is the third parameter, between first and second, so positional calls must follow the
     * order target, first, action, second.
     */
    public WatermarkLayoutListener(Object target, Object first, int action, Object second) {
        this.action = action;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // A ViewTreeObserver can deliver this callback on every layout pass while the listener
        // stays registered, so the chosen call may run many times.
        switch (this.action) {
            case 0:
                // Action 0 needs a ya target, a byte[] first and a WatermarkData second. Other
                // values need a1, View and FrameLayout, or the casts throw.
                ya.a((ya) this.target, (byte[]) this.first, (WatermarkData) this.second);
                return;
            default:
                a1.j((a1) this.target, (View) this.first, (FrameLayout) this.second);
                return;
        }
    }
}
