package alnera.ru.domain.usecases

import io.reactivex.Flowable
import alnera.ru.domain.config.ConfigRepository

/** The user's time shift in minutes, as the config keeps it. */
class TimeDiffUseCase(private val configRepository: ConfigRepository) {
    fun getUserMinutesFlowable(): Flowable<Int> = configRepository.getUserMinutesFlowable()
}
