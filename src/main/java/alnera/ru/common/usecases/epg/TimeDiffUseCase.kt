package alnera.ru.common.usecases.epg

import javax.inject.Inject
import alnera.ru.common.repositories.EpgRepository

/** Hands the user's clock shift (milliseconds) to the guide. */
class TimeDiffUseCase @Inject constructor(private val epgRepository: EpgRepository) {
    fun setTimeDiff(millis: Int) = epgRepository.setTimeDiff(millis.toLong())
}
