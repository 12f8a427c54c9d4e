/*
 * Returns the playback time left by subtracting the Yandex player's current position from its
 * duration.
 */
package valvovia.adplayer2

import ru.alnera.ads.ad.players.yandex.YandexVideoAdPlayer

class YandexPlayerRemainingTime(
    private val player: YandexVideoAdPlayer
) {

    suspend fun remainingTime(): Long = player.player.duration - player.player.currentPosition
}
