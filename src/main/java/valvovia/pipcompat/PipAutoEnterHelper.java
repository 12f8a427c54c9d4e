package valvovia.pipcompat;

import android.app.PictureInPictureParams;

import androidx.annotation.RequiresApi;

/**
 * Lets the system enter picture-in-picture by itself when the user leaves the app.
 */
public final class PipAutoEnterHelper {
    private PipAutoEnterHelper() {
    }

    @RequiresApi(31)
    public static PictureInPictureParams.Builder enableAutoEnter(PictureInPictureParams.Builder builder) {
        return builder.setAutoEnterEnabled(true);
    }
}
