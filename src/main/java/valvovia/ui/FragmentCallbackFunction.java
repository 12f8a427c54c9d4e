/*
 * Wraps two EpgChannelsFragment callbacks in one Function1: index 0 passes an
 * OnBackPressedCallback to popBackStackOnBack, and every other index passes a ChannelModel to
 * openChannelClicked, each time together with the stored fragment.
 */
package valvovia.ui;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ui.fragments.epg.EpgChannelsFragment;
import alnera.ru.ctv.ui.fragments.epg.model.ChannelModel;

public final class FragmentCallbackFunction implements Function1 {
    public final EpgChannelsFragment fragment;
    public final int initErrorConsumer_debugLabelIndex;

    public FragmentCallbackFunction(EpgChannelsFragment epgChannelsFragment, int index) {
        this.initErrorConsumer_debugLabelIndex = index;
        this.fragment = epgChannelsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.initErrorConsumer_debugLabelIndex) {
            case 0:
                return EpgChannelsFragment.popBackStackOnBack(this.fragment, (OnBackPressedCallback) obj);
            // Any non-zero index reaches this case, not only 1, and the argument must then be a
            // ChannelModel.
            default:
                return EpgChannelsFragment.openChannelClicked(this.fragment, (ChannelModel) obj);
        }
    }
}
