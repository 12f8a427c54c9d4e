/*
 * Carries the result of a playlist update: the channel data when it succeeds, a flag saying a
 * channel should be opened, error data, and three mutable activation timestamps.
 */
package alnera.ru.domain.models

import alnera.ru.domain.models.playlist.ChannelData

data class UpdatePlaylistDataResult(
    val success: ChannelData? = null,
    val needOpenChannel: Boolean = false,
    val errorData: ErrorData? = null,
    var dateActivateV: Long? = null,
    var dateActivateM: Long? = null,
    var dateActivateN: Long? = null
)
