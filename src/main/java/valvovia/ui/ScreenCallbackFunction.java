/*
 * Routes a two-argument callback to one of three owners held as an untyped receiver. Index 0 calls
 * EpgChannelsFragment.onChannelStateChanged with a ChannelModel and a flag, 1 calls
 * SidebarFragment.onEpgResult with a String and a Bundle, and any other index calls
 * ConfigRepositoryImpl.resolveConfigData with a List and a Long. The receiver and both arguments
 * must match the chosen index, or the casts throw ClassCastException.
 */
package valvovia.ui;

import android.os.Bundle;

import java.util.List;

import kotlin.jvm.functions.Function2;

import alnera.ru.ctv.ui.fragments.epg.EpgChannelsFragment;
import alnera.ru.ctv.ui.fragments.epg.model.ChannelModel;
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragment;
import alnera.ru.data.repository.config.ConfigRepositoryImpl;

public final class ScreenCallbackFunction implements Function2 {
    public final int initErrorConsumer_debugLabelIndex;
    public final Object receiver;

    public ScreenCallbackFunction(Object receiver, int initErrorConsumer_debugLabelIndex) {
        this.initErrorConsumer_debugLabelIndex = initErrorConsumer_debugLabelIndex;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.initErrorConsumer_debugLabelIndex) {
            case 0:
                ChannelModel channelModel = (ChannelModel) first;
                // Unboxing throws NullPointerException when the second argument is null, so case 0
                // needs a non-null Boolean.
                boolean booleanValue = ((Boolean) second).booleanValue();
                return EpgChannelsFragment.onChannelStateChanged((EpgChannelsFragment) this.receiver, channelModel, booleanValue);
            case 1:
                return SidebarFragment.onEpgResult((SidebarFragment) this.receiver, (String) first, (Bundle) second);
            default:
                List list = (List) first;
                // Unlike case 0, the Long stays boxed, so a null second argument reaches
                // resolveConfigData unchanged.
                return ConfigRepositoryImpl.resolveConfigData((ConfigRepositoryImpl) this.receiver, list, (Long) second);
        }
    }
}
