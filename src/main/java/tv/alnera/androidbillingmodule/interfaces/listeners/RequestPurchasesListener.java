package tv.alnera.androidbillingmodule.interfaces.listeners;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

import tv.alnera.androidbillingmodule.service.PurchaseData;

/**
 * Receives the purchases a strategy found, keyed by product id.
 */
public interface RequestPurchasesListener {
    void onSuccessRequestPurchases(@NotNull Map<String, PurchaseData> purchaseData);

    void onErrorRequestPurchases(@Nullable String message);
}
