/*
 * Gives how a quest ended: successfully, by closing or unsuccessfully.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum QuestState {
    /**
     * Labels differ from the constant names. For example, Success maps to successfully, so compare
     * against the getValue output exactly.
     */
    Success("successfully"), Close("closing"), Failed("unsuccessfuly");

    private static final EnumEntries<QuestState> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    QuestState(String value) {this.value = value;}
    @NotNull
    public static EnumEntries<QuestState> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
