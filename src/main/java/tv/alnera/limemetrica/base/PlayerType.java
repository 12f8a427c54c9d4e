/*
 * Identifies which player is showing video, with a short label for each kind.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PlayerType {
    /**
     * ExoPlayer maps to standard, while VitrinaPlayer and WebView map to the lowercase labels
     * vitrina and webview.
     */
    VitrinaPlayer("vitrina"), WebView("webview"), ExoPlayer("standard");
    private static final EnumEntries<PlayerType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    PlayerType(String value) {this.value = value;}
    @NotNull
    public static EnumEntries<PlayerType> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
