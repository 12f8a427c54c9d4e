package valvovia.utils;

import android.app.PictureInPictureParams;

import androidx.annotation.RequiresApi;

/**
 * A new picture-in-picture parameters builder on each call.
 */
public final class PipParamsBuilderProvider {
    private PipParamsBuilderProvider() {
    }

    @RequiresApi(26)
    public static PictureInPictureParams.Builder builder() {
        return new PictureInPictureParams.Builder();
    }
}
