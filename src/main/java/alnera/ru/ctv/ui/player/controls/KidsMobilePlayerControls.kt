/*
 * Player controls for the kids profile, built from the kids layout inflated into the container.
 * Clicks go to the inherited listener, and a horizontal channel carousel tracks the selected
 * channel. A lock toggle flips isLocked, and validateLockProcedure then hides or shows the header,
 * carousel and pause button so those views match the flag. The play/pause icon follows the playing
 * state that the listener's onPauseClicked callback reports back. The EPG title and rating are set
 * through setProgram.
 */
package alnera.ru.ctv.ui.player.controls

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.ui.PlayerControlView

import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.models.epg.PairEpgData
import alnera.ru.common.usecases.epg.CurrentEpgUseCase
import alnera.ru.common.utils.DataState
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.adapters.BaseCarouselAdapter
import alnera.ru.ctv.ui.adapters.CarouselCallback
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.ChannelData

/**
 * isPauseClicked only picks the first icon of the pause button: true shows the play icon, false
 * the pause icon.
 */
class KidsMobilePlayerControls(
    controlsContainer: ViewGroup,
    currentEpgUseCase: CurrentEpgUseCase,
    useTimeBar: Boolean,
    private val isPauseClicked: Boolean
) : PlayerControls(controlsContainer, false, currentEpgUseCase, useTimeBar), CarouselCallback {

    private val epgInformation: TextView
    private val epgRatingTextView: TextView
    private val controlPauseImageView: ImageView
    private val backIconView: View
    private val subtitlesIcon: ImageView
    private val lockedIcon: ImageView
    private val unlockedIcon: ImageView
    private val playerHeaderView: View
    private val recyclerView: RecyclerView
    private val carouselAdapter: BaseCarouselAdapter

    override val playerControlView: PlayerControlView
        get() = _playerControlView

    private val _playerControlView: PlayerControlView

    init {
        // With the container as root, the layout is attached to it and the container is returned,
        // so the findViewById calls below search the inflated views.
        val view = View.inflate(controlsContainer.context, R.layout.player_controls_kids, controlsContainer)

        epgInformation = view.findViewById(R.id.epgInformation)
        epgRatingTextView = view.findViewById(R.id.ratingInformation)
        controlPauseImageView = view.findViewById(R.id.control_pause)
        controlPauseImageView.setImageResource(
            if (isPauseClicked) {
                R.drawable.player_controller_ic_play
            } else {
                R.drawable.player_controller_ic_pause
            }
        )
        // The icon changes only when the listener calls back, so nothing changes if no listener is
        // set.
        controlPauseImageView.setOnClickListener {
            // The callback reports whether playback continues after the toggle
            listener?.onPauseClicked { isPlaying ->
                controlPauseImageView.setImageResource(
                    if (isPlaying) {
                        R.drawable.player_controller_ic_pause
                    } else {
                        R.drawable.player_controller_ic_play
                    }
                )
            }
        }

        backIconView = view.findViewById<View>(R.id.back_icon).apply {
            setOnClickListener { listener?.onBackClicked() }
        }

        subtitlesIcon = view.findViewById<ImageView>(R.id.subtitles_image_view).apply {
            setOnClickListener { listener?.switchSubtitles() }
        }

        // Both lock icons run the same toggle; validateLockProcedure keeps exactly one of them
        // visible.
        lockedIcon = view.findViewById<ImageView>(R.id.locked_image_view).apply {
            setOnClickListener { lockProcedure() }
        }

        unlockedIcon = view.findViewById<ImageView>(R.id.unlocked_image_view).apply {
            setOnClickListener { lockProcedure() }
        }

        playerHeaderView = view.findViewById(R.id.linear_layout_controller_top_panel)

        recyclerView = view.findViewById(R.id.recyclerIcons)
        // The adapter starts with no items; channels arrive later through
        // notifyChannelListChanged.
        carouselAdapter = BaseCarouselAdapter.Factory()
            .createAdapter(ProfileType.KIDS, currentEpgUseCase, false, null, emptyList())
        // Registering this as the callback routes carousel taps to onClicked.
        carouselAdapter.carouselCallback = this

        recyclerView.adapter = carouselAdapter
        val layoutManager = LinearLayoutManager(recyclerView.context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = layoutManager

        _playerControlView = view.findViewById(R.id.player_control_view)

        // Applies the starting isLocked state to the views before any click.
        validateLockProcedure()
    }

    override fun onClicked(channel: ChannelData) {
        // A carousel tap is dropped if no channels listener is set.
        channelsListener?.onClicked(channel)
    }

    private fun lockProcedure() {
        // The flag is changed first so that validateLockProcedure reads the new value.
        setIsLocked(!isLocked)
        validateLockProcedure()
    }

    /**
     * Null data hides the title with INVISIBLE, so it keeps its space, and clears its text; the
     * rating view is passed the same data, which may be null.
     */
    private fun setCurrentEpg(epgData: EpgData?) {
        epgData?.let {
            epgInformation.text = epgData.title
            epgInformation.visibility = View.VISIBLE
        } ?: run {
            epgInformation.visibility = View.INVISIBLE
            epgInformation.text = ""
        }
        setProgramRating(epgRatingTextView, epgData)
    }

    /**
     * When unlocked, the carousel is shown whether or not it has items; notifyChannelListChanged
     * is what hides it when the list is empty.
     */
    private fun validateLockProcedure() {
        if (isLocked) {
            unlockedIcon.visibility = View.GONE
            playerHeaderView.visibility = View.GONE

            lockedIcon.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            controlPauseImageView.visibility = View.GONE
        } else {
            lockedIcon.visibility = View.GONE
            playerHeaderView.visibility = View.VISIBLE

            unlockedIcon.visibility = View.VISIBLE
            controlPauseImageView.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun hideControlView() {
        _playerControlView.hide()
    }

    override fun hidePauseButton() {
        controlPauseImageView.visibility = View.GONE
    }

    override fun notifyChannelListChanged(channels: List<ChannelData>) {
        carouselAdapter.updateItems(channels)
        // Reselects selectedChannel after the items are replaced, so the highlight stays on the
        // new list.
        carouselAdapter.updateSelectPosition(selectedChannel)
        // For example, an empty list leaves the carousel GONE even when unlocked, and a locked
        // screen hides it for any list.
        recyclerView.visibility = if (channels.isNotEmpty() && !isLocked) View.VISIBLE else View.GONE
    }

    override fun pausePlayer() {
        listener?.onPauseClicked { isPlaying ->
            controlPauseImageView.isClickable = isPlaying
            controlPauseImageView.setImageResource(
                if (isPlaying) {
                    R.drawable.player_controller_ic_pause
                } else {
                    R.drawable.player_controller_ic_play
                }
            )
        }
    }

    /**
     * These controls show no cast state.
     */
    override fun setCastStatus(status: Boolean) = Unit

    override fun setChannel(channel: ChannelData) {
        // True only when switching between two different channels: A to B gives true, the first
        // channel (current null) gives false, and the same id gives false.
        val isNeedChangePlayPause = currentChannel.let {
            currentChannel?.id != channel.id && currentChannel != null
        }
        currentChannel = channel

        if (isNeedChangePlayPause) {
            // A new channel resets the icon to pause without asking the listener.
            controlPauseImageView.setImageResource(R.drawable.player_controller_ic_pause)
        }
    }

    override fun setProgram(epg: DataState<PairEpgData>) {
        // Any state other than Data clears the EPG line and rating.
        if (epg is DataState.Data) {
            setCurrentEpg(epg.item.currentEpg)
        } else {
            setCurrentEpg(null)
        }
    }

    override fun showControlView() {
        _playerControlView.show()
    }

    override fun showPauseButton() {
        controlPauseImageView.visibility = View.VISIBLE
    }

    override fun switchSubtitles(subtitlesAvailable: Boolean, subtitlesEnabled: Boolean) {
        // The filled icon marks enabled subtitles; when subtitles are not available the icon is
        // hidden whatever this choice is.
        val subtitleResId = if (subtitlesEnabled) {
            R.drawable.player_controller_ic_subs_fill_kids
        } else {
            R.drawable.player_controller_ic_subs_kids
        }
        subtitlesIcon.setImageResource(subtitleResId)
        subtitlesIcon.visibility = if (subtitlesAvailable) View.VISIBLE else View.GONE
    }

    /**
     * These controls have no crop icon.
     */
    override fun updateCropIcon(crop: Boolean) = Unit

    override fun updateSelectedPosition(channel: ChannelData) {
        // The inherited selection is updated first, then the carousel highlight is moved to the
        // same channel.
        super.updateSelectedPosition(channel)
        carouselAdapter.updateSelectPosition(channel)
    }

}
