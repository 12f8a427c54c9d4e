/*
 * LiveData observer whose kind, fixed at construction, routes each emitted value to one
 * VideoFragment handler: 0 teleport data, 1 UI state, 2 UI events, and any other value the EPG
 * data state.
 */
package valvovia.videofragment;

import androidx.lifecycle.Observer;

import alnera.ru.common.utils.DataState;
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;
import alnera.ru.ctv.ui.fragments.player.PlayerUiEvents;
import alnera.ru.ctv.ui.fragments.player.PlayerUiState;
import alnera.ru.domain.models.config.TeleportData;

public final class VideoFragmentObserver implements Observer {
    public final int kind;
    public final VideoFragment fragment;

    public VideoFragmentObserver(VideoFragment videoFragment, int kind) {
        this.kind = kind;
        this.fragment = videoFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // Values are cast without a check, so an observer attached to a stream of a
                // different type fails with ClassCastException on the first emission.
                VideoFragment.accessOnTeleportData(this.fragment, (TeleportData) obj);
                return;
            case 1:
                VideoFragment.accessOnUiState(this.fragment, (PlayerUiState) obj);
                return;
            case 2:
                VideoFragment.accessOnUiEvent(this.fragment, (PlayerUiEvents) obj);
                return;
            default:
                VideoFragment.accessOnEpgState(this.fragment, (DataState) obj);
                return;
        }
    }
}
