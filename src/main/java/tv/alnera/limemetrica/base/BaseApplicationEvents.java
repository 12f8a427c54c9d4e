/*
 * Contract for app-wide viewing analytics: time watched, watching started, moves between channels,
 * favourites, side bar actions, app sharing and the TV program. It also offers setCurrentEpgId,
 * which by default passes the program id to a static TechAnalytics setter.
 */
package tv.alnera.limemetrica.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.alnera.limemetrica.common.MetricaEnums;
import tv.alnera.vitrinaevents.TechAnalytics;

/**
 * The platform string is declared once, in BaseProfileEvents, as a property, so one
 * implementation can satisfy all of them.
 */
public interface BaseApplicationEvents {
    /**
     * isAd is a nullable Boolean here, so callers can pass null for an unknown ad state, while
     * sendStartWatching takes a plain boolean.
     */
    void sendTimeWatching(int channelId, @Nullable String name, @Nullable String synonym, @NotNull PlayerType playerType, @Nullable ForeignStream foreignStream, boolean isFavorite, boolean isSoundOn, boolean isFullScreen, @Nullable String quality, @Nullable String channelList, @NotNull String channelListType, boolean isPip, boolean isTvis, boolean isChromecast, boolean isDlna, @Nullable Boolean isAd, boolean showBlockQuestion);

    /**
     * Same data as sendTimeWatching, but with a Profile and no channelId.
     */
    void sendTimeWatchingOwnMetrica(@Nullable String name, @Nullable String synonym, @NotNull PlayerType playerType, @Nullable ForeignStream foreignStream, boolean isFavorite, boolean isSoundOn, boolean isFullScreen, @Nullable String quality, @Nullable String channelList, @NotNull String channelListType, boolean isPip, boolean isTvis, boolean isChromecast, @NotNull MetricaEnums.Profile profile, boolean isDlna, @Nullable Boolean isAd, boolean showBlockQuestion);

    /**
     * isFullScreen is a nullable Boolean, unlike the plain boolean in both time watching methods.
     */
    void sendStartWatching(@Nullable Long id, @Nullable String name, @Nullable String synonym, @Nullable String prefix, @NotNull PlayerType playerType, @Nullable ForeignStream foreignStream, boolean isFav, @Nullable String channelListSource, @Nullable String quality, boolean isAd, @NotNull MetricaEnums.Profile profile, @Nullable Boolean isFullScreen, boolean isChannelListed);

    void sendFavouriteAction(@Nullable String id, @Nullable String name, @NotNull FavouriteAction favouriteAction, @NotNull FavoriteScreen screen);

    void sendSideBarEvent(@NotNull SideBarEvent action, @NotNull SideBarSource source);

    /**
     * isVod lets the same channel move event also cover video-on-demand content.
     */
    void sendMoveOnChannel(@Nullable String id, @Nullable String name, @Nullable String epgId, @Nullable Long article, @Nullable String source, @NotNull OpenChannelPlace place, boolean isAd, @NotNull MetricaEnums.Profile profile, @NotNull PlayerType playerType, boolean isVod);

    void sendShareApp(@NotNull ShareAppScreen screen);

    void sendTvProgram(@NotNull TvProgramAction tvProgramAction);


    /**
     * The default body forwards to DefaultImpls, so every implementation that does not override it
     * writes to the one static TechAnalytics value shared by all of them.
     */
    default void setCurrentEpgId(@Nullable Long currentEpgId) {
        DefaultImpls.setCurrentEpgId(this, currentEpgId);
    }

    /**
     * Holds the default body as a static method that takes the receiver explicitly; the epg id
     * goes to TechAnalytics whichever instance is passed.
     */
    final class DefaultImpls {
        public static void setCurrentEpgId(@NotNull BaseApplicationEvents baseApplicationEvents, @Nullable Long currentEpgId) {
            TechAnalytics.setCurrentEpgId(currentEpgId);
        }
    }
}
