/*
 * Maps each subscription plan to its store product ID for each of the Google and Huawei payment
 * services. The constructor copies the static ID fields into a nested map, so later changes to
 * those fields affect only instances built afterwards. Callers such as the purchase adapter build
 * a fresh instance for each lookup.
 */
package alnera.ru.ctv.Billing;

import java.util.ArrayList;
import java.util.HashMap;

import tv.alnera.androidbillingmodule.service.EnumPaymentService;

public class SkuHashData {
    private HashMap<EnumPaymentService, HashMap<Sku, String>> skuStorage;
    public static String google_month = "premium_month_kz_android";
    public static String google_three_month = "premium_3months_kz_android";
    public static String google_half_year = "premium_6months_kz_android";
    public static String huawei_month = "";
    public static String huawei_three_month = "";
    public static String huawei_half_year = "";

    public enum Sku {
        oneMonth,
        threeMounts,
        sixMounts
    }

    public SkuHashData() {
        HashMap<Sku, String> googleSkuHash = new HashMap<>();
        googleSkuHash.put(Sku.oneMonth, google_month);
        googleSkuHash.put(Sku.threeMounts, google_three_month);
        googleSkuHash.put(Sku.sixMounts, google_half_year);

        HashMap<Sku, String> huaweiSkuHash = new HashMap<>();
        huaweiSkuHash.put(Sku.oneMonth, huawei_month);
        huaweiSkuHash.put(Sku.threeMounts, huawei_three_month);
        huaweiSkuHash.put(Sku.sixMounts, huawei_half_year);

        skuStorage = new HashMap<>();
        skuStorage.put(EnumPaymentService.google, googleSkuHash);
        skuStorage.put(EnumPaymentService.huawei, huaweiSkuHash);
    }

    public String getSkuId(EnumPaymentService service, Sku sku) {
        // Unknown services yield the empty string; both stored services have an entry for all
        // three plans.
        String skuId = "";
        HashMap<Sku, String> servicesMap = skuStorage.get(service);
        if (servicesMap != null) skuId = servicesMap.get(sku);
        return skuId;
    }

    public ArrayList<String> getSkuList(EnumPaymentService service) {
        ArrayList<String> skuList = new ArrayList<>();
        HashMap<Sku, String> servicesMap = skuStorage.get(service);
        // Order follows the HashMap, not the enum, so callers cannot rely on plan order; an
        // unknown service gives an empty list.
        if (servicesMap != null) skuList.addAll(servicesMap.values());
        return skuList;
    }

}
