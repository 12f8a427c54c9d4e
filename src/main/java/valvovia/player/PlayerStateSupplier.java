/*
 * Defers one computation until get() is called. The type picks the operation, target is the state
 * or holder it works on, and argument is the extra value. Types 0 to 6 call media3
 * SimpleBasePlayer helpers, 7 to 12 call the exoplayer2 SimpleBasePlayer counterparts, and every
 * other value builds a progressive media source factory. Both fields are plain Object, so the
 * casts happen only inside get(), and a mismatched pair fails there with ClassCastException rather
 * than at construction.
 */
package valvovia.player;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Size;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.common.base.Supplier;

public final class PlayerStateSupplier implements Supplier {
    public final int type;
    /**
     * A SimpleBasePlayer.State for types 0 to 12, and for all other values the holder whose
     * extractors factory is read; its class is not checked until get().
     */
    public final Object target;
    /**
     * The extra value for the chosen type, for example a Size for type 0 or a DataSource.Factory
     * for type 13.
     */
    public final Object argument;

    public PlayerStateSupplier(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return SimpleBasePlayer.i0((SimpleBasePlayer.State) this.target, (Size) this.argument);
            case 1:
                return SimpleBasePlayer.l((SimpleBasePlayer.State) this.target, (MediaMetadata) this.argument);
            case 2:
                return SimpleBasePlayer.a0((SimpleBasePlayer.State) this.target, (SurfaceHolder) this.argument);
            case 3:
                return SimpleBasePlayer.Z((SimpleBasePlayer.State) this.target, (SurfaceView) this.argument);
            case 4:
                return SimpleBasePlayer.B((SimpleBasePlayer.State) this.target, (AudioAttributes) this.argument);
            case 5:
                return SimpleBasePlayer.u((SimpleBasePlayer.State) this.target, (PlaybackParameters) this.argument);
            case 6:
                return SimpleBasePlayer.N((SimpleBasePlayer.State) this.target, (TrackSelectionParameters) this.argument);
            case 7:
                // From 7 onward, both the state and argument types come from the exoplayer2
                // packages, so media3 objects passed here fail the cast.
                return com.google.android.exoplayer2.SimpleBasePlayer.V((com.google.android.exoplayer2.SimpleBasePlayer.State) this.target, (SurfaceView) this.argument);
            case 8:
                return com.google.android.exoplayer2.SimpleBasePlayer.c0((com.google.android.exoplayer2.SimpleBasePlayer.State) this.target, (com.google.android.exoplayer2.MediaMetadata) this.argument);
            case 9:
                return com.google.android.exoplayer2.SimpleBasePlayer.B((com.google.android.exoplayer2.SimpleBasePlayer.State) this.target, (SurfaceHolder) this.argument);
            case 10:
                return com.google.android.exoplayer2.SimpleBasePlayer.H((com.google.android.exoplayer2.SimpleBasePlayer.State) this.target, (com.google.android.exoplayer2.util.Size) this.argument);
            case 11:
                return com.google.android.exoplayer2.SimpleBasePlayer.f0((com.google.android.exoplayer2.SimpleBasePlayer.State) this.target, (com.google.android.exoplayer2.PlaybackParameters) this.argument);
            case 12:
                return com.google.android.exoplayer2.SimpleBasePlayer.h0((com.google.android.exoplayer2.SimpleBasePlayer.State) this.target, (com.google.android.exoplayer2.trackselection.TrackSelectionParameters) this.argument);
            case 13: {
                // Combines the holder's extractors factory with the supplied data source factory;
                // the constructor takes the data source first. A new
                // ProgressiveMediaSource.Factory is built on every get(), so repeated calls never
                // share one instance.
                ExtractorsFactory extractorsFactory = ((com.google.android.exoplayer2.source.g_2) this.target).a;
                DataSource.Factory dataSourceFactory = (DataSource.Factory) this.argument;
                return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);
            }
            default: {
                // Any type above 13, or any negative type, uses the media3 version of the same
                // construction, with media3 holder, extractors and data source types.
                androidx.media3.extractor.ExtractorsFactory extractorsFactory = ((androidx.media3.exoplayer.source.g_2) this.target).a;
                androidx.media3.datasource.DataSource.Factory dataSourceFactory = (androidx.media3.datasource.DataSource.Factory) this.argument;
                return new androidx.media3.exoplayer.source.ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);
            }
        }
    }
}
