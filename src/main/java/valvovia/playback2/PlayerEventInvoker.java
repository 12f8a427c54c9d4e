/*
 * Delivers one int to listeners of the media3 Player or the com.google.android.exoplayer2 Player,
 * implementing both ListenerSet.Event interfaces. Types 0 and 1 send an audio session id or a
 * repeat mode to a media3 listener. Types 2 and 3 send a repeat mode or an audio session id to an
 * exoplayer2 listener. Other values go to static CastPlayer methods.
 */
package valvovia.playback2;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.google.android.exoplayer2.ext.cast.CastPlayer;

public final class PlayerEventInvoker implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event {
    public final int eventType;
    public final int value;

    /**
     * The value comes first and eventType second. Both are int, so swapping them compiles but
     * sends the wrong event.
     */
    public PlayerEventInvoker(int value, int eventType) {
        this.eventType = eventType;
        this.value = value;
    }

    // eventType selects which listener callback receives the value
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 0:
                ((Player.Listener) obj).onAudioSessionIdChanged(this.value);
                return;
            case 1:
                ((Player.Listener) obj).onRepeatModeChanged(this.value);
                return;
            case 2:
                ((com.google.android.exoplayer2.Player.Listener) obj).onRepeatModeChanged(this.value);
                return;
            case 3:
                ((com.google.android.exoplayer2.Player.Listener) obj).onAudioSessionIdChanged(this.value);
                return;
            case 4:
                CastPlayer.e(this.value, (com.google.android.exoplayer2.Player.Listener) obj);
                return;
            // Every value other than 0 to 4, including negatives, lands here.
            default:
                CastPlayer.r(this.value, (com.google.android.exoplayer2.Player.Listener) obj);
                return;
        }
    }
}
