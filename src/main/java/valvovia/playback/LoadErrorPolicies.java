package valvovia.playback;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public abstract class LoadErrorPolicies {
    /**
     * Does nothing with either argument, so calling it has no effect.
     */
    public static void ignoreLoadError(LoadErrorHandlingPolicy loadErrorHandlingPolicy, long value) {
    }
}
