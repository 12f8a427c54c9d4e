/*
 * Forwards each touch on a view to a static method of one of three view classes, together with the
 * GestureDetector passed in at construction. Whatever boolean that method returns goes back to
 * Android as onTouch's result, which tells it whether the touch was consumed.
 */
package valvovia.vastplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class GestureTouchListener implements View.OnTouchListener {

    public final int kind;
    public final GestureDetector gestureDetector;

    public GestureTouchListener(GestureDetector gestureDetector, int kind) {
        this.kind = kind;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        GestureDetector gestureDetector = this.gestureDetector;
        // kind selects which view type handles the touch
        switch (this.kind) {
            // Kind 0 goes to VideoPlayerView and kind 1 to VastElementView; any other value,
            // including a negative one, goes to RichMediaWebView.
            case 0:
                return VideoPlayerView.h(gestureDetector, view, motionEvent);
            case 1:
                return VastElementView.b(gestureDetector, view, motionEvent);
            default:
                return RichMediaWebView.a(gestureDetector, view, motionEvent);
        }
    }
}
