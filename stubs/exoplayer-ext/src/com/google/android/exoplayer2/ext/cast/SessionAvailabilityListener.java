// Stand-in for ExoPlayer's cast extension (extension-cast 2.19.1, not served): told when a Cast session comes and goes.
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
