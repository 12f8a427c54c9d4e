/*
 * Shows QualityData rows as plain TextViews built in code and passes a click back as the row's
 * stream index. The whole list is swapped at once by setQualityList.
 */
package alnera.ru.ctv.Dialogs.qualityDialog

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import alnera.ru.ctv.R

/** The quality rows; a click reports the row's position. The current quality is ticked. */
class QualityAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<QualityAdapter.Holder>() {
    private var items: List<QualityData> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setQualityList(list: List<QualityData>) {
        items = list
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(resources.getColor(R.color.colorWhite))
            setPadding(32, 24, 32, 24)
            isFocusable = true
            setBackgroundResource(R.drawable.player_selector_current_item)
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // The pixel suffix is added only when quality parses as an integer: "720" gets it, "Auto"
        // does not.
        val suffix = if (item.quality.toIntOrNull() != null) holder.view.context.getString(R.string.pixel_short_name) else ""
        val mark = if (item.pick) "✓ " else ""
        val premium = if (item.isForFreeViewers) " ★" else ""
        // A picked free-viewer row "1080" reads as the tick, "1080", the pixel suffix, then the
        // star.
        holder.view.text = "$mark${item.quality}$suffix$premium"
        // Reports item.position, the stream index in the player's list, not the adapter position.
        holder.view.setOnClickListener { onClick(item.position) }
    }

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)
}
