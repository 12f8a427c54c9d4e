package valvovia.videofragment;

import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;

/**
 * One Runnable class for the fragment's posted actions; kind chooses which action runs.
 */
public final class VideoFragmentRunnable implements Runnable {
    public final int kind;
    public final VideoFragment fragment;

    public VideoFragmentRunnable(VideoFragment videoFragment, int kind) {
        this.kind = kind;
        this.fragment = videoFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoFragment.runPostedAction0(this.fragment);
                return;
            case 1:
                VideoFragment.runPostedAction1(this.fragment);
                return;
            case 2:
                VideoFragment.runPostedAction2(this.fragment);
                return;
            case 3:
                VideoFragment.runPostedAction3(this.fragment);
                return;
            case 4:
                VideoFragment.runPostedAction4(this.fragment);
                return;
            case 5:
                VideoFragment.runPostedAction5(this.fragment);
                return;
            case 6:
                VideoFragment.runPostedAction6(this.fragment);
                return;
            case 7:
                VideoFragment.runPostedAction7(this.fragment);
                return;
            case 8:
                VideoFragment.runPostedAction8(this.fragment);
                return;
            case 9:
                VideoFragment.runPostedAction9(this.fragment);
                return;
            // Kinds 0 to 9 map to their own action. Any other value, negative ones included, runs
            // the fallback action.
            default:
                VideoFragment.runPostedActionFallback(this.fragment);
                return;
        }
    }
}
