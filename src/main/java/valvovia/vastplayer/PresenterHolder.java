/*
 * Wraps a VastVideoPlayerPresenter as a PresenterSource, so code that receives a PresenterSource
 * can cast it back and reach the presenter.
 */
package valvovia.vastplayer;

import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;

public final class PresenterHolder implements PresenterSource {
    public final VastVideoPlayerPresenter presenter;

    public PresenterHolder(VastVideoPlayerPresenter vastVideoPlayerPresenter) {
        this.presenter = vastVideoPlayerPresenter;
    }
}
