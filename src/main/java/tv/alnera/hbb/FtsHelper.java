package tv.alnera.hbb;

import org.jetbrains.annotations.Nullable;

/**
 * Gives the player's position as wall-clock time (epoch ms) of the frame shown, or null when the
 * player has none; TVIS overlays are timed by it.
 */
public interface FtsHelper {
    @Nullable
    Long getFts();
}
