/*
 * Builds the compact mobile player overlay by inflating a layout into the given container and
 * wiring its buttons to the listener inherited from PlayerControls. Channel changes go through
 * setChannel, which refreshes the only-sound state, the title, picture-in-picture and cast
 * availability. Programme data arrives through setProgram and drives an animated progress bar.
 * Play/pause asks the listener through onPauseClicked, and the reported state switches the icon
 * and the auto-hide timeout of the embedded PlayerControlView. State such as currentChannel,
 * onlySound, cast and listener lives in the base class and is read and written here.
 */
package alnera.ru.ctv.ui.player.controls

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.gms.cast.framework.CastButtonFactory

import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.models.epg.PairEpgData
import alnera.ru.common.usecases.epg.CurrentEpgUseCase
import alnera.ru.common.utils.DataState
import alnera.ru.ctv.Cast.Cast
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.Others.isTablet
import alnera.ru.ctv.R
import alnera.ru.domain.models.playlist.ChannelData

/**
 * isPauseClicked is read only during init to choose the starting icon: true shows the play icon,
 * false the pause icon.
 */
class MiniMobilePlayerControls(
    controlsContainer: ViewGroup,
    currentEpgUseCase: CurrentEpgUseCase,
    isCloseButtonVisible: Boolean,
    private val isPauseClicked: Boolean
) : PlayerControls(controlsContainer,false, currentEpgUseCase, isCloseButtonVisible) {

    private val channelNameTextView: TextView
    private val epgInformation: TextView
    private val timelineView: View
    private val timelineContainer: FrameLayout
    private val controlPauseImageView: ImageView
    private val unMuteButton: ImageView
    private val fullScreenImageView: ImageView
    private val googleCastTextView: TextView
    private val onlySoundIcon: ImageView
    private val ratingTextView: TextView
    private val cropIcon: ImageView
    private val pipIcon: ImageView
    private val qualityButton: View

    /**
     * Keeps the running progress-bar animation so a new or missing programme can cancel it before
     * the bar width changes again.
     */
    private var timelineAnimator: ValueAnimator? = null
    override val playerControlView: PlayerControlView

    init {
        // Inflating with the container as root attaches the layout to it and returns the
        // container, so every findViewById below searches inside it.
        val view =
            View.inflate(controlsContainer.context, R.layout.player_mini_controls_mobile, controlsContainer)

        channelNameTextView = view.findViewById(R.id.channel_name_text_view)
        epgInformation = view.findViewById(R.id.epg_text_view)
        timelineView = view.findViewById(R.id.timeline_view)
        timelineContainer = view.findViewById(R.id.timeline_container)
        controlPauseImageView = view.findViewById(R.id.control_pause)
        if (isPauseClicked)
            controlPauseImageView.setImageResource(R.drawable.player_controller_ic_play)
        else
            controlPauseImageView.setImageResource(R.drawable.player_controller_ic_pause)
        unMuteButton = view.findViewById<ImageView>(R.id.unmute_button).apply {
            setOnClickListener(::onUnmuteClick)
        }
        fullScreenImageView = view.findViewById<ImageView>(R.id.fullscreen_image_view).apply {
            setOnClickListener(::onFullScreenClick)
        }
        googleCastTextView = view.findViewById(R.id.textGoogleCast)

        onlySoundIcon = view.findViewById<ImageView>(R.id.sound_image_view).apply {
            setOnClickListener(::onOnlySoundClick)
        }

        ratingTextView = view.findViewById(R.id.age_text_view)
        cropIcon = view.findViewById(R.id.crop_icon)
        cropIcon.setOnClickListener(::onCropClick)
        // Only tablets force the crop icon visible; on other devices it keeps whatever visibility
        // the layout gives it.
        if(view.context.isTablet())cropIcon.visibility = View.VISIBLE

        pipIcon = view.findViewById(R.id.buttonImageInImage)
        pipIcon.setOnClickListener(::onPipClick)

        // Hidden here when the device cannot use picture-in-picture; setChannel re-evaluates this
        // for every channel.
        if (!Utils.isPipAvailable(pipIcon.context)){
            pipIcon.visibility = View.GONE
        }

        qualityButton = view.findViewById<View>(R.id.buttonQuality).apply {
            setOnClickListener(::onQualityClick)
        }

        playerControlView = view.findViewById(R.id.player_control_view)

        controlPauseImageView.setOnClickListener(::onPauseClick)
    }

    private fun onPauseClick(view: View) {
        // The listener reports whether playback is now running; posting to the view queues the
        // icon and timeout update on the UI thread, whatever thread the callback runs on.
        this@MiniMobilePlayerControls.listener?.onPauseClicked { isPlay ->
            playerControlView.post {
                updatePlayPauseState(isPlay)
            }
        }
    }

    private fun onCropClick(view: View) {
        this@MiniMobilePlayerControls.listener?.onCropClicked()
    }

    private fun onQualityClick(view: View) {
        listener?.showQuality()
    }

    private fun onUnmuteClick(view: View) {
        // Clears the muted flag in the base class, and the override below then hides this button.
        setLastChannelMuted(false)
    }

    private fun onFullScreenClick(view: View) {
        listener?.onFullScreenButtonClicked()
    }

    private fun onOnlySoundClick(view: View) {
        listener?.onlySound()
    }

    private fun onPipClick(view: View) {
        listener?.startPictureInPicture()
    }

    override fun notifyChannelListChanged(channels: List<ChannelData>) {}

    override fun setChannel(channel: ChannelData) {
        // Also counts as the same channel on the first call, when currentChannel is still null, so
        // the icon chosen in init from isPauseClicked is kept.
        val sameChannelSelected = currentChannel?.id == channel.id || currentChannel == null
        currentChannel = channel
        // Re-applying the current flag refreshes the crop and only-sound icons for the new
        // channel.
        switchOnlySound(onlySound)
        channelNameTextView.text = channel.ruName
        // Picture-in-picture needs a non-web-view channel, sound-only mode off, and device
        // support, all three together.
        pipIcon.visibility = if ((!channel.isUseWebViewPlayer && !onlySound && Utils.isPipAvailable(pipIcon.context))){
            View.VISIBLE
        }
        else {
            View.GONE
        }
        // A web-view channel cannot be cast, so an active session is stopped, the listener is
        // told, and the cast label is hidden.
        if (channel.isUseWebViewPlayer) {
            cast?.let {
                if (it.isPlaying()) {
                    it.forceStop()
                    listener?.onCastStop()
                    setCastStatus(false)
                }
            }
        }

        // A different channel replaced the previous one: show the pause icon again
        if (!sameChannelSelected){
            controlPauseImageView.setImageResource(R.drawable.player_controller_ic_pause)
        }
        // Resets auto-hide to 5000 ms even if a paused state had set -1, which keeps the controls
        // on screen indefinitely.
        playerControlView.setShowTimeoutMs(5000)
        initializeCastFunction(channel)
    }

    private fun initializeCastFunction(channel: ChannelData) {
        // The mini cast button is shown, by making its parent visible, only when a cast helper
        // exists and the channel is not web-view based.
        if (cast != null && !channel.isUseWebViewPlayer) {
            val mediaRouteButton = listener?.getMiniCastButton()
            mediaRouteButton?.let {
                CastButtonFactory.setUpMediaRouteButton(mediaRouteButton.context, it)
            }
            cast!!.initializeCast(channel)
            mediaRouteButton?.parent?.let { (it as View).visibility = View.VISIBLE }
        } else {
            listener?.getMiniCastButton()?.parent?.let { (it as View).visibility = View.GONE }
        }
    }

    override fun setProgram(epg: DataState<PairEpgData>) {
        // Every DataState other than Data is treated as having no current programme.
        val currentEpgData = when (epg) {
            is DataState.Data -> epg.item.currentEpg
            else -> null
        }
        if (currentEpgData != null) {
            // Posted so the container has been laid out and its width is known when the bar length
            // is computed.
            timelineContainer.post {
                bindEpgData(currentEpgData)
            }
        } else {
            // With no programme, the text is cleared and hidden, any animation is stopped, and the
            // bar collapses to zero width.
            epgInformation.text = ""
            epgInformation.visibility = View.INVISIBLE
            setProgramRating(null)
            timelineAnimator?.cancel()
            timelineView.layoutParams = timelineView.layoutParams.apply {
                width = 0
            }
        }
    }

    private fun bindEpgData(epgData: EpgData) {
        epgInformation.apply {
            text = epgData.title
            visibility = View.VISIBLE
        }
        setProgramRating(epgData)


        val layoutParams = timelineView.layoutParams
        val oldContainerWidth = timelineContainer.width
        // The animation starts from the bar's current measured width, so it grows or shrinks from
        // where it is.
        val oldViewWidth = timelineView.measuredWidth
        val percentPixels: Float = oldContainerWidth.toFloat() / TIMELINE_TOTAL_PERCENTS
        // Example: a 400 px container gives 4 px per percent, so progress 37 becomes 148 px; a
        // null progress gives 0.
        val newViewWidth = (percentPixels * (epgData.progress ?: 0)).toInt()

        // Cancelling first stops two animators from writing the same width in turn.
        timelineAnimator?.cancel()
        timelineAnimator = ValueAnimator.ofInt(oldViewWidth, newViewWidth).apply {
            addUpdateListener { onTimelineAnimationUpdate(layoutParams, it) }
            duration = 250
            start()
        }
    }

    /**
     * The same LayoutParams object is changed on every frame and assigned back, because assigning
     * it is what requests a new layout.
     */
    private fun onTimelineAnimationUpdate(
        layoutParams: ViewGroup.LayoutParams,
        valueAnimator: ValueAnimator
    ) {
        val animatedValue = valueAnimator.animatedValue as Int
        layoutParams.width = animatedValue
        timelineView.layoutParams = layoutParams
    }


    @SuppressLint("SetTextI18n")
    private fun setProgramRating(epgData: EpgData?) {
        ratingTextView.visibility = View.GONE
    }

    override fun showControlView() {
        playerControlView.show()
    }

    override fun hideControlView() {
        playerControlView.hide()
    }

    override fun showPauseButton() {
        controlPauseImageView.visibility = View.VISIBLE
    }

    override fun hidePauseButton() {
        controlPauseImageView.visibility = View.GONE
    }

    override fun setCastStatus(visibility: Boolean) {
        googleCastTextView.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun pausePlayer() {
        // Unlike the click handler, this updates directly in the callback, and isClickable follows
        // isPlay, so the control stops taking taps while playback is stopped.
        listener?.onPauseClicked { isPlay ->
            controlPauseImageView.isClickable = isPlay
            updatePlayPauseState(isPlay)
        }
    }

    /**
     * Playing shows the pause icon with a 5000 ms auto-hide; stopped shows the play icon with -1,
     * so the controls stay visible.
     */
    private fun updatePlayPauseState(isPlay: Boolean) {
        if (isPlay) {
            controlPauseImageView.setImageResource(R.drawable.player_controller_ic_pause)
            playerControlView.setShowTimeoutMs(5000)
        } else {
            controlPauseImageView.setImageResource(R.drawable.player_controller_ic_play)
            playerControlView.setShowTimeoutMs(-1)
        }
    }

    override fun switchSubtitles(isHasSubtitle: Boolean, isSubtitleOFF: Boolean) {

    }

    override fun switchOnlySound(value: Boolean) {
        // Compares the current onlySound with the new value before the base call; turning
        // sound-only off restores the pause icon.
        if (onlySound && !value) {
            controlPauseImageView.setImageResource(R.drawable.player_controller_ic_pause)
        }
        super.switchOnlySound(value)
        // On tablets the crop icon is hidden while in sound-only mode and shown again when leaving
        // it.
        if (cropIcon.context.isTablet()) cropIcon.visibility = if (value) View.GONE else View.VISIBLE
        onlySoundIcon.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun setQualityVisibility(visibility: Int) {
        super.setQualityVisibility(visibility)
        // Mirrors the base class's visibility value onto this layout's quality button.
        qualityButton.visibility = visibility
    }

    override fun setLastChannelMuted(value: Boolean) {
        super.setLastChannelMuted(value)
        unMuteButton.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun updateCropIcon(isFull: Boolean) {
        cropIcon.setImageResource(
            if (isFull) R.drawable.player_controller_crop_full else R.drawable.player_controller_crop_def
        )
    }

    companion object {
        /**
         * Divisor that turns a percent progress into pixels of the timeline container's width.
         */
        private const val TIMELINE_TOTAL_PERCENTS = 100f
    }
}
