/*
 * Builds view models by reflection. The requested class must have a public constructor that takes
 * ConfigUseCase, Billing, Boolean, PoliciesUseCase and LanguageUseCase, in that order, and the
 * five held dependencies are passed to it.
 */
package alnera.ru.ctv.ViewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import alnera.ru.common.usecases.language.LanguageUseCase
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.usecases.PoliciesUseCase

class SubscriptionViewModelFactory(
    val configUseCase: ConfigUseCase,
    val billing: Billing,
    val isTvMode: Boolean,
    val policiesUseCase: PoliciesUseCase,
    val languageUseCase: LanguageUseCase,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Boolean::class.java is the primitive boolean type, so the target constructor must take a
        // non-null Boolean. If no constructor matches, the call throws NoSuchMethodException.
        return modelClass.getConstructor(
            ConfigUseCase::class.java,
            Billing::class.java,
            Boolean::class.java,
            PoliciesUseCase::class.java,
            LanguageUseCase::class.java
        ).newInstance(
            configUseCase,
            billing,
            isTvMode,
            policiesUseCase,
            languageUseCase
        )
    }
}
