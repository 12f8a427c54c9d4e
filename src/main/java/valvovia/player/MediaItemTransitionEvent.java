/*
 * Carries one media item transition, the item plus its reason, to a listener, with the type
 * choosing how it is delivered.
 */
package valvovia.player;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

public final class MediaItemTransitionEvent implements ListenerSet.Event {
    public final int type;
    public final MediaItem mediaItem;
    public final int reason;

    public MediaItemTransitionEvent(MediaItem mediaItem, int reason, int type) {
        this.type = type;
        this.mediaItem = mediaItem;
        this.reason = reason;
    }

    @Override
    public final void invoke(Object obj) {
        MediaItem mediaItem;
        // Type 0 hands item, reason and listener, listener last, to SimpleBasePlayer.C. Any other
        // type calls the listener's onMediaItemTransition directly with the same two values.
        switch (this.type) {
            case 0:
                mediaItem = this.mediaItem;
                SimpleBasePlayer.C(mediaItem, this.reason, (Player.Listener) obj);
                return;
            default:
                ((Player.Listener) obj).onMediaItemTransition(this.mediaItem, this.reason);
                return;
        }
    }
}
