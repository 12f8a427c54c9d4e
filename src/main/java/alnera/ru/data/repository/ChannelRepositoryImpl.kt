/*
 * Fetches a single channel from the server and stores it in the playlist repository. The first
 * loadChannel waits for the wrapper's callback and acts only on success. It then builds a client
 * with a 3-second timeout, posts the callback's payload as the form body and enqueues the call.
 * The response is saved through updateChannel and then passed to the optional RequestInterface.
 * The second loadChannel looks up a channel locally by id and profile type and feeds its stream
 * timezone and the user region into the first.
 */
package alnera.ru.data.repository

import android.annotation.SuppressLint
import io.reactivex.schedulers.Schedulers
import alnera.ru.data.client.ApiClient
import alnera.ru.data.remote.ChannelService
import alnera.ru.data.repository.playlist.AWrapper
import alnera.ru.data.requests.RequestCallback
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.channel.ChannelRepository
import alnera.ru.domain.models.ChannelRequestData
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.ErrorData
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.utils.LogD

class ChannelRepositoryImpl(
    private val xLHDAgent: String,
    private val userAgent: String,
    private val installTs: Long,
    private val presetsRepository: PresetsRepository,
    private val conditions: ConditionsData,
    private val playlistRepository: PlaylistRepository,
    private val requestWrapper: AWrapper,
    private val mainDomain: String
) : ChannelRepository, BaseRepository(presetsRepository, conditions) {

    override fun loadChannel(
        id: String,
        tz: String,
        region: String?,
        ri: RequestInterface<ChannelRequestData>?
    ) {
        // When success is false, no request is made and ri receives no callback at all.
        requestWrapper.gp { success, payload ->
            if (success) {
                val apiService = ApiClient(timeout = 3L, presetsRepository = presetsRepository, mainDomain = mainDomain)
                    .getRetrofit().create(ChannelService::class.java)
                // A null or empty region is sent as "0", so "" becomes "0" while "77" stays "77";
                // tz passes through getTimezone, so the capital zone may replace it.
                val call = apiService.load(
                    headers = ApiClient.getHeaderMap(xLHDAgent, userAgent),
                    id = id,
                    tz = getTimezone(tz),
                    region = region?.takeIf { it.isNotEmpty() } ?: "0",
                    installTs = installTs,
                    postData = payload
                )
                LogD.d(
                    "API_REQUESTS",
                    "Запрос на v4/channel [ОТПРАВЛЕН: tz - ${region.orEmpty().ifEmpty { "0" }}, channelId - $id, region - $region]"
                )
                call.enqueue(object : RequestCallback<ChannelRequestData>() {
                    override fun onSuccess(body: ChannelRequestData, statusCode: Int) {
                        // The update is subscribed to and left running on IO threads, and ri is
                        // notified without waiting for it to finish.
                        playlistRepository.updateChannel(request = body)
                            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                            .subscribe()
                        LogD.d("API_REQUESTS", "Запрос на v4/channel [ПОЛУЧЕН]")
                        ri?.onSuccess(body)
                    }

                    // Failures are only logged and forwarded; nothing is written to the playlist
                    // repository.
                    override fun onFailure(errorData: ErrorData) {
                        LogD.d("API_REQUESTS", "Запрос на v4/channel [ОШИБКА]")
                        ri?.onFailure(errorData)
                    }
                })
            }
        }
    }

    /**
     * The disposable from subscribe is discarded, so this lookup cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    override fun loadChannel(channelId: String, profileType: ProfileType) {
        playlistRepository
            .getChannel(id = channelId, profileType)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe { channels ->
                val channel = channels.firstOrNull() ?: return@subscribe
                loadChannel(
                    id = channel.id,
                    tz = channel.streamTimeZone.toString(),
                    region = presetsRepository.userRegion.toString(),
                    ri = null
                )
            }
    }
}
