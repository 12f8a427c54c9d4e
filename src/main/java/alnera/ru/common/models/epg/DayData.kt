package alnera.ru.common.models.epg

/** A day of the guide: its title, its bounds in milliseconds and its distance from today. */
data class DayData(
    val dateTitle: String,
    val timeStart: Long,
    val timeEnd: Long,
    val isCurrentDay: Boolean,
    val dayDiff: Int
)
