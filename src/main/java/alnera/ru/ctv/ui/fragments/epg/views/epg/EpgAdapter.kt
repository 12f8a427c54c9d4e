/*
 * Shows a list of EpgData rows, inflating each from the item_epg layout into an EpgViewHolder that
 * receives the open-channel callback and the theme and TV flags. The RecyclerView reference, kept
 * between attach and detach, lets updateItems save the layout manager state, dispatch an
 * EpgDiffUtil result and then restore that state.
 */
package alnera.ru.ctv.ui.fragments.epg.views.epg

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import alnera.ru.common.models.epg.EpgData
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.adapters.BaseAdapter
import alnera.ru.ctv.ui.viewholders.BaseViewHolder

class EpgAdapter(
    private val openChannel: () -> Unit,
    private val tvMode: Boolean,
    whiteTheme: Boolean,
) : BaseAdapter<EpgData, BaseViewHolder<EpgData>>(listOf(), whiteTheme, true) {

    private var cardLayoutId = R.layout.item_epg
    /**
     * Null whenever the adapter is not attached, and then updateItems skips saving and restoring
     * state.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<EpgData> {
        val view = LayoutInflater.from(parent.context).inflate(cardLayoutId, parent, false)
        return EpgViewHolder(
            openChannel = openChannel,
            itemView = view,
            whiteTheme = isWhiteTheme,
            tvMode = tvMode,
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun updateItems(items: List<EpgData>) {
        val diffUtil = EpgDiffUtil(this.items, items)
        val diffResult = DiffUtil.calculateDiff(diffUtil)
        // The list is replaced after the diff is computed against the old one but before dispatch,
        // so the rebinds the dispatch triggers read the new items.
        this.items = items

        // Keep the scroll position across the diff dispatch
        val state: Parcelable? = recyclerView?.layoutManager?.onSaveInstanceState()
        diffResult.dispatchUpdatesTo(this)
        recyclerView?.layoutManager?.onRestoreInstanceState(state)
    }
}
