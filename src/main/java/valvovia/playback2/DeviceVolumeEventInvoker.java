/*
 * Carries a device volume and mute flag to listeners of either the media3 Player or the
 * com.google.android.exoplayer2 Player. It implements both libraries' ListenerSet.Event
 * interfaces, so one class can be queued on either set. invoke casts the listener according to
 * eventType, so the type chosen must match the set the event goes through, or the cast throws a
 * ClassCastException.
 */
package valvovia.playback2;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.google.android.exoplayer2.ext.cast.CastPlayer;

public final class DeviceVolumeEventInvoker implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event {
    public final int eventType;
    public final int volume;
    public final boolean muted;

    public DeviceVolumeEventInvoker(int volume, boolean muted, int eventType) {
        this.eventType = eventType;
        this.volume = volume;
        this.muted = muted;
    }

    /**
     * Only the parameter order differs from the other constructor. Java picks between them by
     * argument types, and both store the same three fields.
     */
    public DeviceVolumeEventInvoker(boolean muted, int volume, int eventType) {
        this.eventType = eventType;
        this.muted = muted;
        this.volume = volume;
    }

    // eventType selects which listener callback receives the values
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 0:
                ((Player.Listener) obj).onDeviceVolumeChanged(this.volume, this.muted);
                return;
            case 1:
                ((com.google.android.exoplayer2.Player.Listener) obj).onDeviceVolumeChanged(this.volume, this.muted);
                return;
            // Types 2 and above hand the values to static CastPlayer methods, muted before volume.
            // Every value other than 0, 1 or 2, including negatives, takes the last branch.
            case 2: {
                int volume = this.volume;
                com.google.android.exoplayer2.Player.Listener listener = (com.google.android.exoplayer2.Player.Listener) obj;
                boolean muted = this.muted;
                CastPlayer.a(muted, volume, listener);
                return;
            }
            default: {
                int volume = this.volume;
                com.google.android.exoplayer2.Player.Listener listener = (com.google.android.exoplayer2.Player.Listener) obj;
                boolean muted = this.muted;
                CastPlayer.h(muted, volume, listener);
                return;
            }
        }
    }
}
