/*
 * Casts one channel stream at a time through an ExoPlayer CastPlayer tied to the shared
 * CastContext. initializeCast(ChannelData) creates the player if needed, stores the channel,
 * builds title metadata and then a MediaItem from it, clears the report flag and registers a
 * CastSessionListener. CastSessionListener and CastPlayerListener reach the callback, player,
 * context, channel, item and flag through the static accessors. stopCast releases the player and
 * clears the field, so the next initializeCast builds a new one.
 */
package alnera.ru.ctv.Cast;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.gms.cast.framework.CastContext;

import alnera.ru.domain.models.playlist.ChannelData;
import alnera.ru.domain.utils.LogD;

import valvovia.cast.CastSessionListener;

public class CastLegacy {

    private CastContext castContext;

    private CastPlayer castPlayer;

    private MediaItem mediaItem;

    private MediaMetadata mediaMetadata;

    private CastInterface castInterface;

    private Context context;

    private ChannelData currentChannel;

    public CastLegacy(Context context) {
        // Only the application context is kept, so the instance does not hold on to an Activity;
        // cast state changes are merely logged.
        this.context = context.getApplicationContext();
        castContext = CastContext.getSharedInstance(context);
        castContext.addCastStateListener(
                castState -> logCastState(castState)
        );
    }

    // Accessors used by the cast session and player listeners
    public static CastInterface getCastInterface(CastLegacy legacy) {
        return legacy.castInterface;
    }

    public static CastPlayer getCastPlayer(CastLegacy legacy) {
        return legacy.castPlayer;
    }

    public static Context getContext(CastLegacy legacy) {
        return legacy.context;
    }

    public static ChannelData getCurrentChannel(CastLegacy legacy) {
        return legacy.currentChannel;
    }

    public static boolean isPlayerStateChange(CastLegacy legacy) {
        return legacy.isPlayerStateChange;
    }

    public static MediaItem getMediaItem(CastLegacy legacy) {
        return legacy.mediaItem;
    }

    public static void markPlayerStateChange(CastLegacy legacy) {
        legacy.isPlayerStateChange = true;
    }

    private boolean castIsInitialized() {
        return castPlayer != null;
    }

    /**
     * True once the READY statistics event has been sent; setCastQueueItem clears it on each
     * initializeCast, so a new channel reports again.
     */
    private boolean isPlayerStateChange = false;

    private void initializeCast() {
        castPlayer = new CastPlayer(castContext);
    }

    private void logCastState(int castState) {
        LogD.d("chromecast", "castState " + castState);
    }

    private void setCastQueueItem() {
        isPlayerStateChange = false;
        if (castPlayer != null) {
            castPlayer.setSessionAvailabilityListener(new CastSessionListener(CastLegacy.this));
        }
    }

    private void setMediaInfo(ChannelData channelData) {
        if (channelData != null) {
            String stream = channelData.getStream().getCommon();
            if (!channelData.isForeign() && stream.contains("https")) {
                stream = stream.replace("https://", "http://");
            }
            // Embeds the mediaMetadata field, so the metadata must be built first; a null channel
            // keeps the previous item.
            mediaItem = new MediaItem.Builder()
                    .setUri(stream)
                    .setMimeType(MimeTypes.VIDEO_UNKNOWN)
                    .setMediaMetadata(mediaMetadata)
                    .build();
        }
    }

    private void setUpMediaCastMovieData(ChannelData channelData) {
        if (channelData != null) {
            // If reading the Russian name throws, a fixed fallback title is used instead.
            try {
                mediaMetadata = new MediaMetadata.Builder()
                        .setTitle(channelData.getRuName())
                        .build();
            } catch (Exception e) {
                mediaMetadata = new MediaMetadata.Builder()
                        .setTitle("Трансляция телеканала")
                        .build();

            }
        }
    }

    public void initializeCast(ChannelData channelData) {
        if (!castIsInitialized()) initializeCast();
        currentChannel = channelData;
        // Order matters: the metadata comes before the item that embeds it, and the flag is reset
        // before the listener is attached.
        setUpMediaCastMovieData(channelData);
        setMediaInfo(channelData);
        setCastQueueItem();

    }

    public void updateCast(ChannelData channelData) {
    }

    public void setCastInterface(CastInterface castInterface) {
        this.castInterface = castInterface;
    }

    /**
     * Requires a live player; a second call before initializeCast fails on the field that is
     * nulled here.
     */
    public void stopCast() {
        castPlayer.stop();
        castPlayer.release();
        castPlayer = null;
    }

    public interface CastInterface {
        public void onCastReady();
    }
}
