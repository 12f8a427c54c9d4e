package tv.alnera.androidbillingmodule.interfaces.listeners;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.alnera.androidbillingmodule.service.EnumPurchaseState;

/**
 * Receives the confirmation token of a payment, or why there is none.
 */
public interface RequestPurchasesTokenListener {
    void onSuccessRequestPurchases(@Nullable String confirmationToken);

    void onErrorRequestPurchases(@NotNull String message, @NotNull EnumPurchaseState state);
}
