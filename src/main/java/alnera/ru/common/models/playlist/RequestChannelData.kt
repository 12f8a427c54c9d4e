package alnera.ru.common.models.playlist

/** The channel request: channel id, time zone and region, as RequestDemoChannelData. */
data class RequestChannelData(
    val id: Long,
    val tz: Int,
    val region: Int
)
