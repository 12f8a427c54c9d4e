package valvovia.callbacks9;

import android.view.View;

import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;

/**
 * Click on the player's controls container: the fragment shows its controls. kind names the
 * click source (10: the controls container).
 */
public final class CancelClickAdapter implements View.OnClickListener {
    public final VideoFragment fragment;
    public final int kind;

    public CancelClickAdapter(VideoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        VideoFragment.accessOnControlsContainerClick(fragment, view);
    }
}
