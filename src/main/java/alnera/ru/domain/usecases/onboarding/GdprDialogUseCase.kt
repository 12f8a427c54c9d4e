/*
 * Decides whether the GDPR consent dialog should appear. It emits DialogData.Gdpr when GDPR is
 * enabled in configuration and the app is not in TV mode, and DialogData.None otherwise.
 */
package alnera.ru.domain.usecases.onboarding

import io.reactivex.Single
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.utils.models.Configuration

class GdprDialogUseCase(
    private val configuration: Configuration,
    private val conditionsData: ConditionsData
) : BaseOnboardingUseCase() {
    override fun get(): Single<DialogData> {
        return Single.create { emitter ->
            if (configuration.gdprEnabled && !conditionsData.tvMode) {
                emitter.onSuccess(DialogData.Gdpr)
            } else {
                emitter.onSuccess(DialogData.None())
            }
        }
    }
}
