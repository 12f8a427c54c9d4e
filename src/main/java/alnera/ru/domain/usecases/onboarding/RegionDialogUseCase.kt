/*
 * Offers the region dialog when the configuration enables it and the dialog is not already marked
 * as showing, using the first settled region result. Otherwise it answers with an immediate None.
 */
package alnera.ru.domain.usecases.onboarding

import io.reactivex.Single
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.DialogsConfiguration
import alnera.ru.domain.models.UserRegionData
import alnera.ru.domain.usecases.RegionsUseCase

class RegionDialogUseCase(
    private val dialogsConfiguration: DialogsConfiguration,
    private val regionsUseCase: RegionsUseCase,
    private val presetsRepository: PresetsRepository,
) : BaseOnboardingUseCase() {

    override fun get(): Single<DialogData> {
        return if (dialogsConfiguration.regionDialogEnabled && presetsRepository.isRegionDialogShowing.not()) {
            // Loading states are skipped and only the first other item is taken. If the flowable
            // completes without one, Data.Empty is used, which maps to None.
            regionsUseCase.getRegionsFlowable()
                .filter { data -> data !is Data.Loading }
                .take(1)
                .singleElement()
                .toSingle(Data.Empty)
                .map { data -> data.toRegionDialog() }
        } else {
            Single.just(DialogData.None())
        }
    }

    private fun Data<*>.toRegionDialog(): DialogData {
        return when (this) {
            is Data.Info<*> -> DialogData.Region(this.item as UserRegionData)
            else -> DialogData.None()
        }
    }
}
