/*
 * Gives HiltBindingFragment the injection step for EpgChannelsFragment: injectInto casts the
 * component it receives to the generated injector and hands it this fragment.
 */
package alnera.ru.ctv.ui.fragments.epg;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.UnsafeCasts;

import alnera.ru.ctv.ui.fragments.HiltBindingFragment;

/** Hilt's generated base of {@link EpgChannelsFragment}. */
public abstract class Hilt_EpgChannelsFragment<V extends ViewBinding> extends HiltBindingFragment<V> {
    /**
     * Throws ClassCastException if the component lacks that entry point.
     */
    @Override
    protected void injectInto(Object generatedComponent) {
        ((EpgChannelsFragment_GeneratedInjector) generatedComponent).injectEpgChannelsFragment(UnsafeCasts.<EpgChannelsFragment>unsafeCast(this));
    }
}
