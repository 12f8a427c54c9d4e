/*
 * Immutable request parameters; isForcedLoad defaults to false when callers omit it.
 */
package alnera.ru.common.models.playlist

data class RequestPlaylistData(
    val tz: Int,
    val limit: Int,
    val region: Int,
    val isForcedLoad: Boolean = false
)
