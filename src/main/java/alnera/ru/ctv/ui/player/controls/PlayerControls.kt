/*
 * Holds the state shared by every player control overlay: the channel list, the selection, the
 * lock, mute and sound-only flags and the cast session. All drawing is left to subclasses through
 * abstract methods and empty open hooks. Setting channels hands the new list straight to
 * notifyChannelListChanged. Construction registers a cast callback that tells the listener about
 * cast start or stop, then updates the cast icon. User-driven changes go out through listener, and
 * destroyControls empties controlsContainer.
 */
package alnera.ru.ctv.ui.player.controls

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.exoplayer2.ui.PlayerControlView
import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.models.epg.PairEpgData
import alnera.ru.common.usecases.epg.CurrentEpgUseCase
import alnera.ru.common.utils.DataState
import alnera.ru.ctv.Cast.Cast
import alnera.ru.ctv.Cast.CastInterface
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.ctv.R
import alnera.ru.ctv.Statitics.Common.CommonEnums
import alnera.ru.ctv.Statitics.PlayerReporter
import alnera.ru.ctv.ui.adapters.CarouselCallback
import alnera.ru.domain.models.playlist.ChannelData

abstract class PlayerControls(
    private val controlsContainer: ViewGroup,
    private val tvMode: Boolean,
    private val currentEpgUseCase: CurrentEpgUseCase,
    isLocked: Boolean
) {

    var channels: List<ChannelData> = listOf()
        set(value) {
            field = value
            // Runs on every assignment, even when the new list equals the old one, so subclasses
            // may rebuild their carousel more often than needed.
            notifyChannelListChanged(value)
        }

    var selectedChannel: ChannelData? = null
    var channelsListener: CarouselCallback? = null
    var currentChannel: ChannelData? = null
    var listener: PlayerControlsListener? = null

    var onlySound = false
        private set

    var isMuted = false
        private set

    var isLocked = isLocked
        private set

    var cast: Cast? = null

    init {
        try {
            // If getting the cast instance throws, the exception is only printed and cast stays
            // null, so stopCast then just resets the icon.
            cast = Cast.getInstance(controlsContainer.context).also {
                it.setCastInterface(object : CastInterface {
                    override fun onCastReady() {
                        listener?.onCastReady()
                        // The listener hears about the cast before the icon changes; onCastStop
                        // keeps the same order.
                        setCastStatus(true)
                    }

                    override fun onCastStop() {
                        listener?.onCastStop()
                        setCastStatus(false)
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setIsLocked(isLocked: Boolean) {
        // Statistics are reported and the listener is called on every call, even when the lock
        // state does not change.
        this.isLocked = isLocked
        PlayerReporter.reportBlock(
            if (isLocked) CommonEnums.Answer.Positive else CommonEnums.Answer.Negative,
            tvMode,
            UserAgent.getVersionName()
        )

        listener?.onLockProcedure(isLocked)
    }

    abstract fun showControlView()
    abstract fun hideControlView()

    abstract fun showPauseButton()
    abstract fun hidePauseButton()

    abstract fun setChannel(channel: ChannelData)
    abstract fun setProgram(data: DataState<PairEpgData>)

    abstract fun setCastStatus(isCasting: Boolean)
    abstract fun updateCropIcon(isOriginal: Boolean)
    abstract fun switchSubtitles(isOn: Boolean, isAvailable: Boolean)

    @Deprecated("только на момент миграции")
    abstract val playerControlView: PlayerControlView

    abstract fun notifyChannelListChanged(channels: List<ChannelData>)

    open fun showBottomPanelButtonsLayout() {}

    open fun hideBottomPanelButtonsLayout() {}

    open fun requestFocus() {}

    open fun setQualityVisibility(isVisible: Int) {}

    open fun pausePlayer(){}

    open fun clickPrev() {}
    open fun clickNext() {}

    open fun updateSelectedPosition(channel: ChannelData) {
        Log.d("PlayerControls", "updateSelectedPosition ${channel.ruName}")
        selectedChannel = channel
    }

    /**
     * For a program from 10:00 to 11:00 titled News, the first format argument becomes "10:00 -
     * 11:00" and the second "News". Where each appears depends on the player_next string.
     */
    fun getNextProgram(epgData: EpgData): String {
        val nextString = controlsContainer.resources.getString(R.string.player_next)
        return String.format(
            nextString,
            "${epgData.startProgramTime} - ${epgData.endProgramTime}",
            epgData.title
        )
    }

    fun setProgramRatingWithTitle(textView: TextView, data: EpgData?) {
        // A null program hides the view but leaves its old text in place.
        if (data != null) {
            textView.text = data.title
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    fun setProgramRating(textView: TextView, data: EpgData?) {
        textView.visibility = View.GONE
    }

    open fun setLastChannelMuted(isMuted: Boolean) {
        // Only a real change is stored, and unMuteLastChannel fires only when going from muted to
        // unmuted, so repeated calls with the same value do nothing.
        if (this.isMuted != isMuted) {
            this.isMuted = isMuted
            if (!isMuted) {
                listener?.unMuteLastChannel()
            }
        }
    }

    open fun switchOnlySound(onlySound: Boolean) {
        this.onlySound = onlySound
        // In sound-only mode the pause button is hidden, and it comes back when the mode is
        // switched off.
        if (onlySound) {
            hidePauseButton()
        } else {
            showPauseButton()
        }
    }

    fun stopCast() {
        cast?.forceStop()
        // This runs even when cast is null, so the icon always shows not casting afterwards.
        setCastStatus(false)
    }

    fun destroyControls() {
        // Only the child views are removed. The cast callback and listener stay set.
        controlsContainer.removeAllViews()
    }
}
