/*
 * Builds view models by reflection for a ViewModelProvider, passing the config use case, presets
 * repository and billing instances it holds. It is meant for QualityViewModel, whose constructor
 * takes these three types in this order.
 */
package alnera.ru.ctv.ViewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.config.ConfigUseCase

class QualityViewModelFactory(
    private val configUseCase: ConfigUseCase,
    private val presetsRepository: PresetsRepository,
    private val billing: Billing
) : ViewModelProvider.Factory {

    /**
     * Any other class needs a public constructor with the parameters (ConfigUseCase,
     * PresetsRepository, Billing), or getConstructor throws NoSuchMethodException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(
            ConfigUseCase::class.java,
            PresetsRepository::class.java,
            Billing::class.java
        ).newInstance(
            configUseCase,
            presetsRepository,
            billing
        )
    }
}
