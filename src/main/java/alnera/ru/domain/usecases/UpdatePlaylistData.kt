/*
 * Result of a playlist update: channels on success, or error data. Both default to null.
 */
package alnera.ru.domain.usecases

import alnera.ru.domain.models.ErrorData
import alnera.ru.domain.models.playlist.ChannelData

internal data class UpdatePlaylistData(
    val success: List<ChannelData>? = null,
    val errorData: ErrorData? = null
)
