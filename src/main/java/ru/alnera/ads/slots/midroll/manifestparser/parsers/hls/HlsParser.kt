/*
 * Adapts the base Parser to HLS: it passes the current time to the base class, hands the manifest
 * and position to a CueFinder, and returns that finder's cue or null.
 */
package ru.alnera.ads.slots.midroll.manifestparser.parsers.hls

import com.google.android.exoplayer2.source.hls.HlsManifest

import ru.alnera.ads.slots.midroll.manifestparser.data.Cue
import ru.alnera.ads.slots.midroll.manifestparser.data.ManifestData
import ru.alnera.ads.slots.midroll.manifestparser.parsers.base.Parser
import ru.alnera.ads.slots.midroll.manifestparser.parsers.hls.finder.CueFinder

/**
 * Класс для парсинга hls-манифестов.
 */
class HlsParser : Parser() {
    private var cue : Cue? = null
    private val cueFinder = CueFinder()

    override suspend fun parseManifest(data: ManifestData): Cue? {
        setStartTimeParsing(System.currentTimeMillis())

        // Throws if manifest is null or is not an HlsManifest.
        return cueFinder.findCue(data.manifest as HlsManifest, data.playerPosition)
    }
}
