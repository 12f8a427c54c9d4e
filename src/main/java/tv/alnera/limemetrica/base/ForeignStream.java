/*
 * Tells apart playback handed to an external player and playback of an external video stream.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ForeignStream {
    ForeignPlayer("external player"), ForeignUrl("external video stream");
    /**
     * The list from getEntries is built once when the class loads and follows declaration order:
     * ForeignPlayer, then ForeignUrl.
     */
    private static final EnumEntries<ForeignStream> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    ForeignStream(String value) {this.value = value;}
    @NotNull
    public static EnumEntries<ForeignStream> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
