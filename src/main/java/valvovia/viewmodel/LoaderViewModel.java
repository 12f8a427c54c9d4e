/*
 * Stores loader records in a SparseArrayCompat keyed by int. When the ViewModel is cleared,
 * onCleared calls destroy(true) on each stored record and then empties the array, so no record
 * survives clearing.
 */
package valvovia.viewmodel;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.ViewModel;
import androidx.loader.app.LoaderManagerImpl$LoaderInfo;

/**
 * ViewModel that holds the loaders and destroys them when it is cleared.
 */
public final class LoaderViewModel extends ViewModel {
    public static final LoaderViewModelFactory FACTORY = new LoaderViewModelFactory();

    public final SparseArrayCompat<LoaderManagerImpl$LoaderInfo> loaders = new SparseArrayCompat<>();
    public boolean started = false;

    @Override
    public final void onCleared() {
        super.onCleared();
        final int size = loaders.size();
        for (int i = 0; i < size; i++) {
            LoaderManagerImpl$LoaderInfo loaderInfo = loaders.valueAt(i);
            loaderInfo.destroy(true);
        }
        loaders.clear();
    }
}
