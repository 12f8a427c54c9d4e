/*
 * Picks the channel to open first and emits it as OpenData. It first waits for the
 * playlist-existence check, where an error counts as false, and then chooses one of two branches.
 * When checkRegion is set and the stored user region is 0, it combines three sources with
 * combineLatest: the default playlist, a server load of channel "0" for the device's time zone,
 * and the categories for channel 0. Otherwise it waits for the first default playlist that has
 * channels and opens its first channel. In the combined branch, a loaded channel that is absent
 * from the playlist can trigger a background setDefaultPlaylist call.
 */
package alnera.ru.domain.usecases

import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.channel.ChannelRepository
import alnera.ru.domain.models.ChannelRequestData
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.ErrorData
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.models.playlist.CategoriesData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.playlist.CurrentPlaylist
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.repositories.CategoriesChannel0Repository
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.utils.getOpenData

class OpenFirstChannelUseCase(
    private val playlistRepository: PlaylistRepository,
    private val channelRepository: ChannelRepository,
    private val presetsRepository: PresetsRepository,
    private val categoriesChannel0Repository: CategoriesChannel0Repository
) {
    /**
     * Calls get with checkRegion false, so only the plain playlist branch runs. If no OpenData
     * arrives within 2 seconds, the stream fails with a TimeoutException.
     */
    fun getWithTimeout(): Observable<OpenData> = get().timeout(2, TimeUnit.SECONDS)


    fun get(checkRegion: Boolean = false): Observable<OpenData> {
        val playlistExists = playlistRepository
            .isPlaylistExistFlowable()
            .firstOrError()
            .onErrorReturn { false }
        return playlistExists
            .flatMapObservable {
                // Both conditions must hold; any other region value, or checkRegion false, goes to
                // the plain playlist branch.
                if (presetsRepository.getUserRegion() == 0 && checkRegion) {
                    val playlist = playlistRepository
                        .getPlaylistFlowable(ProfileType.DEFAULT, false)
                        .map {
                            // The wrapper lets a failed playlist load still emit a value,
                            // PlaylistObservable(null), through the fallback below.
                            PlaylistObservable(it)
                        }
                        .toObservable()
                        .startWith(listOf<PlaylistObservable>() as Iterable<PlaylistObservable>)
                        .onErrorResumeNext { _: Throwable ->
                            Observable.just(PlaylistObservable(null))
                        }

                    // The empty ChannelObservable is emitted before the request, so combineLatest
                    // has a channel value before the load returns; onComplete is never called on
                    // this emitter.
                    val firstChannel = Observable.create<ChannelObservable> { emitter ->
                        emitter.onNext(ChannelObservable(null, null, null, null))
                        // The offset is truncated to whole hours, so 5.5 becomes 5 and -3.5
                        // becomes -3.
                        channelRepository.loadChannel("0", getCurrentTz().toInt().toString(), null, object : RequestInterface<ChannelRequestData> {
                            override fun onFailure(errorData: ErrorData) {
                                // failures are ignored; the initial empty ChannelObservable stays in effect
                            }
                            // A successful load emits a second value carrying the open data and
                            // the three activation timestamps, and that value replaces the empty
                            // one in the combination.
                            override fun onSuccess(data: ChannelRequestData) {
                                emitter.onNext(
                                    ChannelObservable(
                                        data.getOpenData(),
                                        data.dateActivateV,
                                        data.dateActivateM,
                                        data.dateActivateN)
                                )
                            }
                        })
                    }
                    val categoriesChannel0 = categoriesChannel0Repository.loadCategories().toObservable().startWith(listOf<Data<List<CategoriesData>>>() as Iterable<Data<List<CategoriesData>>>)
                    Observable.combineLatest(
                        playlist,
                        firstChannel,
                        categoriesChannel0,
                        Function3 { playlist: PlaylistObservable, channel: ChannelObservable, categoriesChannel0: Data<List<CategoriesData>> ->
                        val channelData = playlist.currentPlaylist
                            ?.channels
                            ?.firstOrNull { it.id == channel.channelData?.id }
                        val channelDataDefault = playlist.currentPlaylist
                            ?.channels
                            ?.firstOrNull()
                        // A loaded channel that is already in the playlist wins outright.
                        if(channelData == null){
                            // The loaded channel is used only when categories came back as
                            // Data.Info with items; the default playlist is then rewritten without
                            // waiting, on the io scheduler.
                            if(channel.channelData != null && categoriesChannel0 is Data.Info && categoriesChannel0.item.isNotEmpty()){
                                playlistRepository.setDefaultPlaylist(channel.channelData, categoriesChannel0.item, channel.dateActivateV, channel.dateActivateM, channel.dateActivateN).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe()
                                channel.channelData
                            } else {
                                // This is null when the playlist is null or has no channels, which
                                // yields DoNothing.
                                channelDataDefault
                            }
                        } else {
                            channelData
                        }?.let { OpenData.OpenFirstChannel(it) } ?: OpenData.DoNothing
                    })
                } else {
                    // The filter drops null or empty channel lists, which keeps the !! below from
                    // throwing. firstOrError emits once, or errors if the flowable ends before any
                    // match.
                    playlistRepository
                        .getPlaylistFlowable(ProfileType.DEFAULT, false)
                        .filter { it.channels?.isNotEmpty() == true }
                        .map { OpenData.OpenFirstChannel(it.channels!!.first()) }
                        .firstOrError()
                        .toObservable()
                }
            }
    }

    /**
     * rawOffset ignores daylight saving: 10,800,000 ms gives 3.0 and -16,200,000 ms gives -4.5.
     */
    private fun getCurrentTz(): Float = TimeZone.getDefault().rawOffset.toFloat() / 60f / 60f / 1000

    data class PlaylistObservable(val currentPlaylist: CurrentPlaylist?)
    data class ChannelObservable(val channelData: ChannelData?, var dateActivateV: Long?, var dateActivateM: Long?, var dateActivateN: Long?)
}
