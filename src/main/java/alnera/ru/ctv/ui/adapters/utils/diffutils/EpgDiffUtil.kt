/*
 * Diffs two EPG programme lists for RecyclerView, matching entries by id and current flag and
 * comparing their start time, stop time and title.
 */
package alnera.ru.ctv.ui.adapters.utils.diffutils

import androidx.recyclerview.widget.DiffUtil
import alnera.ru.common.models.epg.EpgData

class EpgDiffUtil(
    private val oldEpgList: List<EpgData>,
    private val newEpgList: List<EpgData>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldEpgList.count()
    }

    override fun getNewListSize(): Int {
        return newEpgList.count()
    }

    /**
     * Because isCurrent is part of the identity, a programme that becomes current is treated as
     * removed and reinserted rather than updated in place.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldEpgList[oldItemPosition].id == newEpgList[newItemPosition].id &&
                oldEpgList[oldItemPosition].isCurrent == newEpgList[newItemPosition].isCurrent
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldEpg = oldEpgList[oldItemPosition]
        val newEpg = newEpgList[newItemPosition]

        // Fields outside timeStart, timeStop and title are ignored when deciding whether to
        // rebind.
        return oldEpg.timeStart == newEpg.timeStart &&
                oldEpg.timeStop == newEpg.timeStop &&
                oldEpg.title == newEpg.title
    }
}
