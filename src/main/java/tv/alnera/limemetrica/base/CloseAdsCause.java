/*
 * Gives the reason an ad was closed: disabling ads, a manual close or a timeout, each with its own
 * label.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CloseAdsCause {
    RemoveAds("disable ads"), Close("close"), Timeout("timeout");
    /**
     * getEntries hands back this single list, built when the class loads from values() in
     * declaration order.
     */
    private static final EnumEntries<CloseAdsCause> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    CloseAdsCause(String value) {this.value = value;}
    @NotNull
    public static EnumEntries<CloseAdsCause> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
