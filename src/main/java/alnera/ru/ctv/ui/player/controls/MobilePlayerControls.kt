/*
 * Builds the touch-screen player overlay by inflating a layout into the given container and wiring
 * each button to the listener held by the base controls class. The base class then drives the
 * overlay through the overrides here: setChannel refreshes the header, favourite, cast and
 * picture-in-picture state, setProgram fills in the current and next programme, and the lock, cast
 * and sound-only modes each show or hide groups of views. The pause button's visibility depends on
 * shared state: isLocked, onlySound and whether the cast label is showing. The pause icon and the
 * control view's timeout change together: while playing it shows the pause icon with a 5000 ms
 * timeout, and while paused it shows the play icon with -1 so the controls stay up.
 */
package alnera.ru.ctv.ui.player.controls

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.gms.cast.framework.CastButtonFactory
import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.models.epg.PairEpgData
import alnera.ru.common.usecases.epg.CurrentEpgUseCase
import alnera.ru.common.utils.DataState
import alnera.ru.domain.utils.LogD
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.adapters.BaseCarouselAdapter
import alnera.ru.ctv.ui.adapters.CarouselCallback
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.findPosition

/**
 * The lint suppression covers the seek bar's touch listener, which consumes touches without
 * calling performClick. isPauseClicked only picks the first pause/play icon. After that, the icon
 * follows the listener's callbacks.
 */
@SuppressLint("ClickableViewAccessibility")
internal class MobilePlayerControls(
  controlsContainer: ViewGroup,
  currentEpgUseCase: CurrentEpgUseCase,
  isAudioOnly: Boolean,
  private val isPauseClicked: Boolean,
) : PlayerControls(controlsContainer, false, currentEpgUseCase, isAudioOnly), CarouselCallback {

  private val channelNameTextView: TextView
  private val epgInformation: TextView
  private val seekBarDuration: SeekBar
  private val epgRatingTextView: TextView
  private val nextEpgInformation: TextView
  private val nextEpgRatingTextView: TextView
  private val controlNextImageView: ImageView
  private val controlPrevImageView: ImageView
  private val controlPauseImageView: ImageView
  private val favImageView: ImageView
  private val reportImageView: View
  private val backIconView: View
  private val epgIconView: View
  private val epgTitleView: View
  private val subtitlesIcon: ImageView
  private val cropIcon: ImageView
  private val pipIcon: ImageView
  private val onlySoundIcon: ImageView
  private val lockedIcon: ImageView
  private val unlockedIcon: ImageView
  private val playerBottomView: View
  private val playerHeaderView: View
  private val recyclerView: RecyclerView
  private val carouselAdapter: BaseCarouselAdapter
  private val castContainer: ViewGroup
  private val castButton: MediaRouteButton
  private val googleCastTextView: TextView
  private val closeCastIcon: ImageView
  private val muteImageView: ImageView
  private val qualityButton: View
  private val bottomPanelButtonsLayout: RelativeLayout
  override val playerControlView: PlayerControlView

  /**
   * Because the container is passed as root, the layout is attached to it and controllerView is
   * that container, so every findViewById below searches the inflated controls.
   */
  init {
    val controllerView = View.inflate(
      controlsContainer.context,
      R.layout.player_controls_mobile,
      controlsContainer
    )

    channelNameTextView = controllerView.findViewById(R.id.programInformation)
    epgInformation = controllerView.findViewById(R.id.epgInformation)

    // The seek bar only displays progress. The touch listener returns true for every event, so it
    // can't be dragged, and a press opens the programme guide instead. With max 100, a progress of
    // 40 fills 40 percent of the bar.
    seekBarDuration = controllerView.findViewById<SeekBar>(R.id.seek_bar_duration).apply {
      thumb = controllerView.resources.getDrawable(R.drawable.bg_full_alpha_stroke_aplha)
      setOnTouchListener { _, event ->
        when (event.action) {
          MotionEvent.ACTION_DOWN -> {
            listener?.showEpg()
          }
        }
        return@setOnTouchListener true
      }
      isClickable = false
      max = 100
    }
    epgRatingTextView = controllerView.findViewById(R.id.ratingInformation)
    nextEpgInformation = controllerView.findViewById(R.id.epgNextInformation)
    nextEpgRatingTextView = controllerView.findViewById(R.id.nextRatingInformation)
    controlNextImageView = controllerView.findViewById<ImageView>(R.id.control_next).apply {
      setOnClickListener {
        listener?.onNextClicked()
      }
    }
    controlPrevImageView = controllerView.findViewById<ImageView>(R.id.control_prev).apply {
      setOnClickListener {
        listener?.onPrevClicked()
      }
    }
    // Only the icon is set here. The click listener is attached further down because it uses
    // playerControlView, which is assigned later.
    controlPauseImageView = controllerView.findViewById<ImageView>(R.id.control_pause).apply {
      if (isPauseClicked)
        setImageResource(R.drawable.player_controller_ic_play)
      else
        setImageResource(R.drawable.player_controller_ic_pause)
    }
    favImageView = controllerView.findViewById<ImageView>(R.id.favButton).apply {
      visibility = View.VISIBLE
      setOnClickListener {
        listener?.onFavouriteClicked()
      }
    }
    reportImageView = controllerView.findViewById<View>(R.id.send_report).apply {
      setOnClickListener {
        listener?.showReport()
      }
    }
    backIconView = controllerView.findViewById<View>(R.id.back_icon).apply {
      setOnClickListener {
        listener?.onBackClicked()
      }
    }
    epgIconView = controllerView.findViewById<View>(R.id.epg_icon).apply {
      setOnClickListener {
        listener?.showEpg()
      }
    }
    epgTitleView = controllerView.findViewById<View>(R.id.tvGuideLayout).apply {
      setOnClickListener {
        listener?.showEpg()
      }
    }
    subtitlesIcon = controllerView.findViewById<ImageView>(R.id.subtitles_image_view).apply {
      setOnClickListener {
        listener?.switchSubtitles()
      }
    }
    cropIcon = controllerView.findViewById<ImageView>(R.id.crop_icon).apply {
      setOnClickListener {
        listener?.onCropClicked()
      }
    }

    pipIcon = controllerView.findViewById<ImageView>(R.id.buttonImageInImage).apply {
      setOnClickListener {
        listener?.startPictureInPicture()
      }
    }

    // Picture-in-picture availability is checked again in setChannel together with the channel's
    // own conditions.
    if (!Utils.isPipAvailable(pipIcon.context)) {
      pipIcon.visibility = View.GONE
    }

    onlySoundIcon = controllerView.findViewById<ImageView>(R.id.sound_icon).apply {
      setOnClickListener {
        listener?.onlySound()
      }
    }
    // The locked and unlocked icons both toggle the lock. validateLockProcedure makes sure only
    // one of them is visible.
    lockedIcon = controllerView.findViewById<ImageView>(R.id.locked_image_view).apply {
      setOnClickListener {
        lockProcedure()
      }
    }
    unlockedIcon = controllerView.findViewById<ImageView>(R.id.unlocked_image_view).apply {
      setOnClickListener {
        lockProcedure()
      }
    }
    playerBottomView = controllerView.findViewById(R.id.relativeChannels)

    playerHeaderView = controllerView.findViewById(R.id.linear_layout_controller_top_panel)

    recyclerView = controllerView.findViewById(R.id.recyclerIcons)
    // The carousel is built from the base class's channel list, and its item clicks come back
    // through onClicked. It starts hidden, and notifyChannelListChanged shows it once the list is
    // non-empty.
    carouselAdapter = BaseCarouselAdapter.Factory().createAdapter(
      ProfileType.DEFAULT,
      currentEpgUseCase,
      false,
      null,
      channels
    ).apply {
      carouselCallback = this@MobilePlayerControls
    }
    recyclerView.apply {
      adapter = carouselAdapter

      val layout = LinearLayoutManager(context)
      layout.orientation = LinearLayoutManager.HORIZONTAL
      layoutManager = layout
      visibility = View.GONE
    }

    castContainer = controllerView.findViewById(R.id.relative_cast_layout)
    castButton = controllerView.findViewById<MediaRouteButton>(R.id.castBtn).apply {
      setRemoteIndicatorDrawable(
        controllerView.resources.getDrawable(R.drawable.googlecast_selector_connected_status)
      )
      CastButtonFactory.setUpMediaRouteButton(context, this)
    }
    googleCastTextView = controllerView.findViewById(R.id.textGoogleCast)
    closeCastIcon = controllerView.findViewById<ImageView>(R.id.closeCastBtn).apply {
      setOnClickListener {
        forceCloseCast()
      }
    }

    // Tapping the mute indicator flips the mute state through setLastChannelMuted, which also
    // updates this icon's visibility.
    muteImageView = controllerView.findViewById<ImageView>(R.id.image_view_sound_mute).apply {
      setOnClickListener {
        setLastChannelMuted(!isMuted)
      }
    }

    qualityButton = controllerView.findViewById<View>(R.id.buttonQuality).apply {
      setOnClickListener {
        listener?.showQuality()
      }
    }

    bottomPanelButtonsLayout =
      controllerView.findViewById(R.id.bottom_panel_buttons_layout)

    // The visibility listener reads muteImageView, which is assigned above, so it is ready before
    // any visibility change can reach it.
    playerControlView = controllerView.findViewById<PlayerControlView>(R.id.player_control_view).apply {
      // keep the controls shown while the mute indicator is visible
      this.addVisibilityListener { visibility ->
        if (muteImageView.isVisible && visibility != View.VISIBLE)
          this.show()
      }
    }
    // View.post runs the icon and timeout change on the main thread, whatever thread invokes the
    // onPauseClicked callback.
    controlPauseImageView.setOnClickListener {
      listener?.onPauseClicked { isPlaying ->
        playerControlView.post {
          if (isPlaying) {
            controlPauseImageView.setImageResource(R.drawable.player_controller_ic_pause)
            playerControlView.setShowTimeoutMs(5000)
          } else {
            controlPauseImageView.setImageResource(R.drawable.player_controller_ic_play)
            playerControlView.setShowTimeoutMs(-1)
          }
        }
      }
    }
    // The lock state is applied once at the end, after every view it touches has been looked up.
    validateLockProcedure()
  }

  /**
   * A forced stop goes through the same UI reset as a normal cast stop.
   */
  private fun forceCloseCast() {
    cast?.forceStop()
    onCastStopped()
  }

  private fun initializeCastFunction(channel: ChannelData) {
    cast?.initializeCast(channel)  // initialize cast
  }

  /**
   * The lock flag is flipped first, so validateLockProcedure lays out the views for the new state.
   */
  private fun lockProcedure() {
    setIsLocked(!isLocked)
    validateLockProcedure()
  }

  /**
   * googleCastTextView is hidden before showPauseButton runs, because showPauseButton only shows
   * the button while that label is GONE. The sound-only icon appears only when the current
   * channel's stream has a non-empty sound value. A missing channel or stream counts as empty.
   */
  private fun onCastStopped() {
    listener?.onCastStop()
    closeCastIcon.visibility = View.GONE
    castButton.visibility = View.VISIBLE
    googleCastTextView.visibility = View.GONE
    showPauseButton()
    onlySoundIcon.visibility =
      if (currentChannel?.stream?.sound.isNullOrEmpty()) View.GONE else View.VISIBLE
  }

  /**
   * The views are made INVISIBLE rather than GONE, so they keep their space in the layout. The
   * rating is updated in both branches, and null is passed when there is no programme.
   */
  private fun setCurrentEpg(epgData: EpgData?) {
    if (epgData != null) {
      epgInformation.text = epgData.title
      epgInformation.visibility = View.VISIBLE
      seekBarDuration.progress = epgData.progress!!

      seekBarDuration.visibility = View.VISIBLE
    } else {
      epgInformation.visibility = View.INVISIBLE
      epgInformation.text = ""
      seekBarDuration.visibility = View.INVISIBLE
    }
    setProgramRating(epgRatingTextView, epgData)
  }

  /**
   * The next programme's text comes from getNextProgram in the base class, and it is hidden the
   * same way as the current programme.
   */
  private fun setNextEpg(epgData: EpgData?) {
    if (epgData != null) {
      nextEpgInformation.text = getNextProgram(epgData)
      nextEpgInformation.visibility = View.VISIBLE
    } else {
      nextEpgInformation.visibility = View.INVISIBLE
      nextEpgInformation.text = ""
    }
    setProgramRating(nextEpgRatingTextView, epgData)
  }

  /**
   * When locked, only the locked icon remains. When unlocked, next and previous appear only if
   * there is more than one channel, so a one-channel list keeps them hidden. showPauseButton still
   * applies its own sound-only and cast checks.
   */
  private fun validateLockProcedure() {
    if (isLocked) {
      unlockedIcon.visibility = View.GONE
      playerBottomView.visibility = View.GONE
      controlNextImageView.visibility = View.GONE
      controlPrevImageView.visibility = View.GONE
      playerHeaderView.visibility = View.GONE
      lockedIcon.visibility = View.VISIBLE
      hidePauseButton()
    } else {
      lockedIcon.visibility = View.GONE
      playerBottomView.visibility = View.VISIBLE
      controlNextImageView.visibility =
        if (channels.size > 1) View.VISIBLE else View.GONE
      controlPrevImageView.visibility =
        if (channels.size > 1) View.VISIBLE else View.GONE
      playerHeaderView.visibility = View.VISIBLE
      showPauseButton()
      unlockedIcon.visibility = View.VISIBLE
    }
  }

  override fun hideBottomPanelButtonsLayout() {
    super.hideBottomPanelButtonsLayout()
    bottomPanelButtonsLayout.visibility = View.INVISIBLE
  }

  override fun hideControlView() {
    playerControlView.hide()
  }

  override fun hidePauseButton() {
    controlPauseImageView.visibility = View.GONE
  }

  /**
   * The lock state is validated again because the channel count decides whether next and previous
   * are visible. For example, a list growing from 1 to 2 channels makes them appear.
   */
  override fun notifyChannelListChanged(channels: List<ChannelData>) {
    LogD.d("PlayerControls", "notifyChannelListChanged size ${channels.size}")
    carouselAdapter.updateItems(channels)
    carouselAdapter.updateSelectPosition(selectedChannel)

    selectedChannel?.let { recyclerView.scrollToPosition(channels.findPosition(it.id)) }
    recyclerView.visibility = if (channels.isEmpty()) View.GONE else View.VISIBLE

    validateLockProcedure()
  }

  override fun onClicked(channel: ChannelData) {
    channelsListener?.onClicked(channel)
  }

  /**
   * This uses the same playing/paused mapping as the pause button's click handler, and also makes
   * the button clickable only while playing.
   */
  override fun pausePlayer() {
    listener?.onPauseClicked { isPlaying ->
      controlPauseImageView.isClickable = isPlaying
      if (isPlaying) {
        controlPauseImageView.setImageResource(R.drawable.player_controller_ic_pause)
        playerControlView.setShowTimeoutMs(5000)
      } else {
        controlPauseImageView.setImageResource(R.drawable.player_controller_ic_play)
        playerControlView.setShowTimeoutMs(-1)
      }
    }
  }

  /**
   * Besides hiding the pause button, the visible cast label makes later showPauseButton calls do
   * nothing until the cast stops.
   */
  override fun setCastStatus(isCast: Boolean) {
    if (isCast) {
      closeCastIcon.visibility = View.VISIBLE
      castButton.visibility = View.GONE
      hidePauseButton()
      googleCastTextView.visibility = View.VISIBLE
      onlySoundIcon.visibility = View.GONE
    } else {
      onCastStopped()
    }
  }

  /**
   * isPreviousShow is true only when switching from a different existing channel. The first
   * channel, or the same id again, leaves it false.
   */
  override fun setChannel(channel: ChannelData) {
    val isPreviousShow = (currentChannel?.id != channel.id) && (currentChannel != null)
    currentChannel = channel
    LogD.v("PlayerControls", "setChannel ${channel.ruName}")
    channelNameTextView.text = channel.ruName
    // The sound-only icon is hidden while a cast is playing, or when the stream has no sound
    // value.
    onlySoundIcon.visibility = if (cast?.isPlaying() == true || channel.stream.sound.isEmpty()) {
      View.GONE
    } else {
      View.VISIBLE
    }
    // Picture-in-picture is offered only for channels that don't use the web-view player, outside
    // sound-only mode, and where the device supports it.
    pipIcon.isVisible = !channel.isUseWebViewPlayer &&
      !onlySound &&
      Utils.isPipAvailable(pipIcon.context)
    castContainer.isVisible = !channel.isUseWebViewPlayer
    favImageView.setImageResource(
      if (channel.fav) R.drawable.channels_ic_favourite_on else R.drawable.channels_ic_favourite_off
    )
    favImageView.drawable.setColorFilter(
      favImageView.resources.getColor(R.color.colorWhite),
      PorterDuff.Mode.SRC_ATOP
    )
    // The cast container is hidden for web-view channels, so a running cast is stopped and the
    // cast UI is reset.
    if (channel.isUseWebViewPlayer && cast?.isPlaying() == true) {
      cast?.forceStop()
      setCastStatus(false)
    }
    // Switching to another channel resets the icon to pause and restores the 5000 ms timeout, so a
    // paused state doesn't carry over.
    if (isPreviousShow) {
      //pause off
      controlPauseImageView.setImageResource(R.drawable.player_controller_ic_pause)
      playerControlView.setShowTimeoutMs(5000)
    }
    initializeCastFunction(channel)

    // The carousel scrolls to wherever the adapter's items hold this channel.
    recyclerView.scrollToPosition(carouselAdapter.items.indexOf(channel))
  }

  /**
   * The mute indicator is visible only while muted, and the control view's visibility listener
   * keeps the controls shown during that time.
   */
  override fun setLastChannelMuted(mute: Boolean) {
    super.setLastChannelMuted(mute)
    muteImageView.visibility = if (mute) View.VISIBLE else View.GONE
  }

  /**
   * Any state other than Data clears both the current and the next programme.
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

  override fun setQualityVisibility(visibility: Int) {
    super.setQualityVisibility(visibility)
    qualityButton.visibility = visibility
  }

  override fun showBottomPanelButtonsLayout() {
    super.showBottomPanelButtonsLayout()
    bottomPanelButtonsLayout.visibility = View.VISIBLE
  }

  override fun showControlView() {
    playerControlView.show()
  }

  /**
   * All three conditions must hold. For example, while locked, in sound-only mode or while
   * casting, the button stays hidden.
   */
  override fun showPauseButton() {
    if (!isLocked && !onlySound && googleCastTextView.visibility == View.GONE) {
      controlPauseImageView.visibility = View.VISIBLE
    }
  }

  /**
   * When leaving sound-only mode, the icon is reset to pause. The base call runs before
   * showPauseButton, which reads onlySound.
   */
  override fun switchOnlySound(isVisible: Boolean) {
    if (onlySound && !isVisible) {
      controlPauseImageView.setImageResource(R.drawable.player_controller_ic_pause)
    }
    super.switchOnlySound(isVisible)
    if (isVisible) {
      hidePauseButton()
    } else {
      showPauseButton()
    }
    LogD.d("switchOnlySound", "is loading: ${cast?.isLoading()} is playing: ${cast?.isPlaying()}")
    // Turning sound-only mode on while a cast is still loading stops that cast.
    if (cast?.isLoading() == true && isVisible) {
      cast!!.forceStop()
    }
    // The crop control is hidden in sound-only mode, and the headphones icon reflects the new
    // mode.
    cropIcon.visibility = if (isVisible) View.GONE else View.VISIBLE
    onlySoundIcon.setImageResource(
      if (isVisible) R.drawable.player_controller_ic_headphones_on
      else R.drawable.player_controller_ic_headphones_off
    )
  }

  /**
   * The filled subtitles icon marks the selected state. isVisible separately decides whether the
   * icon is shown at all.
   */
  override fun switchSubtitles(isVisible: Boolean, isSelected: Boolean) {
    subtitlesIcon.setImageResource(
      if (isSelected) R.drawable.player_controller_ic_subs_fill else R.drawable.player_controller_ic_subs
    )
    subtitlesIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  override fun updateCropIcon(isFull: Boolean) {
    cropIcon.setImageResource(
      if (isFull) R.drawable.player_controller_crop_full else R.drawable.player_controller_crop_def
    )
  }

  /**
   * The base class is updated first, then the carousel highlights the same channel.
   */
  override fun updateSelectedPosition(channel: ChannelData) {
    super.updateSelectedPosition(channel)
    carouselAdapter.updateSelectPosition(channel)
  }

}
