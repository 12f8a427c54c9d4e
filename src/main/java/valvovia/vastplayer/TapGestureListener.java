/*
 * Handles single taps for three view types, chosen by kind. A video player view passes the
 * MotionEvent to its presenter through EventDispatch. A VastElementView sets webViewClicked and
 * calls clickWithDelay. Any other kind only sets the RichMediaWebView's clicked flag. Every branch
 * returns true, which marks the tap as consumed.
 */
package valvovia.vastplayer;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.StubOnGestureListener;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import valvovia.dispatch.EventDispatch;

public final class TapGestureListener extends StubOnGestureListener {

    public final int kind;
    public final ViewGroup viewGroup;

    public TapGestureListener(ViewGroup viewGroup, int i) {
        this.kind = i;
        this.viewGroup = viewGroup;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        ViewGroup viewGroup = this.viewGroup;
        switch (this.kind) {
            case 0:
                // Skipped when the view has no presenter yet.
                Objects.onNotNull(((VideoPlayerView) viewGroup).videoPlayerPresenter, new EventDispatch(motionEvent, 17));
                return true;
            case 1:
                VastElementView vastElementView = (VastElementView) viewGroup;
                vastElementView.webViewClicked = true;
                vastElementView.clickWithDelay();
                return true;
            default:
                ((RichMediaWebView) viewGroup).clicked = true;
                return true;
        }
    }
}
