package ru.alnera.ads.slots.midroll

/** The NSK or DAT SDK as the pre-roll manager drives it. */
interface NskDatPlaying {
    /** Asks the SDK to load and show its pre-rolls; false when it can't. */
    fun canPlayPreRolls(): Boolean

    /** Releases the SDK once its pre-rolls won't play. */
    fun needCloseSdk()
}
