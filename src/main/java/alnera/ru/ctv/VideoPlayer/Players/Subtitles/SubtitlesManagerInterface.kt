package alnera.ru.ctv.VideoPlayer.Players.Subtitles

/**
 * Told when the stream's text tracks come or go and when the viewer turns subtitles on or off.
 */
interface SubtitlesManagerInterface {
    fun onSubtitlesAvailable()
    fun onSubtitlesUnavailable()
    fun onUserTurnOnSubtitles()
    fun onUserTurnOffSubtitles()
}
