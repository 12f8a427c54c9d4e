/*
 * Calls the ads backend through the module's ApiClient and AdsService with different tz and region
 * values and checks what the parsed AdsResponseParser holds. The first two tests check rolls,
 * midroll URLs, midroll channels, banners and teletarget entries. The last one sets a channel on
 * VitrinaAdsRepositoryImpl, asks one of its getters and counts the get-ads requests the backend
 * recorded for that channel.
 */
package ru.alnera.ads.api.data

import android.app.Application
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import ru.alnera.ads.TestBackend
import ru.alnera.ads.api.data.models.parsers.ads.AdsResponseParser
import ru.alnera.ads.api.data.repository.vitrina.VitrinaAdsRepositoryImpl
import tv.alnera.adsmodule.AdsModule

/** The ad config: the app's ads client asks the backend stand-in, the generated Moshi adapters read the answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AdsServiceTest {
    private val backend = TestBackend.server

    /**
     * The headers are empty and the last two arguments are zero. The two !! fail the test when the
     * response or its body is null.
     */
    private fun load(tz: Int, region: Int): AdsResponseParser = runBlocking {
        ApiClient().getRetrofit(backend.domain()).create(AdsService::class.java)
            .loadAds(mapOf(), tz, region, 0, 0)!!.body()!!
    }

    @Test
    fun adConfigHoldsRollsBannersAndVastUrls() {
        val config = load(6, 2)
        assertEquals(listOf(101L, 102L, 301L), config.ads.map { it.id })
        // The VAST URL carries the backend's own domain, so it is built from backend.domain()
        // rather than written out.
        assertEquals("https://${backend.domain()}/vast/201.xml", config.adsMidroll.single().url)
        assertEquals(listOf(1, 2), config.midrollChannels)
        assertEquals(listOf(501L), config.adsBanners.map { it.id })
    }

    @Test
    fun regionPicksRegionalAdsAndTzPicksTeletarget() {
        // Region 1 instead of 2 drops ad 102 and adds banner 502. Tz 6 instead of 5 gives
        // teletarget channels 3 and 4 instead of 4 alone.
        val bishkek = load(6, 1)
        assertEquals(listOf(101L, 301L), bishkek.ads.map { it.id })
        assertEquals(listOf(501L, 502L), bishkek.adsBanners.map { it.id })
        assertEquals(listOf(3L, 4L), bishkek.adsTeletarget.map { it.channelId })
        assertEquals(listOf(4L), load(5, 1).adsTeletarget.map { it.channelId })
    }

    @Test
    @OptIn(FlowPreview::class)
    fun vitrinaRepositoryLoadsTheChannelItIsSetTo() {
        val vitrina = VitrinaAdsRepositoryImpl(AdsModule.getInstance(mapOf(), backend.domain()))
        // Channel 1: the request the last assertion looks for has id 1.
        vitrina.setChannel(1, 6, null, null)
        // Its getters wait up to 10 s for the channel's get-ads answer before they fall back to a default.
        runBlocking { withTimeout(5000) { vitrina.getMidRollPattern() } }
        // Exactly one get-ads request for channel 1, so the getter used the answer of the load
        // setChannel started.
        assertEquals(1, backend.requests().count { it.path == "/api/v4/get-ads" && it.params["id"] == "1" })
    }
}
