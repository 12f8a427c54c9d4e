/*
 * Shows a kids-styled channel carousel in which the selected channel gets an enlarged card and
 * every other channel gets a regular one. getItemViewType tags each position, and
 * onCreateViewHolder turns that tag into a layout. updateItems diffs the old and new lists with
 * ChannelsDiffUtil, swaps the list and then notifies RecyclerView.
 */
package alnera.ru.ctv.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import alnera.ru.common.usecases.epg.CurrentEpgUseCase
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.adapters.utils.diffutils.ChannelsDiffUtil
import alnera.ru.ctv.ui.viewholders.BaseCarouselViewHolder
import alnera.ru.ctv.ui.viewholders.KidsCarouselViewHolder
import alnera.ru.domain.models.playlist.ChannelData

class KidsCarouselAdapter(
    currentEpgUseCase: CurrentEpgUseCase,
    isTvMode: Boolean,
    data: ChannelData?,
    items: List<ChannelData>,
    isWhiteTheme: Boolean
) : BaseCarouselAdapter(currentEpgUseCase, data, isTvMode, isWhiteTheme, items) {

    /**
     * A channel accepted by isSelectedChannel gets type 2 and every other channel gets 0, so at
     * most these two view types are produced.
     */
    override fun getItemViewType(position: Int): Int {
        val currentChannel = items[position]
        if (isSelectedChannel(currentChannel)) {
            return 2
        }
        return 0
    }

    /**
     * Only type 0 gets kids_layout; any other value, including 2, falls through to the big layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCarouselViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            KidsCarouselViewHolder(
                inflater.inflate(R.layout.kids_layout, parent, false),
                this.isWhiteTheme,
                this.tvMode
            )
        } else {
            // In TV mode the big card uses kids_layout_big_tv instead of kids_layout_big.
            KidsCarouselViewHolder(
                inflater.inflate(
                    if (this.tvMode) R.layout.kids_layout_big_tv else R.layout.kids_layout_big,
                    parent,
                    false
                ), isWhiteTheme, tvMode
            )
        }
    }

    override fun updateItems(items: List<ChannelData>) {
        val diffCallback = ChannelsDiffUtil(this.items, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The list is swapped before dispatchUpdatesTo so that item counts queried during the
        // notifications match the new list.
        this.items = items
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Always reports that this carousel needs EPG data.
     */
    override fun isNeedEpg(): Boolean {
        return true
    }
}
