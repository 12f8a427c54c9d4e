/*
 * Builds view models by reflection for a ViewModelProvider, handing each one the presets
 * repository and the policies use case it was constructed with. Every model this factory creates
 * gets the same two instances.
 */
package alnera.ru.ctv.ViewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.usecases.PoliciesUseCase

class CopyrightViewModelFactory(
    private val presetsRepository: PresetsRepository,
    private val policiesUseCase: PoliciesUseCase
) : ViewModelProvider.Factory {
    /**
     * The requested class must have a public constructor taking exactly (PresetsRepository,
     * PoliciesUseCase) in that order; otherwise getConstructor throws NoSuchMethodException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass
            .getConstructor(
                PresetsRepository::class.java,
                PoliciesUseCase::class.java
            )
            .newInstance(
                presetsRepository,
                policiesUseCase
            )
    }
}
