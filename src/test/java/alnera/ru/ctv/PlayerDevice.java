/*
 * Prepares the emulated device and reaches into the running player for the tests. Tests register
 * decoders and picture-in-picture in @Before, before the app starts; afterwards the player is
 * found through the fragment tree, summed up in one line, or driven with touches dispatched
 * straight to a view. Nothing is kept between calls, and device changes go through Robolectric's
 * shadows.
 */
package alnera.ru.ctv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayDeque;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;

/** What the player's tests need of the device and the screen: its decoders, picture-in-picture, a touch, the player. */
final class PlayerDevice {
    private PlayerDevice() {
    }

    /** The device decodes the stand-in's streams (H.264 and AAC) and offers picture-in-picture, as a phone or TV does. */
    static void setUp() {
        // Each pair is a MIME type and a decoder name, and both registrations below use that name,
        // so they refer to the same codec.
        for (String[] codec : new String[][] {{MediaFormat.MIMETYPE_VIDEO_AVC, "device.avc"}, {MediaFormat.MIMETYPE_AUDIO_AAC, "device.aac"}}) {
            MediaFormat format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, codec[0]);
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder capabilities =
                    MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(false);
            // Only the video codec gets a profile and level (AVC High, level 5.2) and a flexible
            // YUV colour format.
            if (codec[0].startsWith("video")) {
                MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
                level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
                level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel52;
                capabilities.setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {level})
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible});
            }
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(codec[1]).setCapabilities(capabilities.build()).build());
            // The two numbers are the input and output buffer sizes; the lambda copies each input
            // buffer to the output unchanged.
            ShadowMediaCodec.addDecoder(codec[1], new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> out.put(in)));
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.software.picture_in_picture", true);
    }

    /** The player screen that the sidebar holds. */
    static VideoFragment player(Activity activity) {
        // Breadth-first search. The queue starts with the activity's top-level fragments, and each
        // fragment that is not the player adds its children, so a nested player is found. The
        // first VideoFragment met is returned; an exhausted tree throws.
        ArrayDeque<Fragment> fragments = new ArrayDeque<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        while (!fragments.isEmpty()) {
            Fragment fragment = fragments.poll();
            if (fragment instanceof VideoFragment) {
                return (VideoFragment) fragment;
            }
            fragments.addAll(fragment.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no player");
    }

    /** The start host's `player` line: the player's state, stream, picture height, resize mode and size state. */
    static String state(Activity activity) {
        VideoFragment fragment = player(activity);
        com.google.android.exoplayer2.ExoPlayer exo = fragment.getExoPlayer();
        if (exo == null) {
            return "player none";
        }
        // Missing parts fall back: an empty stream path, height 0, resize -1. The size state is
        // full-screen, mini or absent.
        return "player state=" + exo.getPlaybackState() + " playWhenReady=" + exo.getPlayWhenReady() + " playing=" + exo.isPlaying()
                + " stream=" + (exo.getCurrentMediaItem() == null ? "" : exo.getCurrentMediaItem().localConfiguration.uri.getPath())
                + " height=" + (exo.getVideoFormat() == null ? 0 : exo.getVideoFormat().height)
                + " resize=" + (fragment.getPlayerView() == null ? -1 : fragment.getPlayerView().getResizeMode())
                + (fragment.isFullScreenPlayer() ? " full-screen" : fragment.isMiniPlayer() ? " mini" : "")
                + (activity.isInPictureInPictureMode() ? " pip" : "") + (activity.isFinishing() ? " finishing" : "");
    }

    /** A finger on the view at (x, y): down, moved to (x, toY), up. */
    static void swipe(View view, float x, float y, float toY) {
        long now = SystemClock.uptimeMillis();
        // All events share the down time, and each move is one millisecond later. Y moves a tenth
        // of the way per step: from 800 to 300 the moves go 750, 700 … 300. When y equals toY, the
        // gesture is a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step, MotionEvent.ACTION_MOVE, x, y + (toY - y) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 11, MotionEvent.ACTION_UP, x, toY, 0));
    }
}
