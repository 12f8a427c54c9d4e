package valvovia.layoutparams;

import android.view.WindowManager;

/** Returns the window to the default display-cutout handling (API 28+). */
public final class CutoutDisabler {
    private CutoutDisabler() {
    }

    public static void disable(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
    }
}
