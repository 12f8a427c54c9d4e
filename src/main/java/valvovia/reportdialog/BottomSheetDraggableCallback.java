package valvovia.reportdialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Stops the bottom sheet from being dragged once it is fully expanded. */
public final class BottomSheetDraggableCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetBehavior behavior;

    public BottomSheetDraggableCallback(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    /**
     * Slide progress is ignored; only settled state changes matter.
     */
    @Override
    public final void onSlide(View view, float f) {
    }

    @Override
    public final void onStateChanged(View view, int i) {
        // 3 is BottomSheetBehavior.STATE_EXPANDED
        if (i == 3) {
            // Dragging is switched off here and never switched back on by this callback.
            this.behavior.setDraggable(false);
        }
    }
}
