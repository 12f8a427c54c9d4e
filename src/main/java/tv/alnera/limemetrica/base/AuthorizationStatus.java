/*
 * Sign-in method reported through AuthorizationOnTv.authorizeAfter, with the label getStatus
 * returns.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AuthorizationStatus {
    /**
     * Sole constant, so getEntries yields a one-element list.
     */
    Email("email");

    @NotNull
    private final String status;

    /**
     * Only stores the label; it is fixed once the enum class loads.
     */
    AuthorizationStatus(String status) {
        this.status = status;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AuthorizationStatus> getEntries() {
        return $ENTRIES;
    }
}
