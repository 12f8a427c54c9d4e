/*
 * Keeps the vitrina guide of one channel in memory, as the ads module delivers it through the
 * callback methods, and turns it into the programme now on air. loadEpg records the channel and
 * sends the request to the module. epgLoaded parses the answer into entities and replaces the
 * state flow, which getVitrinaEpg combines with the shared guide interval to pick the current
 * programme and remember its id. dispose drops the list, the hash and that id.
 */
package alnera.ru.epg.repository.sources

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import org.json.JSONArray
import alnera.ru.api.models.EpgVitrinaParser
import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.common.utils.TimeUtil
import alnera.ru.epg.repository.EpgRepositoryImpl
import alnera.ru.epg.utils.getCurrent
import alnera.ru.epg.utils.mapToEpgData
import alnera.ru.epg.utils.mapToEpgEntity
import alnera.ru.storage.models.epg.EpgEntity
import tv.alnera.adsmodule.AdsModule
import tv.alnera.adsmodule.netwoking.AdsModuleEpgCallback
import tv.alnera.adsmodule.netwoking.ResponseData

/**
 * The vitrina guide of the channel being watched, as the ads module loads it (its get-ads answer),
 * kept in memory: the programme on air and its id.
 */
class EpgVitrinaSource @Inject constructor(
    private val adsModule: AdsModule
) : AdsModuleEpgCallback {
    private val epgList = MutableStateFlow<List<EpgEntity>>(emptyList())
    /**
     * Set by loadEpg before the request, so epgLoaded can drop answers for any other channel; its
     * tz also feeds getVitrinaEpg, which uses 0 while it is null.
     */
    private var channel: QueueChannelData? = null
    /**
     * The hash from the last loaded answer, passed back with the next request; it is null at start
     * and after dispose.
     */
    private var hash: String? = null
    private var currentEpgId: Long? = null

    /** The programme on air in the loaded guide, checked again on every guide interval. */
    fun getVitrinaEpg(): Flow<EpgData?> = combine(epgList, EpgRepositoryImpl.flowInterval) { list, _ ->
        val tz = channel?.tz ?: 0
        // Server time: the device clock minus the offset the repository keeps.
        val now = System.currentTimeMillis() - EpgRepositoryImpl.timeDiffInMillis.value
        // The programme found here is also stored in currentEpgId; when no programme covers now,
        // the flow emits null and the id keeps its last value.
        list.getCurrent(now, TimeUtil.TimeStrategy.Server, tz)?.also { currentEpgId = it.id }
            ?.mapToEpgData(now, tz, TimeUtil.TimeStrategy.Server)
    }

    fun loadEpg(data: QueueChannelData) {
        channel = data
        // data.id is narrowed to Int for the module, and epgLoaded widens the reply's id back to
        // Long to compare it.
        adsModule.loadEpgWithoutCycle(data.id.toInt(), data.tz, hash, this)
    }

    /**
     * True once a current programme has been found or an id has been set, until dispose clears it.
     */
    fun haveVitrinaId(): Boolean = currentEpgId != null

    fun updateCurrentEpgId(id: Long) {
        currentEpgId = id
    }

    /** Forgets the loaded guide, so the next load asks for it in full. */
    fun dispose() {
        epgList.value = emptyList()
        hash = null
        currentEpgId = null
    }

    fun clearCache() = dispose()

    override fun epgLoaded(channelId: Int, timeZone: Int, hash: String, epg: JSONArray) {
        if (channel?.id != channelId.toLong()) return
        this.hash = hash
        // Each JSON object becomes one parser entry. A start missing "timestart" falls back to
        // "begin" and a stop missing "timestop" falls back to "end", with 0 when both are absent.
        // The whole list is replaced, so collectors of getVitrinaEpg get a fresh value.
        epgList.value = (0 until epg.length()).map { epg.getJSONObject(it) }.map {
            EpgVitrinaParser(
                id = it.optLong("id"),
                epgId = channelId.toLong(),
                timeStart = it.optLong("timestart", it.optLong("begin")),
                timeStop = it.optLong("timestop", it.optLong("end")),
                title = it.optString("title"),
                description = it.optString("desc"),
                rating = it.optString("rating")
            )
        }.mapToEpgEntity(System.currentTimeMillis())
    }

    /**
     * A not-modified or failed answer leaves the held guide and hash as they were.
     */
    override fun notModified(channelId: Int, timeZone: Int) {}

    override fun epgNotLoaded(channelId: Int, timeZone: Int, errorData: ResponseData) {}

    override fun epgError(channelId: Int, timeZone: Int, error: String) {}
}
