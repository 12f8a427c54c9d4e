/*
 * Fetches one channel's programme guide, stores it, reports the outcome and then hands control
 * back to the queue. The request window comes from loadEpgCalculateEpgFrom and
 * loadEpgCalculateEpgLimit. A successful body with at least one titled day is written to both the
 * cache table and the programme table. Failures are split by type: parse errors and other errors
 * are reported when the device is online, while socket and unknown-host errors put the channel
 * back on EpgRemoteSource.queueList. Apart from cancellation, each run ends by clearing
 * EpgRemoteSource.currentLoading and calling tryToLoadFromQueue, so one job leads into the next.
 */
package alnera.ru.epg.repository.sources.remote

import android.util.Log
import com.squareup.moshi.JsonDataException
import kotlin.coroutines.cancellation.CancellationException
import java.net.SocketException
import java.net.UnknownHostException
import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.common.utils.ex.deleteIf
import alnera.ru.epg.repository.sources.EpgDuration
import alnera.ru.epg.utils.mapToEpgEntityList
import alnera.ru.storage.models.epg.EpgCacheEntity

/** Сбор ЕПГ для канала
 *  1) - направленный - загружает ЕПГ из сети
 *  2) - проверяет, есть ли там данные
 *  3) - заносит в бд
 *
 *  4) - завершение и очистка - Отправляет данные о статусе ЕПГ на сервер
 */
internal suspend fun loadEpgChannelJob(
    epgRemoteSource: EpgRemoteSource,
    channelData: QueueChannelData,
    offset: Int,
    epgDuration: EpgDuration
) {
    try {
        val result = epgRemoteSource.epgService.loadEpg(
            headers = epgRemoteSource.apiClientConfig.headersMap,
            channelId = channelData.id,
            tz = channelData.tz,
            epgFrom = loadEpgCalculateEpgFrom(epgDuration, channelData),
            epgLimit = loadEpgCalculateEpgLimit(epgDuration, channelData),
            offset = offset,
            lang = epgRemoteSource.languageUseCase.getLanguage().isoName,
        )

        if (result.isSuccessful) {
            // A null body throws here, and that exception is handled by the general catch branch
            // below as a non-network error.
            val epgListParser = result.body()!!

            val correctEpg = epgListParser.epg.toMutableList()
            // Days with an empty title don't count. If none are left, nothing is written to the
            // cache or the program tables.
            correctEpg.deleteIf { epg -> epg.dateTitle.isEmpty() }

            if (correctEpg.isNotEmpty()) {
                Log.d("EpgLocalSourceD", "insert id: ${channelData.id} tz: ${channelData.tz}")

                epgRemoteSource.epgCacheDao.insert(
                    epgCache = EpgCacheEntity(
                        channelId = channelData.id,
                        tz = channelData.tz,
                        region = offset
                    )
                )

                // The mapped entities are stamped with System.currentTimeMillis() at the moment of
                // writing.
                epgRemoteSource.epgDao.insertWithClearByDate(
                    channelData.id,
                    epgListParser.mapToEpgEntityList(System.currentTimeMillis()),
                    epgListParser.epg.map { it.date }
                )
            } else {
                loadEpgValidateEpg()
            }

            // This is reached for every successful HTTP response, including one whose days were
            // all dropped, so the connection is reported as working.
            epgRemoteSource.reporter.sendConnectEpg(epgRemoteSource.fullMainDomain, true, null)
            Log.d("EPG_LOADER", "ЕПГ получен для канала: ${channelData.name}")
        } else {
            Log.d("EPG_LOADER", "Сетевая ошибка для канала: ${channelData.name}")

            epgRemoteSource.reporter.sendConnectEpg(epgRemoteSource.fullMainDomain, false, result.message())
            // Unlike the exception branches, an HTTP error response is reported without checking
            // the connection state.
            loadEpgValidateEpg()
        }
    } catch (error: JsonDataException) {
        Log.d("EPG_LOADER", "Ошибка парсинга для канала: ${channelData.name}")

        // Parse errors are only reported while a connection is present.
        if (epgRemoteSource.networkConnectionReceiver.isConnectedNow) {
            epgRemoteSource.reporter.sendConnectEpg(epgRemoteSource.fullMainDomain, false, error.message)
        }

        loadEpgValidateEpg()
    } catch (throwable: Exception) {
        // kotlin.coroutines.cancellation.CancellationException is an Exception, so it lands here
        // and is rethrown to keep coroutine cancellation propagating. currentLoading is cleared
        // first because the code after the try block is skipped, and tryToLoadFromQueue is not
        // called.
        if (throwable is CancellationException) {
            EpgRemoteSource.currentLoading = null
            throw throwable
        }
        Log.d("EPG_LOADER", "Неизвестная ошибка парсинга для канала: ${channelData.name} $throwable")

        val socketError = throwable is SocketException
        val networkError = throwable is UnknownHostException

        // Only these two connection errors re-queue the channel with the same epgDuration, and
        // they are not reported. A later tryToLoadFromQueue can pick the channel up again.
        if (socketError || networkError) {
            EpgRemoteSource.queueList.add(
                element = EpgQueueData(
                    queueChannelData = channelData,
                    epgDuration = epgDuration
                )
            )
        } else {
            if (epgRemoteSource.networkConnectionReceiver.isConnectedNow) {
                epgRemoteSource.reporter.sendConnectEpg(epgRemoteSource.fullMainDomain, false, throwable.message)
            }
        }

        loadEpgValidateEpg()
    }

    // Every path except cancellation reaches this point because every other Exception is caught above. currentLoading is
    // cleared before tryToLoadFromQueue runs, even when this channel was just put back on the
    // queue.
    EpgRemoteSource.currentLoading = null
    Log.d("EpgSessionEntry","exit from download")
    epgRemoteSource.tryToLoadFromQueue()
}
