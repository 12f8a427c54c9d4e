/*
 * Touch handler that routes events to one of four VideoFragment touch methods chosen by kind: 0
 * midroll, 1 frame player, 2 web view, and anything else midroll controls.
 */
package valvovia.videofragment;

import android.view.MotionEvent;
import android.view.View;

import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;

public final class VideoFragmentTouchListener implements View.OnTouchListener {
    public final int kind;
    public final VideoFragment fragment;

    public VideoFragmentTouchListener(VideoFragment videoFragment, int kind) {
        this.kind = kind;
        this.fragment = videoFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler's boolean is returned as is. True tells Android the event was consumed,
        // which stops it from reaching the view's own onTouchEvent.
        switch (this.kind) {
            case 0:
                return VideoFragment.accessOnMidrollTouch(this.fragment, view, motionEvent);
            case 1:
                return VideoFragment.accessOnFramePlayerTouch(this.fragment, view, motionEvent);
            case 2:
                return VideoFragment.accessOnWebViewTouch(this.fragment, view, motionEvent);
            default:
                return VideoFragment.accessOnMidrollControlsTouch(this.fragment, view, motionEvent);
        }
    }
}
