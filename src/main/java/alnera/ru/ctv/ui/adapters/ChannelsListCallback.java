/*
 * Receives item events from a channel list: plain click, long click with the pressed view,
 * favourite-star click and drag-and-drop events, all with non-null arguments.
 */
package alnera.ru.ctv.ui.adapters;

import android.view.View;

import alnera.ru.domain.models.playlist.ChannelData;

import org.jetbrains.annotations.NotNull;

public interface ChannelsListCallback {
    void onClicked(@NotNull ChannelData channelData);
    void onLongClicked(@NotNull View v, @NotNull ChannelData channelData);
    void onFavouriteStarClicked(@NotNull ChannelData channelData);
    void onDragAndDropEvent(@NotNull DragAndDropEvent event);
}
