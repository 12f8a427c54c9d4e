/*
 * Lets the ad player start only when the slot is set to finish on its timer, or has enough time
 * left for the cached ad.
 */
package valvovia.midroll

import ru.alnera.ads.slots.midroll.MidRollManager
import ru.alnera.ads.utils.AdsLogger

public suspend fun MidRollManager.readyToPlayCheck() {
    val slotRemainMillis = getSlotRemainMillis()
    val currentAdDuration = recordAdPlayer.getCachePlayerRemainDuration()

    if (midRollDataPattern.finishOnTimer) {
        AdsLogger.i("ads_MID_roll_manager", "Ready To Play !midrollDataPattern.finishOnTimer")
        recordAdPlayer.readyToPlay()
    } else if (slotRemainMillis != null && slotRemainMillis >= currentAdDuration) {
        AdsLogger.i(
            "ads_MID_roll_manager",
            "Ready To Play slotRemainDuration = $slotRemainMillis adDuration = $currentAdDuration",
        )
        recordAdPlayer.readyToPlay()
    } else {
        AdsLogger.w(
            "ads_MID_roll_manager",
            message = "SlotRemainDuration: $slotRemainMillis adDuration: $currentAdDuration",
        )
    }
}
