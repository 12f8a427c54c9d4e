package alnera.ru.ctv.ui.fragments.player

/**
 * How the player is shown: in the mini window beside the channel list, or full screen.
 */
sealed class PlayerUiState {
    object MiniPlayer : PlayerUiState()
    object FullScreenPlayer : PlayerUiState()
}
