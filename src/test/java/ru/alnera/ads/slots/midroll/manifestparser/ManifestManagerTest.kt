/*
 * Builds small HLS media playlists as text, parses them with ExoPlayer's HlsPlaylistParser, wraps
 * each one in an HlsManifest, and asks a ManifestManager built from that manifest for the cue at a
 * playback position. manifest() places the given tags between a header and two 2-second segments.
 * The header carries a program date-time. daterange() writes a DATERANGE cue that starts a chosen
 * number of seconds after that time. Each case checks the found Cue's type, id, delay or duration,
 * or checks that no cue is found. The last case checks Scte35Decoder on its own.
 */
package ru.alnera.ads.slots.midroll.manifestparser

import android.app.Application
import android.net.Uri
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import ru.alnera.ads.TestBackend
import ru.alnera.ads.slots.midroll.manifestparser.data.Cue
import ru.alnera.ads.slots.midroll.manifestparser.data.ManifestData
import ru.alnera.ads.slots.midroll.manifestparser.managment.ManifestManager
import ru.alnera.ads.slots.midroll.manifestparser.parsers.hls.enums.CueTypes
import ru.alnera.ads.slots.midroll.manifestparser.sctedecoder.Scte35Decoder

/** Midroll cues found in an HLS manifest (the backend stand-in's stream too) by the manifest manager, the SCTE-35 splice_insert read by app/splice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ManifestManagerTest {
    // splice_insert, out of network, immediate, break of 30 s (2 700 000 ticks), unique_program_id 3 (federal)
    private val spliceInsert = "0xFC302000000000000000FFF00F05000000017FFFFE002932E00003000000000000000000"

    private fun manifest(vararg tags: String): HlsManifest = parse(
        (listOf("#EXTM3U", "#EXT-X-VERSION:3", "#EXT-X-TARGETDURATION:2",
            "#EXT-X-PROGRAM-DATE-TIME:2026-01-01T00:00:00.000Z") + tags +
            listOf("#EXTINF:2.0,", "s0.ts", "#EXTINF:2.0,", "s1.ts", "#EXT-X-ENDLIST")).joinToString("\n")
    )

    private fun parse(text: String): HlsManifest {
        // The result is cast to HlsMediaPlaylist, so the text must be a media playlist; a
        // multivariant playlist would fail the cast.
        val playlist = HlsPlaylistParser().parse(Uri.parse("https://127.0.0.1/index.m3u8"), text.byteInputStream())
        // HlsManifest's constructor is not public, so it is reached through reflection and given
        // no multivariant playlist.
        return HlsManifest::class.java
            .getDeclaredConstructor(HlsMultivariantPlaylist::class.java, HlsMediaPlaylist::class.java)
            .apply { isAccessible = true }
            .newInstance(null, playlist as HlsMediaPlaylist)
    }

    private fun findCue(manifest: HlsManifest, position: Long): Cue? {
        val manager = ManifestManager.ManifestFactory(manifest).build()
        // parseManifest suspends, so runBlocking runs it to completion on the test thread.
        return runBlocking { manager.parseManifest(ManifestData(manifest, position)) }
    }

    /**
     * The start argument is the seconds field of START-DATE, so "10" puts the cue 10 s after the
     * header's program date-time; by default the cue carries the splice_insert above.
     */
    private fun daterange(start: String, extra: String = ",SCTE35-OUT=$spliceInsert") =
        "#EXT-X-DATERANGE:ID=\"cue1\",START-DATE=\"2026-01-01T00:00:$start.000Z\"$extra"

    @Test
    fun streamOfTheBackendCarriesMidrollCue() {
        val playlist = URL("https://${TestBackend.server.domain()}/hls/1/v0/index.m3u8").readText()
        val cue = findCue(parse(playlist), 0)!!
        assertEquals(CueTypes.FEDERAL, cue.cueType)
        assertEquals(true, cue.cueId.startsWith("\"midroll-"))
        assertEquals(2000L to 5000L, cue.delayToStart to cue.cueDuration)
    }

    @Test
    fun breakUnderWayStartsNowAndEndedBreakGivesNone() {
        // With the cue at 10 s and a 30 s break, the break spans 10000 to 40000 ms. At position
        // 20000 it has already begun, so the delay is 0; at 45000 it is over, so there is no cue.
        assertEquals(0L, findCue(manifest(daterange("10")), 20000)!!.delayToStart)
        assertNull(findCue(manifest(daterange("10")), 45000))
    }

    @Test
    fun plannedDurationStandsInForMissingBreakDuration() {
        val timeSignal = "0xFC302000000000000000FFF00506000000017FFFFE002932E00003000000000000000000"
        val planned = daterange("10", ",PLANNED-DURATION=15.5,SCTE35-OUT=$timeSignal")
        // This payload gives no break duration, so PLANNED-DURATION in seconds is used instead:
        // 15.5 becomes 15500 ms. The next line drops that attribute and gets no cue.
        assertEquals(15500L, findCue(manifest(planned), 0)!!.cueDuration)
        assertNull(findCue(manifest(daterange("10", ",SCTE35-OUT=$timeSignal")), 0))
    }

    @Test
    fun newestOfTwoOatclsMarkersGivesTheCue() {
        // Swaps only the break-duration field, so this marker's break lasts 15 s instead of 30.
        val shortBreak = spliceInsert.replace("002932E0", "00149970")
        val cue = findCue(parse(listOf("#EXTM3U", "#EXT-X-VERSION:3", "#EXT-X-TARGETDURATION:2",
            "#EXT-OATCLS-SCTE35:$spliceInsert", "#EXTINF:2.0,", "s0.ts",
            "#EXT-OATCLS-SCTE35:$shortBreak", "#EXTINF:2.0,", "s1.ts", "#EXT-X-ENDLIST").joinToString("\n")), 0)!!
        // The later of the two markers gives the cue, and its raw payload string becomes the cue
        // id.
        assertEquals(shortBreak to 15000L, cue.cueId to cue.cueDuration)
    }

    @Test
    fun cancelledSpliceInsertGivesNoCue() {
        // splice_insert whose splice_event_cancel_indicator is set: event id 1, the flag byte, no descriptors, CRC
        val cancel = "0xFC301600000000000000FFF0050500000001FF000012345678"
        assertNull(findCue(manifest(daterange("10", ",SCTE35-OUT=$cancel")), 0))
    }

    @Test
    fun decoderReadsBase64AsHex() {
        val decoder = Scte35Decoder(false)
        val fromBase64 = decoder.base64Decode("/DAgAAAAAAAAAP/wDwUAAAABf//+ACky4AADAAAAAAAAAAAA")
        // base64Decode also accepts the 0x-prefixed hex form, and both forms decode to results
        // with equal toString output.
        val fromHex = decoder.base64Decode(spliceInsert)
        assertEquals(30.0, fromBase64.spliceInsert.breakDuration.duration_sec, 0.0)
        assertEquals(fromHex.toString(), fromBase64.toString())
    }
}
