/*
 * Merges the NSK activation values from the playlist and config repositories into one LiveData.
 * combineLatest emits nothing until both sources have emitted once, and after that it emits again
 * whenever either one changes.
 */
package alnera.ru.domain.nsk

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

import kotlin.math.min

import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.playlist.PlaylistRepository

/**
 * Both streams run on the io scheduler. For example, playlist 500 and config 300 emit 300.
 */
class NskUseCase(
    private val playlistRepository: PlaylistRepository,
    private val configRepository: ConfigRepository,
) {

    // the smaller of the playlist and config values wins
    fun getNskActivate(): LiveData<Long> = (
        Flowable.combineLatest(
            playlistRepository.getNskActivate(),
            configRepository.getNskActivate()
        ) { play: Long, config: Long ->
            min(play, config)
        }.observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    ).toLiveData()

}
