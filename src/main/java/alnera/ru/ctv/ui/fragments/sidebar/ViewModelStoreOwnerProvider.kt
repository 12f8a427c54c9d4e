/*
 * Casts the producer's result to ViewModelStoreOwner; a null or non-owner result fails the cast
 * and throws.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any?): () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
