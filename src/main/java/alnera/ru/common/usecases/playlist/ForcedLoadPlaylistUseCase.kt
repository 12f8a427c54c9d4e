package alnera.ru.common.usecases.playlist

import javax.inject.Inject
import alnera.ru.common.models.playlist.RequestPlaylistData
import alnera.ru.common.repositories.PlaylistRepository

/**
 * Loads the playlist again from the server, whatever is cached (after a promo code changed what the user may watch).
 */
class ForcedLoadPlaylistUseCase @Inject constructor(
    private val playlistRepository: PlaylistRepository,
) {
    suspend operator fun invoke(requestPlaylistData: RequestPlaylistData) =
        playlistRepository.forcedLoadPlaylist(requestPlaylistData)
}
