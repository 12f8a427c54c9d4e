package alnera.ru.ctv.ViewModels

import androidx.lifecycle.LiveData
import alnera.ru.ctv.ui.fragments.viewmodels.BaseViewModel
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.usecases.PoliciesUseCase

/** The copyright screen's links: the privacy policy and the user agreement from the config. */
class CopyrightViewModel(
    presetsRepository: PresetsRepository,
    private val policiesUseCase: PoliciesUseCase,
) : BaseViewModel(presetsRepository) {
    val privacyPolicy: LiveData<String>
        get() = policiesUseCase.getPrivacyPolicy()

    val userAgreement: LiveData<String>
        get() = policiesUseCase.getUserAgreement()
}
