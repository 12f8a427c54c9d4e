/*
 * Supplies the ViewModel creation extras. It uses the producer's result when there is one,
 * otherwise the owner's default extras, otherwise CreationExtras.Empty. The lazy owner is resolved
 * only when the producer is absent or returns null.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras?)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke()
        ?: ownerDelegate.value.let { owner ->
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        }
}
