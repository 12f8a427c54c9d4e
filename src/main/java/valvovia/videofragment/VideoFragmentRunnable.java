/*
 * Deferred task bound to one fragment. The kind chosen at construction selects which fragment
 * action runs: Hbb layout params, channel and carousel updates, sound after mute, next/prev
 * control visibility, ad text, size reading, timer, Vitrina mute, and panel hiding.
 */
package valvovia.videofragment;

import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;

public final class VideoFragmentRunnable implements Runnable {
    public final int kind;
    public final VideoFragment fragment;

    public VideoFragmentRunnable(VideoFragment videoFragment, int kind) {
        this.kind = kind;
        this.fragment = videoFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 to 9 map one to one onto actions; any other value, not just 10, hides the
        // brightness panel, so every out-of-range kind runs that action.
        switch (this.kind) {
            case 0:
                VideoFragment.accessSetHbbLayoutParams(this.fragment);
                return;
            case 1:
                VideoFragment.accessOnChannelUpdated(this.fragment);
                return;
            case 2:
                VideoFragment.accessOnCarouselChanged(this.fragment);
                return;
            case 3:
                VideoFragment.accessInitSoundAfterMute(this.fragment);
                return;
            case 4:
                VideoFragment.accessSetUpVisibleNextPrevControls(this.fragment);
                return;
            case 5:
                VideoFragment.accessHideAdTextViewNow(this.fragment);
                return;
            case 6:
                VideoFragment.accessReadWidthAndHeight(this.fragment);
                return;
            case 7:
                VideoFragment.accessTimerFunctionOff(this.fragment);
                return;
            case 8:
                VideoFragment.accessApplyVitrinaMuted(this.fragment);
                return;
            case 9:
                VideoFragment.accessHideSoundPanel(this.fragment);
                return;
            default:
                VideoFragment.accessHideBrightnessPanel(this.fragment);
                return;
        }
    }
}
