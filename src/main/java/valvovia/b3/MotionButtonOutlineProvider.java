/*
 * Rounds a MotionButton's outline over its full bounds: kind 0 scales the corner radius by
 * mRoundPercent against half the shorter side, and any other kind uses the fixed mRound radius.
 * The button stored at construction is measured, not the view getOutline receives.
 */
package valvovia.b3;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionButton;

public final class MotionButtonOutlineProvider extends ViewOutlineProvider {
    // 0: rounded by percent, otherwise rounded by radius.
    public final int kind;
    public final MotionButton view;

    public MotionButtonOutlineProvider(MotionButton motionButton, int kind) {
        this.kind = kind;
        this.view = motionButton;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0:
                MotionButton motionButton = this.view;
                int width = motionButton.getWidth();
                int height = motionButton.getHeight();
                float minSide = Math.min(width, height);
                // For example, 120 by 60 with mRoundPercent 0.25 gives 0.25 * 60 / 2 = 7.5.
                outline.setRoundRect(0, 0, width, height, motionButton.mRoundPercent * minSide / 2.0f);
                return;
            default:
                MotionButton motionButton2 = this.view;
                outline.setRoundRect(0, 0, motionButton2.getWidth(), motionButton2.getHeight(), motionButton2.mRound);
                return;
        }
    }
}
