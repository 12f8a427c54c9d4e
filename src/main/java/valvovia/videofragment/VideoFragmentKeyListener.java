/*
 * Key handler for while the player controls are hidden. It turns D-pad presses into showing the
 * controls and turns the configured previous and next keys into prev and next clicks on those
 * controls.
 */
package valvovia.videofragment;

import android.view.KeyEvent;
import android.view.View;

import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;

public final class VideoFragmentKeyListener implements View.OnKeyListener {
    public final VideoFragment fragment;
    public final int nextKeyCode;
    public final int previousKeyCode;

    public VideoFragmentKeyListener(VideoFragment videoFragment, int previousKeyCode, int nextKeyCode) {
        this.fragment = videoFragment;
        this.previousKeyCode = previousKeyCode;
        this.nextKeyCode = nextKeyCode;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        VideoFragment videoFragment = this.fragment;
        // The event is not consumed when there are no controls, when the action is not ACTION_DOWN
        // (0), or when the control view is already VISIBLE (0), so the controls handle it
        // themselves.
        if (VideoFragment.accessPlayerControls(videoFragment) == null || keyEvent.getAction() != 0 || VideoFragment.accessPlayerControls(videoFragment).getPlayerControlView().getVisibility() == 0) {
            return false;
        }
        // 19, 20 and 23 are DPAD_UP, DPAD_DOWN and DPAD_CENTER. They are checked first, so they
        // win even if configured as the previous or next key.
        if (keyCode != 19 && keyCode != 20 && keyCode != 23) {
            if (keyCode == this.previousKeyCode && !VideoFragment.accessIsPlayingAds(videoFragment)) {
                VideoFragment.accessPlayerControls(videoFragment).clickPrev();
                return true;
            }
            // Previous and next are ignored while ads play, so the event is passed on.
            if (keyCode != this.nextKeyCode || VideoFragment.accessIsPlayingAds(videoFragment)) {
                return false;
            }
            VideoFragment.accessPlayerControls(videoFragment).clickNext();
            return true;
        }
        videoFragment.showControlView();
        return true;
    }
}
