/*
 * Picks the action for one step of the mid-roll call pattern: queue video ads, queue showcase ads,
 * move to the next step, or end the slot.
 */
package valvovia.midroll

import ru.alnera.ads.enums.AdsPatterns
import ru.alnera.ads.slots.base.managerstate.NextEndAdManagerState
import ru.alnera.ads.slots.midroll.MidRollManager
import ru.alnera.ads.slots.midroll.manifestparser.data.Cue
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.AdsTuning

public suspend fun MidRollManager.processCallPattern(callIndex: Int, currentAdCue: Cue) {
    AdsLogger.w(
        "ads_MID_roll_manager",
        "\u0421allPatterns midroll: callIndex = $callIndex, callPattern = ${midRollDataPattern.adsPatterns.getOrNull(callIndex)}"
    )

    // Stored so that the later steps below advance from this index.
    callPatternIndex = callIndex

    // An index past the pattern ends it. With [VIDEO, VITRINA], index 2 ends it, but only if the
    // recorder is idle, done or in error.
    if (callIndex >= midRollDataPattern.adsPatterns.count()) {
        when (recordAdPlayer.playingCurrentState.stateName) {
            "PLAYING_ERROR_NAME", "PLAYING_IDLE_NAME", "PLAYING_DONE_NAME" -> {
                changeState(NextEndAdManagerState(false))
            }
        }
    } else {
        when (midRollDataPattern.adsPatterns[callIndex]) {
            AdsPatterns.VIDEO -> createAdsQueue(currentAdCue)
            // When showcase ads are muted, this step is skipped like any pattern other than VIDEO.
            AdsPatterns.VITRINA -> {
                if (!AdsTuning.isMuteVitrina) {
                    aloneInTheVitrina = true
                    createVitrinaAdsQueue()
                } else {
                    callPatterns(currentAdCue, callPatternIndex + 1)
                }
            }

            else -> callPatterns(currentAdCue, callPatternIndex + 1)
        }
    }
}
