/*
 * Tells DiffUtil how two playlist lists differ. Items are matched only by runtime class, and
 * content equality is then decided per type. Categories compare their category, and channels
 * compare five fields.
 */
package alnera.ru.ctv.ui.adapters.utils.diffutils

import androidx.recyclerview.widget.DiffUtil
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistItemData
import alnera.ru.domain.models.playlist.PlaylistItemData.CategoryData

class ChannelsDiffUtil(
    private val oldChannels: List<PlaylistItemData>,
    private val newChannels: List<PlaylistItemData>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldChannels.count()

    override fun getNewListSize(): Int = newChannels.count()

    /**
     * Identity is the class name alone, so any two ChannelData items at compared positions count
     * as the same item. For example, a category replaced by a channel is seen as a remove plus an
     * insert, not a change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // check type classes
        return oldChannels[oldItemPosition].javaClass.name == newChannels[newItemPosition].javaClass.name
    }

    /**
     * Runs only for pairs that areItemsTheSame matched, so both items share a class here.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // check if both channels in CategoryData class
        if ((oldChannels[oldItemPosition] is CategoryData) && (newChannels[newItemPosition] is CategoryData)) {
            val oldCategory = (oldChannels[oldItemPosition] as CategoryData).category
            val newCategory = (newChannels[newItemPosition] as CategoryData).category
            return oldCategory == newCategory
        }

        // check if both channels ChannelData class
        if ((oldChannels[oldItemPosition] is ChannelData) && (newChannels[newItemPosition] is ChannelData)) {
            // check all params in ChannelData class
            val oldChannel = oldChannels[oldItemPosition] as ChannelData
            val newChannel = newChannels[newItemPosition] as ChannelData

            // Only these five fields decide equality, so a change confined to any other
            // ChannelData field does not trigger a rebind.
            return oldChannel.fav == newChannel.fav &&
                    oldChannel.hasEpg == newChannel.hasEpg &&
                    oldChannel.ruName == newChannel.ruName &&
                    oldChannel.favSort == newChannel.favSort &&
                    oldChannel.streamTimeZone == newChannel.streamTimeZone
        }

        // Reached for a matched pair that is neither CategoryData nor ChannelData, which is then
        // always reported as changed.
        return false
    }
}
