/*
 * Contract between the sidebar and its host. It exposes read-only streams for display mode, search
 * query and the favourites flag. It also has callbacks for drag-and-drop, delete-area checks,
 * opening channels and the report dialog.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import androidx.lifecycle.LiveData
import alnera.ru.ctv.Statitics.ApplicationStatisticsReporter
import alnera.ru.ctv.ui.adapters.DragAndDropEvent
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.utils.ChannelsDisplayMods

interface SidebarFragmentListener {
    val channelsDisplayModeLiveData : LiveData<ChannelsDisplayMods>
    val searchQuery : LiveData<String?>
    val favouritesLiveData : LiveData<Boolean>
    fun onDragDropEvent(dragEvent: DragAndDropEvent)
    fun isInDeleteArea(): Boolean
    /**
     * openIfNotFound defaults to false, so callers may omit it.
     */
    fun openChannel(data: ChannelData, place: ApplicationStatisticsReporter.OpenChannelPlace, openIfNotFound: Boolean = false)
    fun openReportDialogFromChannelList()
}
