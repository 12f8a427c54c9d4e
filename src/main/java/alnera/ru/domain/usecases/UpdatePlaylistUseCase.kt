/*
 * Refreshes the config and playlist and turns the outcome into a stream of
 * UpdatePlaylistDataResult values that says which playlist entry to open. Callback-based
 * repository calls are wrapped in Observable.create, so each callback becomes an emission. With a
 * channel id and the split player available, three streams are merged with combineLatest and
 * reconciled: the playlist, one channel load and the channel 0 categories. Otherwise only the
 * first playlist entry is reported.
 */
package alnera.ru.domain.usecases

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import java.util.TimeZone
import alnera.ru.domain.channel.ChannelRepository
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.models.ChannelRequestData
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.ErrorData
import alnera.ru.domain.models.UpdatePlaylistDataResult
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.repositories.CategoriesChannel0Repository
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.utils.getOpenData

class UpdatePlaylistUseCase(
    private val playlistRepository: PlaylistRepository,
    private val configRepository: ConfigRepository,
    private val channelRepository: ChannelRepository,
    private val categoriesChannel0Repository: CategoriesChannel0Repository,
    private val conditionsData: ConditionsData
) {

    fun onResumeValidate() {
        playlistRepository.onResumeValidate()
    }

    /**
     * Converts the standard offset from milliseconds to hours; rawOffset leaves out daylight
     * saving. 10800000 ms gives 3.0, and 19800000 ms gives 5.5, which the caller truncates to 5.
     */
    private fun getCurrentTz(): Float {
        val tz = TimeZone.getDefault()
        return tz.rawOffset.toFloat() / 60 / 60 / 1000
    }

    fun update(idChannel: Int? = null): Observable<UpdatePlaylistDataResult> {
        // Runs synchronously when update is called, not when the returned stream is subscribed.
        configRepository.forceUpdateConfig()

        // The playlist request starts on each subscription. A failure callback becomes an item
        // carrying errorData rather than a stream error, and a thrown error is replaced by one
        // item with an empty success list.
        val playlistUpdate = Observable.create { emitter: ObservableEmitter<UpdatePlaylistData> ->
            playlistRepository.forceUpdatePlaylist(object : RequestInterface<List<ChannelData>> {
                override fun onFailure(errorData: ErrorData) {
                    emitter.onNext(UpdatePlaylistData(errorData = errorData))
                }

                override fun onSuccess(data: List<ChannelData>) {
                    emitter.onNext(UpdatePlaylistData(success = data))
                }
            })
        }.startWith(emptyList<UpdatePlaylistData>())
            .onErrorResumeNext { _: Throwable ->
                Observable.just(
                    UpdatePlaylistData(
                        success = emptyList()
                    )
                )
            }

        // A null id always takes the playlist-only path, whatever the split player condition is.
        return if (idChannel != null && conditionsData.splitPlayerAvailable) {
            // The empty result emitted first lets combineLatest produce values before the channel
            // request answers; while it is the latest value, channel.success is null.
            val channelCdnUpdate =
                Observable.create { emitter: ObservableEmitter<UpdatePlaylistDataResult> ->
                    emitter.onNext(UpdatePlaylistDataResult())

                    // The offset is sent as whole hours, so fractional offsets lose their minutes.
                    channelRepository.loadChannel(
                        "0",
                        getCurrentTz().toInt().toString(),
                        idChannel.toString(),
                        object : RequestInterface<ChannelRequestData> {
                            override fun onFailure(errorData: ErrorData) {
                                emitter.onNext(UpdatePlaylistDataResult(errorData = errorData))
                            }

                            override fun onSuccess(data: ChannelRequestData) {
                                emitter.onNext(
                                    UpdatePlaylistDataResult(
                                        success = data.getOpenData(),
                                        dateActivateV = data.dateActivateV,
                                        dateActivateM = data.dateActivateM,
                                        dateActivateN = data.dateActivateN,
                                    )
                                )
                            }
                        })
                }

            val categoriesUpdate = categoriesChannel0Repository.loadCategories()
                .toObservable()
                .startWith(emptyList())

            // Emits only after every source has emitted once, then again on each new emission, so
            // the combiner may run first with the placeholder channel value and later with the
            // loaded one.
            Observable.combineLatest(playlistUpdate, channelCdnUpdate, categoriesUpdate) { playlist, channel, categoriesChannel0 ->
                // Playlist
                val channelData = channel.success
                val playlistIdData = playlist.success?.find { it.id == channelData?.id }
                val firstPlaylistItem = playlist.success?.firstOrNull()

                // Only a Data.Info result supplies categories; any other Data variant counts as
                // none.
                val channel0Data = when (categoriesChannel0) {
                    is Data.Info -> categoriesChannel0
                    else -> null
                }

                // Without a matching playlist entry the loaded channel is stored as the default playlist
                val finalPlaylistData = playlistIdData
                    ?: if (channelData != null && channel0Data != null && channel0Data.item.isNotEmpty()) {
                        // The subscription is discarded, so this write is not part of the returned
                        // stream and may repeat on later combinations that still lack a matching
                        // entry.
                        playlistRepository.setDefaultPlaylist(
                            channelData,
                            channel0Data.item,
                            channel.dateActivateV,
                            channel.dateActivateM,
                            channel.dateActivateN
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe()
                        channelData
                    } else {
                        firstPlaylistItem
                    }

                when {
                    finalPlaylistData != null -> {
                        // Since && binds tighter than ||, this is false only when the first
                        // playlist item was the fallback. Example: channel 5 is loaded and the
                        // playlist lacks 5. With non-empty categories, channelData is returned and
                        // the flag is true; with empty categories, the first item is returned and
                        // the flag is false.
                        val needSetDefaultDataToDB =
                            channel.success != null && channel0Data != null && channel0Data.item.isNotEmpty() || playlistIdData != null
                        UpdatePlaylistDataResult(success = finalPlaylistData, needOpenChannel = needSetDefaultDataToDB)
                    }
                    // A channel error is reported only once the playlist gave a success list, even
                    // an empty one.
                    channel.errorData != null && playlist.success != null -> UpdatePlaylistDataResult(errorData = channel.errorData)
                    else -> UpdatePlaylistDataResult()
                }
            }
        } else {
            // An empty success list with no error, as after a thrown error, yields an empty
            // result.
            playlistUpdate
                .map {
                    // Playlist
                    val finalPlaylistData = it.success?.firstOrNull()
                    if (finalPlaylistData != null) {
                        UpdatePlaylistDataResult(success = finalPlaylistData)
                    } else if (it.errorData != null) {
                        UpdatePlaylistDataResult(errorData = it.errorData)
                    } else {
                        UpdatePlaylistDataResult()
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
        }
    }
}
