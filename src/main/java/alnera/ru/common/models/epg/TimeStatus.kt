package alnera.ru.common.models.epg

/** Where a programme stands against the current time. */
enum class TimeStatus {
    Past,
    Current,
    Future
}
