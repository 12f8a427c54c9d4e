/*
 * Immutable record of one ad break: its type, identifier, milliseconds until start and duration.
 */
package ru.alnera.ads.slots.midroll.manifestparser.data

import ru.alnera.ads.slots.midroll.manifestparser.parsers.hls.enums.CueTypes

data class Cue(
    val cueType     : CueTypes = CueTypes.UNDEFINED,
    val cueId       : String = "",
    val delayToStart: Long = 0L,
    val cueDuration : Long = 0L
)
