/*
 * Declares the closed set of sidebar events, so an exhaustive when over SidebarUiEvents covers
 * five cases, two of which carry data.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import alnera.ru.domain.models.OpenData
import alnera.ru.domain.models.playlist.ChannelData

sealed interface SidebarUiEvents {
    class StartAppEvent(val openData: OpenData) : SidebarUiEvents
    data class OpenEpg(val selectedChannel: ChannelData?) : SidebarUiEvents
    object CloseApp : SidebarUiEvents
    object ExitPlayer : SidebarUiEvents
    object ShowExitDialog : SidebarUiEvents
}
