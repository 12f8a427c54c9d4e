/*
 * Creates view models by reflection with the held repository, config use case, billing and
 * language use case. Any requested class needs a public constructor with exactly these four
 * parameter types in this order; otherwise getConstructor throws NoSuchMethodException.
 */
package alnera.ru.ctv.ViewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import alnera.ru.common.usecases.language.LanguageUseCase
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.config.ConfigUseCase

class SubscriptionTransferViewModelFactory(
    val presetsRepository: PresetsRepository,
    val configUseCase: ConfigUseCase,
    val billing: Billing,
    val languageUseCase: LanguageUseCase
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(
            PresetsRepository::class.java,
            ConfigUseCase::class.java,
            Billing::class.java,
            LanguageUseCase::class.java
        ).newInstance(presetsRepository, configUseCase, billing, languageUseCase)
    }
}
