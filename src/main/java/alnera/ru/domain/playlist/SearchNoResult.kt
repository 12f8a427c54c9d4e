/*
 * A Playlist variant that carries only a query string.
 */
package alnera.ru.domain.playlist

data class SearchNoResult(
    val query: String,
) : Playlist()
