/*
 * Names where the rate-the-app flow was started: profile, sidebar or an offer to rate.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum  RateAppSourceCall {
    /**
     * Constants are upper case here, unlike most enums in this package, but getValue still returns
     * lowercase labels such as offer to rate the app.
     */
    PROFILE("profile"), SIDEBAR("sidebar"), OFFER_RATE("offer to rate the app");
    private static final EnumEntries<RateAppSourceCall> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    RateAppSourceCall(String value) {this.value = value;}
    @NotNull
    public static EnumEntries<RateAppSourceCall> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
