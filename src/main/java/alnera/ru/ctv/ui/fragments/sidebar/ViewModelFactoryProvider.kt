/*
 * Produces the ViewModel factory. It uses the lazy owner's default factory when the owner offers
 * one, otherwise this fragment's default factory. Each call reads the lazy owner, resolving it on
 * first use.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val thisFragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory {
    override fun invoke() = ownerDelegate
        .value
        .let {
            (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        } ?: thisFragment.defaultViewModelProviderFactory
}
