/*
 * Adapts StateMachine change callbacks to static handlers on three owners: kind 0 calls
 * VastVideoPlayerPresenter, kind 1 calls SystemMediaPlayer, and any other kind calls
 * MraidInteractor. The untyped target and both states are cast to the types that owner expects.
 * The kind must therefore match both the target and the state machine being listened to, or the
 * first transition throws ClassCastException.
 */
package valvovia.vastplayer;

import com.smaato.sdk.core.util.Metadata;
import com.smaato.sdk.core.util.StateMachine;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.vastplayer.MediaPlayerState;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;

public final class StateChangeListener implements StateMachine.Listener {

    public final int kind;
    public final Object target;

    public StateChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(Object oldState, Object newState, Metadata metadata) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                VastVideoPlayerPresenter.b((VastVideoPlayerPresenter) target, (PresenterEvent) oldState, (PresenterEvent) newState, metadata);
                return;
            case 1:
                SystemMediaPlayer.b((SystemMediaPlayer) target, (MediaPlayerState) oldState, (MediaPlayerState) newState, metadata);
                return;
            default:
                MraidInteractor.s((MraidInteractor) target, (MraidStateMachineFactory.State) oldState, (MraidStateMachineFactory.State) newState, metadata);
                return;
        }
    }
}
