/*
 * Builds the remote-control player overlay for TV by inflating a layout into the given container
 * and routing its button clicks to the listener inherited from PlayerControls. The base class
 * holds the shared state this code reads and writes (listener, currentChannel, isMuted). Its
 * overridden hooks push channel, programme-guide, subtitle, crop, mute and pause state into the
 * views. Pausing always goes through listener.onPauseClicked, whose callback reports whether
 * playback is running; that answer sets both the pause icon and the PlayerControlView auto-hide
 * timeout. Any listed control that gains focus re-shows the overlay, so D-pad navigation keeps it
 * on screen.
 */
package alnera.ru.ctv.ui.player.controls

import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerControlView
import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.models.epg.PairEpgData
import alnera.ru.common.usecases.epg.CurrentEpgUseCase
import alnera.ru.common.utils.DataState
import alnera.ru.ctv.Others.GlideManager
import alnera.ru.ctv.R
import alnera.ru.domain.models.playlist.ChannelData

class TVPlayerControls(
    controlsContainer: ViewGroup,
    currentEpgUseCase: CurrentEpgUseCase,
    private val isRtl: Boolean,
    isCastEnabled: Boolean,
    private val isPauseClicked: Boolean
) : PlayerControls(
    controlsContainer,
    true,
    currentEpgUseCase,
    isCastEnabled
) {

    /**
     * With a non-null root, View.inflate attaches the layout to controlsContainer and returns the
     * container itself, so every findViewById below searches the whole container.
     */
    private val controlsView: View =
        View.inflate(controlsContainer.context, R.layout.player_controls_tv, controlsContainer)

    private val channelNameTextView = controlsView.findViewById<TextView>(R.id.programInformation)
    private val channelIconImageView = controlsView.findViewById<ImageView>(R.id.channelIcon)
    private val epgInformation = controlsView.findViewById<TextView>(R.id.epgInformation)
    /**
     * A max of 100 makes the bar a percentage scale for the value set in setCurrentEpg: a progress
     * of 40 fills 40% of the track.
     */
    private val seekBarDuration = controlsView.findViewById<SeekBar>(R.id.seek_bar_duration)
        .apply {
            thumb = controlsView.resources.getDrawable(R.drawable.bg_full_alpha_stroke_aplha)
            max = 100
        }
    private val epgRatingTextView = controlsView.findViewById<TextView>(R.id.ratingInformation)
    private val nextEpgInformation = controlsView.findViewById<TextView>(R.id.epgNextInformation)
    private val nextEpgRatingTextView = controlsView.findViewById<TextView>(R.id.nextRatingInformation)
    private val controlNextImageView = controlsView.findViewById<ImageView>(R.id.control_next)
    private val controlPrevImageView = controlsView.findViewById<ImageView>(R.id.control_prev)
    private val controlPauseImageView = controlsView.findViewById<ImageView>(R.id.control_pause)

    private val favIcon: ImageView = controlsView.findViewById(R.id.favourite_button)
    private val favContainer: View = controlsView.findViewById(R.id.favourite_container)
    private val reportImageView: View = controlsView.findViewById(R.id.report_container)
    private val backIconView: View = controlsView.findViewById(R.id.back_icon)

    private val epgIconView: View = controlsView.findViewById(R.id.epg_container)

    private val subtitlesContainer: View = controlsView.findViewById(R.id.subtitles_container)
    private val subtitlesIcon: ImageView = controlsView.findViewById(R.id.subtitles_image_view)

    private val cropIcon: ImageView = controlsView.findViewById(R.id.crop_icon)
    private val cropContainer: View = controlsView.findViewById(R.id.crop_container)
    private val qualityContainer: View = controlsView.findViewById(R.id.auto_container)

    private val muteIconView: View = controlsView.findViewById(R.id.mute_container)
    override val playerControlView: PlayerControlView = controlsView.findViewById(R.id.player_control_view)

    init {
        // Picks the starting icon from the paused flag given to the constructor: when already
        // paused, the play icon is shown.
        if (isPauseClicked) {
            controlPauseImageView.setImageResource(R.drawable.player_controller_ic_play)
        } else {
            controlPauseImageView.setImageResource(R.drawable.player_controller_ic_pause)
        }

        controlNextImageView.setOnClickListener { listener?.onNextClicked() }
        // The "next" key follows reading direction: DPAD_RIGHT normally, DPAD_LEFT when isRtl. The
        // click fires only on ACTION_DOWN, and returning false leaves the key event unconsumed, so
        // default handling such as focus movement still runs.
        controlNextImageView.setOnKeyListener { view: View, i: Int, keyEvent: KeyEvent ->
            val checkKeyCode = if (isRtl) {
                KeyEvent.KEYCODE_DPAD_LEFT
            } else {
                KeyEvent.KEYCODE_DPAD_RIGHT
            }

            if (keyEvent.action == KeyEvent.ACTION_DOWN && i == checkKeyCode) {
                controlNextImageView.performClick()
            }
            false
        }

        // Mirror of the next-button handler: DPAD_LEFT normally and DPAD_RIGHT under RTL trigger a
        // click on the previous button.
        controlPrevImageView.setOnKeyListener { view: View, i: Int, keyEvent: KeyEvent ->
            val checkKeyCode = if (isRtl) {
                KeyEvent.KEYCODE_DPAD_RIGHT
            } else {
                KeyEvent.KEYCODE_DPAD_LEFT
            }

            if (keyEvent.action == KeyEvent.ACTION_DOWN && i == checkKeyCode) {
                controlPrevImageView.performClick()
            }
            false
        }

        controlPrevImageView.setOnClickListener { listener?.onPrevClicked() }

        favContainer.apply {
            // The favourite control is forced visible here whatever the layout declares.
            visibility = View.VISIBLE
            setOnClickListener { listener?.onFavouriteClicked() }
        }

        reportImageView.setOnClickListener { listener?.showReport() }
        backIconView.setOnClickListener { listener?.onBackClicked() }
        epgIconView.setOnClickListener { listener?.showEpg() }
        subtitlesContainer.setOnClickListener { listener?.switchSubtitles() }
        cropContainer.setOnClickListener { listener?.onCropClicked() }
        qualityContainer.setOnClickListener { listener?.showQuality() }
        // Toggles the inherited mute flag through setLastChannelMuted, whose override below also
        // shows or hides the mute indicator.
        muteIconView.setOnClickListener { setLastChannelMuted(!isMuted) }

        controlPauseImageView.setOnClickListener {
            // post queues the icon and timeout change on the view's UI-thread message queue, so
            // the views are touched on the main thread whichever thread invokes the callback.
            listener?.onPauseClicked { isPlaying ->
                playerControlView.post {
                    if (isPlaying) {
                        controlPauseImageView.setImageResource(R.drawable.player_controller_ic_pause)
                        // While playing, the overlay auto-hides after 5000 ms; PlayerControlView
                        // treats a non-positive timeout such as -1 as never hiding, so the
                        // controls stay up while paused.
                        playerControlView.showTimeoutMs = 5000
                    } else {
                        controlPauseImageView.setImageResource(R.drawable.player_controller_ic_play)
                        playerControlView.showTimeoutMs = -1
                    }
                }
            }
        }

        // Each of these views re-shows the overlay when it gains focus.
        addFocusChangeListener(
            backIconView,
            favContainer,
            reportImageView,
            subtitlesContainer,
            cropContainer,
            epgIconView,
            qualityContainer,
            controlPrevImageView,
            controlNextImageView,
            controlPauseImageView,
        )
    }

    /**
     * Fills the icon when subtitles are selected; the container and icon are both removed with
     * GONE when the stream has none.
     */
    override fun switchSubtitles(hasSubtitles: Boolean, isSubtitlesSelected: Boolean) {
        subtitlesIcon.setImageResource(
            if (isSubtitlesSelected) R.drawable.player_controller_ic_subs_fill
            else R.drawable.player_controller_ic_subs
        )
        subtitlesContainer.visibility = if (hasSubtitles) View.VISIBLE else View.GONE
        subtitlesIcon.visibility = if (hasSubtitles) View.VISIBLE else View.GONE
    }

    override fun updateCropIcon(isFullScreen: Boolean) {
        cropIcon.setImageResource(if (isFullScreen) R.drawable.player_controller_crop_full
            else R.drawable.player_controller_crop_def)
    }

    override fun setChannel(channel: ChannelData) {
        // This is false for the first channel, when currentChannel is still null, and false when
        // the same id is set again. Only a switch to a different id resets the pause icon below.
        val isChannelChanged = currentChannel?.id != channel.id && currentChannel != null

        currentChannel = channel

        setChannelName(channel)
        setChannelIcon(channel)

        if (isChannelChanged) {
            controlPauseImageView.setImageResource(
                R.drawable.player_controller_ic_pause
            )
        }

        favIcon.setImageResource(if (channel.fav) R.drawable.channels_ic_favourite_on else R.drawable.channels_ic_favourite_off)
        // SRC_ATOP tints the whole favourite drawable, on or off, white while keeping its shape's
        // transparency.
        favIcon.drawable.setColorFilter(
            favIcon.resources.getColor(R.color.colorWhite),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * Cast state is not reflected in this layout; the call is ignored.
     */
    override fun setCastStatus(isCastEnabled: Boolean) {
    }

    // Устанавливаем название канала
    private fun setChannelName(data: ChannelData) {
        // With a number, the text becomes "5. News" for number 5 and name "News". The colour span
        // runs from 0 to indexOf(".") + 1 = 2, covering "5.". Without a number only ruName is
        // shown.
        channelNameTextView.text =
            if (data.number != null) {
                SpannableString("${data.number}. ${data.ruName}").apply {
                    setSpan(
                        ForegroundColorSpan(channelNameTextView.resources.getColor(R.color.colorTextNumberOfChannel)),
                        0,
                        toString().indexOf(".") + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                data.ruName
            }
    }

    private fun setChannelIcon(data: ChannelData) {
        // Glide.with(view) ties the request to that view. A channel image is loaded through the
        // URL built by GlideManager; with no image, the local update_icon drawable is shown.
        Glide.with(channelIconImageView)
            .load(
                if (data.image != null) {
                    GlideManager.getGlideUrl(channelIconImageView.context, data.image!!)
                } else {
                    R.drawable.update_icon
                }
            )
            .into(channelIconImageView)
    }

    // Устанавливаем информацию о текущей телепередаче
    private fun setCurrentEpg(data: EpgData?) {
        // Missing data hides the title and bar with INVISIBLE rather than GONE, so the layout
        // keeps their space. The rating view is updated in both branches and receives null when
        // there is no data.
        if (data != null) {
            epgInformation.text = data.title
            epgInformation.visibility = View.VISIBLE

            seekBarDuration.progress = data.progress!!
            seekBarDuration.visibility = View.VISIBLE
        } else {
            epgInformation.visibility = View.INVISIBLE
            epgInformation.text = ""

            seekBarDuration.visibility = View.INVISIBLE
        }
        setProgramRating(epgRatingTextView, data)
    }

    // Устанавливаем информацию о следующей телепередаче
    private fun setNextEpg(data: EpgData?) {
        if (data != null) {
            // Text comes from the inherited getNextProgram; an absent next programme is cleared
            // and hidden the same way as the current one.
            nextEpgInformation.text = getNextProgram(data)
            nextEpgInformation.visibility = View.VISIBLE
        } else {
            nextEpgInformation.visibility = View.INVISIBLE
            nextEpgInformation.text = ""
        }
        setProgramRating(nextEpgRatingTextView, data)
    }

    override fun hidePauseButton() {
        controlPauseImageView.visibility = View.GONE
    }

    /**
     * After the base handling, shows the overlay and focuses the next button. It then clicks it
     * programmatically, which reaches listener.onNextClicked through the click handler set in
     * init.
     */
    override fun clickNext() {
        super.clickNext()
        showControlView()
        controlNextImageView.requestFocus()
        controlNextImageView.performClick()
    }

    /**
     * Selection position has no view in this layout; the call is ignored.
     */
    override fun updateSelectedPosition(channel: ChannelData) {
    }

    /**
     * Same sequence as clickNext, ending in listener.onPrevClicked.
     */
    override fun clickPrev() {
        super.clickPrev()
        showControlView()
        controlPrevImageView.requestFocus()
        controlPrevImageView.performClick()
    }

    override fun hideControlView() {
       playerControlView.hide()
    }

    override fun showControlView() {
        playerControlView.show()
    }

    override fun showPauseButton() {
        controlPauseImageView.visibility = View.VISIBLE
    }

    override fun notifyChannelListChanged(channels: List<ChannelData>) {
        // Channel stepping makes sense only with two or more channels; with zero or one, both
        // arrows are removed.
        if (channels.size > 1) {
            controlNextImageView.visibility = View.VISIBLE
            controlPrevImageView.visibility = View.VISIBLE
        } else {
            controlNextImageView.visibility = View.GONE
            controlPrevImageView.visibility = View.GONE
        }
    }

    /**
     * After the base class handles focus, it lands on the pause button.
     */
    override fun requestFocus() {
        super.requestFocus()
        controlPauseImageView.requestFocus()
    }

    /**
     * Same listener round trip as the pause button, but the result goes to applyPauseState
     * directly, without posting, and that path also changes clickability.
     */
    override fun pausePlayer() {
        listener?.onPauseClicked { isPlaying ->
            applyPauseState(isPlaying)
        }
    }

    override fun setLastChannelMuted(muted: Boolean) {
        super.setLastChannelMuted(muted)
        // The mute view works as an indicator: it is visible only while muted, and clicking it
        // unmutes.
        muteIconView.visibility = if (muted) View.VISIBLE else View.GONE
    }

    private fun addFocusChangeListener(vararg views: View) {
        views.forEach {
            it.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showControlView()
                }
            }
        }
    }

    /**
     * Any state other than DataState.Data clears and hides both the current and next rows.
     */
    override fun setProgram(epg: DataState<PairEpgData>) {
        if (epg is DataState.Data) {
            setCurrentEpg(epg.item.currentEpg)
            setNextEpg(epg.item.nextEpg)
        } else {
            setCurrentEpg(null)
            setNextEpg(null)
        }
    }

    /**
     * The visibility is a View constant, applied to the quality button after the base class
     * handles it.
     */
    override fun setQualityVisibility(visibility: Int) {
        super.setQualityVisibility(visibility)
        qualityContainer.visibility = visibility
    }

    /**
     * Besides the icon and auto-hide timeout, this marks the pause button clickable only while
     * playing; after a pause it no longer takes touch or key clicks until this runs again with
     * true.
     */
    private fun applyPauseState(playerIsPlaying: Boolean) {
        controlPauseImageView.isClickable = playerIsPlaying
        if (playerIsPlaying) {
            controlPauseImageView.setImageResource(R.drawable.player_controller_ic_pause)
            playerControlView.showTimeoutMs = 5000
        } else {
            controlPauseImageView.setImageResource(R.drawable.player_controller_ic_play)
            playerControlView.showTimeoutMs = -1
        }
    }
}
