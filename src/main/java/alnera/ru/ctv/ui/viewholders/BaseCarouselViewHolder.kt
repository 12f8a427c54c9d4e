/*
 * Base for channel carousel holders that adds a selection hook and observes an EPG LiveData with
 * the holder itself, on the holder's lifecycle owner.
 */
package alnera.ru.ctv.ui.viewholders

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.utils.DataState
import alnera.ru.domain.models.playlist.ChannelData

abstract class BaseCarouselViewHolder(
    itemView: View,
    isWhiteTheme: Boolean,
    tvMode: Boolean
) : BaseViewHolder<ChannelData>(itemView, isWhiteTheme, tvMode), Observer<DataState<EpgData>> {
    private var epgLiveData: LiveData<DataState<EpgData>>? = null

    abstract fun setSelected(selected: Boolean)

    /**
     * Only the last LiveData is kept, so unbind must run before another one is bound, or the
     * earlier observer stays attached.
     */
    fun bindEpg(epgLiveData: LiveData<DataState<EpgData>>) {
        epgLiveData.observe(lifecycleOwner, this)
        this.epgLiveData = epgLiveData
    }

    override fun unbind() {
        epgLiveData?.let {
            it.removeObserver(this)
            epgLiveData = null
        }
    }
}
