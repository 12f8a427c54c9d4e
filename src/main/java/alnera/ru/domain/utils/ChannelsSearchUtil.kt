package alnera.ru.domain.utils

import alnera.ru.domain.models.playlist.ChannelData
import java.util.Locale

object ChannelsSearchUtil {
    /**
     * Filter that returns filtered list of items
     * @param channels initial list of channels
     * @param query channel name
     * @return filter channels
     */
    fun filter(channels: List<ChannelData>, query: String): List<ChannelData> {
        // A whitespace-only query trims to empty and matches every channel.
        return if (query.isEmpty()) {
            channels
        } else {
            // Both sides use Locale.ROOT and are trimmed, so matching ignores case and surrounding
            // spaces whatever the device locale.
            val lowerCaseQuery: String = query.lowercase(Locale.ROOT).trim()
            channels.filter { channelData ->

                val flag: Boolean =
                    channelData.ruName.lowercase(Locale.ROOT)
                        .trim()
                        .contains(lowerCaseQuery)
                return@filter flag
            }
        }
    }

}
