/*
 * Enumerates the places a sidebar can be opened from, each tied to a fixed text label. Unlike most
 * of the sibling enums, most labels here are Cyrillic text rather than English.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SideBarSource {
    ADS("реклама"),
    MENU("меню"),
    DIALOG_ADS("диалог причины показа"),
    PUSH("push"),
    PLAYER("плеер"),
    SECOND_LAUNCH("второй запуск");

    /**
     * Built once from values() at class load, in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    SideBarSource(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<SideBarSource> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue(){
        return value;
    }
}
