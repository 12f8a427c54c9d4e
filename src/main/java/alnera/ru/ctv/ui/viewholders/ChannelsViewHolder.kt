/*
 * A RecyclerView row for one TV channel. bind fills in the logo, name and favourite star, and
 * wires click, long-click and drag listeners to ChannelsListCallback. bindEpg then makes the
 * holder observe that channel's EPG LiveData. Each EPG update sets the programme title and the
 * time left, animates a progress bar and moves the channel name with a ConstraintSet. _channel and
 * liveEpg hold the current binding: rebinding or calling unbind detaches the observer, and posted
 * work checks _channel so it can skip a row that has since been reused.
 */
package alnera.ru.ctv.ui.viewholders

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.utils.DataState
import alnera.ru.ctv.Others.GlideManager
import alnera.ru.domain.utils.LogD
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.adapters.ChannelsListCallback
import alnera.ru.ctv.ui.adapters.DragAndDropEvent
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistItemData
import alnera.ru.domain.utils.ChannelsDisplayMods

/**
 * The holder itself is the EPG Observer, so removeObserver(this) detaches exactly the observation
 * that bindEpg started.
 */
@SuppressLint("UseCompatLoadingForDrawables")
class ChannelsViewHolder(
    itemView: View,
    isWhiteTheme: Boolean,
    private val channelsListCallback: ChannelsListCallback,
    tvMode: Boolean,
    private val channelsDisplayMode: ChannelsDisplayMods
) : BaseViewHolder<PlaylistItemData>(
    itemView,
    isWhiteTheme,
    tvMode
), Observer<DataState<EpgData>> {

    private val logoImageView: ImageView = itemView.findViewById(R.id.icon_image_view)
    private val favouriteImageView: ImageView = itemView.findViewById(R.id.fav_image_view)
    private val channelNameTextView: TextView = itemView.findViewById(R.id.channel_name_text_view)
    /**
     * These views are nullable because a layout may not contain them, and every use of them is
     * null-safe.
     */
    private var programTextView: TextView? = itemView.findViewById(R.id.program_text_view)
    private var programTimeTextView: TextView? = itemView.findViewById(R.id.program_time_text_view)
    /**
     * Holds the hidden time label's start margin while there is no EPG; 0 means nothing is stored.
     */
    private var programTimeTextViewMarginStart = 0
    private var timelineContainer: FrameLayout? = itemView.findViewById(R.id.timeline_container)
    private var timelineView: View? = itemView.findViewById(R.id.timeline_view)
    private var timelineAnimator: ValueAnimator? = null
    /**
     * Lets the drag listener put back the selected or plain background after a drag leaves or
     * ends.
     */
    private var isItemSelected = false
    private var _channel: ChannelData? = null
    val channel: ChannelData?
        get() = _channel

    /**
     * The LiveData currently observed, kept so it can be detached on rebind or unbind.
     */
    private var liveEpg: LiveData<DataState<EpgData>>? = null

    init {
        val context = itemView.context

        channelNameTextView.setTextColor(itemView.resources.getColor(if (isWhiteTheme) R.color.colorLightGray400 else R.color.colorDarkGray400))
        programTextView?.setTextColor(context.resources.getColor(if (isWhiteTheme) R.color.colorLightGray600 else R.color.colorDarkGray500))
        programTimeTextView?.setTextColor(context.resources.getColor(if (isWhiteTheme) R.color.colorLightGray400 else R.color.colorDarkGray400))
        itemView.background = itemView.resources.getDrawable(if (isWhiteTheme) R.drawable.bg_channel_selector else R.drawable.bg_dark_channel_selector)
        timelineContainer?.background = context.resources.getDrawable(
            if (isWhiteTheme) R.drawable.bg_timeline_card else R.drawable.bg_dark_timeline_card
        )

        // These listeners read _channel at click time and do nothing before the first bind; bind
        // replaces them with listeners that capture the bound data.
        itemView.setOnLongClickListener {
            _channel?.let { channelsListCallback.onLongClicked(itemView, it) }
            true
        }

        itemView.setOnClickListener {
            _channel?.let(channelsListCallback::onClicked)
        }
    }

    /**
     * Throws for any item that is not a ChannelData. The old observer is removed first, so the
     * previous channel's EPG cannot write into this reused row.
     */
    override fun bind(data: PlaylistItemData) {
        if (data is ChannelData) {
            liveEpg?.removeObserver(this)
            _channel = data

            // Sets the bar to zero width so the previous channel's progress does not show before
            // new EPG data arrives.
            resetTimeline()
            loadLogotype(data)
            setupChannelName(data)

            favouriteImageView.setImageDrawable(
                itemView.context.getDrawable(
                    if (data.fav) R.drawable.channels_ic_favourite_star else R.drawable.channels_ic_favourite_star_off
                )
            )

            // In TV mode or square mode the star is only an indicator, shown just for favourites;
            // in the phone line mode it is always shown and toggles the favourite.
            if (tvMode || channelsDisplayMode == ChannelsDisplayMods.SQUARE) {
                favouriteImageView.visibility = if (data.fav) View.VISIBLE else View.GONE
            } else {
                favouriteImageView.visibility = View.VISIBLE
                favouriteImageView.setOnClickListener {
                    channelsListCallback.onFavouriteStarClicked(data)
                }
            }

            itemView.setOnClickListener {
                channelsListCallback.onClicked(data)
            }

            itemView.setOnLongClickListener {
                channelsListCallback.onLongClicked(it, data)
                true
            }

            // Highlights the row while a drag hovers over it and reports its adapter position.
            // Returning true for every action keeps this view receiving later drag events.
            itemView.setOnDragListener { _, event ->
                when (event.action) {
                    DragEvent.ACTION_DRAG_ENTERED -> {
                        itemView.background =
                            itemView.resources.getDrawable(R.drawable.bg_default_selected)
                        channelsListCallback.onDragAndDropEvent(
                            DragAndDropEvent.OnChannelEntry(
                                data,
                                absoluteAdapterPosition
                            )
                        )
                        true
                    }
                    DragEvent.ACTION_DRAG_EXITED, DragEvent.ACTION_DRAG_ENDED -> {
                        // The highlight was put in place of the normal background, so the saved
                        // selection state decides which background comes back.
                        setSelected(isItemSelected)
                        // Only an exit is reported to the callback; a drag that ends over this row
                        // just restores the background.
                        if (event.action == DragEvent.ACTION_DRAG_EXITED) channelsListCallback.onDragAndDropEvent(
                            DragAndDropEvent.OnChannelExit
                        )
                        true
                    }
                    else -> true
                }
            }
        } else {
            throw Exception("Incorrect data for this type of ViewHolder")
        }
    }


    /**
     * Call this after bind. The observer is tied to the base class's lifecycleOwner, and unbindEpg
     * must run before it can be replaced cleanly.
     */
    fun bindEpg(epgLiveData: LiveData<DataState<EpgData>>) {
        liveEpg = epgLiveData
        epgLiveData.observe(lifecycleOwner, this)
    }

    override fun onChanged(value: DataState<EpgData>) {
        LogD.d("EPG_DEBUGGER", "${_channel?.ruName} state: $value")

        // Loading shows a placeholder string; any state other than Data or Loading clears the
        // title.
        programTextView?.text = when (value) {
            is DataState.Data -> {
                value.item.title
            }

            is DataState.Loading -> {
                programTextView?.context?.getString(R.string.load_tv_program)
            }

            else -> {
                ""
            }
        }

        when (value) {
            is DataState.Data -> {
                // The work is posted so the container has been laid out and has a width. The
                // identity check drops the animation if the holder was rebound, or unbound (which
                // sets _channel to null), before the post ran.
                if (timelineView != null && timelineContainer != null) {
                    val boundChannel = _channel
                    timelineContainer?.post {
                        if (_channel === boundChannel && boundChannel != null) startTimelineAnimation(value)
                    }
                }

                programTimeTextView?.let {
                    // A Data state must carry timeLeftData; the !! throws a NullPointerException
                    // otherwise.
                    val hours = value.item.timeLeftData!!.hours
                    val minutes = value.item.timeLeftData!!.minutes
                    // For example, 1 hour 5 minutes uses the hours-and-minutes string with (1, 5),
                    // while 0 hours 40 minutes uses the minutes-only string with 40.
                    val stillFormat = if (hours > 0) {
                        it.resources.getString(
                            R.string.card_still_hours_minutes
                        ).format(hours, minutes)
                    } else {
                        it.resources.getString(R.string.card_still_minutes).format(minutes)
                    }
                    it.text = stillFormat
                }
                changeChannelNamePosition(true)
            }
            else -> {
                // Without data the bar, the title and the bold layout are all reset, so a failed
                // load looks like a channel with no guide.
                resetTimeline()
                programTextView?.text = ""
                changeChannelNamePosition(false)
            }
        }
    }

    /**
     * Picks one of four background drawables from the selection state and the theme.
     */
    fun setSelected(selected: Boolean) {
        isItemSelected = selected
        itemView.background = itemView.resources.getDrawable(
            if (selected) {
                if (isWhiteTheme) R.drawable.bg_channel_selected_selector else R.drawable.bg_dark_channel_selected_selector
            } else {
                if (isWhiteTheme) R.drawable.bg_channel_selector else R.drawable.bg_dark_channel_selector
            }
        )
    }

    /**
     * Detaches the EPG first, then clears the channel so pending posted animations see a mismatch,
     * and stops any running bar animation.
     */
    override fun unbind() {
        unbindEpg()

        _channel = null
        timelineAnimator?.removeAllUpdateListeners()
        timelineAnimator?.cancel()
        timelineAnimator = null
    }

    /**
     * Safe to call more than once: the observer is removed only while liveEpg is set.
     */
    fun unbindEpg() {
        resetTimeline()
        liveEpg?.let {
            it.removeObserver(this)
            liveEpg = null
        }
    }

    /**
     * Copies the current constraints, changes only the channel name's anchors and applies them
     * back. With EPG the name is normal weight: it sits under the programme in the phone line
     * mode, and otherwise loses its bottom anchor. Without EPG it is bold and aligned to the
     * icon's top or bottom.
     */
    private fun changeChannelNamePosition(hasEpg: Boolean) {
        // Throws ClassCastException if the item root is not a ConstraintLayout.
        val constraintLayout = itemView as ConstraintLayout
        val constraintSet = ConstraintSet().apply {
            clone(constraintLayout)
        }
        LogD.d("ChannelsViewHolderDebug", "name: ${_channel?.ruName} hasEpg: $hasEpg")

        if (hasEpg) {
            channelNameTextView.setTextColor(
                channelNameTextView.resources.getColor(
                    if (isWhiteTheme) R.color.colorLightGray400 else R.color.colorDarkGray400
                )
            )
            channelNameTextView.setTypeface(null, Typeface.NORMAL)
            if (channelsDisplayMode == ChannelsDisplayMods.LINE && !tvMode) {
                constraintSet.connect(
                    R.id.channel_name_text_view, ConstraintSet.TOP,
                    R.id.program_text_view, ConstraintSet.BOTTOM
                )
            } else {
                constraintSet.clear(R.id.channel_name_text_view, ConstraintSet.BOTTOM)
            }
        } else {
            channelNameTextView.setTextColor(
                channelNameTextView.resources.getColor(
                    if (isWhiteTheme) R.color.colorLightGray600 else R.color.colorDarkGray500
                )
            )
            channelNameTextView.setTypeface(null, Typeface.BOLD)
            if (channelsDisplayMode == ChannelsDisplayMods.LINE && !tvMode) {
                constraintSet.connect(
                    R.id.channel_name_text_view, ConstraintSet.TOP,
                    R.id.icon_image_view, ConstraintSet.TOP
                )
            } else {
                constraintSet.connect(
                    R.id.channel_name_text_view, ConstraintSet.BOTTOM,
                    R.id.icon_image_view, ConstraintSet.BOTTOM
                )
            }
        }

        constraintSet.applyTo(constraintLayout)

        // The visibility change is posted so it runs after the new constraints have been applied.
        constraintLayout.post {
            updateProgressVisibility(hasEpg)
        }
    }

    /**
     * Without EPG the time label becomes invisible, not gone, so it still takes up space, and its
     * start margin is set aside to reclaim that space.
     */
    private fun updateProgressVisibility(hasEpg: Boolean) {
        val programTimeParams =
            programTimeTextView?.layoutParams as ViewGroup.MarginLayoutParams?

        if (hasEpg) {
            programTimeTextView?.visibility = View.VISIBLE
            // Restore the start margin stashed while there was no EPG
            if (programTimeParams != null && programTimeTextViewMarginStart != 0) {
                programTimeParams.marginStart = programTimeTextViewMarginStart
                programTimeTextViewMarginStart = 0
                programTimeTextView?.layoutParams = programTimeParams
            }

            programTextView?.visibility = View.VISIBLE
        } else {
            programTimeTextView?.visibility = View.INVISIBLE
            // For example, a 12 px margin is saved and set to 0, and the next EPG update puts back
            // 12 and resets the stored value to 0. A margin that is already 0 is never saved.
            if (programTimeParams != null && programTimeParams.marginStart != 0) {
                programTimeTextViewMarginStart = programTimeParams.marginStart
                programTimeParams.marginStart = 0
                programTimeTextView?.layoutParams = programTimeParams
            }

            programTimeTextView?.text = ""
            programTextView?.visibility = View.GONE
        }
    }

    /**
     * Falls back to update_icon when the channel has no image, or when GlideManager returns no
     * URL. dontAnimate turns off Glide's fade-in, and the corner radius comes from a dimension
     * resource.
     */
    private fun loadLogotype(channel: ChannelData) {
        Glide.with(logoImageView)
            .load(
                if (channel.image.isNullOrEmpty()) {
                    R.drawable.update_icon
                } else {
                    GlideManager.getGlideUrl(itemView.context, channel.image!!)
                            ?: R.drawable.update_icon
                }
            )
            .dontAnimate()
            .transform(
                RoundedCorners(
                    itemView.context.resources.getDimensionPixelSize(
                        R.dimen.corner_radius_channel_icon
                    )
                )
            )
            .into(logoImageView)
    }

    private fun resetTimeline() {
        // Assigning the params back requests a new layout; a width of 0 leaves the bar empty.
        timelineView?.layoutParams = timelineView?.layoutParams?.also {
            it.width = 0
        }
    }

    private fun setupChannelName(channel: ChannelData) {
        // In TV mode a non-empty number is put before the name: number "5" and name "News" give
        // "5. News".
        if (tvMode && channel.number.isNullOrEmpty().not()) {
            channelNameTextView.text = channel.number.toString() + ". " + channel.ruName
        } else {
            channelNameTextView.text = channel.ruName
        }
    }

    /**
     * Treats progress as a percentage of the container width. With a 300 px container and progress
     * 40, the ratio is 3 and the target is 120 px. A null progress gives 0. The bar animates from
     * its measured width over 250 ms.
     */
    private fun startTimelineAnimation(epgState: DataState.Data<EpgData>) {
        val params = timelineView!!.layoutParams
        val ratio =  (timelineContainer!!).width / 100f
        val progress = (epgState).item.progress ?: 0
        timelineAnimator = ValueAnimator.ofInt(timelineView!!.measuredWidth, (progress * ratio).toInt()).apply {
            // Each frame writes the new width and assigns the params back so the bar is laid out
            // again.
            addUpdateListener{
                params.width = it.animatedValue as Int
                timelineView!!.layoutParams = params
            }
            duration = 250
            start()
        }
    }
}
