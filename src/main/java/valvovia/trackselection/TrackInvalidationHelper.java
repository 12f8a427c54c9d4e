/*
 * One static method that takes a listener and a renderer; its body is empty, so calling it has no
 * effect.
 */
package valvovia.trackselection;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.trackselection.TrackSelector;

public abstract class TrackInvalidationHelper {
    public static void invalidateForRenderer(TrackSelector.InvalidationListener invalidationListener, Renderer renderer) {
    }
}
