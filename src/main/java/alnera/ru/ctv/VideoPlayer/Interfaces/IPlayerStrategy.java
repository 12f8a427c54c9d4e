package alnera.ru.ctv.VideoPlayer.Interfaces;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.Player;

/**
 * One way of playing a stream: init builds the player for a URL, and the rest steer it.
 */
public interface IPlayerStrategy {
    void init(@NonNull Context context, @NonNull String urlString, boolean isDash, @NonNull String licence);

    void addListener(@NonNull Player.Listener listener);

    void setPlayWhenReady(boolean value);

    boolean getPlayWhenReady();

    void release();
}
