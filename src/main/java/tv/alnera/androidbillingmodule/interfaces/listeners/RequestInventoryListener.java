package tv.alnera.androidbillingmodule.interfaces.listeners;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

import tv.alnera.androidbillingmodule.service.SkuDetailData;

/**
 * Receives the details of the products a strategy offers, keyed by sku.
 */
public interface RequestInventoryListener {
    void onSuccessRequestInventory(@NotNull Map<String, SkuDetailData> skuDetails);

    void onErrorRequestInventory(@NotNull String message);
}
