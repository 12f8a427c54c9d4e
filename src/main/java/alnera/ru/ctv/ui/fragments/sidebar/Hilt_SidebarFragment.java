/*
 * Gives HiltBindingFragment the injection step for SidebarFragment: injectInto casts the component
 * it receives to the generated injector and hands it this fragment.
 */
package alnera.ru.ctv.ui.fragments.sidebar;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.UnsafeCasts;

import alnera.ru.ctv.ui.fragments.HiltBindingFragment;

/** Hilt's generated base of {@link SidebarFragment}. */
public abstract class Hilt_SidebarFragment<V extends ViewBinding> extends HiltBindingFragment<V> {
    /**
     * Throws ClassCastException if the component lacks that entry point.
     */
    @Override
    protected void injectInto(Object generatedComponent) {
        ((SidebarFragment_GeneratedInjector) generatedComponent).injectSidebarFragment(UnsafeCasts.<SidebarFragment>unsafeCast(this));
    }
}
