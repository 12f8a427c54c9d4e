/*
 * Scans the lines of an HLS playlist for SCTE-35 ad-break markers and turns them into Cue2
 * records, each with a start delay and a break duration. A first pass finds the first
 * EXT-X-PROGRAM-DATE-TIME. A second pass walks the lines from last to first, decodes markers with
 * SpliceInfoParser, and reports each tag type and each cue found as tracking events. Date-range
 * markers give cues timed against the program date time; the other marker styles give at most one
 * cue, timed by summing segment durations. Whether a marker counts depends on its program id and
 * the enabled flags in Tracker.
 */
package hls.cue

import app.splice.SpliceInfoParser
import com.my.tracker.MyTracker
import java.time.Instant
import java.util.HashMap
import java.util.LinkedList
import logging.Logger2
import tracking.Tracker

object CueParser {
    /**
     * True only for Tracker.typeCue while cueEnabled, or Tracker.typeScte while scteEnabled; &&
     * binds tighter than ||.
     */
    @JvmStatic
    fun isCueEnabled(upid: Int): Boolean =
        upid == Tracker.typeCue && Tracker.cueEnabled || upid == Tracker.typeScte && Tracker.scteEnabled

    @JvmStatic
    fun parseCues(splicePoints: ArrayList<String>, tsDurMs: Long): LinkedList<Cue2> {
        // One timestamp per call, shared by every cue returned.
        val timeEvent = System.currentTimeMillis()
        var cueDurationMs = 0L
        val cues = LinkedList<Cue2>()

        try {
            var isDateRangeInitiated = false
            var inCue = false
            var isScteContinue = false
            var cueTr = false
            var progDateTimeStr = ""
            var dateCueStartStr = ""
            var id = ""
            var lastId = ""
            var prgrId = 0
            var availnum = -1
            // Sum of EXTINF segment lengths seen while inCue is set; this is separate from
            // cueDurationMs, the break length decoded from a marker.
            var cueDurationMsS = 0L
            var dVariables = HashMap<String, String>()
            dVariables["DatIdKey"] = Tracker.datId
            var dResult = HashMap<String, String>()
            dResult["DatIdKey"] = Tracker.datId

            for (splicePoint in splicePoints) {
                if (splicePoint.contains("#EXT-X-PROGRAM-DATE-TIME")) {
                    // substring(1) drops the colon after the tag name; only the first such line is
                    // used.
                    progDateTimeStr = splicePoint.split("#EXT-X-PROGRAM-DATE-TIME").get(1)
                        .substring(1)
                    isDateRangeInitiated = true
                    break
                }
            }

            // Tags are walked from the end of the manifest towards its start
            var i = splicePoints.size
            while (--i >= 0) {
                var splicePoint = splicePoints[i]
                // A date-range line sets isScteContinue, which disables the other two marker
                // branches for the rest of the walk.
                if (splicePoint.contains("#EXT-X-DATERANGE") && splicePoint.contains("START-DATE=")) {
                    MyTracker.trackEvent("#EXT-X-DATERANGE", dVariables)
                    var values = splicePoint.split(",")
                    for (value in values) {
                        if (value.contains("ID=")) {
                            id = value.split("ID=").get(1)
                        } else if (value.contains("START-DATE=")) {
                            // The value keeps its first and last characters here; they are cut off
                            // before Instant.parse below.
                            dateCueStartStr = value.split("START-DATE=").get(1)
                            isScteContinue = true
                        }
                    }
                    if (splicePoint.contains("SCTE35-OUT=")) {
                        val scte35 = splicePoint.split("SCTE35-OUT=")[1].split(",")[0]
                        val cueInfo = SpliceInfoParser.parse(scte35)
                        // Multiplied by 1000, so a decoded duration of 30 becomes 30000 ms.
                        cueDurationMs =
                            cueInfo.spliceInsert.breakDuration.duration.toLong() * 1000L
                        prgrId = cueInfo.spliceInsert.uniqueProgramId
                        availnum = cueInfo.spliceInsert.availNum
                        // cueTr marks this marker's cue as still waiting for the emit check below.
                        cueTr = isCueEnabled(prgrId)
                    }
                } else if (splicePoint.contains("#EXT-X-SCTE35") && !isScteContinue) {
                    MyTracker.trackEvent("#EXT-X-SCTE35", dVariables)
                    var values = splicePoint.split(",")
                    for (value in values) {
                        if (value.contains("ID=")) {
                            id = value.split("ID=")[1]
                        }
                    }
                    if (splicePoint.contains("CUE=")) {
                        val scte35 = splicePoint.split("CUE=")[1].split(",")[0]
                        val cueInfo = SpliceInfoParser.parse(scte35)
                        cueDurationMs =
                            cueInfo.spliceInsert.breakDuration.duration.toLong() * 1000L
                        prgrId = cueInfo.spliceInsert.uniqueProgramId
                        availnum = cueInfo.spliceInsert.availNum
                        val outover = cueInfo.spliceInsert.outOfNetworkIndicator
                        // Only a marker with out-of-network indicator 1 and an enabled program id
                        // starts summing segments; a marker visited later can clear inCue again.
                        inCue = isCueEnabled(prgrId) && outover == 1
                    }
                } else if (splicePoint.contains("#EXT-OATCLS-SCTE35") && !isScteContinue) {
                    MyTracker.trackEvent("#EXT-OATCLS-SCTE35", dVariables)
                    val base64scte35 = splicePoint.split(":")[1]
                    val oatscteInfo = SpliceInfoParser.parse(base64scte35)
                    val outover = oatscteInfo.spliceInsert.outOfNetworkIndicator
                    // A zero indicator skips the line without changing any state.
                    if (outover == 0) {
                        continue
                    } else {
                        // Here the id comes from the decoded splice event id rather than from an
                        // ID attribute.
                        id = oatscteInfo.spliceInsert.spliceEventId.toString()
                        cueDurationMs =
                            oatscteInfo.spliceInsert.breakDuration.duration.toLong() * 1000L
                        prgrId = oatscteInfo.spliceInsert.uniqueProgramId
                        availnum = oatscteInfo.spliceInsert.availNum
                        inCue = isCueEnabled(prgrId) && outover == 1
                    }
                } else if (inCue && splicePoint.contains("#EXTINF:")) {
                    // Takes the number between "#EXTINF:" and the first comma as seconds, so 4.5
                    // adds 4500 ms.
                    val s = splicePoint.split("#EXTINF:")[1].split(",")[0].toFloat()
                    cueDurationMsS += (s * 1000).toLong()

                }
                // Checked after every line; lastId != id keeps the same event from being added
                // twice.
                if (isScteContinue && isDateRangeInitiated) {
                    if (cueTr && lastId != id) {
                        // cue status
                        val date =
                            Instant.parse(progDateTimeStr).toEpochMilli() + tsDurMs
                        val cueDateStart = Instant.parse(
                            dateCueStartStr.substring(1, dateCueStartStr.length - 1)
                        ).toEpochMilli()
                        // Cleared before the delay test, so a marker whose start has already
                        // passed is dropped and not retried.
                        cueTr = false
                        val cueStartDelay: Int = (cueDateStart - date).toInt()
                        // Only cues that start in the future are emitted, each also reported with
                        // its upid, avail number and duration.
                        if (cueStartDelay > 0) {
                            dResult["CueParsingResultKey"] = "CUE_SUCCESS"
                            dResult["UpidKey"] = prgrId.toString()
                            dResult["AvailNumKey"] = availnum.toString()
                            dResult["DurationKey"] = cueDurationMs.toString()
                            MyTracker.trackEvent("CUE_PARSING_EVENT_NAME", dResult)

                            Logger2.log(">>> CueDuration from tag = $cueDurationMs")
                            lastId = id
                            cues.add(
                                Cue2(
                                    id,
                                    timeEvent,
                                    cueStartDelay.toLong(),
                                    cueDurationMs,
                                    prgrId.toString(),
                                    availnum,
                                    splicePoints
                                )
                            )
                        }
                    }
                }
            }
            // The non-date-range markers give at most one cue, and only when no date-range cue is
            // still pending.
            if (!cueTr && inCue) {
                // Because of the backwards walk, the sum covers the EXTINF lines above the marker;
                // segments of 6 s and 4 s give 10000, and with tsDurMs 3000 the delay is 7000.
                val cueStartDelay = cueDurationMsS - tsDurMs
                if (cueStartDelay > 0) {
                    dResult["CueParsingResultKey"] = "CUE_SUCCESS"
                    dResult["UpidKey"] = prgrId.toString()
                    dResult["AvailNumKey"] = availnum.toString()
                    dResult["DurationKey"] = cueDurationMs.toString()
                    MyTracker.trackEvent("CUE_PARSING_EVENT_NAME", dResult)

                    Logger2.log(">>> CueDuration = $cueDurationMs")
                    cues.add(
                        Cue2(
                            id,
                            timeEvent,
                            cueStartDelay,
                            cueDurationMs,
                            prgrId.toString(),
                            availnum,
                            splicePoints
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // A malformed tag ends parsing; the cues found so far are returned
        }
        // Date-range cues come first, in the backward order they were found, followed by the
        // summed-segment cue if one was made.
        return cues
    }
}
