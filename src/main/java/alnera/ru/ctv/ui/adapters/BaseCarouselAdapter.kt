/*
 * Shows channels in a carousel with one highlighted selected channel, an optional live EPG for
 * each row and click callbacks. A selection matches by channel id plus the identical category
 * object, and new lists are applied through a diff. The attached RecyclerView is kept so that
 * selection changes can skip rows that have no holder, and the nested factory picks the default or
 * kids subclass from the profile type.
 */
package alnera.ru.ctv.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import alnera.ru.common.usecases.epg.CurrentEpgUseCase
import alnera.ru.ctv.ui.adapters.utils.diffutils.ChannelsDiffUtil
import alnera.ru.ctv.ui.utils.mapToQueueChannelData
import alnera.ru.ctv.ui.viewholders.BaseCarouselViewHolder
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.ChannelData

import alnera.ru.domain.utils.LogD

abstract class BaseCarouselAdapter(
    private val currentEpgUseCase: CurrentEpgUseCase,
    private var selectedChannel: ChannelData?,
    val tvMode: Boolean,
    isWhiteTheme: Boolean,
    items: List<ChannelData>
) : BaseAdapter<ChannelData, BaseCarouselViewHolder>(items, isWhiteTheme, false) {

    var carouselCallback: CarouselCallback? = null

    private var recyclerView: RecyclerView? = null

    abstract fun isNeedEpg(): Boolean

    /**
     * Category is compared by reference, so a channel with the same id but another category object
     * is not selected.
     */
    fun isSelectedChannel(channel: ChannelData): Boolean {
        return selectedChannel?.id == channel.id && channel.category === selectedChannel?.category
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: BaseCarouselViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(items[position])
        LogD.d("BaseCarouselAdapter", "position $position is selected? = ${isSelectedChannel(items[position])}")
        holder.setSelected(isSelectedChannel(items[position]))
        if (isNeedEpg()) {
            holder.bindEpg(currentEpgUseCase.getAsLiveData(items[position].mapToQueueChannelData()))
        }
        // The position is read at click time, so the callback gets the row's current item after
        // diff moves. A holder no longer in the adapter reports NO_POSITION and is ignored.
        holder.itemView.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) carouselCallback?.onClicked(items[currentPosition])
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun updateItems(items: List<ChannelData>) {
        // The diff is computed against the old list before the swap, and updates are dispatched
        // after it so that rebinding reads the new items.
        val diffUtilResult = DiffUtil.calculateDiff(ChannelsDiffUtil(this.items, items))
        this.items = items
        diffUtilResult.dispatchUpdatesTo(this)
    }

    fun updateSelectPosition(selectedChannel: ChannelData?) {
        val oldChannel = this.selectedChannel
        this.selectedChannel = selectedChannel
        // Rows of the old channel are refreshed by id alone, and the new channel's rows only when
        // a holder is laid out and the category matches. For example, with old id 1 at index 0 and
        // new id 2 at index 1, index 0 always refreshes and index 1 only if it has a holder.
        items.forEachIndexed { index, channelData ->
            if (channelData.id == oldChannel?.id) {
                notifyItemChanged(index)
            } else if (channelData.id == this.selectedChannel?.id) {
                val viewHolder = recyclerView?.findViewHolderForAdapterPosition(index) as BaseCarouselViewHolder?
                if (viewHolder != null && channelData.category === this.selectedChannel?.category) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    class Factory {
        fun createAdapter(
            profileType: ProfileType,
            currentEpgUseCase: CurrentEpgUseCase,
            tvMode: Boolean,
            selectedChannel: ChannelData?,
            items: List<ChannelData>
        ): BaseCarouselAdapter {
            // Both branches start with a non-white theme.
            return when (profileType) {
                ProfileType.DEFAULT -> {
                    ChannelsCarouselAdapter(
                        currentEpgUseCase = currentEpgUseCase,
                        channelToIgnore = selectedChannel,
                        tvMode = tvMode,
                        whiteTheme = false,
                        items = items
                    )
                }

                ProfileType.KIDS -> {
                    KidsCarouselAdapter(
                        currentEpgUseCase = currentEpgUseCase,
                        data = selectedChannel,
                        isTvMode = tvMode,
                        isWhiteTheme = false,
                        items = items
                    )
                }
            }
        }
    }
}
