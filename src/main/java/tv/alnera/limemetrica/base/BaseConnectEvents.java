/*
 * Reports connection results at a ConnectPoint: a general result with text, a success, an error
 * with status and cause, and a billing result. The button label is optional in all but the success
 * report.
 */
package tv.alnera.limemetrica.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BaseConnectEvents {
    void sendConnect(@NotNull ConnectPoint connectPoint, boolean isSuccess, @NotNull String text, @Nullable String buButton);

    void sendConnectOk(@NotNull ConnectPoint connectPoint, @NotNull String buButton);

    void sendConnectError(@NotNull ConnectPoint connectPoint, @NotNull String status, @NotNull ConnectError error, @Nullable String buButton);

    /**
     * The parameter is named connectPoint but takes a Billing value, not a ConnectPoint.
     */
    void sendConnectBilling(@NotNull Billing connectPoint, boolean isSuccess, @Nullable String buButton);
}
