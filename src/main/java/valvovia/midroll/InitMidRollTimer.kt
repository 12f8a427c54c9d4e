/*
 * Starts the mid-roll start timer for the given slot cue.
 */
package valvovia.midroll

import ru.alnera.ads.slots.midroll.MidRollManager
import ru.alnera.ads.slots.midroll.manifestparser.data.Cue

public fun MidRollManager.initMidRollTimer(slotCue: Cue) {
    initMidRollStartTimer(slotCue)
}
