/*
 * Locates the upcoming or running SCTE-35 ad break in an HLS media playlist and turns it into a
 * Cue timed against the player position. findCue tries EXT-X-DATERANGE tags first, turning
 * START-DATE and EXT-X-PROGRAM-DATE-TIME into wall-clock milliseconds. If that yields nothing, it
 * falls back to EXT-X-SCTE35 and EXT-OATCLS-SCTE35 tags, timed by summing segment durations. Both
 * searches walk the tags from the end and use the shared decoder for break duration and the
 * program id that CueDeterminator maps to a cue type.
 */
package ru.alnera.ads.slots.midroll.manifestparser.parsers.hls.finder

import android.annotation.SuppressLint

import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist

import java.text.SimpleDateFormat

import ru.alnera.ads.slots.midroll.manifestparser.data.Cue
import ru.alnera.ads.slots.midroll.manifestparser.parsers.hls.enums.CueTypes
import ru.alnera.ads.slots.midroll.manifestparser.sctedecoder.Scte35Decoder
import ru.alnera.ads.slots.midroll.manifestparser.tools.CueDeterminator
import ru.alnera.ads.utils.AdsLogger

@SuppressLint("SimpleDateFormat")
class CueFinder @JvmOverloads constructor(
    should_return_for_usual_cue: Boolean = false
) {
    private val decoder = Scte35Decoder(should_return_for_usual_cue)
    /**
     * The pattern has no zone or fraction, so parsing uses the default time zone and ignores
     * trailing text such as milliseconds or an offset.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

    // Ищет cue по тегам EXT-X-DATERANGE, просматривая теги с конца
    private fun findCueDaterange(tagLines: List<String>, playerPositionValue : Long) : Cue? {
        // The three flags mark the newest DATERANGE with START-DATE, the newest PROGRAM-DATE-TIME,
        // and a usable SCTE35-OUT payload; all three are required for a result.
        var isKnown      = false
        var isTimeKnown  = false
        var isCueKnown   = false

        var startTime       = ""
        var cueValue: String? = null
        var cueTimeValue    = ""
        var encoded         = ""
        var uniqueProgramId = 3
        var duration        = 0L

        for (i in tagLines.size-1 downTo 0 step 1) {
            // Once isKnown is set, older DATERANGE tags are ignored, so if the newest one lacks
            // SCTE35-OUT the search ends with null.
            if (tagLines[i].contains("#EXT-X-DATERANGE") && tagLines[i].contains("START-DATE=") && !isKnown) {
                val momo = tagLines[i].split(",")
                for (k in momo) {
                    when {
                        k.contains("ID=") -> {
                            cueValue = k.split("ID=")[1]
                        }
                        k.contains("START-DATE=") -> {
                            // Values keep their quotes: the ID stays quoted in the cue id, while
                            // the START-DATE quotes are stripped before parsing below.
                            startTime = k.split("START-DATE=")[1]
                            isKnown    = true
                        }
                    }
                }
                if (tagLines[i].contains("SCTE35-OUT=")) {
                    encoded = tagLines[i].split("SCTE35-OUT=")[1].split(",")[0]
                    val scte35Data = decoder.base64Decode(encoded)
                    // Break duration arrives in seconds, so 30 becomes 30000 ms; zero or less
                    // triggers the PLANNED-DURATION fallback.
                    duration = scte35Data.spliceInsert.breakDuration.duration_sec.toLong() * 1000
                    AdsLogger.d("ads_planned_duration", "duration from encoded path is $duration")
                    if (duration <= 0 && tagLines[i].contains("PLANNED-DURATION=")) {
                        AdsLogger.d("ads_planned_duration", "looking for PLANNED-DURATION")
                        val durationInString = tagLines[i].split("PLANNED-DURATION=")[1].split(",")[0]
                        try {
                            // The fraction is kept when scaling, so "29.97" gives 29970 ms.
                            duration = (durationInString.toFloat() * 1000).toLong()
                            AdsLogger.d("ads_planned_duration", "PLANNED-DURATION is $duration")
                        } catch (ev: Exception){
                            AdsLogger.d(
                                "ads_planned_duration",
                                "unable to parse PLANNED-DURATION, so cue is not found"
                            )
                            return null
                        }
                    }
                    if (duration <= 0){
                        AdsLogger.d("ads_planned_duration", "after all, duration still 0, cue is not found")
                        return null
                    }
                    uniqueProgramId = scte35Data.spliceInsert.uniqueProgramId
                    isCueKnown      = true
                }
            }
            else if(tagLines[i].contains("#EXT-X-PROGRAM-DATE-TIME") && !isTimeKnown) {
                // substring(1) drops the colon after the tag name, leaving only the timestamp.
                cueTimeValue = tagLines[i].split("#EXT-X-PROGRAM-DATE-TIME")[1].substring(1)
                isTimeKnown  = true
            }
            if (isKnown && isTimeKnown && isCueKnown) {
                break
            }
        }

        if (!(isKnown && isTimeKnown && isCueKnown)) {
            return null
        }

        val programDateTime = dateFormat.parse(cueTimeValue)?.time ?: 0L
        val currentPlayerTime = programDateTime + playerPositionValue
        val start = dateFormat.parse(startTime.substring(1, startTime.length - 1))?.time ?: 0L
        val delay = start - currentPlayerTime

        // Example with duration 30000: delay 10000 gives a cue starting in 10 s; delay -5000 means
        // the break began 5 s ago and is still running, so delay 0 with the full duration; delay
        // -40000 gives null.
        return when {
            (delay > 0)             -> returnCue(CueDeterminator.INSTANCE.getCueType(uniqueProgramId), cueValue, delay, duration)
            (delay + duration > 0)  -> returnCue(CueDeterminator.INSTANCE.getCueType(uniqueProgramId), cueValue, 0, duration)

            else -> null
        }
    }

    /**
     * Fallback for playlists without a usable DATERANGE: it counts the EXTINF segments after the
     * newest cue tag to place the cue in playlist time.
     */
    private fun findCueDuration(tagLines: List<String>, segments: List<HlsMediaPlaylist.Segment>, playerPositionValue: Long, durationValue: Long): Cue? {
        var cueValue: String? = null
        var isKnown         = false
        var duration        = 0L
        var uniqueProgramId = 3
        var numOfSegments   = 0

        for (i in tagLines.size-1 downTo 1 step 1) {
            // Only EXTINF tags seen before a cue is found are counted, which are the segments that
            // follow it.
            if (tagLines[i].contains("EXTINF") && !isKnown) {
                numOfSegments++
            }
            if (tagLines[i].contains("#EXT-X-SCTE35") && tagLines[i].contains("CUE-OUT=YES") && !isKnown) {
                val momo = tagLines[i].split(",")
                for (k in momo) {
                    if (k.contains(":CUE=")) {
                        // Decodes the second comma-separated field of the line, whichever fragment
                        // matched; cueValue is not set in this branch.
                        val scte35Data      = decoder.base64Decode(momo[1])
                        duration            = scte35Data.spliceInsert.breakDuration.duration_sec.toLong() * 1000
                        uniqueProgramId     = scte35Data.spliceInsert.uniqueProgramId
                        isKnown             = true
                    }
                }
            }
            else if (tagLines[i].contains("#EXT-OATCLS-SCTE35") && cueValue == null) {
                val momo = tagLines[i].split(":")
                val scte35Data      = decoder.base64Decode(momo[1])
                cueValue            = momo[1]
                duration            = scte35Data.spliceInsert.breakDuration.duration_sec.toLong() * 1000
                uniqueProgramId     = scte35Data.spliceInsert.uniqueProgramId
                isKnown             = true
            }
        }

        // A cue comes out of this branch only when an EXT-OATCLS-SCTE35 line supplied cueValue,
        // because returnCue drops null ids.
        if (isKnown && duration > 0) {
            var delay = 0L
            // Sums the last numOfSegments segment durations, converted from microseconds to ms;
            // with zero segments the range is empty.
            for (index in (segments.size-1) downTo (segments.size - numOfSegments)) {
                delay += segments[index].durationUs / 1000
            }
            // Example: a 60000 ms playlist with three trailing 6000 ms segments puts the cue at
            // 42000, so a player at 40000 gives delay 2000. Negative values are not clamped.
            delay = durationValue - delay - playerPositionValue

            return returnCue(CueDeterminator.INSTANCE.getCueType(uniqueProgramId), cueValue, delay, duration)
        }
        else {

            return null
        }
    }

    /**
     * No cue is built without an identifier.
     */
    private fun returnCue(type: CueTypes, cueValue: String?, delay: Long, duration: Long) =
        if (cueValue != null) Cue(type, cueValue, delay, duration) else null

    /**
     * Обрабатывает манифест HLS. Метод извлекает данные о тегах из
     * плейлиста HLS манифеста. Возвращает информацию о замене, если она найдена.
     *
     * @param manifest Объект HlsManifest, представляющий HLS манифест.
     * @param playerPosition Текущая позиция воспроизведения в миллисекундах.
     * @return Cue, представляющий информацию о замене, или null, если данные не найдены.
     */
    fun findCue(manifest: HlsManifest, playerPosition: Long) : Cue? {
        val tagLines = manifest.mediaPlaylist.tags

        // An empty tag list yields a default Cue with UNDEFINED type rather than null, unlike a
        // search that finds nothing.
        return if (tagLines.isNotEmpty()) {
            val daterange = findCueDaterange(tagLines, playerPosition)
            daterange ?: run {
                val durationValue = manifest.mediaPlaylist.durationUs / 1000

                return@run findCueDuration(tagLines, manifest.mediaPlaylist.segments, playerPosition, durationValue)
            }
        } else {
            Cue()
        }
    }
}
