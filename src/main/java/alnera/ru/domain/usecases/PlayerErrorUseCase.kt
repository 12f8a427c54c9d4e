package alnera.ru.domain.usecases

import alnera.ru.domain.playlist.PlaylistRepository

/**
 * A stream that fails at its source may carry stale links, so the playlist is loaded again.
 */
class PlayerErrorUseCase(private val playlistRepository: PlaylistRepository) {
    fun onSourceError() {
        playlistRepository.forceUpdatePlaylist()
    }
}
