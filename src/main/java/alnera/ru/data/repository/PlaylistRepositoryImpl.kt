/*
 * Serves playlist, channel and favourite data as RxJava streams and triggers remote playlist
 * reloads as a side effect of reading them. The read streams combine local channels, the stored
 * validity timestamps, user minutes, a ten-minute ticker and a shared failure counter. Each
 * emission decides whether to report loading, error or data, and whether to call
 * playlistRemoteSource.loadPlaylist. Single-channel lookups zip the playlist, channel and category
 * tables, then filter channels by the profile's categories when configuration.needCategories is
 * set. Favourite writes run fire-and-forget on the io scheduler, and reorder and delete rewrite
 * favSort as 0..n-1.
 */
package alnera.ru.data.repository

import android.annotation.SuppressLint
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Stack
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import alnera.ru.common.models.enums.DisplayFavouritesMode
import alnera.ru.data.Mappers
import alnera.ru.data.VpnStatusChangeReceiver
import alnera.ru.data.local.CategoriesDao
import alnera.ru.data.local.ChannelsDao
import alnera.ru.data.local.FavouritesDao
import alnera.ru.data.local.PlaylistDao
import alnera.ru.data.repository.playlist.PlaylistLocalSource
import alnera.ru.data.repository.playlist.PlaylistRemoteSource
import alnera.ru.data.repository.playlist.utils.PlaylistUtils
import alnera.ru.domain.DataStatus
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.StatisticSingleton
import alnera.ru.domain.collections.IndexedMap
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.models.ChannelRequestData
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.FavouriteData
import alnera.ru.domain.models.playlist.CategoriesData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistData
import alnera.ru.domain.models.playlist.PlaylistItemData
import alnera.ru.domain.models.playlist.StreamData
import alnera.ru.domain.playlist.CurrentPlaylist
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.utils.DataState
import alnera.ru.domain.utils.TimeEpg
import alnera.ru.domain.utils.models.Configuration
import org.reactivestreams.Publisher

/**
 * conditionsData is only handed to BaseRepository. Every construction runs the init block and
 * starts its own VPN collector, so the companion's getInstance is the way to share one instance
 * and one collector.
 */
class PlaylistRepositoryImpl(
    private val xLHDAgent: String,
    private val presetsRepository: PresetsRepository,
    conditionsData: ConditionsData,
    private val playlistDao: PlaylistDao,
    private val favouritesDao: FavouritesDao,
    private val channelsDao: ChannelsDao,
    private val categoriesDao: CategoriesDao,
    private val installTs: Long,
    private val userAgent: String,
    private val statisticSingleton: StatisticSingleton,
    private val configuration: Configuration,
    private val configRepository: ConfigRepository,
    private val playlistLocalSource: PlaylistLocalSource,
    internal val playlistRemoteSource: PlaylistRemoteSource,
    private val vpnStatusChangeReceiver: VpnStatusChangeReceiver
) : BaseRepository(presetsRepository, conditionsData), PlaylistRepository {

    companion object {
        /**
         * Lives in the companion, so validateEmergencyModePlaylist starts at most one reload per
         * process, whichever instance calls it.
         */
        private var firstTimeValidate = false
        private var playlistRepository: PlaylistRepository? = null
        /**
         * Emits 0 at once and then a tick every ten minutes. The combineLatest lambdas ignore its
         * value; it only forces the resolvers to run again, so the expiry check in
         * validatePlaylist repeats while a stream is subscribed. Each subscriber gets its own
         * timer.
         */
        private val validateInterval = Flowable.interval(10L, TimeUnit.MINUTES).startWith(0L)

        /**
         * Publishing any value here makes every subscribed playlist and channel-list stream re-run
         * its resolver. The value itself is ignored there.
         */
        var failCountPublishSubject = PublishSubject.create<Long>()
        var failCount = 0L

        /**
         * startWith(0) gives combineLatest an initial value, without which those streams would
         * emit nothing until a first value is published. LATEST keeps only the newest value when
         * the consumer lags.
         */
        val failCountFlowable = failCountPublishSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .startWith(0L)

        /**
         * Returns the cached instance whenever one exists, so the arguments of every call after
         * the first are ignored.
         */
        fun getInstance(
            xLHDAgent: String,
            presetsRepository: PresetsRepository,
            conditionsData: ConditionsData,
            playlistDao: PlaylistDao,
            favouritesDao: FavouritesDao,
            channelsDao: ChannelsDao,
            categoriesDao: CategoriesDao,
            installTs: Long,
            userAgent: String,
            statisticSingleton: StatisticSingleton,
            configuration: Configuration,
            configRepository: ConfigRepository,
            playlistLocalSource: PlaylistLocalSource,
            playlistRemoteSource: PlaylistRemoteSource,
            vpnStatusChangeReceiver: VpnStatusChangeReceiver
        ): PlaylistRepository {
            playlistRepository?.let { return it }

            val result = PlaylistRepositoryImpl(
                xLHDAgent,
                presetsRepository,
                conditionsData,
                playlistDao,
                favouritesDao,
                channelsDao,
                categoriesDao,
                installTs,
                userAgent,
                statisticSingleton,
                configuration,
                configRepository,
                playlistLocalSource,
                playlistRemoteSource,
                vpnStatusChangeReceiver
            )

            // Cached before returning, so later calls skip construction and do not start another
            // VPN collector.
            playlistRepository = result

            return playlistRepository!!
        }
    }

    init {
        // Reload the playlist whenever the VPN connection status changes
        CoroutineScope(Dispatchers.IO).launch {
            vpnStatusChangeReceiver.vpnConnectStatus.collect {
                // A status change that arrives while a remote load is running is dropped rather
                // than starting a second load.
                if (playlistRemoteSource.isLoadingNow().not()) {
                    forceUpdatePlaylist()
                }
            }
        }
    }

    /**
     * The identity map only adapts the DAO's element type to the nullable Long the interface
     * declares.
     */
    override fun getMediascopeActivate(): Flowable<Long?> = playlistDao.getMediascopeActivate().map { it }

    override fun getVitrinaActivate(): Flowable<Long?> = playlistDao.getVitrinaActivate().map { it }

    override fun getValid() = playlistDao.getValid()

    override fun getNskActivate() = playlistDao.getNskActivate()

    /**
     * Existence means at least one playlist row; an empty table yields false.
     */
    override fun isPlaylistExist(): Single<Boolean> {
        return playlistDao.isPlaylistExist().map { list ->
            list.isNotEmpty()
        }
    }

    override fun isPlaylistExistFlowable(): Flowable<Boolean> {
        return playlistDao.isPlaylistExistFlowable().map { item ->
            item.isNotEmpty()
        }
    }

    /**
     * All three queries must succeed. The result is true only when a playlist row exists, the
     * channel row exists, and that channel survives the profile filter in getChannelListByProfile.
     */
    override fun isChannelExist(channelId: String, profileType: ProfileType): Single<Boolean> {
        return Single.zip(
            playlistDao.isPlaylistExist(),
            channelsDao.isChannelExist(channelId),
            categoriesDao.getCategories()
        ) { playlistExist: List<PlaylistData>,
            channelExist: List<ChannelData>,
            categories: List<CategoriesData> ->
            isChannelExistForProfile(profileType, playlistExist, channelExist, categories)
        }
    }

    /**
     * Same inputs as isChannelExist, but returns the profile-filtered channels, or an empty list
     * when the playlist or the channel row is missing.
     */
    override fun getChannel(channelId: String, profileType: ProfileType): Single<List<ChannelData>> {
        return Single.zip(
            playlistDao.isPlaylistExist(),
            channelsDao.isChannelExist(channelId),
            categoriesDao.getCategories()
        ) { playlistExist: List<PlaylistData>,
            channelExist: List<ChannelData>,
            categories: List<CategoriesData> ->
            collectChannelsForProfile(profileType, playlistExist, channelExist, categories)
        }
    }

    /**
     * Keeps only the first combined emission, which can be a LOADING or ERROR placeholder rather
     * than loaded channels. take(1).toList() wraps that one item in a list for
     * getPlaylistFlowableResult.
     */
    override fun getPlaylist(profileType: ProfileType, isTv: Boolean): Single<CurrentPlaylist> {
        return getPlaylistFlowable(profileType, isTv).take(1).toList().map { playlist ->
            getPlaylistFlowableResult(playlist)
        }
    }

    /**
     * Yields a list holding at most one channel: the first one that passes the profile filter.
     */
    override fun getFirstChannelFromPlaylist(profileType: ProfileType): Single<List<ChannelData>> {
        return Single.zip(
            channelsDao.getChannelsSingle(),
            categoriesDao.getCategories()
        ) { channels: List<ChannelData>, categories: List<CategoriesData> ->
            firstChannelForProfile(profileType, channels, categories)
        }
    }

    /**
     * Fire-and-forget: the caller gets no completion or error signal.
     */
    override fun saveFavouriteChannels(channels: List<FavouriteData>) {
        favouritesDao
            .updateFavourites(channels)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    @SuppressLint("CheckResult")
    override fun isKidsChannelsAvailable(): Flowable<Boolean> {
        // With isTv false every LOADED channel counts, so this emits true once the kids profile
        // has any channel. It emits false on ERROR, because filterChannelsByFavourites returns an
        // empty list for any non-LOADED status.
        return getPlaylistInPlayer(false, ProfileType.KIDS).map { playlist ->
            playlist.isNotEmpty()
        }
    }

    @SuppressLint("CheckResult")
    override fun getPlaylistInPlayer(isTv: Boolean, profileType: ProfileType): Flowable<List<ChannelData>> {
        // The favourites are read once, when the stream is subscribed. Favourites changed later
        // are not reflected until the caller subscribes again.
        return favouritesDao
            .getFavouriteChannels()
            .flatMapPublisher { favourites ->
                buildPlaylistInPlayerPublisher(profileType, isTv, favourites)
            }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }

    override fun getPlaylistFlowable(profileType: ProfileType, isTv: Boolean): Flowable<CurrentPlaylist> {
        // Runs when this method is called, not when the returned stream is subscribed.
        validateEmergencyModePlaylist()

        // combineLatest emits only after all five sources have emitted once. After that, a change
        // in any source re-runs resolvePlaylist, which may start a remote load.
        return Flowable.combineLatest(
            playlistLocalSource.getChannels(profileType, isTv),
            playlistDao.getValidFlowable(),
            configRepository.getUserMinutesFlowable(),
            validateInterval,
            failCountFlowable
        ) { channels, valid, minutes, _, _ ->
            resolvePlaylist(isTv, channels, valid, minutes)
        }
    }

    override fun getChannelListWithoutCategories(
        profileType: ProfileType,
        isTv: Boolean,
        displayMode: Flowable<DisplayFavouritesMode>?
    ): Flowable<DataState<List<ChannelData>>> {
        // Same stream as getChannelList, with non-channel items removed from each Data emission.
        return getChannelList(profileType, isTv, displayMode).map { dataState -> keepChannelsOnly(dataState) }
    }

    override fun getChannelList(
        profileType: ProfileType,
        isTv: Boolean,
        displayMode: Flowable<DisplayFavouritesMode>?
    ): Flowable<DataState<List<PlaylistItemData>>> {
        // Mirrors getPlaylistFlowable but wraps results in DataState, and does not run the
        // emergency-mode check.
        return Flowable.combineLatest(
            playlistLocalSource.getChannelsList(profileType, isTv, displayMode),
            playlistDao.getValidFlowable(),
            configRepository.getUserMinutesFlowable(),
            validateInterval,
            failCountFlowable
        ) { channels, valid, minutes, _, _ ->
            resolveChannelList(isTv, channels, valid, minutes)
        }
    }

    override fun getChannelFlowable(channelId: String, profileType: ProfileType): Flowable<List<ChannelData>> {
        // Reactive counterpart of getChannel: a change to any of the three tables re-runs the
        // profile filter.
        return Flowable.combineLatest(
            playlistDao.isPlaylistExistFlowable(),
            channelsDao.isChannelExistFlowable(channelId),
            categoriesDao.getCategoriesFlowable(),
            Function3 { playlistExist: List<PlaylistData>,
            channelExist: List<ChannelData>,
            categories: List<CategoriesData> ->
            collectChannelsFlowableForProfile(profileType, playlistExist, channelExist, categories)
        })
    }

    override fun forceUpdatePlaylist(requestCallback: RequestInterface<List<ChannelData>>?) {
        playlistRemoteSource.loadPlaylist(requestCallback)
    }

    /**
     * A reload happens only when loading is allowed, a time zone was saved, and it differs from
     * the current one. A null saved time zone never triggers a reload.
     */
    override fun onResumeValidate() {
        val lastTimeZone = presetsRepository.lastUserTz

        if (playlistRemoteSource.isPlaylistCanLoading()
            && lastTimeZone != null && lastTimeZone != TimeEpg.getTimeZone()
        ) {
            playlistRemoteSource.loadPlaylist()
        }
    }

    override fun updateBySwipe() = playlistRemoteSource.updateBySwipe()

    @SuppressLint("CheckResult")
    override fun shuffleFavourites(channelId: String, previousPosition: Int, newPosition: Int) {
        favouritesDao.getFavouriteChannels()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { favList -> reorderFavourites(previousPosition, newPosition, channelId, favList) },
                { throwable -> logShuffleError(throwable) }
            )
    }

    @SuppressLint("CheckResult")
    override fun saveFavouriteChannel(id: Int) {
        favouritesDao.getLastFavouriteSort()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { lastFavSort -> saveFavouriteNextSort(id, lastFavSort) },
                { throwable -> saveFavouriteFallback(id, throwable) }
            )
    }

    @SuppressLint("CheckResult")
    override fun deleteFavouriteChannel(id: Int) {
        favouritesDao.deleteFavouriteChannel(id.toLong())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { resortFavouritesAfterDelete() },
                { throwable -> logFavouriteDeleteError(throwable) }
            )
    }

    @SuppressLint("CheckResult")
    override fun updateChannel(data: ChannelRequestData): Completable {
        return Completable.create { emitter ->
            subscribeChannelUpdate(data, emitter)
        }
    }

    override fun setDefaultPlaylist(
        channel0: ChannelData,
        categoriesChannel0: List<CategoriesData>,
        dateActivateV: Long?,
        dateActivateM: Long?,
        dateActivateN: Long?
    ): Completable {
        // createDefaultPlaylist runs its DAO writes, including the blockingAwait, on whatever
        // thread subscribes to this Completable.
        return Completable.create { emitter ->
            createDefaultPlaylist(
                dateActivateV = dateActivateV,
                dateActivateM = dateActivateM,
                dateActivateN = dateActivateN,
                channel = channel0,
                categories = categoriesChannel0,
                emitter = emitter
            )
        }
    }

    override fun clearPlaylist() {
        // Deletes on a new thread and returns at once; callers get no signal when the delete is
        // done.
        thread { playlistDao.delete() }
    }

    private fun validateEmergencyModePlaylist() {
        // Needs both conditions: nothing has triggered this reload yet in this process, and the
        // stored last playlist was an emergency one.
        if (firstTimeValidate.not() && presetsRepository.isLastPlaylistWasEmergency()) {
            firstTimeValidate = true
            playlistRemoteSource.loadPlaylist()
        }
    }

    /**
     * Decides the state for one combined emission; valid holds the stored validity timestamps.
     * With both lists empty, it starts a load if allowed and reports LOADING, reports LOADING if a
     * load is already running, and otherwise reports ERROR.
     */
    private fun resolvePlaylist(
        isTv: Boolean,
        channels: List<ChannelData>,
        valid: List<Long>,
        minutes: Int
    ): CurrentPlaylist {
        return when {
            valid.isEmpty() && channels.isEmpty() -> {
                if (playlistRemoteSource.isPlaylistCanLoading()) {
                    playlistRemoteSource.loadPlaylist()
                    CurrentPlaylist(DataStatus.LOADING, null)
                } else if (playlistRemoteSource.isLoadingNow()) {
                    CurrentPlaylist(DataStatus.LOADING, null)
                } else {
                    CurrentPlaylist(DataStatus.ERROR, null)
                }
            }

            // && binds tighter than ||, so TV always reports LOADED unless the first branch
            // matched. For example, valid=[t] with channels=[] gives LOADED with an empty list
            // when isTv is true. With isTv false it falls to LOADING and starts no load.
            valid.isNotEmpty() && channels.isNotEmpty() || isTv -> {
                // Only the first validity value is checked, and the check may start a reload while
                // the current channels are still returned.
                valid.firstOrNull()?.let { validatePlaylist(it, minutes) }
                CurrentPlaylist(DataStatus.LOADED, channels)
            }

            else -> CurrentPlaylist(DataStatus.LOADING, null)
        }
    }

    /**
     * Same decision table as resolvePlaylist, expressed as DataState.Loading, DataState.Error and
     * DataState.Data.
     */
    private fun resolveChannelList(
        isTv: Boolean,
        channels: List<PlaylistItemData>,
        valid: List<Long>,
        minutes: Int
    ): DataState<List<PlaylistItemData>> {
        return when {
            valid.isEmpty() && channels.isEmpty() -> {
                if (playlistRemoteSource.isPlaylistCanLoading()) {
                    playlistRemoteSource.loadPlaylist()
                    DataState.Loading
                } else if (playlistRemoteSource.isLoadingNow()) {
                    DataState.Loading
                } else {
                    DataState.Error()
                }
            }

            valid.isNotEmpty() && channels.isNotEmpty() || isTv -> {
                valid.firstOrNull()?.let { validatePlaylist(it, minutes) }
                DataState.Data(channels)
            }

            else -> DataState.Loading
        }
    }

    /**
     * A pending update flag wins: it is cleared before loading, so the next emission does not
     * reload again, and it loads without checking isLoadingNow. Otherwise a load starts when
     * (loading is allowed and the playlist is expired) or the remote source asks for an update,
     * but only if no load is running.
     */
    private fun validatePlaylist(valid: Long, minutes: Int) {
        if (presetsRepository.getUpdatePlaylist()) {
            presetsRepository.setUpdatePlaylist(false)
            playlistRemoteSource.loadPlaylist()
        } else if (playlistRemoteSource.isPlaylistCanLoading() && PlaylistUtils.INSTANCE.isPlaylistExpired(valid, minutes) ||
            playlistRemoteSource.isPlaylistNeedToBeUpdated()
        ) {
            if (!playlistRemoteSource.isLoadingNow()) {
                playlistRemoteSource.loadPlaylist()
            }
        }
    }

    private fun buildPlaylistInPlayerPublisher(
        profileType: ProfileType,
        isTv: Boolean,
        favourites: List<FavouriteData>
    ): Publisher<List<ChannelData>> {
        // Favourite ids are kept as Ints, so channel ids must be numeric strings for the toInt
        // lookup below.
        val favoriteIds = favourites.map { it.channelId }

        // Always requests the non-TV stream; isTv only controls the favourite filtering below.
        // LOADED therefore needs both a validity row and channels.
        return getPlaylistFlowable(profileType, false)
            .filter { playlist ->
                isPlaylistNotLoading(playlist)
            }
            .map { playlist -> filterChannelsByFavourites(isTv, favoriteIds, favourites, playlist) }
    }

    private fun isPlaylistNotLoading(playlist: CurrentPlaylist) =
        playlist.status != DataStatus.LOADING

    /**
     * TV gets only favourite channels, ordered by favSort. Each kept channel has the favourite's
     * favSort written into it in place. Example: favourites {7, sort 1} and {3, sort 0} with
     * channels "3", "5", "7" give [3, 7].
     */
    private fun filterChannelsByFavourites(
        isTv: Boolean,
        favoriteIds: List<Int>,
        favourites: List<FavouriteData>,
        playlist: CurrentPlaylist
    ): List<ChannelData> = when (playlist.status) {
        DataStatus.LOADED -> {
            // resolvePlaylist always attaches the channel list when it reports LOADED.
            playlist.channels!!
                .let { channels ->
                    if (isTv) {
                        channels
                            .filter { channel ->
                                channel.id.toInt() in favoriteIds
                            }
                            .map { channel ->
                                favourites.find { favourite -> favourite.channelId.toString() == channel.id }
                                    ?.let { favourite ->
                                        channel.favSort = favourite.favSort
                                    }
                                channel
                            }
                            .sortedBy { channel -> channel.favSort }
                    } else {
                        channels
                    }
                }
        }

        else -> emptyList()
    }

    /**
     * The list comes from take(1).toList(), so it holds exactly one item when the source emitted.
     */
    private fun getPlaylistFlowableResult(playlist: List<CurrentPlaylist>): CurrentPlaylist {
        return playlist.first()
    }

    private fun firstChannelForProfile(
        profileType: ProfileType,
        channels: List<ChannelData>,
        categories: List<CategoriesData>
    ): List<ChannelData> {
        // Takes the entry at index 0 of the profile-filtered map; a null result falls through to
        // the empty list.
        getChannelListByProfile(channels, categories, profileType)
            .at(0)
            ?.let { channel ->
                return listOf(channel)
            }

        return emptyList()
    }

    /**
     * Drops every PlaylistItemData that is not a ChannelData. Loading passes through, and Error
     * keeps its message.
     */
    private fun keepChannelsOnly(dataState: DataState<List<PlaylistItemData>>): DataState<List<ChannelData>> {
        return when (dataState) {
            is DataState.Data -> {
                DataState.Data(dataState.item.filterIsInstance<ChannelData>())
            }

            DataState.Loading -> {
                DataState.Loading
            }

            is DataState.Error -> {
                DataState.Error(dataState.message)
            }
        }
    }

    private fun isChannelExistForProfile(
        profileType: ProfileType,
        playlistExist: List<PlaylistData>,
        channelExist: List<ChannelData>,
        categories: List<CategoriesData>
    ): Boolean {
        // A missing playlist row or channel row means false, before any category filtering.
        if (playlistExist.isNotEmpty() && channelExist.isNotEmpty()) {
            return getChannelListByProfile(channelExist, categories, profileType).size > 0
        }

        return false
    }

    private fun collectChannelsForProfile(
        profileType: ProfileType,
        playlistExist: List<PlaylistData>,
        channelExist: List<ChannelData>,
        categories: List<CategoriesData>
    ): List<ChannelData> {
        if (playlistExist.isNotEmpty() && channelExist.isNotEmpty()) {
            // Flattens the filtered map's values back into a list; empty when either table lookup
            // is empty.
            return getChannelListByProfile(channelExist, categories, profileType).values.toList()
        }

        return emptyList()
    }

    private fun collectChannelsFlowableForProfile(
        profileType: ProfileType,
        playlistExist: List<PlaylistData>,
        channelExist: List<ChannelData>,
        categories: List<CategoriesData>
    ): List<ChannelData> {
        if (playlistExist.isNotEmpty() && channelExist.isNotEmpty()) {
            // Same rule as collectChannelsForProfile, used by the combineLatest-based
            // getChannelFlowable.
            return getChannelListByProfile(channelExist, categories, profileType).values.toList()
        }

        return emptyList()
    }

    /**
     * Without needCategories, every channel is returned whatever the profile. With it, DEFAULT
     * keeps "basic" categories, KIDS keeps "kids", and any other profile keeps none, so no
     * channels remain. Example: categories {1 basic, 2 kids} with KIDS gives ids [2]. A channel in
     * categories ["1", "2"] is kept; one in ["1"] is dropped.
     */
    private fun getChannelListByProfile(
        channels: List<ChannelData>,
        categories: List<CategoriesData>,
        profileType: ProfileType
    ): IndexedMap<String, ChannelData> {
        return if (configuration.needCategories) {
            // Keep only channels that belong to a category of the given profile
            val filteredCategories = categories
                .filter { category ->
                    when (profileType) {
                        ProfileType.DEFAULT -> {
                            category.type == "basic"
                        }

                        ProfileType.KIDS -> {
                            category.type == "kids"
                        }

                        else -> false
                    }
                }
                .map { filterCategory -> filterCategory.id }

            // A channel stays if any of its category strings, parsed as an Int, matches a kept
            // category id.
            val data = channels
                .filter { channel ->
                    channel.categories.any { category ->
                        category.toInt() in filteredCategories
                    }
                }

            Mappers.mapChannelsToIndexedMap(data)
        } else {
            Mappers.mapChannelsToIndexedMap(channels)
        }
    }

    /**
     * Loads the stored channel first, because the update keeps most of its fields.
     */
    private fun subscribeChannelUpdate(channel: ChannelRequestData, emitter: CompletableEmitter) {
        channelsDao.getChannelById(channel.id)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { oldChannel ->
                    saveUpdatedChannel(channel, emitter, oldChannel)
                },
                { throwable ->
                    completeEmitterOnError(emitter, throwable)
                }
            )
    }

    private fun saveUpdatedChannel(
        channel: ChannelRequestData,
        emitter: CompletableEmitter,
        oldChannel: ChannelData
    ) {
        // The request supplies the id, foreignPlayer, the stream's common, sound and cdn values (a
        // null cdn becomes an empty string), keyServer, drm, the stream time zone and the
        // external-player fields. Every other field, including the stream archive, is copied from
        // the stored row.
        val newChannel = ChannelData(
            id = channel.id,
            sortIndex = oldChannel.sortIndex,
            ruName = oldChannel.ruName,
            address = oldChannel.address,
            access = oldChannel.access,
            number = oldChannel.number,
            image = oldChannel.image,
            isForeign = oldChannel.isForeign,
            regionCode = oldChannel.regionCode,
            sort = oldChannel.sort,
            isFederal = oldChannel.isFederal,
            owner = oldChannel.owner,
            categories = oldChannel.categories,
            vitrinaEventsUrl = oldChannel.vitrinaEventsUrl,
            hasEpg = oldChannel.hasEpg,
            withUrlSound = oldChannel.withUrlSound,
            foreignPlayerKey = oldChannel.foreignPlayerKey,
            foreignPlayer = channel.foreignPlayer,
            isVitrina = oldChannel.isVitrina,
            stream = StreamData(
                common = channel.url,
                sound = channel.urlSound,
                cdn = channel.cdn ?: "",
                archive = oldChannel.stream.archive
            ),
            favSort = oldChannel.favSort,
            fav = oldChannel.fav,
            drmStatus = oldChannel.drmStatus,
            useForeignPlayer = oldChannel.useForeignPlayer,
            keyServer = channel.keyServer,
            drm = channel.drm,
            streamTimeZone = channel.timeZone,
            useExternalPlayer = channel.useExternalPlayer,
            externalPlayerCode = channel.externalPlayerCode
        )

        // The Completable finishes only after the save has finished or failed.
        channelsDao.saveChannel(newChannel).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe({
            completeEmitter(emitter)
        }, { completeOnError(emitter, it) })
    }

    /**
     * Writes the playlist row, then the single channel (waiting for it), then the categories, and
     * completes last. An exception thrown here reaches the subscriber as onError through
     * Completable.create.
     */
    private fun createDefaultPlaylist(
        dateActivateV: Long?,
        dateActivateM: Long?,
        dateActivateN: Long?,
        channel: ChannelData,
        categories: List<CategoriesData>,
        emitter: CompletableEmitter
    ) {
        // Null activation dates are stored as 0.
        val playlistData = PlaylistData(
            0L,
            1L,
            "1",
            0,
            dateActivateV ?: 0L,
            dateActivateM ?: 0L,
            dateActivateN ?: 0L
        )
        // Attached to the playlist object before the insert, and categories are read back from it
        // for the categories insert.
        playlistData.channels = listOf(channel)
        playlistData.categories = categories
        playlistData.keyServer = ""
        playlistDao.insert(playlistData)
        channelsDao.saveChannel(channel).blockingAwait()
        categoriesDao.insert(playlistData.categories)
        emitter.onComplete()
    }

    /**
     * Discards the throwable and completes normally.
     */
    private fun completeEmitterOnError(emitter: CompletableEmitter, throwable: Throwable) {
        emitter.onComplete()
    }

    private fun completeOnError(emitter: CompletableEmitter, throwable: Throwable) {
        emitter.onComplete()
    }

    private fun completeEmitter(emitter: CompletableEmitter) {
        emitter.onComplete()
    }

    /**
     * Positions index the list in the order the DAO returned it, and both must be in range.
     * Example: [A, B, C] moving A from 0 to 2 removes A, inserts a fresh FavouriteData for A at 2,
     * giving [B, C, A] renumbered 0, 1, 2.
     */
    private fun reorderFavourites(previousPosition: Int, newPosition: Int, channelId: String, favList: List<FavouriteData>) {
        if (favList.isNotEmpty()) {
            val favoritesList = Stack<FavouriteData>()
            favoritesList.addAll(favList)

            val updatedList = ArrayList(favList)
            updatedList.removeAt(previousPosition)
            // A new FavouriteData is built from channelId, so channelId must parse as an Int. Any
            // other fields of the removed object are not carried over.
            updatedList.add(newPosition, FavouriteData(channelId.toInt(), true, newPosition))

            if (updatedList.isNotEmpty()) {
                updatedList.forEachIndexed { index, fav ->
                    fav.favSort = index
                }
                // Subscribed without a scheduler, so the update runs on the io thread delivering
                // this callback.
                favouritesDao.updateFavourites(updatedList).subscribe()
            }
        }
    }

    private fun saveFavouriteFallback(id: Int, throwable: Throwable) {
        // Falls back to position 0 when the last sort could not be read.
        saveFavouriteChannel(id, 0)
    }

    private fun saveFavouriteNextSort(id: Int, lastFavSort: Int) {
        saveFavouriteChannel(id, lastFavSort + 1)
    }

    private fun saveFavouriteChannel(id: Int, index: Int) {
        favouritesDao.saveFavouriteChannel(FavouriteData(id, true, index))
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    private fun logFavouriteDeleteError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * No scheduler is set, so this query runs on the thread where the delete completed.
     */
    private fun resortFavouritesAfterDelete() {
        favouritesDao.getFavouriteChannels()
            .subscribe({ resortAndUpdateFavourites(it) }, { logFavouritesUpdateError(it) })
    }

    /**
     * Renumbers in the order the DAO returns the rows. For example, sorts 0, 2, 3 left after a
     * delete become 0, 1, 2.
     */
    private fun resortAndUpdateFavourites(favourites: List<FavouriteData>) {
        if (favourites.isNotEmpty()) {
            favourites.forEachIndexed { index, fav -> fav.favSort = index }

            favouritesDao.updateFavourites(favourites).subscribe()
        }
    }

    private fun logFavouritesUpdateError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun logShuffleError(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
