package alnera.ru.ctv.VideoPlayer.Players.Subtitles

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/**
 * Keeps the languages of the stream's text tracks and the viewer's subtitles switch. Subtitles
 * show only while switched on and not in picture-in-picture.
 */
class SubtitlesManager {

    private var subtitlesManagerInterface: SubtitlesManagerInterface? = null
    private var languages: List<String> = emptyList()
    private var isSwitchedOn = false
    private var isPictureInPicture = false

    fun setSubtitlesManagerInterface(subtitlesManagerInterface: SubtitlesManagerInterface?) {
        this.subtitlesManagerInterface = subtitlesManagerInterface
    }

    /**
     * Collects the languages of the text renderers' tracks; a track without one counts as "und".
     */
    fun checkAvailability(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo?) {
        val found = mutableListOf<String>()
        if (mappedTrackInfo != null) {
            for (renderer in 0 until mappedTrackInfo.rendererCount) {
                if (mappedTrackInfo.getRendererType(renderer) != C.TRACK_TYPE_TEXT) continue
                val groups = mappedTrackInfo.getTrackGroups(renderer)
                for (group in 0 until groups.length) {
                    val trackGroup = groups[group]
                    for (track in 0 until trackGroup.length) {
                        found += trackGroup.getFormat(track).language ?: C.LANGUAGE_UNDETERMINED
                    }
                }
            }
        }
        languages = found.distinct()
        if (languages.isEmpty()) {
            subtitlesManagerInterface?.onSubtitlesUnavailable()
        } else {
            subtitlesManagerInterface?.onSubtitlesAvailable()
        }
    }

    fun getLanguagesAsArray(): Array<String> = languages.toTypedArray()

    fun isSubtitlesEnabled(): Boolean = isSwitchedOn && !isPictureInPicture

    /**
     * Turns subtitles over. Callers pass whether the Vitrina counters are on (the player is not
     * muted); the switch does not depend on it, as a flavour with Vitrina off still shows
     * subtitles.
     */
    @Suppress("UNUSED_PARAMETER")
    fun switchSubtitles(isCountersOn: Boolean) {
        isSwitchedOn = !isSwitchedOn
        notifySwitch()
    }

    fun setPictureInPictureMode(isInPictureInPicture: Boolean) {
        isPictureInPicture = isInPictureInPicture
        notifySwitch()
    }

    private fun notifySwitch() {
        if (isSubtitlesEnabled()) {
            subtitlesManagerInterface?.onUserTurnOnSubtitles()
        } else {
            subtitlesManagerInterface?.onUserTurnOffSubtitles()
        }
    }
}
