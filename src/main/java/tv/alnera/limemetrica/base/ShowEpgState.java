/*
 * Enumerates the EPG availability states for a show, each tied to a fixed text label exposed
 * through getValue. The entries list is built once when the class loads and then shared.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ShowEpgState {
    ArchiveAvailable("archive \u0430vailable"),
    ArchiveNotAvailable("archive unavailable"),
    NotEpg("missing"),
    NoResponseReceived("no response");

    /**
     * Built once from values() at class load, so getEntries returns the same list, in declaration
     * order, on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    ShowEpgState(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<ShowEpgState> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue(){
        return value;
    }
}
