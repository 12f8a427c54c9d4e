package valvovia.adplayer

import ru.alnera.ads.ad.players.ima.ImaAdPlayer

/**
 * Computes how many milliseconds of the current ad are left to play.
 */
class AdRemainingTimeSuspend(
    private val player: ImaAdPlayer
) {
    suspend fun remainingTime(): Long {
        // The duration is scaled by 1000 to milliseconds, e.g. 15.5 gives 15500; with no player
        // attached the position counts as zero.
        val duration = (player.adsManager.currentAd.duration * 1_000L).toLong()
        val currentPosition = player.imaAdContainer.playerView.player?.currentPosition ?: 0L
        return duration - currentPosition
    }
}
