/*
 * Implements Reporter as an injectable class with no constructor dependencies. Only the EPG
 * connection result is forwarded, to ConnectStatisticReporter. Every other report method has an
 * empty body, so calls to them have no effect here.
 */
package alnera.ru.ctv.ui.analytics

import javax.inject.Inject
import alnera.ru.common.statistic.Reporter
import alnera.ru.ctv.Statitics.ConnectStatisticReporter

class ReporterImpl @Inject constructor() : Reporter {

    /**
     * Domain, success flag and optional error text are passed on unchanged.
     */
    override fun sendConnectEpg(domain: String, success: Boolean, error: String?) {
        ConnectStatisticReporter.sendConnectEpg(domain, success, error)
    }

    override fun sendLoadChannelById(domain: String, success: Boolean, error: String?) {
    }

    override fun sendLoadDemoChannel(domain: String, success: Boolean, error: String?) {
    }

    override fun sendLoadFavouriteChannels(domain: String, success: Boolean, error: String?) {
    }

    override fun sendLoadPlaylist(domain: String, success: Boolean, error: String?) {
    }

    override fun sendLoadInfo(domain: String, success: Boolean, error: String?) {
    }

    override fun sendLoadSubsPack(domain: String, success: Boolean, error: String?) {
    }

    /**
     * Unlike the other methods, this one takes no domain argument.
     */
    override fun sendActivatePromoCode(success: Boolean, error: String?) {
    }

    override fun sendRequestFeedback(domain: String, success: Boolean, error: String?) {
    }

    override fun sendRequestRating(domain: String, success: Boolean, error: String?) {
    }

    override fun sendLoadConfig(domain: String, success: Boolean, error: String?) {
    }
}
