/*
 * Takes the quality dialog's result and turns the clicked position into the fragment's player
 * state: a changed-quality mark, the basic quality position, an optional per-channel preset and a
 * track selection override. tracks and labels are fixed at construction; labels bounds the
 * positions accepted and tracks supplies the track indices.
 */
package alnera.ru.ctv.VideoPlayer.Fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.List;

import alnera.ru.ctv.VideoPlayer.Interfaces.PlayerListener;

/**
 * Applies the quality picked in the quality dialog. Position 0 is AUTO, position p is the track
 * tracks.get(p - 1); with memorize on, the position is kept for the channel. No position means
 * the Full HD entry offered without a subscription, which opens the subscription offer.
 */
public final class QualityResultListener implements FragmentResultListener {
    private final VideoFragment fragment;
    private final boolean memorize;
    private final List<Integer> tracks;
    private final String[] labels;

    public QualityResultListener(VideoFragment fragment, boolean memorize, List<Integer> tracks, String[] labels) {
        this.fragment = fragment;
        this.memorize = memorize;
        this.tracks = tracks;
        this.labels = labels;
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        // Read as Object, not getInt, because getInt would turn a missing key into 0 and select
        // AUTO instead of the subscription offer.
        Object position = result.get("quality_click_position");
        if (!(position instanceof Integer)) {
            PlayerListener playerListener = VideoFragment.accessPlayerListener(fragment);
            if (playerListener != null) {
                playerListener.showPremiumFromQualityDialog();
            }
            return;
        }
        int slot = (Integer) position;
        // With four labels, positions 0 to 3 pass and 4 returns here without changing anything.
        if (slot >= labels.length) {
            return;
        }
        VideoFragment.accessMarkQualityChanged(fragment);
        VideoFragment.accessSetBasicQualityPosition(fragment, slot);
        if (memorize) {
            // Needs a current channel: getId is called on it with no null check.
            fragment.presetsRepository.saveQualityForChannelId(VideoFragment.accessCurrentChannel(fragment).getId(), slot);
        }
        if (slot == 0) {
            VideoFragment.accessSetVideoOverride(fragment, null);
            VideoFragment.accessSetVideoQuality(fragment, -1);
        } else {
            // tracks needs at least labels.length - 1 entries, or this get throws
            // IndexOutOfBoundsException for the top positions.
            int track = tracks.get(slot - 1);
            VideoFragment.accessSetVideoOverride(fragment,
                    new DefaultTrackSelector.SelectionOverride(VideoFragment.accessGroupIndex(fragment), track));
            VideoFragment.accessSetVideoQuality(fragment, track);
        }
    }
}
