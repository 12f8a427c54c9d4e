/*
 * Receives MediaPlayer video-size changes and forwards the player and the new width and height,
 * unchanged, to B6.a or v8.c.
 */
package valvovia.callbacks11;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.B6;
import com.inmobi.media.v8;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Stored as a plain View but cast to B6 for action 0 and to v8 otherwise. A View of the other
     * subtype makes the cast throw ClassCastException when the size changes.
     */
    public final View view;
    // Selects which callback onVideoSizeChanged() invokes.
    public final int action;

    public VideoSizeListener(View view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override // android.media.MediaPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        switch (this.action) {
            case 0:
                B6.a((B6) this.view, mediaPlayer, width, height);
                return;
            default:
                v8.c((v8) this.view, mediaPlayer, width, height);
                return;
        }
    }
}
