package alnera.ru.common.models.epg

/** Time left until a programme ends, in whole hours and the minutes beyond them. */
data class TimeLeftData(
    val hours: Int,
    val minutes: Int
)
