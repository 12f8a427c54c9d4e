/*
 * Injects this fragment's members through EpgFragment's injector on the fragment component;
 * HiltBindingFragment calls it once, on the first attach.
 */
package alnera.ru.ctv.ui.fragments;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.UnsafeCasts;

import alnera.ru.ctv.ui.fragments.HiltBindingFragment;

/** Hilt's generated base of {@link EpgFragment}. */
public abstract class Hilt_EpgFragment<V extends ViewBinding> extends HiltBindingFragment<V> {
    /**
     * The unchecked cast assumes this instance is an EpgFragment.
     */
    @Override
    protected void injectInto(Object generatedComponent) {
        ((EpgFragment_GeneratedInjector) generatedComponent).injectEpgFragment(UnsafeCasts.<EpgFragment>unsafeCast(this));
    }
}
