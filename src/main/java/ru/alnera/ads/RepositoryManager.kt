/*
 * Builds the ad repositories for the player and forwards the player's calls to them. When an
 * activity is given, the constructor wires storage-backed local and remote sources into the ads
 * and soc-dem repositories, registers a connectivity receiver and starts a countdown of the
 * interstitial timeout. Without an activity those repositories stay null, and most methods then
 * return null, false or an empty default pattern. The vitrina repository is built from AdsModule
 * in every case. BlockPrison keeps banned ad block ids for at least a minute, sweeping them on a
 * shared timer.
 */
package ru.alnera.ads

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.alnera.ads.api.data.database.AdsDatabase
import ru.alnera.ads.api.data.database.Storage
import ru.alnera.ads.api.data.models.SocDem
import ru.alnera.ads.api.data.repository.ads.AdsLocalSource
import ru.alnera.ads.api.data.repository.ads.AdsRemoteSource
import ru.alnera.ads.api.data.repository.ads.AdsRepositoryImpl
import ru.alnera.ads.api.data.repository.socDem.SocDemLocalSource
import ru.alnera.ads.api.data.repository.socDem.SocDemRemoteSource
import ru.alnera.ads.api.data.repository.socDem.SocDemRepositoryImpl
import ru.alnera.ads.api.data.repository.vitrina.VitrinaAdsRepositoryImpl
import ru.alnera.ads.api.domain.AdsRepository
import ru.alnera.ads.api.domain.SocDemRepository
import ru.alnera.ads.api.domain.VitrinaAdsRepository
import ru.alnera.ads.models.AbstractDataSlot
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.BannerBlock
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.models.patterns.slotsPatterns.MidRollDataPattern
import ru.alnera.ads.models.patterns.slotsPatterns.PostRollDataPattern
import ru.alnera.ads.models.patterns.slotsPatterns.PreRollDataPattern
import ru.alnera.ads.models.tvisData.TvisBlock
import ru.alnera.ads.statistic.enums.BadSlotCause
import ru.alnera.ads.utils.AdsTuning
import tv.alnera.adsmodule.AdsModule

@SuppressLint("WrongConstant")
class RepositoryManager(
    activity: AppCompatActivity?,
    headers: Map<String, String>,
    userTimeZone: Int,
    mainDomain: String,
    regionCode: Int,
    installTs: Int,
    isVitrinaEnabled: Boolean,
) {
    /**
     * These three sources are set only inside init when an activity is given, and stay null
     * otherwise.
     */
    private var adsRemoteSource: AdsRemoteSource? = null
    private var adsLocalSource: AdsLocalSource? = null
    private var adsDataBase: AdsDatabase? = null
    private var adsModule: AdsModule
    /**
     * Constructing BlockPrison starts its own cleanup coroutine at once.
     */
    val blockPrison = BlockPrison()

    /**
     * Starts at the default and loses 1000 each second in executeTimeout; this class never resets
     * it, so after 5 seconds it holds the default minus 5000.
     */
    internal val _interstitialTimeoutFlowMillis = MutableStateFlow(RepositoryManagerKt.TIMEOUT_DEFAULT_MILLIS)

    var socDemRepository: SocDemRepository? = null
    var vitrinaRepository: VitrinaAdsRepository
    var adsRepository: AdsRepository? = null

    /**
     * Holds the latest soc-dem coroutine, so that setDataSlot and exitToChannelList can cancel it
     * before starting the next one.
     */
    private var socDemJob: Job? = null

    val interstitialTimeoutFlowMillis: StateFlow<Int>
        get() = _interstitialTimeoutFlowMillis

    init {
        // When activity is null this whole block is skipped, leaving adsRepository and
        // socDemRepository null.
        activity?.let { activity ->
            val storage = Storage.getInstance(activity)
            val localSource = AdsLocalSource(storage)
            val remoteSource =
                AdsRemoteSource(headers, userTimeZone, regionCode, installTs, storage, mainDomain, isVitrinaEnabled)

            adsLocalSource = localSource
            adsRemoteSource = remoteSource
            // The receiver is registered on the application context and then passed to
            // AdsRepositoryImpl.
            val connectionReceiver = AdsNetworkChangeReceiver(activity.applicationContext)
            ContextCompat.registerReceiver(
                activity.applicationContext, connectionReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                ContextCompat.RECEIVER_EXPORTED
            )
            adsRepository = AdsRepositoryImpl(remoteSource, localSource, connectionReceiver)

            // Autoexecute timeout task
            executeTimeout()

            val localSocDemSource = SocDemLocalSource(storage)
            val remoteSocDemSource = SocDemRemoteSource(storage)
            socDemRepository = SocDemRepositoryImpl(remoteSocDemSource, localSocDemSource)

            adsDataBase = storage
        }

        // AdsModule and the vitrina repository are created whether or not an activity was given,
        // so vitrinaRepository can be non-null.
        adsModule = AdsModule.getInstance(headers as MutableMap<String, String>, mainDomain)
        vitrinaRepository = VitrinaAdsRepositoryImpl(adsModule)
    }

    /**
     * True once the ads database holds ads for the channel list, which a config stored by an
     * earlier run already gives.
     */
    val databaseCompleteBefore: Flow<Boolean>
        get() = adsRepository?.getNotTargetAds()?.map { it.isNotEmpty() } ?: flowOf(false)

    /** Asks for the ad config, within the repository's hourly window. */
    fun initAds() {
        adsRepository?.repeatedLoadAds()
    }

    /**
     * The loop never ends and no Job is kept, so the countdown runs for the life of the process on
     * the IO dispatcher.
     */
    private fun executeTimeout() {
        CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                delay(1000)
                // Each tick reads the current value and emits it minus 1000, so any value set from
                // outside keeps counting down from there.
                _interstitialTimeoutFlowMillis.emit(
                    _interstitialTimeoutFlowMillis.value - 1000
                )
            }
        }
    }

    /**
     * Returns null when no activity was given at construction.
     */
    suspend fun getSocDem(userId: Int): SocDem? {
        return socDemRepository?.getSocDem(userId)
    }

    fun onVitrinaEpgChange(channelId: Int, contentId: Long) {
        socDemRepository?.forceUpdate(channelId, contentId)
    }

    fun getNotTargetAds(): Flow<List<FullScreenBlock>>? {
        return adsRepository?.getNotTargetAds()
    }

    /**
     * Only channelId is taken from the slot; isExitAds is passed through unchanged.
     */
    fun getAdsForChannel(
        dataSlot: DataSlot,
        isExitAds: Boolean,
    ): Flow<List<FullScreenBlock>>? {
        return adsRepository?.getAdsForChannel(dataSlot.channelId, isExitAds)
    }

    fun getAdsMidrollForChannel(dataSlot: DataSlot): Flow<List<FullScreenBlock>>? {
        return adsRepository?.getAdsMidrollForChannel(dataSlot.channelId)
    }

    fun getBannersAds(): Flow<List<BannerBlock>>? {
        return adsRepository?.getAdsBanners()
    }


    /**
     * The TV-mode flag from AdsTuning is read on each call. Without a repository, an empty
     * PreRollDataPattern is returned.
     */
    suspend fun getPreRollPattern(channel: DataSlot): PreRollDataPattern {
        return adsRepository?.getPreRollPattern(
            channel.channelId,
            AdsTuning.isTvMode(),
        ) ?: PreRollDataPattern()
    }

    suspend fun getMidRollPattern(channel: DataSlot): MidRollDataPattern {
        return adsRepository?.getMidRollPattern(channel.channelId, AdsTuning.isTvMode())
            ?: MidRollDataPattern()
    }

    suspend fun getPostRollPattern(channel: DataSlot): PostRollDataPattern {
        return adsRepository?.getPostRollPattern(channel.channelId) ?: PostRollDataPattern()
    }

    /**
     * Pause rolls use the post-roll pattern from the same repository call.
     */
    suspend fun getPauseRollPattern(channel: DataSlot): PostRollDataPattern {
        return adsRepository?.getPostRollPattern(channel.channelId) ?: PostRollDataPattern()
    }

    /**
     * Exit rolls also reuse the post-roll pattern.
     */
    suspend fun getExitRollPattern(channel: DataSlot): PostRollDataPattern {
        return adsRepository?.getPostRollPattern(channel.channelId) ?: PostRollDataPattern()
    }

    /**
     * Unlike getTvisForChannel, this does not check adsRepository, so it still queries vitrina
     * when no activity was given.
     */
    suspend fun getVitrinaForChannel(): List<FullScreenBlock>? {
        return vitrinaRepository.getAdsForChannel()
    }

    suspend fun getTvisForChannel(): List<TvisBlock>? {
        // Returns null without asking vitrina when the ads repository was never created.
        return if (adsRepository != null) vitrinaRepository.getTvisForChannel() else null
    }

    fun isNeedSendVitrinaOnChannel(channelId: Int): Boolean {
        adsRepository?.let {
            return it.isNeedSendVitrinaOnChannel(channelId)
        }
        return false
    }

    fun repeatedLoadAds() {
        adsRepository?.repeatedLoadAds()
    }

    /**
     * Does nothing at all without adsRepository, not even setting the vitrina channel. The cache
     * lifetime and request interval are read from the repository on each call.
     */
    fun setDataSlot(dataSlot: DataSlot) {
        adsRepository?.let {
            setVitrinaChannel(
                dataSlot = dataSlot,
                cacheLifeTime = it.getCacheVitrinaLifeTime(),
                intervalRequest = it.getIntervalRequestVitrinaAds(),
            )
            // The previous soc-dem job is cancelled first, so a pending setChannel for an older
            // slot cannot finish after the newer one.
            socDemJob?.cancel()
            socDemJob = CoroutineScope(Dispatchers.IO).launch {
                socDemRepository?.setChannel(dataSlot.channelId, dataSlot.currentProgramBeginTime)
            }
        }
    }

    /**
     * Both timings default to null when they are not given. Note that setChannel takes
     * intervalRequest before cacheLifeTime.
     */
    fun setVitrinaChannel(
        dataSlot: AbstractDataSlot,
        cacheLifeTime: Int? = null,
        intervalRequest: Int? = null,
    ) {
        vitrinaRepository.setChannel(dataSlot.channelId, dataSlot.channelTz, intervalRequest, cacheLifeTime)
    }

    /** A slot with ad air time: the vitrina ads are asked for again on their timer. */
    fun goodAirtime(dataSlot: DataSlot) {
        (vitrinaRepository as? VitrinaAdsRepositoryImpl)?.loadAdsOnTimer()
    }

    /** A slot without ad air time: the vitrina ads' repeat timer stops. */
    fun badAirtime(cause: BadSlotCause, dataSlot: DataSlot) {
        vitrinaRepository.dropAdsRepeatRequestTimer()
    }

    fun exitToChannelList() {
        socDemJob?.cancel()
        // This shares socDemJob with setDataSlot, so leaving to the channel list cancels any
        // pending channel switch.
        socDemJob = CoroutineScope(Dispatchers.IO).launch {
            socDemRepository?.exitToChannelList()
        }
    }

    suspend fun getMidRollsAvailable(channelId: Int): Boolean {
        return adsRepository?.getMidRollsAvailable(channelId) ?: false
    }

    suspend fun getMidrollVitrinaForChannel(): List<FullScreenBlock>? {
        return vitrinaRepository.getAdsMidrollForChannel()
    }

    fun forceUpdateAds(contentId: Int?) {
        // Forwards contentId, which may be null, to loadingWithoutTimeout.
        adsRepository?.loadingWithoutTimeout(contentId)
    }

    fun dropAdsRepeatRequestTimer() {
        vitrinaRepository.dropAdsRepeatRequestTimer()
    }

    /**
     * Returns null rather than false when there is no repository, so callers can tell that apart
     * from a refusal.
     */
    fun allowShowMidrollOnThisChannel(channelId: Int): Boolean? {
        return adsRepository?.allowShowMidrollOnThisChannel(channelId)
    }

    fun getVPaidUrl(): Flow<String>? {
        return adsRepository?.getVpaidUrl()
    }

    /**
     * Maps each banned block id to the time it was first banned, in epoch milliseconds.
     */
    class BlockPrison {
        val prisonList = HashMap<String, Long>()

        /**
         * Banning an id that is already banned keeps its first timestamp, so repeated bans do not
         * extend the ban.
         */
        fun ban(blockId: String) {
            synchronized(prisonList) {
                if (!prisonList.containsKey(blockId)) {
                    prisonList[blockId] = System.currentTimeMillis()
                }
            }
        }

        fun isBlockBanned(blockId: String): Boolean {
            synchronized(prisonList) {
                return prisonList.containsKey(blockId)
            }
        }

        /**
         * Invoked after every sweep, whether or not any entry was removed.
         */
        var onPrisonCleared: ((Unit) -> Unit)? = null

        /**
         * Each instance collects the shared cold flow and so gets its own ticker; the first emit
         * is immediate, so a sweep runs at construction.
         */
        init {
            CoroutineScope(Dispatchers.IO).launch {
                flow.collect {
                    synchronized(prisonList) {
                        val iterator = prisonList.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next()
                            // Example: an id banned 10 seconds after construction has an age of
                            // 50s at the 60s sweep and is kept, then has an age of 110s at the
                            // 120s sweep and is removed. A ban therefore lasts from 60 to nearly
                            // 120 seconds.
                            if (System.currentTimeMillis() - entry.value >= INTERVAL) {
                                iterator.remove()
                            }
                        }
                    }
                    onPrisonCleared?.invoke(Unit)
                }
            }
        }

        companion object {
            private const val INTERVAL = 60_000L

            /**
             * This flow is cold, so every collector runs its own emit-then-wait loop rather than
             * sharing one timer.
             */
            val flow: Flow<Unit> = kotlinx.coroutines.flow.flow {
                while (true) {
                    emit(Unit)
                    delay(INTERVAL)
                }
            }
        }
    }

}
