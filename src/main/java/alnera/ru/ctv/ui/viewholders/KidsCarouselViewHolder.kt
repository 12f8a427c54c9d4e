/*
 * Shows one channel in a children's carousel as a card with channel logo, name, current programme
 * title and programme preview. The logo and name come from bind, while the programme title and
 * preview come later through onChanged as EPG states arrive. A new bind and unbind both clear the
 * preview image, so a recycled card never shows the previous channel's preview. Any state other
 * than data resets the card to an empty title and the default preview.
 */
package alnera.ru.ctv.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LiveData

import com.bumptech.glide.Glide

import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.utils.DataState
import alnera.ru.ctv.Others.GlideManager
import alnera.ru.ctv.R
import alnera.ru.domain.models.playlist.ChannelData

class KidsCarouselViewHolder(itemView: View, isCompact: Boolean, isSelectable: Boolean) :
    BaseCarouselViewHolder(itemView, isCompact, isSelectable) {

    private val previewImageView: ImageView = itemView.findViewById(R.id.imageView_preview)
    private val programNameTextView: TextView = itemView.findViewById(R.id.textView_programName)
    private val channelNameTextView: TextView = itemView.findViewById(R.id.textView_channelName)
    private val channelIconImageView: ImageView = itemView.findViewById(R.id.channelIcon)
    private var epgLiveData: LiveData<DataState<EpgData>>? = null

    init {
        // Turns off the drawing cache on the preview view.
        previewImageView.isDrawingCacheEnabled = false
    }

    /**
     * Any exception from the Glide load is caught and only its stack trace is printed, so a failed
     * placeholder load leaves the card as it is.
     */
    private fun loadDefaultPreview() {
        try {
            Glide.with(previewImageView)
                .load(R.drawable.preview_default)
                .into(previewImageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun bind(item: ChannelData) {
        val url = item.image
        // The request is scoped to the preview view but loads into the channel icon; a null image
        // URL shows the bundled fallback drawable.
        Glide.with(previewImageView)
            .load(url ?: R.drawable.update_icon)
            .into(channelIconImageView)

        // Drops the previous preview until onChanged supplies one for this channel.
        Glide.with(previewImageView).clear(previewImageView)
        channelNameTextView.text = item.ruName
    }

    override fun onChanged(value: DataState<EpgData>) {
        when(value) {
            is DataState.Data -> {
                programNameTextView.text = value.item.title
                if (value.item.previewUrl?.isNotEmpty() == true) {
                    Glide.with(previewImageView)
                        .load(GlideManager.getGlideUrl(previewImageView.context, value.item.previewUrl!!.replace("http://", "https://")))
                        .error(R.drawable.preview_default)
                        .into(previewImageView)
                } else {
                    loadDefaultPreview()
                }
            }
            else -> {
                programNameTextView.text = ""
                loadDefaultPreview()
            }
        }
    }

    override fun unbind() {
        super.unbind()
        Glide.with(previewImageView).clear(previewImageView)
    }

    /**
     * Left empty, so the card does not react to selection.
     */
    override fun setSelected(selected: Boolean) { }

}
