/*
 * Single callback reporting a program guide event: its source and display state, the channel ids
 * involved, a time value, the profile name and whether the user is signed in.
 */
package tv.alnera.limemetrica.base;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BaseEpgEvents {
    void reportEpgEvent(@NotNull EpgSource epgSource, @NotNull ShowEpgState showEpgState, @NotNull List<Integer> channels, long time, @NotNull String profile, boolean authorised);

}
