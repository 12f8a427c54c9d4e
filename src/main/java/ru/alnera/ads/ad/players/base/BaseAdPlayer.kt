/*
 * Holds per-ad state shared by concrete players: the block, the slot, flags for prepare, start,
 * skip and destroy, and a player state machine advanced through changeStatus. Subclasses supply
 * the container and remaining duration and extend setActionPlayer.
 */
package ru.alnera.ads.ad.players.base

import ru.alnera.ads.ad.loaders.base.PlayerAction
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.statistic.AdsReporter
import ru.alnera.ads.statistic.enums.BlockPalace

abstract class BaseAdPlayer(
    val fullScreenBlock: FullScreenBlock,
    var dataSlot: DataSlot,
    val adIndex: Int,
    val isVitrina: Boolean
) {

    var isStartPrepare = false

    var isCallToStart = false

    var isDestroyed = false
        private set

    open fun setActionPlayer(playerAction: PlayerAction, blockPalace: BlockPalace, isForceNext: Boolean = false) {
        // The only place isDestroyed changes, so an override that skips super leaves it false.
        if (playerAction == PlayerAction.DESTROY && !isDestroyed) {
            isDestroyed = true
        }
    }

    abstract val baseAdContainer: BaseAdContainer?

    abstract suspend fun getRemainDuration(): Long?

    fun getSort(): Int {
        return fullScreenBlock.sort
    }

    /**
     * Стейт машина состояния плеера
     */
    val playerState = PlayerCurrentState()

    /**
     * Изменение состояния плеера
     * @param transition переход в новое состояние плеера
     */
    fun changeStatus(transition: Transition<out AdState>) {
        playerState.transition(transition)
    }

    var blockPalace: BlockPalace? = null

    var isSkipped = false

    fun onClickDisableAds() {
        // Reports the purchase click against this player's block.
        AdsReporter.reportPurchaiseClick(fullScreenBlock)
    }
}
