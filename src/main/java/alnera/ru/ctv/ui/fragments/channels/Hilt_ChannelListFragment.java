/*
 * Gives HiltBindingFragment the injection step for ChannelListFragment: injectInto casts the
 * component it receives to the generated injector and hands it this fragment.
 */
package alnera.ru.ctv.ui.fragments.channels;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.UnsafeCasts;

import alnera.ru.ctv.ui.fragments.HiltBindingFragment;

/** Hilt's generated base of {@link ChannelListFragment}. */
public abstract class Hilt_ChannelListFragment<V extends ViewBinding> extends HiltBindingFragment<V> {
    /**
     * Throws ClassCastException if the component lacks that entry point.
     */
    @Override
    protected void injectInto(Object generatedComponent) {
        ((ChannelListFragment_GeneratedInjector) generatedComponent).injectChannelListFragment(UnsafeCasts.<ChannelListFragment>unsafeCast(this));
    }
}
