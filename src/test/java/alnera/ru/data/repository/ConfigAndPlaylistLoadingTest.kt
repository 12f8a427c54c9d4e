/*
 * Builds the config and playlist sources by hand over Room and the local backend server, then
 * checks what they request and store. Loads finish asynchronously, so each test polls in rounds.
 * Each round sleeps 50 ms and advances the main looper 50 ms, until a callback fires or data
 * appears. The server records each request, so tests read back the query parameters sent. The last
 * test wires PlaylistRepositoryImpl to a VpnStatusChangeReceiver and expects a faked VPN change to
 * cause one more playlist request.
 */
package alnera.ru.data.repository

import alnera.ru.common.models.language.LanguageData
import alnera.ru.common.repositories.language.LanguageRepository
import alnera.ru.common.usecases.language.LanguageUseCase
import alnera.ru.ctv.StartHost
import alnera.ru.data.VpnStatusChangeReceiver
import alnera.ru.data.repository.config.ConfigRemoteSource
import alnera.ru.data.repository.playlist.AWrapper
import alnera.ru.data.repository.playlist.PlaylistLocalSource
import alnera.ru.data.repository.playlist.PlaylistRemoteSource
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.data.local.RoomInstance
import alnera.ru.data.presets.PresetsRepositoryImpl
import alnera.ru.domain.StatisticSingleton
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.ErrorData
import alnera.ru.domain.models.config.ConfigData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.requests.ConfigInterface
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.utils.models.Configuration
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.lang.reflect.Proxy

/** The config and the playlist of the user's region, language and time zone come from the stand-in and are stored in Room; a VPN change loads the playlist again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ConfigAndPlaylistLoadingTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new instance for each test, so every test starts its own server, here with
     * port 0.
     */
    private val backend = StartHost.startBackend(0)
    private val db = RoomInstance.getInstance(context)
    private val presets = PresetsRepositoryImpl.getInstance(context)
    private val language = LanguageUseCase(LanguageRepository(context.getSharedPreferences("language", Context.MODE_PRIVATE),
        listOf(LanguageData("English", "en"), LanguageData("Кыргызча", "ky")), emptyList()))
    private val configuration = Configuration(false, true, true, true, "", true, false, false, false, false)
    private val conditions = ConditionsData("ua", "device", false, false, false, "App", "6", false, "1.0.9",
        "com.online.tv.kyrgyzstan", 1_700_000_000, false)
    /**
     * The playlist source and its AWrapper both point at this test's server; the AWrapper flag is
     * false here, while the failing-load test sets it to true.
     */
    private val source = PlaylistRemoteSource(presets, language, conditions, "agent", "ua", StatisticSingleton.newInstance(context),
        db.playlistDao(), db.channelsDao(), db.categoriesDao(), configuration,
        AWrapper(context, mapOf("User-Agent" to "ua"), false, backend.domain()), backend.domain())

    /**
     * Uses the same presets, language and conditions as the playlist source, so both send the same
     * user context.
     */
    private val configSource = ConfigRemoteSource(presets, language, conditions, "agent", "ua", StatisticSingleton.newInstance(context),
        configuration, db.adsBeatDao(), db.adsBeatGlobalDao(),
        db.adsTeletargetDao(), db.configDao(), db.adsDao(), db.midrollChannelsDao(), db.packsDao(), db.paymentDao(),
        db.packsChannelDao(), db.docsDao(), backend.domain(), db.autoPauseDao(), db.teleportDao())

    @Test
    fun loadsAndStoresTheConfig() {
        // Set before the load so the request carries lang=en, which is checked below.
        language.setLanguage(LanguageData("English", "en"))
        var received: ConfigData? = null
        configSource.loadConfig(object : ConfigInterface {
            override fun onSuccess(configData: ConfigData, isFromCache: Boolean) { received = configData }
            override fun onFailure(errorData: ErrorData) { throw AssertionError(errorData.errorMessage) }
        })
        var stored: List<ConfigData> = emptyList()
        // Up to 300 rounds. return@repeat only ends the current round, so once a row is stored the
        // remaining rounds still query again but skip the sleep.
        repeat(300) {
            stored = db.configDao().getConfigFlowableAsList().blockingFirst()
            if (stored.isNotEmpty()) return@repeat
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // last takes the newest config request the server recorded.
        assertEquals("en", backend.requests().last { it.path == "/api/v4/config" }.params["lang"])
        // single also requires exactly one stored config row, whose hashSum must match the one
        // passed to onSuccess.
        assertEquals(received!!.hashSum, stored.single().hashSum)
        // A successful load leaves the presets' config status flag set.
        assertTrue(presets.getConfigResponseStatus())
    }
    @Test
    fun loadsThePlaylistOfTheChosenRegionAndLanguage() {
        // Region 2 and Kyrgyz are chosen first, so the playlist request must carry region=2 and
        // lang=ky. tz is compared with whatever time zone the presets last recorded.
        presets.saveUserRegion(2)
        language.setLanguage(LanguageData("Кыргызча", "ky"))
        var received: List<ChannelData>? = null
        source.loadPlaylist(object : RequestInterface<List<ChannelData>> {
            override fun onSuccess(data: List<ChannelData>) { received = data }
            override fun onFailure(errorData: ErrorData) { throw AssertionError(errorData.errorMessage) }
        })
        repeat(300) {
            if (received != null) return@repeat
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val call = backend.requests().last { it.path == "/api/v4/playlist" }
        assertEquals("2", call.params["region"])
        assertEquals("ky", call.params["lang"])
        assertEquals(presets.getLastUserTz(), call.params["tz"])
        // The DAO's Single is awaited on an io thread, off the test's main thread.
        val stored = Single.fromCallable { db.channelsDao().getChannelsSingle().blockingGet() }.subscribeOn(Schedulers.io()).blockingGet()
        assertTrue(received!!.isNotEmpty())
        // Ids are sorted on both sides, so only the set of channels must match, not their order.
        assertEquals(received!!.map { it.id }.sorted(), stored.map { it.id }.sorted())
    }

    @Test
    fun aPayloadNotReadyFailsTheLoad() {
        // A server started and stopped at once gives a domain that nothing answers on. With the
        // AWrapper flag true, the load must end in onFailure, and onSuccess throws.
        val stopped = StartHost.startBackend(0).also { it.stop() }
        var failed: ErrorData? = null
        PlaylistRemoteSource(presets, language, conditions, "agent", "ua", StatisticSingleton.newInstance(context),
            db.playlistDao(), db.channelsDao(), db.categoriesDao(), configuration,
            AWrapper(context, mapOf("User-Agent" to "ua"), true, stopped.domain()), stopped.domain())
            .loadPlaylist(object : RequestInterface<List<ChannelData>> {
                override fun onSuccess(data: List<ChannelData>) { throw AssertionError("loaded") }
                override fun onFailure(errorData: ErrorData) { failed = errorData }
            })
        // Only 100 rounds here, each sleeping 50 ms, to wait for the failure.
        repeat(100) {
            if (failed != null) return@repeat
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertNotNull(failed)
    }

    /**
     * Polls up to 300 rounds until the server has seen at least count playlist requests, and
     * returns the count it saw, which may exceed count. After the last round it returns the final
     * count, so the caller's assert reports the real number.
     */
    private fun awaitPlaylistCalls(count: Int): Int {
        repeat(300) {
            val calls = backend.requests().count { it.path == "/api/v4/playlist" }
            if (calls >= count) return calls
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return backend.requests().count { it.path == "/api/v4/playlist" }
    }

    @Test
    fun vpnChangeReloadsThePlaylist() {
        val receiver = VpnStatusChangeReceiver(context, presets)
        // Every call to this ConfigRepository returns null.
        val configRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigRepository::class.java)) { _, _, _ -> null } as ConfigRepository
        // The built repository is not stored. The test relies on what its construction sets up
        // between the receiver and the source, as the later request count shows.
        PlaylistRepositoryImpl("agent", presets, conditions, db.playlistDao(), db.favouritesDao(), db.channelsDao(), db.categoriesDao(),
            0, "ua", StatisticSingleton.newInstance(context), configuration, configRepository,
            PlaylistLocalSource(db.channelsDao(), db.categoriesDao(), configuration), source, receiver)
        // The count taken before the VPN change is the baseline, so requests made during
        // construction are not counted.
        val before = backend.requests().count { it.path == "/api/v4/playlist" }

        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val vpn = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_VPN) }
        // Marks the active network as a VPN in Robolectric's ConnectivityManager, then delivers a
        // connectivity broadcast directly to the receiver.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, vpn)
        receiver.onReceive(context, Intent(ConnectivityManager.CONNECTIVITY_ACTION))

        // Exactly one more playlist request is expected, so a second reload seen within the poll
        // would also fail this.
        assertEquals(before + 1, awaitPlaylistCalls(before + 1))
        // The receiver records the new VPN status in the presets.
        assertTrue(presets.getLastSessionVpnStatus())
    }
}
