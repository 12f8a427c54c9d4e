/*
 * Groups a VastPlayerContext with the factories for companion presenters, icon presenters and the
 * player state machine. Each argument passes through requireNonNull before it is kept in a final
 * field. The class only holds these references; it creates nothing itself.
 */
package valvovia.vastplayer;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerStateMachineFactory;
import com.smaato.sdk.video.vast.widget.companion.CompanionPresenterFactory;
import com.smaato.sdk.video.vast.widget.icon.IconPresenterFactory;

public final class VastComponentFactories {
    public final CompanionPresenterFactory companionFactory;
    public final VastPlayerContext context;
    public final IconPresenterFactory iconFactory;
    public final VastVideoPlayerStateMachineFactory stateMachineFactory;

    public VastComponentFactories(VastPlayerContext vastPlayerContext, CompanionPresenterFactory companionPresenterFactory, IconPresenterFactory iconPresenterFactory, VastVideoPlayerStateMachineFactory vastVideoPlayerStateMachineFactory) {
        this.context = Objects.requireNonNull(vastPlayerContext);
        this.companionFactory = Objects.requireNonNull(companionPresenterFactory);
        this.iconFactory = Objects.requireNonNull(iconPresenterFactory);
        this.stateMachineFactory = Objects.requireNonNull(vastVideoPlayerStateMachineFactory);
    }
}
