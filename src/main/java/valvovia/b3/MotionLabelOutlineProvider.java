/*
 * Rounds a MotionLabel's outline over its full bounds: kind 0 derives the corner radius from
 * mRoundPercent and the shorter side, and any other kind uses the fixed mRound radius. The label
 * stored at construction is measured, not the view getOutline receives.
 */
package valvovia.b3;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionLabel;

public final class MotionLabelOutlineProvider extends ViewOutlineProvider {
    // 0: rounded by percent, otherwise rounded by radius.
    public final int kind;
    public final MotionLabel view;

    public MotionLabelOutlineProvider(MotionLabel motionLabel, int kind) {
        this.kind = kind;
        this.view = motionLabel;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0:
                MotionLabel motionLabel = this.view;
                int width = motionLabel.getWidth();
                int height = motionLabel.getHeight();
                float minSide = Math.min(width, height);
                // Before layout, when width or height is 0, the radius works out to 0 and the
                // corners stay square.
                outline.setRoundRect(0, 0, width, height, motionLabel.mRoundPercent * minSide / 2.0f);
                return;
            default:
                MotionLabel motionLabel2 = this.view;
                outline.setRoundRect(0, 0, motionLabel2.getWidth(), motionLabel2.getHeight(), motionLabel2.mRound);
                return;
        }
    }
}
