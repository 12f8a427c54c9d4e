/*
 * Combines the playlist and config repositories' activation values for Mediascope and Vitrina.
 * Each pair emits the smaller value whenever either source emits, once both sources have emitted.
 */
package alnera.ru.domain.vitrina

import io.reactivex.Flowable

import kotlin.math.min

import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.playlist.PlaylistRepository

class VitrinaUseCase(
    private val playlistRepository: PlaylistRepository,
    private val configRepository: ConfigRepository,
) {

    /**
     * For example, playlist 30 and config 10 give 10, and a later playlist value of 5 then gives
     * 5.
     */
    fun getMediascopeActivate(): Flowable<Long> =
        Flowable.combineLatest(
            playlistRepository.getMediascopeActivate(),
            configRepository.getMediascopeActivate()
        ) { playlist, config ->
            min(playlist, config)
        }

    fun getVitrinaActivate(): Flowable<Long> =
        Flowable.combineLatest(
            playlistRepository.getVitrinaActivate(),
            configRepository.getVitrinaActivate()
        ) { playlist, config ->
            min(playlist, config)
        }
}
