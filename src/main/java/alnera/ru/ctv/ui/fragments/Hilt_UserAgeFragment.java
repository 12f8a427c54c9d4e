/*
 * Injects this fragment's members through UserAgeFragment's injector on the fragment component;
 * HiltBindingFragment calls it once, on the first attach.
 */
package alnera.ru.ctv.ui.fragments;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.UnsafeCasts;

import alnera.ru.ctv.ui.fragments.HiltBindingFragment;

/** Hilt's generated base of {@link UserAgeFragment}. */
public abstract class Hilt_UserAgeFragment<V extends ViewBinding> extends HiltBindingFragment<V> {
    /**
     * The unchecked cast assumes this instance is a UserAgeFragment.
     */
    @Override
    protected void injectInto(Object generatedComponent) {
        ((UserAgeFragment_GeneratedInjector) generatedComponent).injectUserAgeFragment(UnsafeCasts.<UserAgeFragment>unsafeCast(this));
    }
}
