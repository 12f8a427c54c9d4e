/*
 * A sealed set of drag-and-drop events for channel lists, so a when over them is exhaustive. The
 * data cases carry the channel involved, and OnChannelEntry also carries an adapter position.
 */
package alnera.ru.ctv.ui.adapters

import alnera.ru.domain.models.playlist.ChannelData

sealed interface DragAndDropEvent {
    data class Delete(val channel: ChannelData) : DragAndDropEvent
    data class OnChannelEntry(val toChannel: ChannelData, val adapterPosition: Int) : DragAndDropEvent
    object OnChannelExit : DragAndDropEvent
    data class Start(
        val draggedChannel: ChannelData
    ) : DragAndDropEvent
    data class Swap(val toChannel: ChannelData) : DragAndDropEvent
    object End : DragAndDropEvent
}
