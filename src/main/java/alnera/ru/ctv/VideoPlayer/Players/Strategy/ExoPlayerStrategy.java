/*
 * Wraps one ExoPlayer behind IPlayerStrategy. init builds a DASH or HLS media source for the URL,
 * creates the player with decoder fallback and extension renderers enabled, then starts preparing
 * with playback set to begin once ready. The player is kept in a field that every other method
 * reads. So init must run first: addListener, setPlayWhenReady, getPlayWhenReady, getTrackSelector
 * and getExoPlayerRendererType dereference it directly, and only release checks it for null.
 */
package alnera.ru.ctv.VideoPlayer.Players.Strategy;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import alnera.ru.ctv.VideoPlayer.Interfaces.IPlayerStrategy;
import alnera.ru.ctv.VideoPlayer.LimeHlsPlaylistParserFactory;
import alnera.ru.ctv.VideoPlayer.Players.DataSourceFactory;

public class ExoPlayerStrategy implements IPlayerStrategy {
    private ExoPlayer exoPlayer;
    private MediaSource mediaSource;

    /**
     * Returns a new parser factory on every call; only the HLS branch of getMediaSource uses it.
     */
    @NonNull
    private HlsPlaylistParserFactory getHlsPlaylistParserFactory() {
        return new LimeHlsPlaylistParserFactory();
    }

    /**
     * isDash picks the branch. DASH uses a plain HTTP data source without the app's headers, plus
     * a DRM configuration whose licence URL is forced over any URL in the manifest and which
     * allows multiple sessions. HLS uses the headered factory from DataSourceFactory and the
     * custom playlist parser.
     */
    private MediaSource getMediaSource(@NonNull Context context, @NonNull String urlString, boolean isDash, @NonNull String licence) {
        if (isDash) {
            // One factory serves both the chunk requests and the manifest request.
            DefaultHttpDataSource.Factory dashDataSourceFactory = new DefaultHttpDataSource.Factory();
            return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dashDataSourceFactory), dashDataSourceFactory)
                    .setManifestParser(new DashManifestParser())
                    .createMediaSource(new MediaItem.Builder()
                            .setUri(Uri.parse(urlString))
                            .setMimeType("application/dash+xml")
                            .setDrmUuid(C.CLEARKEY_UUID)
                            .setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                                    .setLicenseUri(licence)
                                    .setMultiSession(true)
                                    .setForceDefaultLicenseUri(true)
                                    .build())
                            .build());
        }
        return new HlsMediaSource.Factory(DataSourceFactory.get(context))
                .setPlaylistParserFactory(getHlsPlaylistParserFactory())
                .createMediaSource(MediaItem.fromUri(Uri.parse(urlString)));
    }

    private void initializationExoPlayer(@NonNull Context context, String urlString, boolean isDash, @NonNull String licence) {
        mediaSource = getMediaSource(context, urlString, isDash, licence);
        // The player is built only when a source was produced. Otherwise exoPlayer keeps its
        // previous value, which is null on a first init.
        if (mediaSource != null) {
            exoPlayer = new ExoPlayer.Builder(context)
                    .setRenderersFactory(new DefaultRenderersFactory(context)
                            .setEnableDecoderFallback(true)
                            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON))
                    .build();
            // The source must be set before prepare, because prepare loads whatever source is
            // current. Setting play-when-ready first lets playback start as soon as enough is
            // buffered.
            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.prepare();
        }
    }

    @Override
    public void init(@NonNull Context context, @NonNull String urlString, boolean isDash, @NonNull String licence) {
        initializationExoPlayer(context, urlString, isDash, licence);
    }

    @Override
    public void addListener(@NonNull Player.Listener listener) {
        exoPlayer.addListener(listener);
    }

    @Override
    public void setPlayWhenReady(boolean value) {
        exoPlayer.setPlayWhenReady(value);
    }

    @Override
    public boolean getPlayWhenReady() {
        return exoPlayer.getPlayWhenReady();
    }

    /**
     * After release the field still points at the released player, so the instance must not be
     * used again.
     */
    @Override
    public void release() {
        if (exoPlayer != null) {
            exoPlayer.release();
        }
    }

    public ExoPlayer getPlayer() {
        return exoPlayer;
    }

    /**
     * The cast holds because the builder above supplies no selector, so ExoPlayer's default
     * DefaultTrackSelector is used.
     */
    public DefaultTrackSelector getTrackSelector() {
        return (DefaultTrackSelector) exoPlayer.getTrackSelector();
    }

    /**
     * trackIndex is a renderer index; the result is a C.TRACK_TYPE_* constant such as video or
     * audio.
     */
    public int getExoPlayerRendererType(int trackIndex) {
        return exoPlayer.getRendererType(trackIndex);
    }


}
