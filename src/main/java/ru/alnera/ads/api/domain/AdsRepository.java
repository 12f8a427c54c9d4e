/*
 * Domain contract for reading ad data: per-channel slot patterns, full-screen blocks, banners,
 * midroll availability and timing values. Members come in two shapes: Kotlin suspend functions,
 * whose trailing Continuation receives a single result, and functions returning a Flow that emits
 * lists to its collectors. Several data kinds offer both, a OneTime suspend read and a Flow
 * stream, so callers choose between a snapshot and an ongoing subscription.
 */
package ru.alnera.ads.api.domain;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.alnera.ads.models.adsdata.BannerBlock;
import ru.alnera.ads.models.adsdata.FullScreenBlock;
import ru.alnera.ads.models.patterns.AdsChannelPattern;
import ru.alnera.ads.models.patterns.slotsPatterns.MidRollDataPattern;
import ru.alnera.ads.models.patterns.slotsPatterns.PostRollDataPattern;
import ru.alnera.ads.models.patterns.slotsPatterns.PreRollDataPattern;

public interface AdsRepository {
    /**
     * Plain call that returns nothing; the channel id may be null.
     */
    public void loadingWithoutTimeout(@Nullable Integer channelId);
    public boolean allowShowMidrollOnThisChannel(int channelId);
    public boolean isNeedSendVitrinaOnChannel(int channel_id);
    public void repeatedLoadAds();
    /**
     * Both timing getters may return null, so callers must handle the absent case before using the
     * value.
     */
    @Nullable
    public Integer getCacheVitrinaLifeTime();
    @Nullable
    public Integer getIntervalRequestVitrinaAds();
    /**
     * The pre- and mid-roll pattern reads take an hls flag and the post-roll read does not; each
     * one suspends and delivers its pattern through the Continuation.
     */
    @Nullable
    public Object getMidRollPattern(int channelId, boolean hls, @NotNull Continuation<? super MidRollDataPattern> continuation);
    @Nullable
    public Object getPreRollPattern(int channelId, boolean hls, @NotNull Continuation<? super PreRollDataPattern> continuation);
    @Nullable
    public Object getPostRollPattern(int channelId, @NotNull Continuation<? super PostRollDataPattern> continuation);
    @NotNull
    public AdsChannelPattern getAdsChannelPatternById(int channelId);
    @Nullable
    public Object getAdsForChannelOneTime(int channelId, boolean mod200, @NotNull Continuation<? super List<? extends FullScreenBlock>> continuation);
    @Nullable
    public Object getAdsBannersOneTime(@NotNull Continuation<? super List<BannerBlock>> continuation);
    /**
     * Flow counterparts of the OneTime reads; they return at once and deliver lists only to
     * collectors.
     */
    @NotNull
    Flow<List<BannerBlock>> getAdsBanners();
    @NotNull
    Flow<List<FullScreenBlock>> getAdsForChannel(int channelId, boolean mod200);
    @NotNull
    Flow<List<FullScreenBlock>> getAdsMidrollForChannel(int channelId);
    @Nullable
    Object getAdsMidrollForChannelOneTime(int channelId, @NotNull Continuation<? super List<? extends FullScreenBlock>> continuation);
    @NotNull
    Flow<Integer> getInterstitialTimeout();
    @Nullable
    public Object getNotTargetAdsOneTime(@NotNull Continuation<? super List<? extends FullScreenBlock>> continuation);
    @NotNull
    Flow<List<FullScreenBlock>> getNotTargetAds();
    @NotNull
    Flow<String> getVpaidUrl();
    @Nullable
    Object getMidRollsAvailable(int channelId, @NotNull Continuation<? super Boolean> continuation);
}
