/*
 * Names the page callbacks an ad can raise: error, view, impression, click, expand, skip, stop,
 * pause and resume, user actions, and video progress from start to completion.
 */
package tv.alnera.hbb.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PageCallbackEnum {
    AD_ERROR,
    CREATIVE_VIEW,
    AD_IMPRESSION,
    AD_CLICK_THRU,
    AD_EXPAND,
    AD_SKIPPED,
    AD_STOPPED,
    AD_RESUMED,
    AD_PAUSED,
    USER_CLOSE,
    USER_MINIMIZE,
    USER_ACCEPT_INVITATION,
    VIDEO_COMPLETE,
    VIDEO_THIRD_QUARTILE,
    VIDEO_MIDPOINT,
    VIDEO_FIRST_QUARTILE,
    VIDEO_START;

    /**
     * Built once from values() when the class loads, so getEntries hands back the same list on
     * every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PageCallbackEnum> getEntries() {
        return $ENTRIES;
    }
}
