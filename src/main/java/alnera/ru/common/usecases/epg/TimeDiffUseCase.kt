package alnera.ru.common.usecases.epg

import javax.inject.Inject
import alnera.ru.common.repositories.EpgRepository

/** Hands the user's clock shift (milliseconds, despite the parameter's name) to the guide. */
class TimeDiffUseCase @Inject constructor(private val epgRepository: EpgRepository) {
    fun setTimeDiff(minutes: Int) = epgRepository.setTimeDiff(minutes.toLong())
}
