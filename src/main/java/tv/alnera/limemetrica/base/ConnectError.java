/*
 * Classifies a connection failure by side (client, backend or frontend), with each label prefixed
 * by error-.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ConnectError {
    Client("error-client"), Backend("error-backend"), Frontend("error-frontend");

    private static final EnumEntries<ConnectError> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The label is set in the constructor and is final, so getValue returns the same string for
     * the life of the constant.
     */
    @NotNull private final String value;
    ConnectError(String value) { this.value = value; }

    @NotNull
    public static EnumEntries<ConnectError> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public String getValue() {
        return this.value;
    }
}
