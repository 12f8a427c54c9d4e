/*
 * Wraps two EpgFragment callbacks in a Kotlin Function1. Code 0 takes an OnBackPressedCallback to
 * close the fragment, and any other code takes a ChannelData to update the channel. The argument
 * is cast to its branch's type, so a mismatch throws ClassCastException.
 */
package valvovia.observers;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ui.fragments.EpgFragment;
import alnera.ru.domain.models.playlist.ChannelData;

public final class EpgFunction implements Function1 {
    public final int switching_field;
    public final EpgFragment fragment;

    public EpgFunction(EpgFragment epgFragment, int i) {
        this.switching_field = i;
        this.fragment = epgFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                return EpgFragment.closeEpgFragment$lambda$9(this.fragment, (OnBackPressedCallback) obj);
            default:
                return EpgFragment.updateChannel$lambda$12(this.fragment, (ChannelData) obj);
        }
    }
}
