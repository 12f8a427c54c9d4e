package alnera.ru.epg.repository.sources

/** How much guide a load asks for: whole days from the start of the channel's current day. */
enum class EpgDuration(val days: Int) {
    CURRENT_AND_NEXT_DAY(2),
    WEEK(7)
}
