package alnera.ru.domain.usecases.onboarding

import io.reactivex.Single
import alnera.ru.domain.models.DialogData

/**
 * One step of onboarding: tells which dialog, if any, to show.
 */
abstract class BaseOnboardingUseCase {
    abstract fun get(): Single<DialogData>
}
