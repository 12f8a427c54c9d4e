package alnera.ru.ctv.Statitics

import alnera.ru.ctv.Constants.Enums.ProblemSource
import tv.alnera.limemetrica.LimeMetrica
import tv.alnera.limemetrica.base.Problem
import tv.alnera.limemetrica.base.Source

/**
 * Reports a sent problem report: where it was opened and the problems ticked, matched by their
 * text; a text no problem has counts as "other".
 */
object ProblemReporter {
    @JvmStatic
    fun sendEvent(source: ProblemSource, problems: List<*>?, isTv: Boolean) {
        try {
            val metricaSource = when (source) {
                ProblemSource.PLAYER -> Source.Player
                ProblemSource.CHANNEL_LIST -> Source.ChannelList
                ProblemSource.SIDE_BAR -> Source.SideBar
                ProblemSource.PLAYLIST_ERROR -> Source.ErrorSplashScreen
            }
            val errorList = problems?.map { text -> Problem.values().firstOrNull { it.value == text.toString() } ?: Problem.Other }
            LimeMetrica.ProblemEvents.sendProblemEvent(metricaSource, errorList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
