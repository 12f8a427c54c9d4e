package alnera.ru.common.usecases.epg

import javax.inject.Inject
import alnera.ru.common.repositories.EpgRepository
import alnera.ru.common.repositories.PlaylistRepository

/** Hands the user's region code to the guide and the playlist. */
class RegionCodeUseCase @Inject constructor(
    private val epgRepository: EpgRepository,
    private val playlistRepository: PlaylistRepository
) {
    fun setRegionCode(regionCode: Int) {
        epgRepository.setRegionCode(regionCode)
        playlistRepository.setRegionCode(regionCode)
    }
}
