/*
 * Mutable holder pairing a player manifest object with the playback position in milliseconds.
 */
package ru.alnera.ads.slots.midroll.manifestparser.data

class ManifestData(
    var manifest       : Any? = null,
    var playerPosition : Long = 0L,
)
