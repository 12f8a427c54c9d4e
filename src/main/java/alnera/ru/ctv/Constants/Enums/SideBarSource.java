/*
 * Lists the ways the sidebar can be opened, each carrying a text label that toString returns in
 * place of the constant name.
 */
package alnera.ru.ctv.Constants.Enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SideBarSource {
    ADS("ads"),
    ICON("icon"),
    /**
     * DIALOG_ADS maps to the phrase "reasons for displaying ads dialog", not a short token.
     */
    DIALOG_ADS("reasons for displaying ads dialog"),
    PUSH("push"),
    PLAYER("player"),
    SECOND_LAUNCH("second launch");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    @NotNull
    public static EnumEntries<SideBarSource> getEntries() {
        return $ENTRIES;
    }

    SideBarSource(String value) {
        this.value = value;
    }

    @Override
    @NotNull
    public String toString() {
        return this.value;
    }
}
