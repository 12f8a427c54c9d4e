package alnera.ru.common.models.epg

/** A channel and the time (milliseconds) whose programme is asked for. */
data class QueueNextEpgData(
    val id: Long,
    val tz: Int,
    val name: String,
    val timeStartNextEpg: Long
) {
    fun toQueueData(): QueueChannelData = QueueChannelData(id, tz, name, 0, true, false)
}
