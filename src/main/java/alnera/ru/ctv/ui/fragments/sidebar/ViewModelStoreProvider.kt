/*
 * Returns the lazily resolved owner's ViewModelStore, resolving the owner on the first call.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
