package alnera.ru.ctv.ui.fragments.player

/**
 * One-off player events: leave the player, or leave the kids profile's player.
 */
sealed class PlayerUiEvents {
    object ExitFromPlayer : PlayerUiEvents()
    object ExitFromKids : PlayerUiEvents()
}
