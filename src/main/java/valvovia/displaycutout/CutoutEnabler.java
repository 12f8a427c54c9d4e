package valvovia.displaycutout;

import android.view.WindowManager;

/** Lets the window's content extend into the display cutout on the short edges (API 28+). */
public final class CutoutEnabler {
    private CutoutEnabler() {
    }

    public static void enable(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
