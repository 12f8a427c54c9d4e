/*
 * Supplies outlines for clipping and shadows for three cases chosen by kind: an ImageFilterButton
 * rounded by a fraction of its shorter side, the same button rounded by a fixed radius, or a
 * material Chip copying its drawable's outline. The view passed to getOutline is ignored; the view
 * stored at construction is always the one measured.
 */
package valvovia.b3;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterButton;

import com.google.android.material.chip.Chip;

public final class ButtonOutlineProvider extends ViewOutlineProvider {
    // 0: rounded by percent, 1: rounded by radius, otherwise a chip outline.
    public final int kind;
    public final View view;

    public ButtonOutlineProvider(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0:
                ImageFilterButton imageFilterButton = (ImageFilterButton) this.view;
                int width = imageFilterButton.getWidth();
                int height = imageFilterButton.getHeight();
                float minSide = Math.min(width, height);
                // The radius is mRoundPercent times half the shorter side, so 1.0 gives a full
                // pill or circle; for example 200 by 80 with 0.5 gives 0.5 * 80 / 2 = 20.
                outline.setRoundRect(0, 0, width, height, imageFilterButton.mRoundPercent * minSide / 2.0f);
                return;
            case 1:
                ImageFilterButton imageFilterButton2 = (ImageFilterButton) this.view;
                outline.setRoundRect(0, 0, imageFilterButton2.getWidth(), imageFilterButton2.getHeight(), imageFilterButton2.mRound);
                return;
            default:
                Chip chip = (Chip) this.view;
                // With no chip drawable yet, the outline is made fully transparent rather than
                // left empty.
                if (chip.chipDrawable != null) {
                    chip.chipDrawable.getOutline(outline);
                    return;
                } else {
                    outline.setAlpha(0.0f);
                    return;
                }
        }
    }
}
