/*
 * Keys a channel by id and time zone, and carries a timestamp and a random hashsum that play no
 * part in equality.
 */
package valvovia.xc0

import java.util.UUID

data class ChannelData2(
    val id: Int,
    val timeZone: Int,
    val timeStamp: Long = -1L,
    val hashsum: UUID = UUID.randomUUID()
) {
    /**
     * Builds a new instance that keeps the id, time zone and hashsum and changes only the
     * timestamp.
     */
    fun withTimeStamp(newTimeStamp: Long): ChannelData2 {
        return ChannelData2(
            id,
            timeZone,
            newTimeStamp,
            hashsum
        )
    }

    // Identity is defined by channel and time zone only
    override fun equals(other: Any?): Boolean {
        return other is ChannelData2 && id == other.id && timeZone == other.timeZone
    }

    override fun hashCode(): Int {
        // Agrees with equals, so instances with the same id and time zone hash alike: id 2 and
        // time zone 3 give 65.
        return id * 31 + timeZone
    }

    override fun toString(): String {
        return "ChannelData(channelId=$id, timeZone=$timeZone, timeStamp=$timeStamp, hashsum=$hashsum)"
    }

    companion object {
        fun withTimeStamp(channelData: ChannelData2, timeStamp: Long): ChannelData2 =
            channelData.withTimeStamp(timeStamp)
    }
}
