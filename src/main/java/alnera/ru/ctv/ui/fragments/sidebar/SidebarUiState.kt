/*
 * Sealed, so a when over these three objects needs no else branch.
 */
package alnera.ru.ctv.ui.fragments.sidebar

sealed interface SidebarUiState {
    object ShowChannels : SidebarUiState
    object MiniPlayer : SidebarUiState
    object FullScreenPlayer : SidebarUiState
}
