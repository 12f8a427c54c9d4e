/*
 * Builds view models by reflection, passing the held config use case, billing and language use
 * case. The requested class must have a public constructor taking exactly these three types in
 * this order, or getConstructor throws NoSuchMethodException.
 */
package alnera.ru.ctv.ViewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import alnera.ru.common.usecases.language.LanguageUseCase
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.domain.config.ConfigUseCase

class SubscriptionEmailTransferViewModelFactory(
    val configUseCase: ConfigUseCase,
    val billing: Billing,
    val languageUseCase: LanguageUseCase
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(
            ConfigUseCase::class.java,
            Billing::class.java,
            LanguageUseCase::class.java
        ).newInstance(configUseCase, billing, languageUseCase)
    }
}
