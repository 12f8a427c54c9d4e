/*
 * Builds a StandaloneAd with StandaloneFactory on a Robolectric AppCompatActivity and opens roll
 * slots with openRollEvent. An IO coroutine collects every StandaloneEvent into a synchronized
 * list. Work is posted to the paused main looper, so runUntil idles it every 50 ms while polling a
 * condition on that list. Each slot test passes once the slot's SlotHasClosed event appears. The
 * midroll first needs an HLS manifest handed to setManifest. Two more tests build the VPAID and
 * Yandex players directly from a FullScreenBlock.
 */
package ru.alnera.ads.slots

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import alnera.ru.android_ads.R
import androidx.appcompat.app.AppCompatActivity
import com.yandex.mobile.ads.instream.InstreamAd
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import java.net.URL
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import ru.alnera.ads.StandaloneAd
import ru.alnera.ads.StandaloneFactory
import ru.alnera.ads.TestBackend
import ru.alnera.ads.ad.loaders.base.AdAddress
import ru.alnera.ads.ad.loaders.base.PlayerAction
import ru.alnera.ads.ad.players.vpaid.VPaidInterface
import ru.alnera.ads.ad.players.vpaid.VPaidVideoAdPlayer
import ru.alnera.ads.ad.players.yandex.YandexAdPlayer
import ru.alnera.ads.events.StandaloneEvent
import ru.alnera.ads.events.typeslot.PropertySlotEvent.DEFAULT_SLOT
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.AdOwner
import ru.alnera.ads.models.adsdata.AdsSlotType
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.statistic.vitrina.VitrinaParamsData

/**
 * Each roll slot through MainAdsManager, as the app opens it through StandaloneAd, against the ad
 * config of the backend stand-in, whose ad networks answer no fill.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MainAdsManagerTest {
    private val backend = TestBackend.server
    /**
     * The list is synchronized because the collector adds from an IO thread while the test thread
     * reads and clears it.
     */
    private val events: MutableList<StandaloneEvent> = Collections.synchronizedList(mutableListOf())
    /**
     * Both are set in start, which JUnit runs before each test.
     */
    private lateinit var ad: StandaloneAd
    private lateinit var activity: AppCompatActivity

    @Before
    fun start() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup() takes it through its lifecycle, because
        // AppCompatActivity needs a Theme.AppCompat descendant when it creates its views.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        activity = controller.setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        // The ad is built with the backend's domain, so its ad config comes from there.
        ad = StandaloneFactory(activity, container, mutableMapOf(), "Ad", "No ads", backend.domain(), 0, false, false).build()
        val flow = ad.eventSharedFlow
        // The collector runs in its own scope. What reaches the list is all the tests wait on.
        CoroutineScope(Dispatchers.IO).launch { flow.collect { events += it } }
        // The ad config arrives and is stored.
        runUntil(6_000) { false }
    }

    /**
     * Returns true as soon as done() holds and false at the deadline. Passing { false } just runs
     * the looper for the whole time.
     */
    private fun runUntil(millis: Long, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            // idle() runs every main-looper task that is due, including ones posted from other
            // threads since the last pass.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /**
     * Events are cleared first, so a close left by an earlier slot cannot satisfy this wait.
     */
    private fun slotCloses(slot: TypeSlotEvent, channel: Int = 1) {
        events.clear()
        ad.openRollEvent(slot, channel, 6, "Channel $channel")
        assertTrue(runUntil(20_000) { events.contains(StandaloneEvent.SlotHasClosed(slot)) })
    }

    @Test
    fun prerollAsksItsNetworksAndClosesOnNoFill() = slotCloses(TypeSlotEvent.PreRoll(DEFAULT_SLOT))

    /** The close of one preroll blocks its queue; the next channel's preroll still asks its networks and closes. */
    @Test
    fun prerollOpensAgainOnTheNextChannel() {
        // The same preroll, opened again on channel 2 after closing on channel 1, must close again
        // within 20 s.
        slotCloses(TypeSlotEvent.PreRoll(DEFAULT_SLOT))
        slotCloses(TypeSlotEvent.PreRoll(DEFAULT_SLOT), channel = 2)
    }

    @Test
    fun pauseRollClosesWithoutACachedAd() = slotCloses(TypeSlotEvent.PauseRoll(DEFAULT_SLOT))

    @Test
    fun postRollClosesWithoutACachedAd() = slotCloses(TypeSlotEvent.PostRoll(DEFAULT_SLOT))

    @Test
    fun exitRollClosesWithoutACachedAd() = slotCloses(TypeSlotEvent.ExitRoll(DEFAULT_SLOT))

    @Test
    fun midrollOpensAtTheStreamCue() {
        val midroll = TypeSlotEvent.MidRoll(DEFAULT_SLOT)
        // The slot is opened before any manifest exists, and two seconds of looper runs let it
        // settle first.
        ad.openRollEvent(midroll, 1, 6, "Channel 1")
        runUntil(2_000) { false }
        // Fetches the backend's HLS media playlist for channel 1 and parses it with ExoPlayer's
        // parser. The URI given to parse only serves as the base for relative entries.
        val text = URL("https://${backend.domain()}/hls/1/v0/index.m3u8").readText()
        val playlist = HlsPlaylistParser().parse(Uri.parse("https://127.0.0.1/index.m3u8"), text.byteInputStream())
        // getDeclaredConstructor with isAccessible lets the test call the constructor even if it
        // is not public. The multivariant playlist is null, so only the media playlist's cues are
        // available.
        val manifest = HlsManifest::class.java
            .getDeclaredConstructor(HlsMultivariantPlaylist::class.java, HlsMediaPlaylist::class.java)
            .apply { isAccessible = true }
            .newInstance(null, playlist as HlsMediaPlaylist)
        // The midroll cue must come from this playlist, since nothing else has reached the ad.
        ad.setManifest(manifest, 0)
        assertTrue(runUntil(20_000) { events.contains(StandaloneEvent.SlotHasOpened(midroll)) })
        // Its network has no fill: the slot closes, once.
        assertTrue(runUntil(20_000) { events.contains(StandaloneEvent.SlotHasClosed(midroll)) })
        // Two more seconds give time for a second close to arrive before counting.
        runUntil(2_000) { false }
        assertEquals(1, events.count { it == StandaloneEvent.SlotHasClosed(midroll) })
    }

    /**
     * Every block points at the backend's VAST file 101 with owner LIME, so only the sdk string
     * differs between the players.
     */
    private fun block(sdk: String) = FullScreenBlock("1", "https://${backend.domain()}/vast/101.xml", "1", sdk, "lime", false, 1,
        null, emptyMap(), adOwner = AdOwner.LIME, slotType = AdsSlotType.Default, volumeLevel = 1f)

    /** A VPAID ad's page is loaded in its web view, with the bridge its creative reports through. */
    @Test
    fun vpaidAdLoadsItsPage() {
        val block = block("vpaid_ads")
        val vpaid = VPaidVideoAdPlayer(activity, object : VPaidInterface {
            override fun onShowError(message: String, code: Int?, isFatal: Boolean) = Unit
        }, VitrinaParamsData(), "en", null)
        // The page template carries a {url} placeholder, and the assertion below only checks the
        // page path. The callback does nothing.
        vpaid.load(AdAddress(block, DataSlot(DEFAULT_SLOT, 1)), "https://${backend.domain()}/vast/vpaid.html?vast={url}", block) {}
        // Searches only the direct children of adView. single() fails when there is no web view or
        // more than one.
        val page = vpaid.vPaidAdContainer.adView.let { v -> (0 until v.childCount).map(v::getChildAt) }.filterIsInstance<WebView>().single()
        // Looks for the JavaScript bridge registered under the name "Android".
        assertNotNull(shadowOf(page).getJavascriptInterface("Android"))
        assertTrue(shadowOf(page).lastLoadedUrl.contains("/vast/vpaid.html?vast="))
    }

    /** A destroyed Yandex ad player no longer adjusts the window's ad controls at each layout. */
    @Test
    fun yandexAdPlayerLeavesTheWindowAtDestroy() {
        // The show it reports at the start goes to AppMetrica too, as the app activates it.
        AppMetrica.activate(activity, AppMetricaConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000").build())
        val yandex = YandexAdPlayer(activity, DataSlot(DEFAULT_SLOT, 1), 0, false, object : InstreamAd {}, block("yandex"), VitrinaParamsData())
        // The player goes through PREPARING, start and DESTROY in that order, all before the test
        // view exists.
        yandex.setActionPlayer(PlayerAction.PREPARING, BlockPalace.MID35)
        yandex.onAdStarted()
        yandex.setActionPlayer(PlayerAction.DESTROY, BlockPalace.MID35)
        // The view is added only after DESTROY, so a player still reacting to layouts would reach
        // it on the layout pass that idle() runs.
        val feedback = View(activity).apply { id = R.id.feedback }
        activity.addContentView(feedback, ViewGroup.LayoutParams(1, 1))
        shadowOf(Looper.getMainLooper()).idle()
        // A plain View is not focusable by default, so a true value here could only have been set
        // during that layout.
        assertFalse(feedback.isFocusable)
    }
}
