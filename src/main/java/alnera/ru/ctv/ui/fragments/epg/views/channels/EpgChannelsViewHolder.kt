/*
 * Binds one channel row. bind shows the logo, the name and three placeholder programme entries.
 * bindEpg then observes the channel's guide LiveData, and onChanged swaps the placeholders for
 * real entries or hides the list. The holder is itself the observer, so the stored liveEpg is
 * released in bind and unbind; otherwise an old channel's updates would reach a recycled row.
 */
package alnera.ru.ctv.ui.fragments.epg.views.channels

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kotlin.LazyThreadSafetyMode
import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.utils.DataState
import alnera.ru.ctv.Others.GlideManager
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.fragments.epg.model.ChannelModel
import alnera.ru.ctv.ui.fragments.epg.views.epg.EpgAdapter
import alnera.ru.ctv.ui.viewholders.BaseViewHolder

@SuppressLint("UseCompatLoadingForDrawables")
class EpgChannelsViewHolder(
    private val channelsListCallback: (ChannelModel, Boolean) -> Unit,
    private val openChannel: (ChannelModel) -> Unit,
    itemView: View,
    whiteTheme: Boolean,
    tvMode: Boolean
) :
    BaseViewHolder<ChannelModel>(itemView, whiteTheme, tvMode), Observer<DataState<List<EpgData>>> {

    private val logoImageView: ImageView = itemView.findViewById(R.id.icon_image_view) //логотип телеканала
    private val logoOpenFullEpg: ImageView = itemView.findViewById(R.id.icon_open_full_epg)
    private val channelNameTextView: TextView = itemView.findViewById(R.id.channel_name_text_view)
    private val recyclerEpg: RecyclerView = itemView.findViewById(R.id.recyclerEpg)

    private var channel: ChannelModel? = null
    private var adapter: EpgAdapter? = null
    private var liveEpg: LiveData<DataState<List<EpgData>>>? = null

    /**
     * Placeholder entries that fill the list until guide data arrives. They are built lazily
     * without locking, so only one thread may reach them.
     */
    private val shimmerItems by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            EpgData(id = 1L, qualityStartIndex = 1, rating = "13"),
            EpgData(id = 2L, qualityStartIndex = 2, rating = "13"),
            EpgData(id = 3L, qualityStartIndex = 3, rating = "13"),
        )
    }

    /**
     * A new adapter is created on every bind, so the previous channel's entries never linger.
     * State restoration waits until the adapter has items.
     */
    private fun initAdapter() {
        adapter = EpgAdapter(::openProgram, tvMode, true)
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        recyclerEpg.adapter = adapter
    }

    /**
     * Does nothing once unbind has cleared channel.
     */
    private fun openProgram() { //открыть канал
        openChannel(channel ?: return)
    }

    /**
     * Uses the built-in drawable when image is null or empty. Otherwise it loads the URL built by
     * GlideManager.
     */
    private fun loadLogotype(channel: ChannelModel) {
        logoImageView.let { view ->
            val url = channel.channelData.image?.let {
                if (it.isNotEmpty()) {
                    GlideManager.getGlideUrl(itemView.context, it)
                } else {
                    R.drawable.update_icon
                }
            } ?: R.drawable.update_icon

            Glide.with(view)
                .load(url)
                .dontAnimate()
                .into(view)
        }
    }

    private fun setupChannelName(channel: ChannelModel) {
        // In TV mode, channel number 5 named News shows as "5. News". Without a number, only the
        // name is shown.
        channelNameTextView.text = if (tvMode && !channel.channelData.number.isNullOrEmpty()) {
            "${channel.channelData.number}. ${channel.channelData.ruName}"
        } else {
            channel.channelData.ruName
        }
    }

    override fun bind(item: ChannelModel) {
        // Stops observing the previous channel's LiveData first, or its later values would
        // overwrite this row.
        liveEpg?.removeObserver(this)
        channel = item
        initAdapter()
        loadLogotype(item)
        setupChannelName(item)

        // Rotation is 0 when collapsed and 180 when expanded. The arrow stays hidden until data
        // arrives.
        val rotation = if (item.isEpgOpen.not()) 0f else 180f
        logoOpenFullEpg.rotation = rotation

        recyclerEpg.isVisible = true
        logoOpenFullEpg.isVisible = false

        adapter?.updateItems(shimmerItems)
    }

    fun bindEpg(epgLiveData: LiveData<DataState<List<EpgData>>>) {
        liveEpg = epgLiveData
        epgLiveData.observe(lifecycleOwner, this)
    }

    /**
     * Only Data states show the list and the arrow; any other state hides both. The click listener
     * captures the model as bound, so it reports the inverse of that isEpgOpen and relies on the
     * row being rebound with the new value. A collapsed row shows at most the first three entries,
     * so ten programmes become three.
     */
    override fun onChanged(value: DataState<List<EpgData>>) {
        if (value is DataState.Data) {
            val channelModel = channel ?: return

            logoOpenFullEpg.setOnClickListener {
                val rotation = if (channelModel.isEpgOpen.not()) 180f else 0f
                logoOpenFullEpg.animate().rotation(rotation).setDuration(300L).start()
                channelsListCallback(channelModel, !channelModel.isEpgOpen)
            }

            recyclerEpg.isVisible = true
            logoOpenFullEpg.isVisible = true
            if (channelModel.isEpgOpen) {
                adapter?.updateItems(value.item)
            } else {
                adapter?.updateItems(value.item.take(3))
            }
        } else {
            recyclerEpg.isVisible = false
            logoOpenFullEpg.isVisible = false
        }
    }

    private fun unbindEpg() {
        liveEpg?.let {
            it.removeObserver(this)
            liveEpg = null
        }
    }

    /**
     * Releases the observer and clears channel, so a later programme click does nothing.
     */
    override fun unbind() {
        unbindEpg()
        channel = null
    }
}
