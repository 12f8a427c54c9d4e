package alnera.ru.common.models.epg

/**
 * A channel as the guide loads it: id, stream time zone (hours), name, the guide offset, whether the
 * channel has a guide, and whether it is archived; the programme fields hold the one on air once known.
 */
data class QueueChannelData(
    val id: Long,
    val tz: Int,
    val name: String,
    val offset: Int,
    val hasEpg: Boolean,
    val isArchive: Boolean,
    val programStart: Long? = null,
    val programStop: Long? = null,
    val programId: Long? = null,
    val title: String? = null
)
