/*
 * Screen spots where a banner can sit: start, channel list, program list, favorites and
 * chromecast, each with the label getValue returns.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BannerPosition {
    Start("start"),
    /**
     * ChannelList and EpgList share their labels with AdvertShowType.Channels and
     * AdvertShowType.Epg.
     */
    ChannelList("channel list"),
    EpgList("list of programs"),
    Favorite("favorites"),
    ChromeCast("chromecast");

    @NotNull
    private final String value;

    BannerPosition(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BannerPosition> getEntries() {
        return $ENTRIES;
    }
}
