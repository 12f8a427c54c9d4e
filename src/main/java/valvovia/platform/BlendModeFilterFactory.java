/*
 * Builds a platform BlendModeColorFilter from Compose color and blend-mode values.
 */
package valvovia.platform;

import android.graphics.BlendModeColorFilter;

import androidx.annotation.DoNotInline;
import androidx.compose.ui.graphics.AndroidBlendMode_androidKt;
import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

public final class BlendModeFilterFactory {
    public static final BlendModeFilterFactory INSTANCE = new BlendModeFilterFactory();

    @DoNotInline
    @NotNull
    public final BlendModeColorFilter createColorFilter(long color, int blendMode) {
        // The packed Compose color long is converted to an ARGB int, and the Compose blend-mode
        // int to an android BlendMode, before PlatformCompat creates the filter; the preceding
        // doNothing call has an empty body.
        PlatformCompat.doNothing();
        return PlatformCompat.createBlendModeFilter(ColorKt.toArgb_8_81llA(color), AndroidBlendMode_androidKt.toAndroidBlendMode_s9anfk8(blendMode));
    }
}
