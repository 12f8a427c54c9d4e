package valvovia.compat;

import android.app.Activity;
import android.app.PictureInPictureParams;

import androidx.annotation.RequiresApi;

/**
 * Puts the activity into the system's picture-in-picture window with the given parameters.
 */
public final class PictureInPictureHelper {
    private PictureInPictureHelper() {
    }

    @RequiresApi(26)
    public static void enterPictureInPictureMode(Activity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }
}
