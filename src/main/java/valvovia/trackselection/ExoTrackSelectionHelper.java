/*
 * Static helpers that take an ExoTrackSelection but never read it. getBitrateLimit returns the
 * fixed value -2147483647, shouldDiscardChunk always returns false, and the other three methods
 * have empty bodies, so calling them has no effect.
 */
package valvovia.trackselection;

import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import java.util.List;

public abstract class ExoTrackSelectionHelper {
    public static long getBitrateLimit(ExoTrackSelection exoTrackSelection) {
        return -2147483647L;
    }

    public static void onSelectionStarted(ExoTrackSelection exoTrackSelection) {
    }

    public static void setSelectionActive(ExoTrackSelection exoTrackSelection, boolean z) {
    }

    public static void onSelectionEnded(ExoTrackSelection exoTrackSelection) {
    }

    public static boolean shouldDiscardChunk(ExoTrackSelection exoTrackSelection, long j, Chunk chunk, List list) {
        return false;
    }
}
