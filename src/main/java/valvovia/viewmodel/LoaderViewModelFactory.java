/*
 * create(Class) ignores the class it is asked for and returns a new LoaderViewModel on each call.
 * The CreationExtras overloads for Class and KClass hand this factory and their arguments to
 * ViewModelFactoryExtensions.
 */
package valvovia.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.reflect.KClass;

import valvovia.lifecycle.ViewModelFactoryExtensions;

/**
 * Factory that creates {@link LoaderViewModel} instances.
 */
public final class LoaderViewModelFactory implements ViewModelProvider.Factory {
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> aClass) {
        // The cast is unchecked, so a request for another ViewModel type fails only where the
        // caller uses the result.
        return (T) new LoaderViewModel();
    }

    @Override
    public ViewModel create(Class aClass, CreationExtras extras) {
        return ViewModelFactoryExtensions.create(this, aClass, extras);
    }

    @Override
    public ViewModel create(KClass kClass, CreationExtras extras) {
        return ViewModelFactoryExtensions.create(this, kClass, extras);
    }
}
