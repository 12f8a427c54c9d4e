package hls.cue

/**
 * One ad cue found in a media playlist: its id, when it was parsed, how long until it starts and
 * how long it lasts (ms), the upid and avail number from its SCTE-35 data, and the playlist lines
 * it came from.
 */
data class Cue2(
    val id: String,
    val timeEvent: Long,
    val startDelayMs: Long,
    val durationMs: Long,
    val upid: String,
    val availNum: Int,
    val splicePoints: ArrayList<String>
)
