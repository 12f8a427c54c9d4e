/*
 * Holds a frame's height, width and frame rate as mutable fields that start at zero.
 */
package valvovia.playback;

public final class PlaybackFrameState {
    public int height;
    public int width;
    public float frameRate;
}
