/*
 * Decides whether the location access dialog is due. It emits DialogData.Geo only when the dialogs
 * configuration enables geo access and the presets repository reports isLocationDialogShowing as
 * false, and DialogData.None otherwise.
 */
package alnera.ru.domain.usecases.onboarding

import io.reactivex.Single
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.DialogsConfiguration

class GeoDialogUseCase(
    private val dialogsConfiguration: DialogsConfiguration,
    private val presetsRepository: PresetsRepository
) : BaseOnboardingUseCase() {

    override fun get(): Single<DialogData> {
        return Single.create { emitter ->
            if (dialogsConfiguration.geoAccessEnabled && presetsRepository.isLocationDialogShowing.not()) {
                emitter.onSuccess(DialogData.Geo())
            } else {
                emitter.onSuccess(DialogData.None())
            }
        }
    }
}
