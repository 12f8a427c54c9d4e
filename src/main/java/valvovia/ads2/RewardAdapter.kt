/*
 * Wraps a reward type, taken from a myTarget Reward or a plain string, as a Google Mobile Ads
 * RewardItem whose amount is always one.
 */
package valvovia.ads2

import com.google.android.gms.ads.rewarded.RewardItem
import com.my.target.ads.Reward

/** Reward item built from a myTarget [Reward] or from a plain type symbol. */
class RewardAdapter : RewardItem {
    private val mode: Int
    private val rewardType: String?

    constructor(reward: Reward) {
        mode = 0
        rewardType = reward.type
    }

    constructor(symbol: String) {
        mode = 1
        rewardType = symbol
    }

    override fun getAmount(): Int {
        return 1
    }

    override fun getType(): String? {
        return rewardType
    }

    override fun toString(): String {
        // String-built instances print their type; Reward-built ones fall back to the default
        // object text.
        return when (mode) {
            1 -> rewardType!!
            else -> super.toString()
        }
    }
}
