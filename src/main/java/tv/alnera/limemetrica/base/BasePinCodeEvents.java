/*
 * Reports PIN code actions: entry and change with an optional state string, a reminder request,
 * and the user cancelling a change.
 */
package tv.alnera.limemetrica.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * None of the interface methods has a body, so each implementation has to supply all four.
 */
public interface BasePinCodeEvents {
    void reportInputPinCode(@Nullable String state);

    void reportRemindPinCode();

    void reportChangePinCode(@Nullable String state);

    void reportChangePinCodeUserCancel();

    /**
     * No-op static versions of the four methods that an implementation can call from its own
     * overrides when it has nothing to report.
     */
    final class DefaultImpls {
        public static void reportInputPinCode(@NotNull BasePinCodeEvents basePinCodeEvents, @Nullable String state) {
        }

        public static void reportRemindPinCode(@NotNull BasePinCodeEvents basePinCodeEvents) {
        }

        public static void reportChangePinCode(@NotNull BasePinCodeEvents basePinCodeEvents, @Nullable String state) {
        }

        public static void reportChangePinCodeUserCancel(@NotNull BasePinCodeEvents basePinCodeEvents) {
        }
    }
}
