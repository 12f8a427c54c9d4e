/*
 * Helpers for finding channels in a list by id, optionally also by category, plus a key built from
 * the id and stream time zone.
 */
@file:JvmName("ChannelDataKt")

package alnera.ru.domain.models.playlist

fun List<ChannelData>.findChannelById(id: String?): ChannelData? {
    return this.find { it.id == id }
}

fun List<ChannelData>.findChannelById(channelId: String, category: PlaylistCategory): ChannelData? {
    return this.find { it.id == channelId && it.category == category }
}

/**
 * Returns -1 when no channel matches, as indexOfFirst does.
 */
fun List<ChannelData>.findPosition(channelId: String): Int {
    return this.indexOfFirst { it.id == channelId }
}

fun List<ChannelData>.findPosition(channelId: String, category: PlaylistCategory): Int {
    return this.indexOfFirst { it.id == channelId && it.category == category }
}

/**
 * For example, id "abc" with streamTimeZone 3 gives "abc:3".
 */
fun ChannelData.getKey(): String {
    return this.id + ":" + this.streamTimeZone
}
