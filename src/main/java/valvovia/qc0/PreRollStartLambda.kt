/*
 * Starts a pre-roll. With no ads it reports an unavailable bad slot; otherwise it resets the queue
 * state and chooses a path from the pattern list. Any non-VITRINA pattern leads to goodSlot
 * reports and then callToPatterns from the given index. A list made only of VITRINA patterns caps
 * the ad count and hands over to vitrinaLogic, and every other case is reported as a bad slot.
 */
package valvovia.qc0

import ru.alnera.ads.enums.AdsPatterns
import ru.alnera.ads.slots.preroll.PreRollManager
import ru.alnera.ads.statistic.enums.BadSlotCause
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.utils.AdsUrlTools

class PreRollStartLambda(
    val manager: PreRollManager,
    val goodSlotEnabled: Boolean,
    val vitrinaFlag: Boolean,
    val callPatternIndex: Int,
    val forceFlag: Boolean,
) {
    suspend fun run() {
        // An adsAmount of zero means there is nothing to play, so none of the state below is
        // reset.
        if (manager.adsAmount == 0) {
            manager.badSlot(
                BadSlotCause.UNAVAILABLE,
                BlockPalace.PRE,
            )
        } else {
            // Clears state left by a previous pre-roll before any pattern is tried, the queue that
            // closeRolls blocked included.
            manager.listBadBlock.clear()
            manager.blockQueue = false
            manager.isWaiting = false
            manager.aloneInTheVitrina = false

            AdsUrlTools.generatePRIMA()

            if (manager.isVitrinaSdk(manager.preRollDataPattern.adsPatterns)) {
                manager.repositoryManager.setDataSlot(manager.dataSlot)
            }

            if (manager.preRollDataPattern.adsPatterns.any { it != AdsPatterns.VITRINA }) {
                if (goodSlotEnabled) {
                    manager.goodSlot(
                        BlockPalace.PRE,
                        0L,
                        manager.isVitrinaSdk(manager.preRollDataPattern.adsPatterns),
                        false,
                    )
                    // For a Vitrina SDK pattern set, a second goodSlot report follows, with
                    // vitrinaFlag as its last argument.
                    if (manager.isVitrinaSdk(manager.preRollDataPattern.adsPatterns)) {
                        manager.goodSlot(BlockPalace.PRE, 0L, false, vitrinaFlag)
                    }
                }
                manager.callToPatterns(callPatternIndex, forceFlag)
            } else if (
                !manager.isVitrinaSdk(manager.preRollDataPattern.adsPatterns) ||
                    manager.preRollDataPattern.adsPatterns.isEmpty() ||
                    run {
                        val vitrinaAmount =
                            manager.preRollDataPattern.adsPatterns.count { it == AdsPatterns.VITRINA }
                        vitrinaAmount == 0
                    }
            ) {
                // Reached when the pattern list is empty, or when it holds only VITRINA entries
                // and isVitrinaSdk rejects it; a non-empty list of only VITRINA entries always
                // counts above zero, so the count check cannot pick this branch by itself.
                manager.badSlot(
                    BadSlotCause.UNAVAILABLE,
                    BlockPalace.PRE,
                )
            } else {
                // Only Vitrina patterns are available: limit the amount of ads to them
                manager.aloneInTheVitrina = true

                val vitrinaAmount =
                    manager.preRollDataPattern.adsPatterns.count { it == AdsPatterns.VITRINA }

                // Example: an adsAmount of 3 with two VITRINA patterns becomes 2, while an
                // adsAmount of 1 stays 1.
                if (manager.adsAmount > vitrinaAmount) {
                    manager.adsAmount = vitrinaAmount
                }

                if (goodSlotEnabled) {
                    manager.goodSlot(
                        BlockPalace.PRE,
                        0L,
                        manager.isVitrinaSdk(manager.preRollDataPattern.adsPatterns),
                        false,
                    )
                }

                manager.vitrinaLogic(forceFlag)
            }
        }
    }
}
