/*
 * Tells DiffUtil how an old and a new EpgData list differ. Rows count as the same item when their
 * ids are equal, and such a row is rebound only when the two objects are not equal by equals.
 */
package alnera.ru.ctv.ui.fragments.epg.views.epg

import androidx.recyclerview.widget.DiffUtil
import alnera.ru.common.models.epg.EpgData

class EpgDiffUtil(
    private val oldEpgList: List<EpgData>,
    private val newEpgList: List<EpgData>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldEpgList.size

    override fun getNewListSize(): Int = newEpgList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldEpgList[oldItemPosition].id == newEpgList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldEpgList[oldItemPosition] == newEpgList[newItemPosition]
    }
}
