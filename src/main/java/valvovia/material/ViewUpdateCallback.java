/*
 * Callback that receives a ValueAnimator and a View to update from it; CallbackDispatcher
 * implements it.
 */
package valvovia.material;

import android.animation.ValueAnimator;
import android.view.View;

public interface ViewUpdateCallback {
    void updateView(ValueAnimator valueAnimator, View view);
}
