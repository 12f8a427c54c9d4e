/*
 * Decides whether the why-ads toast is shown. It emits DialogData.Toast when the configuration
 * enables it and DialogData.None otherwise, creating and emitting the result on the io scheduler.
 */
package alnera.ru.domain.usecases.onboarding

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.DialogsConfiguration

class WhyAdsToastUseCase(
    private val dialogsConfiguration: DialogsConfiguration
) : BaseOnboardingUseCase() {

    override fun get(): Single<DialogData> {
        return Single.create { emitter ->
            if (dialogsConfiguration.whyAdsToastEnabled) {
                emitter.onSuccess(DialogData.Toast())
            } else {
                emitter.onSuccess(DialogData.None())
            }
        }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }
}
