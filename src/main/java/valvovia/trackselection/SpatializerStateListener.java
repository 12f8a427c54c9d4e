/*
 * Listens for Spatializer state changes. On both availability and enablement changes it calls
 * maybeInvalidateForAudioChannelCountConstraints on the bound track selector. The new state and
 * the Spatializer argument are ignored.
 */
package valvovia.trackselection;

import android.media.Spatializer;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/* kind selects whether target is a media3 or an ExoPlayer 2 track selector. */
public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    public final int kind;
    public final Object target;

    /**
     * Kind 0 requires a media3 selector and any other value an ExoPlayer 2 one, otherwise the cast
     * in each callback throws.
     */
    public SpatializerStateListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.media.Spatializer.OnSpatializerStateChangedListener
    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean z) {
        switch (this.kind) {
            case 0:
                ((DefaultTrackSelector) this.target).maybeInvalidateForAudioChannelCountConstraints();
                return;
            default:
                ((com.google.android.exoplayer2.trackselection.DefaultTrackSelector) this.target).maybeInvalidateForAudioChannelCountConstraints();
                return;
        }
    }

    @Override // android.media.Spatializer.OnSpatializerStateChangedListener
    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean z) {
        switch (this.kind) {
            case 0:
                ((DefaultTrackSelector) this.target).maybeInvalidateForAudioChannelCountConstraints();
                return;
            default:
                ((com.google.android.exoplayer2.trackselection.DefaultTrackSelector) this.target).maybeInvalidateForAudioChannelCountConstraints();
                return;
        }
    }
}
