/*
 * Binds a category header row, choosing its text color by theme and its title by category.
 */
package alnera.ru.ctv.ui.viewholders

import android.view.View
import android.widget.TextView
import alnera.ru.ctv.R
import alnera.ru.domain.models.playlist.PlaylistCategory
import alnera.ru.domain.models.playlist.PlaylistItemData

class CategoryViewHolder(
    itemView: View,
    isWhiteTheme: Boolean,
    tvMode: Boolean
) : BaseViewHolder<PlaylistItemData>(itemView, isWhiteTheme, tvMode) {

    override fun bind(item: PlaylistItemData) {
        // Only CategoryData is accepted; any other PlaylistItemData makes bind throw, so the
        // adapter has to route items by view type.
        if (item is PlaylistItemData.CategoryData) {
            itemView.findViewById<TextView>(R.id.category_title).apply {
                setTextColor(resources.getColor(if (isWhiteTheme) R.color.colorLightGray500 else R.color.colorDarkGray400))
                // Favourites gets the favourites title, and every other category falls back to the
                // all-channels title.
                when (item.category) {
                    PlaylistCategory.Favourites -> {
                        setText(R.string.card_favourites)
                    }
                    else -> {
                        setText(R.string.card_all_channels)
                    }
                }
            }
        } else {
            throw Exception("Incorrect data for this type of ViewHolder")
        }
    }

    /**
     * Empty because bind registers no observers or listeners that would need releasing.
     */
    override fun unbind() {
    }
}
