package alnera.ru.ctv.VideoPlayer

import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory

/**
 * The app's HLS playlist parser factory: multivariant and media playlists are parsed by ExoPlayer's
 * own HLS parser.
 */
class LimeHlsPlaylistParserFactory : HlsPlaylistParserFactory by DefaultHlsPlaylistParserFactory()
