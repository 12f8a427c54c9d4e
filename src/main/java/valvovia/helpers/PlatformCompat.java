/*
 * Static wrappers around platform calls. Three build notification channels with fixed ids and
 * importances, and one looks a channel up again. Others switch a video player view's audio focus
 * request, register a receiver with a flag, build an InvalidPathException, test a Path for a
 * leading "..", and write fields of BitmapFactory options.
 */
package valvovia.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.unity3d.services.ads.video.VideoPlayerView;

import java.nio.file.InvalidPathException;
import java.nio.file.Path;

public abstract class PlatformCompat {
    public static NotificationChannel createAvailabilityChannel(String name) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH. getAvailabilityChannel uses this
        // same id, so a channel created here can be found there.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static NotificationChannel createCastRemoteDisplayChannel(String name) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW; the media notification channel below
        // uses the same level.
        return new NotificationChannel("cast_remote_display_local_service", name, 2);
    }

    public static NotificationChannel createMediaNotificationChannel(String name) {
        return new NotificationChannel("cast_media_notification", name, 2);
    }

    public static InvalidPathException createInvalidPathException(String input, String reason) {
        return new InvalidPathException(input, reason);
    }

    public static void disableAudioFocus(VideoPlayerView videoPlayerView) {
        videoPlayerView.setAudioFocusRequest(0);
    }

    public static void enableAudioFocus(VideoPlayerView videoPlayerView) {
        videoPlayerView.setAudioFocusRequest(2);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static boolean isParentPath(Path path) {
        // Path.startsWith(String) compares whole name elements, so "../a" matches but "..a/b" does
        // not.
        return path.startsWith("..");
    }

    public static void noOp() {
    }

    public static void registerReceiverCompat(CastRemoteDisplayLocalService castRemoteDisplayLocalService, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so the receiver gets broadcasts only from this
        // app or the system.
        castRemoteDisplayLocalService.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        // outConfig is an output field that BitmapFactory fills while decoding; after this call it
        // stays null until the next decode writes it.
        options.outConfig = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace inPreferredColorSpace) {
        // The decoder aims for this color space when decoding with these options; the field exists
        // from API level 26.
        options.inPreferredColorSpace = inPreferredColorSpace;
    }
}
