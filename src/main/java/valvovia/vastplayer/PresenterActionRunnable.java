/*
 * Runs one of two deferred actions on the presenter held by a PresenterRef; both end by hiding the
 * progress indicator on the ad view.
 */
package valvovia.vastplayer;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class PresenterActionRunnable implements Runnable {
    public final PresenterRef holder;
    public final int kind;

    public PresenterActionRunnable(PresenterRef presenterRef, int i) {
        this.kind = i;
        this.holder = presenterRef;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VastVideoPlayerPresenter vastVideoPlayerPresenter = this.holder.presenter;
                // Kind 0 first sends CLICKED to the state machine and only then hides the
                // indicator; any other kind only hides it.
                vastVideoPlayerPresenter.vastVideoPlayerStateMachine.onEvent(PresenterState.CLICKED);
                // The reference's get() may return null; onNotNull then skips the consumer instead
                // of failing.
                Objects.onNotNull((VastVideoAdPlayerView) vastVideoPlayerPresenter.vastVideoPlayerViewReference.get(), new ViewActionConsumer(2));
                return;
            default:
                Objects.onNotNull((VastVideoAdPlayerView) this.holder.presenter.vastVideoPlayerViewReference.get(), new ViewActionConsumer(3));
                return;
        }
    }
}
