/*
 * Rounds an ImageFilterView's outline over its full bounds: kind 0 takes the corner radius from
 * mRoundPercent relative to the shorter side, and any other kind uses the fixed mRound radius. The
 * view stored at construction is measured, not the one getOutline receives.
 */
package valvovia.b3;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class ImageFilterViewOutlineProvider extends ViewOutlineProvider {
    // 0: rounded by percent, otherwise rounded by radius.
    public final int kind;
    public final ImageFilterView view;

    public ImageFilterViewOutlineProvider(ImageFilterView imageFilterView, int kind) {
        this.kind = kind;
        this.view = imageFilterView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0:
                ImageFilterView imageFilterView = this.view;
                int width = imageFilterView.getWidth();
                int height = imageFilterView.getHeight();
                float minSide = Math.min(width, height);
                // For example, 100 by 100 with mRoundPercent 1.0 gives a radius of 50, a circle.
                outline.setRoundRect(0, 0, width, height, imageFilterView.mRoundPercent * minSide / 2.0f);
                return;
            default:
                ImageFilterView imageFilterView2 = this.view;
                outline.setRoundRect(0, 0, imageFilterView2.getWidth(), imageFilterView2.getHeight(), imageFilterView2.mRound);
                return;
        }
    }
}
