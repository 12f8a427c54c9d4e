/*
 * Keeps the Vitrina ad data for one channel. setChannel resets the cached results and asks
 * AdsModule to load; the adsLoaded callback then uses Moshi to parse the module's EPG, ad blocks,
 * patterns and TVIS data into MutableStateFlows. The suspend getters read those flows, waiting up
 * to ten seconds for a non-null value and otherwise returning an empty list or a default pattern.
 * EPG must be parsed before ads and TVIS, because the current programme id selects which blocks
 * are fetched. A separate chain of CountDownTimers is started on the main thread by
 * loadAdsOnTimer, only while a load is pending, and stopped by dropAdsRepeatRequestTimer.
 */
package ru.alnera.ads.api.data.repository.vitrina

import android.os.CountDownTimer

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import ru.alnera.ads.api.data.models.mappers.mapToFullScreenBlock
import ru.alnera.ads.api.data.models.mappers.mapToFullScreenBlockVitrina
import ru.alnera.ads.api.data.models.mappers.mapToTvisBlocks
import ru.alnera.ads.api.data.models.mappers.toMidRollDataPattern
import ru.alnera.ads.api.data.models.mappers.toPostRollDataPattern
import ru.alnera.ads.api.data.models.mappers.toPreRollDataPattern
import ru.alnera.ads.api.data.models.parsers.vitrina.DataForSocDemParser
import ru.alnera.ads.api.data.models.parsers.vitrina.TvisParser
import ru.alnera.ads.api.data.models.parsers.vitrina.VitrinaAdsBodyPrimitivesParser
import ru.alnera.ads.api.data.models.parsers.vitrina.VitrinaAdsParser
import ru.alnera.ads.api.data.models.parsers.vitrina.VitrinaAdsPatternParser
import ru.alnera.ads.api.data.models.parsers.vitrina.VitrinaEpgParser
import ru.alnera.ads.api.data.models.parsers.vitrina.VitrinaMidrollsPatternParser
import ru.alnera.ads.api.data.models.utils.Utils
import ru.alnera.ads.api.domain.VitrinaAdsRepository
import ru.alnera.ads.models.adsdata.AdsSlotType
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.models.patterns.slotsPatterns.MidRollDataPattern
import ru.alnera.ads.models.patterns.slotsPatterns.PostRollDataPattern
import ru.alnera.ads.models.patterns.slotsPatterns.PreRollDataPattern
import ru.alnera.ads.models.tvisData.TvisBlock
import ru.alnera.ads.utils.AdsLogger

import tv.alnera.adsmodule.AdsModule
import tv.alnera.adsmodule.netwoking.AdsModuleCallback
import tv.alnera.adsmodule.netwoking.ResponseData

/**
 * The timeout operator used by the getters is a FlowPreview API, so the class opts in.
 */
@FlowPreview
class VitrinaAdsRepositoryImpl(
    private val adsModule: AdsModule
) : VitrinaAdsRepository, AdsModuleCallback {
    /**
     * True from setChannel until one of the three load callbacks arrives; loadAdsOnTimer starts
     * its timer only while it is set.
     */
    private var loadingNow = false
    /**
     * Each result flow holds null until parsed; the getters treat null as not loaded yet and wait
     * on it.
     */
    private var midrollFlow = MutableStateFlow<List<FullScreenBlock>?>(null)
    private var prerollFlow = MutableStateFlow<List<FullScreenBlock>?>(null)
    private var tvisFlow = MutableStateFlow<List<TvisBlock>?>(null)
    private var preRollPattern = MutableStateFlow<PreRollDataPattern?>(null)
    private var postRollPattern = MutableStateFlow<PostRollDataPattern?>(null)
    private var midRollPattern = MutableStateFlow<MidRollDataPattern?>(null)
    var vitrinaAdsBody: MutableStateFlow<VitrinaAdsBodyPrimitivesParser?> = MutableStateFlow(null)
    /**
     * Channel settings stored by setChannel; parseAds and loadAdsOnTimer skip their work while the
     * values they need are null.
     */
    private var channelId: Int? = null
    private var channelTz: Int? = null
    private var intervalRequestVitrinaAds: Int? = null
    private var cacheVitrinaLifeTime: Int? = null
    /**
     * Current timer of the chain; it is replaced on every restart, so cancelling it stops the
     * chain.
     */
    private var adTimerLoading: CountDownTimer? = null
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    /**
     * Replaced on each successful parseEpg and read by getCurrentEpgId.
     */
    private var epgList: MutableList<VitrinaEpgParser> = mutableListOf()

    private fun parseAds() {

        // VitrinaAdsBodyPrimitives
        try {
            // The body request needs both channel values; without them only an error is logged and
            // the flow keeps its current value.
            if (channelId != null && channelTz != null)
                vitrinaAdsBody.value = moshi.adapter(VitrinaAdsBodyPrimitivesParser::class.java)
                    .fromJson(
                        adsModule.getAdsAllJson(channelId!!, channelTz!!).toString()
                    )
            else
                AdsLogger.e(
                    LOG_TAG,
                    "Ошибка parseAds VitrinaAdsBodyPrimitives channelId = $channelId, channelTz = $channelTz"
                )
        } catch (e: Exception) {
            AdsLogger.e(LOG_TAG, "Ошибка parseAds VitrinaAdsBodyPrimitives ${e.message}")
        }

        // РЕКЛАМНЫЕ БЛОКИ
        try {
            // Each section has its own try, so a failure leaves that flow at its previous value
            // and the remaining sections still run.
            prerollFlow.value =
                parseList<VitrinaAdsParser>(adsModule.getAds(getCurrentEpgId()))
                    .mapToFullScreenBlockVitrina(AdsSlotType.Default, "")
        } catch (e: Exception) {
            AdsLogger.e(LOG_TAG, "Ошибка parseAds рекламные блоки ${e.message}")
        }

        // РЕКЛАМНЫЕ БЛОКИ МИДРОЛЛОВ
        try {
            midrollFlow.value =
                parseList<VitrinaAdsParser>(adsModule.getAdsMidroll(getCurrentEpgId()))
                    .mapToFullScreenBlock(AdsSlotType.Midroll, "")
        } catch (e: Exception) {
            AdsLogger.e(LOG_TAG, "Ошибка parseAds рекламные блоки мидроллов ${e.message}")
        }

        // ПАТТЕРН PRE-ROLL
        try {
            // Pre-roll and post-roll patterns are both built from adsModule.adsPattern; a null
            // parse result stores null in the flow.
            preRollPattern.value =
                parseItem<VitrinaAdsPatternParser>(adsModule.adsPattern)
                    ?.let { it.toPreRollDataPattern() }
        } catch (e: Exception) {
            AdsLogger.e(LOG_TAG, "Ошибка parseAds PreRollPattern ${e.message}")
        }

        // ПАТТЕРН POST-ROLL
        try {
            postRollPattern.value =
                parseItem<VitrinaAdsPatternParser>(adsModule.adsPattern)
                    ?.let { it.toPostRollDataPattern() }
        } catch (e: Exception) {
            AdsLogger.e(LOG_TAG, "Ошибка parseAds PostRollPattern ${e.message}")
        }

        // ПАТТЕРН MID-ROLL
        try {
            midRollPattern.value =
                parseItem<VitrinaMidrollsPatternParser>(adsModule.adsMidrollPattern)
                    ?.let { it.toMidRollDataPattern() }
        } catch (e: Exception) {
            AdsLogger.e(LOG_TAG, "Ошибка parseAds MidRollPattern ${e.message}")
        }
    }

    /**
     * On a parse failure epgList keeps its previous entries, so getCurrentEpgId can still match an
     * older programme.
     */
    private fun parseEpg(array: JSONArray) {
        try {
            epgList = parseList<VitrinaEpgParser>(array)
        } catch (e: Exception) {
            AdsLogger.e(LOG_TAG, "Ошибка parseEpg ${e.message}")
        }
    }

    /**
     * Moshi exceptions for JSON that does not fit T propagate to the caller's try block.
     */
    private inline fun <reified T : Any> parseItem(json: JSONObject): T? =
        moshi.adapter(T::class.java).fromJson(json.toString())

    // A missing array parses as an empty list, null elements are dropped
    private inline fun <reified T : Any> parseList(array: JSONArray): MutableList<T> =
        (moshi.adapter<List<T?>>(
            Types.newParameterizedType(
                MutableList::class.java,
                T::class.java
            )
        ).fromJson(array.toString()) ?: emptyList()).filterNotNull().toMutableList()

    /**
     * Fetches TVIS blocks for the current programme, so parseEpg must have run first.
     */
    private fun parseTvis() {
        try {
            tvisFlow.value =
                parseList<TvisParser>(adsModule.getTvis(getCurrentEpgId())).mapToTvisBlocks()
        } catch (e: Exception) {
            AdsLogger.e(LOG_TAG, "Ошибка парсинга tvis: ${e.message}")
        }
    }

    /**
     * Runs a chain of one-shot CountDownTimers of timeout milliseconds each, carrying count across
     * restarts. Each onTick adds one to count. Once count exceeds attemptNumber, the timer is
     * cancelled and so never reaches onFinish. Otherwise onFinish starts the next timer with the
     * current count. Example: with attemptNumber 3 and a start of 0, the chain stops at the tick
     * that raises count to 4.
     */
    private fun startTimer(timeout: Int, attemptNumber: Int, secondsAttempt: Int = attemptNumber) {
        var count = secondsAttempt
        AdsLogger.e(LOG_TAG, "Таймер перезапроса get-ads: Старт")
        adTimerLoading =
            object : CountDownTimer(timeout.toLong(), timeout.toLong()) {
                override fun onTick(millisUntilFinished: Long) {
                    count += 1
                    if (count > attemptNumber)
                        cancel()
                }

                override fun onFinish() {
                    startTimer(timeout, attemptNumber, count)
                }
            }.start()
    }

    /**
     * Returns the id of the first EPG entry, in list order, whose start and finish
     * Utils.itIsCurrentTimeProgram accepts. With no match or an empty list it returns an empty
     * string, which the adsModule lookups then receive.
     */
    private fun getCurrentEpgId(): String {
        epgList.forEach { epg ->
            val (id, start, finish) = epg
            if (Utils.itIsCurrentTimeProgram(start, finish, 0L))
                return id
        }
        return ""
    }

    override fun setChannel(
        channelId: Int,
        channelTz: Int,
        intervalRequestVitrinaAds: Int?,
        cacheVitrinaLifeTime: Int?
    ) {
        // The callback is detached while state is reset and reattached just before loadAds, so the
        // new channel values are in place before loading starts.
        adsModule.removeCallback(this)
        // Clears the previous channel's results so the getters wait for the new load; the three
        // pattern flows are not cleared and keep their earlier values until parseAds replaces
        // them.
        prerollFlow.value = null
        tvisFlow.value = null
        midrollFlow.value = null
        vitrinaAdsBody.value = null
        this.channelId = channelId
        this.channelTz = channelTz
        this.intervalRequestVitrinaAds = intervalRequestVitrinaAds
        this.cacheVitrinaLifeTime = cacheVitrinaLifeTime
        loadingNow = true
        adsModule.addAdsModuleCallback(this)
        adsModule.loadAds(channelId, channelTz)
    }

    /**
     * Starts the timer chain only while a load is pending and all four settings are known, running
     * on Main so the CountDownTimer is created and cancelled on the main thread.
     */
    fun loadAdsOnTimer() {
        CoroutineScope(Dispatchers.Main).launch {
            if (loadingNow && channelId != null && channelTz != null && intervalRequestVitrinaAds != null && cacheVitrinaLifeTime != null) {
                adTimerLoading?.cancel()
                adTimerLoading = null
                // The attempt count is cacheVitrinaLifeTime / intervalRequestVitrinaAds - 1 with
                // integer division: 120000 / 30000 gives 4, so attemptNumber is 3, and counting
                // starts at 0.
                startTimer(
                    intervalRequestVitrinaAds!!,
                    (cacheVitrinaLifeTime!!.div(intervalRequestVitrinaAds!!)) - 1,
                    0
                )
            }
        }
    }

    // Waits up to 10 seconds for a non-null value; on timeout falls back to the current value
    private suspend inline fun <reified T> zeroCheck(flow: MutableStateFlow<T>): T? =
        flow
            .filter { it != null }
            .timeout(10000L.toDuration(DurationUnit.MILLISECONDS))
            .map { it as T }
            .catch { emit(flow.value) }
            .firstOrNull()

    // Waits up to 10 seconds for a non-null list; on timeout returns an empty list
    private suspend fun <T> zeroCheckList(flow: Flow<List<T>?>): List<T> =
        flow
            .filter { it != null }
            .timeout(10000L.toDuration(DurationUnit.MILLISECONDS))
            .map { it!! }
            .catch { emit(emptyList()) }
            .first()

    /**
     * All three list getters go through zeroCheckList, so they never return null despite the
     * nullable type; a failed or missing load yields an empty list after ten seconds.
     */
    override suspend fun getAdsForChannel(): List<FullScreenBlock>? =
        zeroCheckList(prerollFlow)

    override suspend fun getAdsMidrollForChannel(): List<FullScreenBlock>? =
        zeroCheckList(midrollFlow)

    override suspend fun getTvisForChannel(): List<TvisBlock>? =
        zeroCheckList(tvisFlow)

    /**
     * Emits once: the body's dataForSocDemParser list, where both a null body and a null list
     * count as not loaded.
     */
    override suspend fun getDataForSocDem(): Flow<List<DataForSocDemParser>> =
        flow {
            emit(zeroCheckList(vitrinaAdsBody.map { it?.dataForSocDemParser }))
        }

    /**
     * A pattern still missing after the wait becomes a default instance.
     */
    override suspend fun getPreRollPattern(): PreRollDataPattern =
        zeroCheck(preRollPattern) ?: PreRollDataPattern()

    override suspend fun getPostRollPattern(): PostRollDataPattern =
        zeroCheck(postRollPattern) ?: PostRollDataPattern()

    override suspend fun getMidRollPattern(): MidRollDataPattern =
        zeroCheck(midRollPattern) ?: MidRollDataPattern()

    /**
     * Waits for the body, then reads the programme ids; any null along the way gives an empty
     * list.
     */
    override suspend fun getUniqueProgramIds(): List<Int> =
        zeroCheck(vitrinaAdsBody)?.forAdsMidrollPatternParser?.uniqueProgramIds ?: emptyList()

    /**
     * The error callbacks only end the pending state; the result flows stay as they are, so the
     * getters wait out their timeout.
     */
    override fun adsError(channelId: Int, timeZone: Int, error: String) {
        loadingNow = false
        AdsLogger.e(LOG_TAG, "adsError")
    }

    /**
     * Order matters: parseEpg fills epgList, which parseAds and parseTvis use to choose the
     * current programme id.
     */
    override fun adsLoaded(requestCode: Int, requestType: Int) {
        loadingNow = false
        AdsLogger.e(LOG_TAG, "adsLoaded")
        parseEpg(adsModule.epg)
        parseAds()
        parseTvis()
    }

    override fun adsNotLoaded(channelId: Int, timeZone: Int, errorData: ResponseData) {
        loadingNow = false
        AdsLogger.e(LOG_TAG, "adsNotLoaded")
    }

    /**
     * Cancels on Main, the thread loadAdsOnTimer uses for the timer; the chain starts again only
     * through a later loadAdsOnTimer.
     */
    override fun dropAdsRepeatRequestTimer() {
        CoroutineScope(Dispatchers.Main).launch {
            adTimerLoading?.cancel()
            adTimerLoading = null
        }
    }

    private companion object {
        const val LOG_TAG = "ads_vitrina_repository_impl"
    }
}
