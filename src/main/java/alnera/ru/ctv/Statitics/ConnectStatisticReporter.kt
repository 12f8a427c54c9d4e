/*
 * Thin wrappers that map each connection kind to its ConnectPoint and pass the result, domain and
 * comment to LimeMetrica.
 */
package alnera.ru.ctv.Statitics

import tv.alnera.limemetrica.LimeMetrica
import tv.alnera.limemetrica.base.ConnectPoint

/**
 * Reports whether the app reached its servers: the result goes to the connect event, a failure's
 * comment as the error name.
 */
object ConnectStatisticReporter {
    @JvmStatic
    fun sendConnectPlaylist(domain: String, successful: Boolean, comment: String?) = send(ConnectPoint.Playlist, domain, successful, comment)

    @JvmStatic
    fun sendConnectEpg(domain: String, successful: Boolean, comment: String?) = send(ConnectPoint.Epg, domain, successful, comment)

    @JvmStatic
    fun sendConnectClientSettings(domain: String, successful: Boolean, comment: String?) = send(ConnectPoint.ClientSettings, domain, successful, comment)

    /**
     * The stream connection has no domain, so an empty string goes in its place.
     */
    @JvmStatic
    fun sendConnectStream(successful: Boolean, comment: String?) = send(ConnectPoint.Stream, "", successful, comment)

    private fun send(point: ConnectPoint, domain: String, successful: Boolean, comment: String?) {
        // An exception thrown while reporting is printed and kept from the caller, so a failing
        // report does not break the connection flow.
        try {
            LimeMetrica.ConnectEvents.sendConnect(point, successful, domain, comment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
