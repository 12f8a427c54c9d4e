package alnera.ru.common.statistic

/**
 * Reports how each request to the app's servers went: the domain asked, whether it succeeded, and the error if not.
 */
interface Reporter {
    fun sendConnectEpg(domain: String, success: Boolean, error: String?)
    fun sendLoadChannelById(domain: String, success: Boolean, error: String?)
    fun sendLoadDemoChannel(domain: String, success: Boolean, error: String?)
    fun sendLoadFavouriteChannels(domain: String, success: Boolean, error: String?)
    fun sendLoadPlaylist(domain: String, success: Boolean, error: String?)
    fun sendLoadInfo(domain: String, success: Boolean, error: String?)
    fun sendLoadSubsPack(domain: String, success: Boolean, error: String?)
    fun sendActivatePromoCode(success: Boolean, error: String?)
    fun sendRequestFeedback(domain: String, success: Boolean, error: String?)
    fun sendRequestRating(domain: String, success: Boolean, error: String?)
    fun sendLoadConfig(domain: String, success: Boolean, error: String?)
}
