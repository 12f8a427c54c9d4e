/*
 * Shows one channel tile in a carousel: its logo loaded with Glide, a star when the channel is a
 * favourite, and a selection background toggled by setSelected. EPG updates delivered through the
 * base class's observer are received but not displayed.
 */
package alnera.ru.ctv.ui.viewholders

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.utils.DataState
import alnera.ru.ctv.Others.GlideManager
import alnera.ru.ctv.R
import alnera.ru.domain.models.playlist.ChannelData

class ChannelsCarouselViewHolder(
    itemView: View,
    isWhiteTheme: Boolean,
    tvMode: Boolean
) : BaseCarouselViewHolder(itemView, isWhiteTheme, tvMode) {

    private val cardView: CardView = itemView.findViewById(R.id.relativeBackground)

    private val channelIconImageView: ImageView = itemView.findViewById(R.id.channelIcon)

    private val favouriteIconImageView: ImageView = itemView.findViewById(R.id.channelStar)

    private fun loadChannelLogotype(data: ChannelData) {
        Glide
            .with(channelIconImageView)
            .load(data.image ?.let {
                if (it.isNotEmpty()) GlideManager.getGlideUrl(itemView.context, it) else R.drawable.update_icon
            } ?: R.drawable.update_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(channelIconImageView)
    }

    override fun bind(item: ChannelData) {
        loadChannelLogotype(item)
        favouriteIconImageView.isVisible = item.fav
    }

    override fun setSelected(selected: Boolean) {
        if (selected) {
            itemView.setBackgroundResource(R.drawable.player_selector_current_item)
        } else {
            // Deselection paints the colorFullAlpha color instead of clearing the background.
            itemView.setBackgroundColor(
                cardView.resources.getColor(R.color.colorFullAlpha)
            )
        }
    }

    override fun onChanged(value: DataState<EpgData>) {
    }
}
