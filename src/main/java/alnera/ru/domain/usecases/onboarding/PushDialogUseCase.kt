/*
 * Decides whether to ask for push notification permission. DialogData.Push is emitted only on API
 * 33 or later, where that permission is requested at runtime, when the configuration enables it
 * and the repository shows it was not yet requested.
 */
package alnera.ru.domain.usecases.onboarding

import android.os.Build
import io.reactivex.Single
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.DialogsConfiguration

class PushDialogUseCase(
    private val dialogsConfiguration: DialogsConfiguration,
    private val presetsRepository: PresetsRepository
) : BaseOnboardingUseCase() {

    override fun get(): Single<DialogData> {
        return Single.create { emitter ->
            if (
                Build.VERSION.SDK_INT >= 33 &&
                dialogsConfiguration.pushAccessEnabled &&
                presetsRepository.isPushPermissionRequested.not()
            ) {
                emitter.onSuccess(DialogData.Push())
            } else {
                emitter.onSuccess(DialogData.None())
            }
        }
    }
}
