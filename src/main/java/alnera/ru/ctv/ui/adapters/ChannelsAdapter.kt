/*
 * Shows category headers and channel cards in one RecyclerView, choosing the card layout from the
 * display mode and tvMode. The adapter keeps a reference to the attached RecyclerView for two
 * uses: saving and restoring the scroll state around diff updates, and looking up visible holders
 * when the selection changes. Selection highlight is drawn only outside tvMode, and EPG data is
 * bound only in LINE mode. updateLayout sends no notification, so only holders created afterwards
 * get the new layout.
 */
package alnera.ru.ctv.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import alnera.ru.common.usecases.epg.CurrentEpgUseCase
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.domain.utils.LogD
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.adapters.utils.diffutils.ChannelsDiffUtil
import alnera.ru.ctv.ui.utils.mapToQueueChannelData
import alnera.ru.ctv.ui.viewholders.BaseViewHolder
import alnera.ru.ctv.ui.viewholders.CategoryViewHolder
import alnera.ru.ctv.ui.viewholders.ChannelsViewHolder
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistItemData
import alnera.ru.domain.utils.ChannelsDisplayMods

class ChannelsAdapter(
    items: List<PlaylistItemData>,
    private val currentEpgUseCase: CurrentEpgUseCase,
    whiteTheme: Boolean,
    private val channelsListCallback: ChannelsListCallback,
    private val tvMode: Boolean,
) : BaseAdapter<PlaylistItemData, BaseViewHolder<PlaylistItemData>>(items, whiteTheme, true) {

    private var recyclerView: RecyclerView? = null
    private var selectedChannel: ChannelData? = null
    private var channelsDisplayMode: ChannelsDisplayMods = ConfigurationApp.DEFAULT_CHANNEL_DISPLAY_MODE
    /**
     * This is declared after channelsDisplayMode so that getLayout reads an initialized mode when
     * the property is set up.
     */
    private var cardLayoutId: Int = getLayout()

    private fun getLayout(): Int {
        return if (channelsDisplayMode == ChannelsDisplayMods.LINE) {
            if (tvMode) R.layout.rectangle_channel_item_tv else R.layout.rectangle_channel_item
        } else {
            if (tvMode) R.layout.square_channel_item_tv else R.layout.square_channel_item
        }
    }

    override fun getItemViewType(position: Int): Int {
        // View type 1 means a category header and 0 means a channel card; onCreateViewHolder and
        // isFullSizeItem both depend on these values.
        return if (items[position] is PlaylistItemData.CategoryData) 1 else 0
    }

    fun isFullSizeItem(position: Int): Boolean {
        return getItemViewType(position) == 1
    }

    fun isSelectedChannel(channel: ChannelData): Boolean {
        // Both id and category must match, so the same channel listed under another category is
        // not shown as selected.
        return channel.id == selectedChannel?.id && channel.category == selectedChannel?.category
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<PlaylistItemData>, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ChannelsViewHolder) {
            if (!tvMode) {
                // The cast holds because ChannelsViewHolder is only created for view type 0, which
                // getItemViewType gives to non-category items.
                holder.setSelected(isSelectedChannel(items[position] as ChannelData))
            }

            if (channelsDisplayMode == ChannelsDisplayMods.LINE && items[position] is ChannelData) {
                // A fresh LiveData is requested on every bind, and the holder decides how to
                // observe it.
                holder.bindEpg(
                    currentEpgUseCase.getAsLiveData(
                        (items[position] as ChannelData).mapToQueueChannelData()
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<PlaylistItemData> {
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
            return CategoryViewHolder(view, isWhiteTheme, tvMode)
        }

        val view = LayoutInflater.from(parent.context).inflate(cardLayoutId, parent, false)
        return ChannelsViewHolder(view, isWhiteTheme, channelsListCallback, tvMode, channelsDisplayMode)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun updateItems(items: List<PlaylistItemData>) {
        LogD.d("ChannelsFragmentAdapter", "update items was called")
        // The diff is computed against the old list before this.items is replaced, because
        // dispatchUpdatesTo expects the adapter to already hold the new data.
        val diffUtil = ChannelsDiffUtil(this.items, items)
        val result = DiffUtil.calculateDiff(diffUtil)
        this.items = items
        // The layout manager state is saved before dispatch and restored after it, so inserts and
        // removals do not move the user's scroll position.
        val scroll = recyclerView?.layoutManager?.onSaveInstanceState()
        result.dispatchUpdatesTo(this)
        recyclerView?.layoutManager?.onRestoreInstanceState(scroll)
    }

    fun updateLayout(type: ChannelsDisplayMods) {
        channelsDisplayMode = type
        cardLayoutId = getLayout()
    }

    fun updateSelected(channel: ChannelData) {
        val previousChannel = selectedChannel
        selectedChannel = channel

        // Rows with the previous id are rebound whatever their category. For example, if id 5
        // appears under two categories, both rows are refreshed. Rows with the new id are rebound
        // only when their holder is on screen and its category matches. Off-screen rows pick up
        // the right state on their next bind through isSelectedChannel.
        repeat(items.size) {
            if (items[it] is ChannelData) {
                if ((items[it] as ChannelData).id == previousChannel?.id) {
                    notifyItemChanged(it)
                } else if ((items[it] as ChannelData).id == selectedChannel?.id) {
                    // This returns null for positions with no laid-out holder, so those rows are
                    // skipped here.
                    val categoryHolder = recyclerView?.findViewHolderForAdapterPosition(it)
                    if (categoryHolder is ChannelsViewHolder) {
                        if (categoryHolder.channel?.category == channel.category) {
                            notifyItemChanged(it)
                        }
                    }
                }
            }
        }
    }
}
