/*
 * Domain contract for Vitrina ad data scoped to one current channel. setChannel supplies the feed
 * channel, start time and optional start and finish delays. None of the suspend getters takes a
 * channel id, so they depend on whatever channel state the implementation holds. Those getters
 * return full-screen blocks, slot patterns, TvisBlock lists, SocDem input and program ids.
 */
package ru.alnera.ads.api.domain;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.alnera.ads.api.data.models.parsers.vitrina.DataForSocDemParser;
import ru.alnera.ads.models.adsdata.FullScreenBlock;
import ru.alnera.ads.models.patterns.slotsPatterns.MidRollDataPattern;
import ru.alnera.ads.models.patterns.slotsPatterns.PostRollDataPattern;
import ru.alnera.ads.models.patterns.slotsPatterns.PreRollDataPattern;
import ru.alnera.ads.models.tvisData.TvisBlock;

public interface VitrinaAdsRepository {

    @Nullable
    Object getAdsForChannel(@NotNull Continuation<? super List<? extends FullScreenBlock>> continuation);
    @Nullable
    Object getAdsMidrollForChannel(@NotNull Continuation<? super List<? extends FullScreenBlock>> continuation);

    @Nullable
    Object getPreRollPattern(@NotNull Continuation<? super PreRollDataPattern> continuation);

    @Nullable
    Object getPostRollPattern(@NotNull Continuation<? super PostRollDataPattern> continuation);

    @Nullable
    Object getMidRollPattern(@NotNull Continuation<? super MidRollDataPattern> continuation);

    @Nullable
    Object getTvisForChannel(@NotNull Continuation<? super List<TvisBlock>> continuation);

    /**
     * Suspends to obtain a Flow instead of returning one directly; the caller then collects that
     * Flow for lists of SocDem input.
     */
    @Nullable
    Object getDataForSocDem(@NotNull Continuation<? super Flow<? extends List<DataForSocDemParser>>> continuation);

    /**
     * startTime is an int here, whereas SocDemRepository.setChannel takes a long start time.
     */
    void setChannel(int feedChannelId, int startTime, @Nullable Integer startDelay, @Nullable Integer finishDelay);

    @Nullable
    Object getUniqueProgramIds(@NotNull Continuation<? super List<Integer>> continuation);

    void dropAdsRepeatRequestTimer();
}
