/*
 * Builds view models by reflection for a ViewModelProvider, passing the four dependencies it holds
 * to the model's constructor. It is meant for SubscriptionBuyViewModel, whose constructor takes
 * these types in this order. Its dependencies are public vals, so other code can read them too.
 */
package alnera.ru.ctv.ViewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import alnera.ru.common.usecases.language.LanguageUseCase
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.config.ConfigUseCase

class SubscriptionBuyViewModelFactory(
    val presetsRepository: PresetsRepository,
    val configUseCase: ConfigUseCase,
    val billing: Billing,
    val languageUseCase: LanguageUseCase
) : ViewModelProvider.Factory {

    /**
     * The target class needs a public constructor with the parameters (PresetsRepository,
     * ConfigUseCase, Billing, LanguageUseCase); a different order or count makes getConstructor
     * throw NoSuchMethodException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(
            PresetsRepository::class.java,
            ConfigUseCase::class.java,
            Billing::class.java,
            LanguageUseCase::class.java
        ).newInstance(
            presetsRepository,
            configUseCase,
            billing,
            languageUseCase
        )
    }

}
