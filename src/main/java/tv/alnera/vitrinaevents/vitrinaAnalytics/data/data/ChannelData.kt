package tv.alnera.vitrinaevents.vitrinaAnalytics.data.data

/**
 * The channel the measurement events are sent for, and which counters it is sent to.
 */
data class ChannelData(
    val channelName: String = "",
    val channelId: String = "",
    val isNeedSendVitrina: Boolean = false,
    val vitrinaEventsUrl: String = "",
    val isNeedSendMediascope: Boolean = false
) {
    /** The player's numeric channel id. */
    constructor(channelName: String, channelId: Long, isNeedSendVitrina: Boolean, vitrinaEventsUrl: String, isNeedSendMediascope: Boolean) :
        this(channelName, channelId.toString(), isNeedSendVitrina, vitrinaEventsUrl, isNeedSendMediascope)
}
