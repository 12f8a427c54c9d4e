/*
 * Where or why an ad is shown, from pre-, mid- and post-roll to pause, exit, casting and channel
 * or program lists, each with the label getValue returns.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdvertShowType {
    PreRoll("pre"),
    Mid("mid"),
    /**
     * Mid35 has its own label, mid35, kept apart from Mid so reports can tell the two slots apart.
     */
    Mid35("mid35"),
    PostRoll("post"),
    Start("start"),
    Pause("pause"),
    ExitFullScreen("exit full screen"),
    Exit("exit"),
    ChromeCast("chromecast"),
    /**
     * Channels and Epg use the same labels as BannerPosition.ChannelList and
     * BannerPosition.EpgList.
     */
    Channels("channel list"),
    Epg("list of programs"),
    Tvis("TVIS"),
    /**
     * Unknown carries an empty string, so getValue returns "" rather than null for it.
     */
    Unknown("");

    @NotNull
    private final String value;

    AdvertShowType(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AdvertShowType> getEntries() {
        return $ENTRIES;
    }
}
