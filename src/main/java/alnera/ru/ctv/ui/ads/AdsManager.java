/*
 * Declares the contract between playback and advertising. It covers queries on whether an ad or
 * midroll is playing and triggers for post-, pause- and pre-rolls. It also covers player event
 * hooks such as readiness, timestamp, bitrate drop and EPG position, the size of the ad container,
 * and LiveData or Flow streams of ad state.
 */
package alnera.ru.ctv.ui.ads;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.flow.Flow;

import alnera.ru.ctv.Advert.AndroidAdsManager;
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;
import alnera.ru.domain.models.playlist.ChannelData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.alnera.ads.events.StandaloneEvent;

public interface AdsManager {

    boolean isAdPlaying();

    boolean isMidrollPlaying();

    void showPostRoll();

    void showPauseRoll(boolean show);

    void showPreRoll(boolean needShow);

    void onPlayerReady();

    void onPlayerFtsChange(long fts);

    void onTvisShowing(boolean isShowing);

    void onAutoDropBitrate(boolean isTips);

    void onVitrinaEpgChange(int position, long timeLeft);

    @kotlin.Deprecated(message = "Устарело, но пока используется на 09.08.2024 поскольку идем на упрощение взаимодействия между app и рекламным модулем")
    void forceAdsRelease();

    void pauseEnabled();

    /**
     * Takes null as well as a fragment, so implementations must cope with having no player
     * fragment.
     */
    void setPlayerFragment(@Nullable VideoFragment playerFragment);

    void setFullContainerSize();

    /**
     * Width and height are floats while left and top are ints; setFullContainerSize is the
     * argument-free alternative.
     */
    void setContainerSize(float width, float height, int left, int top);

    @kotlin.Deprecated(message = "instead this use getAdsPlayingFlow")
    @NotNull
    MutableLiveData<Boolean> getAdsPlayingLiveData();

    @NotNull
    Flow<Boolean> getAdsPlayingFlow();

    @NotNull
    Flow<IsAdPlayingData> getIsAdPlyingDataFlow();

    @NotNull
    Flow<StandaloneEvent> getAdsSlotCloseOpenFlow();

    void setLastQuality(@NotNull String quality);

    /**
     * Nullable, so callers must check for null before using the returned AndroidAdsManager.
     */
    @Nullable
    AndroidAdsManager getAndroidAdsManager();

    void forceUpdateAds(int windowFocus);

    void resetBackgroundsDuringMidrolls();

    void installChannel(@NotNull ChannelData channel);
}
