/*
 * Injects this fragment's members through SettingsFragment's injector on the fragment component;
 * HiltBindingFragment calls it once, on the first attach.
 */
package alnera.ru.ctv.ui.fragments;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.UnsafeCasts;

import alnera.ru.ctv.ui.fragments.HiltBindingFragment;

/** Hilt's generated base of {@link SettingsFragment}. */
public abstract class Hilt_SettingsFragment<V extends ViewBinding> extends HiltBindingFragment<V> {
    /**
     * The unchecked cast assumes this instance is a SettingsFragment.
     */
    @Override
    protected void injectInto(Object generatedComponent) {
        ((SettingsFragment_GeneratedInjector) generatedComponent).injectSettingsFragment(UnsafeCasts.<SettingsFragment>unsafeCast(this));
    }
}
