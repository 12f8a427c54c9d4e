/*
 * Carousel of channel icons built on BaseCarouselAdapter. The constructor passes its arguments to
 * the base class in a different order. Each holder is inflated from channel_icon_recycler_root.
 * isNeedEpg returns false, and binding is left entirely to the base class.
 */
package alnera.ru.ctv.ui.adapters

import android.view.ViewGroup

import alnera.ru.common.usecases.epg.CurrentEpgUseCase
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.viewholders.BaseCarouselViewHolder
import alnera.ru.ctv.ui.viewholders.ChannelsCarouselViewHolder
import alnera.ru.domain.models.playlist.ChannelData

class ChannelsCarouselAdapter(
    currentEpgUseCase: CurrentEpgUseCase,
    whiteTheme: Boolean,
    channelToIgnore: ChannelData?,
    items: List<ChannelData>,
    tvMode: Boolean,
) : BaseCarouselAdapter(
    currentEpgUseCase,
    channelToIgnore,
    tvMode,
    whiteTheme,
    items
) {

    /**
     * The constant false turns off any behaviour the base class ties to this flag.
     */
    override fun isNeedEpg(): Boolean = false

    override fun onBindViewHolder(holder: BaseCarouselViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelsCarouselViewHolder {
        return ChannelsCarouselViewHolder(
            parent.inflate(R.layout.channel_icon_recycler_root),
            isWhiteTheme,
            tvMode
        )
    }
}
