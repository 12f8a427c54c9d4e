/*
 * Recycler adapter for the channel list. Each row bind fetches a fresh programme-guide LiveData
 * from the use case. List updates are diffed by channel id, and the layout manager's scroll state
 * is saved and restored around the dispatch. Both callbacks go unchanged to every view holder it
 * creates.
 */
package alnera.ru.ctv.ui.fragments.epg.views.channels

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import alnera.ru.common.usecases.epg.CurrentToDailyEpgUseCase
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.adapters.BaseAdapter
import alnera.ru.ctv.ui.fragments.epg.model.ChannelModel
import alnera.ru.ctv.ui.utils.mapToQueueChannelData
import alnera.ru.ctv.ui.viewholders.BaseViewHolder

class EpgChannelsAdapter(
    private val dailyEpgUseCase: CurrentToDailyEpgUseCase,
    private val channelsListCallback: (ChannelModel, scroll: Boolean) -> Unit,
    private val openChannel: (ChannelModel) -> Unit,
    private val tvMode: Boolean,
    hasDivider: Boolean,
) : BaseAdapter<ChannelModel, BaseViewHolder<ChannelModel>>(emptyList(), hasDivider, true) {

    /**
     * Set only while attached, so updateItems can reach the layout manager. It is null before
     * attach and after detach, and then no scroll state is saved.
     */
    private var recyclerView: RecyclerView? = null
    private var cardLayoutId = R.layout.item_epg_channel

    override fun onBindViewHolder(holder: BaseViewHolder<ChannelModel>, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is EpgChannelsViewHolder) {
            // Each bind gets a new LiveData for the row's channel, and bindEpg makes the holder
            // observe it.
            items[position].let { item ->
                val liveData = dailyEpgUseCase.getAsLiveData(item.channelData.mapToQueueChannelData())
                holder.bindEpg(liveData)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ChannelModel> {
        val view = LayoutInflater.from(parent.context).inflate(cardLayoutId, parent, false)

        return EpgChannelsViewHolder(channelsListCallback, openChannel, view, isWhiteTheme, tvMode)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * The diff is computed before items is replaced, because the callback compares the old list
     * with the new one. The scroll state is captured before dispatch and restored after it, so
     * inserted or removed rows do not move the visible position.
     */
    override fun updateItems(items: List<ChannelModel>) {
        val oldItems = this.items
        val diffUtil = EpgChannelsDiffUtil(oldItems, items)
        val diffResult = DiffUtil.calculateDiff(diffUtil)
        this.items = items
        val state = recyclerView?.layoutManager?.onSaveInstanceState()
        diffResult.dispatchUpdatesTo(this)
        recyclerView?.layoutManager?.onRestoreInstanceState(state)
    }
}
