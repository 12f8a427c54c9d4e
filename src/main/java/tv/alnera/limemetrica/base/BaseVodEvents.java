/*
 * Reports video-on-demand viewing: a start, time watched with a DisplayType, and opening content
 * from a VodContentOpenedSource.
 */
package tv.alnera.limemetrica.base;

import org.jetbrains.annotations.NotNull;

public interface BaseVodEvents {
    /**
     * Shares its name with the start and time watching methods in BaseApplicationEvents but has
     * different parameters, so a class implementing both ends up with overloads.
     */
    void sendStartWatching(@NotNull String id, @NotNull String name, @NotNull String source);

    void sendTimeWatching(@NotNull String id, @NotNull String name, @NotNull DisplayType displayType, @NotNull String source);

    void sendMoveToContent(@NotNull String id, @NotNull String name, @NotNull VodContentOpenedSource source);
}
