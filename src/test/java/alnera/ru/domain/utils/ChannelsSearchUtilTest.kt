/*
 * Checks ChannelsSearchUtil.filter on three channels that differ only in id and ruName. An
 * uppercase query matches a lowercase name, a padded query matches a padded name, a query with no
 * match gives an empty list, and an empty query returns every channel.
 */
package alnera.ru.domain.utils

import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.StreamData
import org.junit.Assert.assertEquals
import org.junit.Test

/** The channel search keeps the channels whose name holds the query, ignoring case and spaces around both. */
class ChannelsSearchUtilTest {
    private fun channel(name: String) = ChannelData(id = name, ruName = name, sortIndex = 0, access = true, number = null,
        sort = 0, foreignPlayer = null, stream = StreamData(common = "", cdn = null, archive = null))

    /**
     * The spaces around " Россия 1 " are kept, so the padded query must still find the name as
     * stored.
     */
    private val channels = listOf(channel("Первый канал"), channel(" Россия 1 "), channel("НТВ"))

    @Test
    fun filtersByNameIgnoringCaseAndSpaces() {
        assertEquals(listOf("Первый канал"), ChannelsSearchUtil.filter(channels, "ПЕРВЫЙ").map { it.ruName })
        assertEquals(listOf(" Россия 1 "), ChannelsSearchUtil.filter(channels, " россия 1 ").map { it.ruName })
        assertEquals(emptyList<String>(), ChannelsSearchUtil.filter(channels, "СТС").map { it.ruName })
        // With an empty query the result equals the whole input list, in the same order.
        assertEquals(channels, ChannelsSearchUtil.filter(channels, ""))
    }
}
