/*
 * Carries the result of a product-details request: the string constructor records an error and
 * leaves the map null, while the map constructor stores the map and leaves the error null, so a
 * null error marks a success.
 */
package alnera.ru.ctv.Billing.mvvm.data;

import androidx.annotation.NonNull;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

import tv.alnera.androidbillingmodule.service.SkuDetailData;

public class DataPurchase {
    private Map<String, SkuDetailData> skuDetailsMap;
    private String error;

    public DataPurchase(String error) {
        this.error = error;
    }

    public DataPurchase(@NonNull  Map<String, SkuDetailData> detailsMap) {
        skuDetailsMap = detailsMap;
    }

    @Nullable
    public String getError() {
        return error;
    }

    @Nullable
    public Map<String, SkuDetailData> getSkuDetailsMap() {
        return skuDetailsMap;
    }

}
