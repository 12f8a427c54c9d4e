/*
 * Two rows are the same channel when their ids match. A row is unchanged only when the whole
 * model, including isEpgOpen, is equal.
 */
package alnera.ru.ctv.ui.fragments.epg.views.channels

import androidx.recyclerview.widget.DiffUtil
import alnera.ru.ctv.ui.fragments.epg.model.ChannelModel

class EpgChannelsDiffUtil(
    private val oldChannels: List<ChannelModel>,
    private val newChannels: List<ChannelModel>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldChannels.size

    override fun getNewListSize(): Int = newChannels.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldChannel = oldChannels[oldItemPosition]
        val newChannel = newChannels[newItemPosition]

        return oldChannel.channelData.id == newChannel.channelData.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldChannel = oldChannels[oldItemPosition]
        val newChannel = newChannels[newItemPosition]

        // Uses data class equality, so toggling isEpgOpen on one channel reports a change for that
        // row alone.
        return oldChannel == newChannel
    }
}
