/*
 * Enumerates the two places a subscription can be turned off from, each with a fixed text label.
 * getEntries returns a list of both, built once at class load.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SubsDisableSource {
    ScreenSubs("subscription screen"),
    UserProfile("user profile");

    /**
     * Built once from values() at class load.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    SubsDisableSource(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<SubsDisableSource> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue(){
        return value;
    }
}
