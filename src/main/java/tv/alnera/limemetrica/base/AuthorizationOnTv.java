/*
 * Callbacks for TV sign-in: a finished authorization with its status, or a code entry error.
 */
package tv.alnera.limemetrica.base;

import org.jetbrains.annotations.NotNull;

public interface AuthorizationOnTv {
    void authorizeAfter(@NotNull AuthorizationStatus status);

    void inputCodeError(@NotNull String status);
}
