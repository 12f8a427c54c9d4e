/*
 * Packs a target object, a boolean flag and a kind into a Function1. invoke casts the target and
 * its argument as that kind requires and forwards both, with the flag, to a channel-list, player
 * or first-channel helper.
 */
package valvovia.callbacks8;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ui.fragments.viewmodels.ChannelListViewModel;
import alnera.ru.ctv.ui.player.core.LimexPlayer;
import alnera.ru.domain.usecases.OpenFirstChannelUseCase;
import alnera.ru.domain.utils.DataState;

public final class MixedActionFunction implements Function1 {
    public final int kind;
    public final Object target;
    public final boolean flag;

    /**
     * General constructor: the target must be of the class that the chosen kind's branch casts it
     * to, or invoke throws ClassCastException.
     */
    public MixedActionFunction(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = this.flag;
                return ChannelListViewModel.mapDataState((ChannelListViewModel) this.target, z, (DataState) obj);
            case 1:
                // The flag is passed before the target here, unlike kind 0 and the default, where
                // the target comes first.
                return LimexPlayer.extractStreamPath(this.flag, (LimexPlayer) this.target, (android.net.Uri) obj);
            default:
                return OpenFirstChannelUseCase.openSourceForPlaylist((OpenFirstChannelUseCase) this.target, this.flag, (Boolean) obj);
        }
    }

    /**
     * Shortcut for kind 1, equivalent to calling the general constructor with (player, flag, 1).
     */
    public MixedActionFunction(boolean z, LimexPlayer limexPlayer) {
        this.kind = 1;
        this.flag = z;
        this.target = limexPlayer;
    }
}
