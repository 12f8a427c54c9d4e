/*
 * Domain contract for SocDem data keyed by feed channel. Suspend calls fetch it, pass
 * channel-change input with an optional user id, record a channel switch with a long start time,
 * and record the exit to the channel list. forceUpdate is the one plain call, taking a channel id
 * and a long duration.
 */
package ru.alnera.ads.api.domain;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.alnera.ads.api.data.models.SocDem;
import ru.alnera.ads.api.data.models.parsers.vitrina.DataForSocDemParser;

public interface SocDemRepository {

    @Nullable
    Object getSocDem(int feedChannelId, @NotNull Continuation<? super SocDem> continuation);

    @Nullable
    Object onChannelChange(@NotNull List<DataForSocDemParser> dataList, @Nullable Integer userId, @NotNull Continuation<? super Unit> continuation);

    void forceUpdate(int feedChannelId, long duration);

    @Nullable
    Object setChannel(int channelId, long startTime, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object exitToChannelList(@NotNull Continuation<? super Unit> continuation);
}
