/*
 * Lists EpgData entries, using epg_program_item for each row. updateEpgList diffs the old list
 * against the new one with EpgDiffUtil and dispatches the changes. The first item bound asks for
 * focus only once per adapter instance, because the flag is never reset.
 */
package alnera.ru.ctv.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import alnera.ru.common.models.epg.EpgData
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.adapters.utils.diffutils.EpgDiffUtil
import alnera.ru.ctv.ui.viewholders.EpgViewHolder

class EpgAdapter(
    private var epgList: List<EpgData>
) :
    RecyclerView.Adapter<EpgViewHolder>() {

    private var isFocusRequestedFirstTime = false // Флаг для отслеживания первого элемента

    override fun getItemCount(): Int {
        return epgList.size
    }

    override fun onBindViewHolder(holder: EpgViewHolder, position: Int) {
        val epg = epgList[position]
        holder.bind(epg)

        // Устанавливаем фокус только на первый привязанный элемент
        if (!isFocusRequestedFirstTime) {
            isFocusRequestedFirstTime = true // Обновляем флаг
            // After the first bind, later binds and list updates never request focus again.
            holder.itemView.requestFocus()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.epg_program_item, parent, false)
        return EpgViewHolder(view)
    }

    fun updateEpgList(epgList: List<EpgData>) {
        val diffUtil = EpgDiffUtil(this.epgList, epgList)
        val result = DiffUtil.calculateDiff(diffUtil)
        // The list is swapped before dispatch so that item counts and rebinds triggered by the
        // notifications read the new data.
        this.epgList = epgList
        result.dispatchUpdatesTo(this)
    }
}
