/*
 * Reduces per-service purchase results into one subscription status and posts it to observers.
 * setHasSubscribed starts from a not-subscribed value and walks every service and every purchase.
 * Each purchase overwrites the previous value, so the last one iterated wins, and HashMap
 * iteration order decides which one that is. A yooMoneyWebView purchase carries package name,
 * start and end times and the cancel flag, while other services give only the product id. The
 * latest value is also kept in the public field, so the getters can read it synchronously.
 */
package alnera.ru.ctv.Billing.mvvm.data;

import android.util.Log;

import androidx.lifecycle.LiveData;

import java.util.HashMap;
import java.util.Map;

import tv.alnera.androidbillingmodule.service.EnumPaymentService;
import tv.alnera.androidbillingmodule.service.PurchaseData;

public class LiveDataHasSubscribed extends LiveData<LiveDataHasSubscribed.SubscribeInfo> {

    public SubscribeInfo subscribeInfo;

    /**
     * Needs setHasSubscribed to have run first, because the field starts null and is dereferenced
     * directly.
     */
    public String getSku_id() {
        return subscribeInfo.getSku_id();
    }

    /**
     * Unlike getSku_id, this tolerates a null field and reports false.
     */
    public boolean isHasSubscribed() {
        return subscribeInfo != null && subscribeInfo.isHasSubscribed();
    }

    public void setHasSubscribed(HashMap<EnumPaymentService, DataSubscribed> purchasesData, Boolean is_error) {
        Log.d("LiveDataSubDebug","#1");
        // Resets to not-subscribed with an empty id, so a map whose services all lack purchases
        // ends up posting this default.
        subscribeInfo = new SubscribeInfo(false, "");
        // A null map posts the default at once and skips the loop.
        if (purchasesData == null) {
            postValue(subscribeInfo);
            Log.d("LiveDataSubDebug","#2");
            return;
        }

        for (EnumPaymentService service : purchasesData.keySet()) {
            Log.d("LiveDataSubDebug","#3");
            // Services with a null entry are skipped entirely, and an empty purchase map leaves
            // the current value unchanged.
            if (purchasesData.get(service) != null && purchasesData.get(service).getPurchaseDetailsMap() != null) {
                Map<String, PurchaseData> purchaseDetails = purchasesData.get(service).getPurchaseDetailsMap();
                Log.d("LiveDataSubDebug","#4 purchase data map size = " + purchaseDetails.size() + " service: " + service + " ");
                if (purchaseDetails.size() > 0) {
                    Log.d("LiveDataSubDebug","#5");
                    for (String str : purchaseDetails.keySet()) {
                        Log.d("LiveDataSubDebug","#6");
                        // Only this service fills the package and time fields; other services keep
                        // the defaults of an empty package, null times and not canceled.
                        if (service == EnumPaymentService.yooMoneyWebView) {
                            Log.d("LiveDataSubDebug","#7");
                            PurchaseData purchaseData = purchaseDetails.get(str);
                            subscribeInfo = new SubscribeInfo(
                                    true,
                                    purchaseData.getProductId(),
                                    purchaseData.getPackageName(),
                                    purchaseData.getPurchaseTime(),
                                    purchaseData.getPurchaseTimeEnd(),
                                    purchaseData.isCanceled()
                            );
                        } else {
                            Log.d("LiveDataSubDebug","#8");
                            subscribeInfo = new SubscribeInfo(true, purchaseDetails.get(str).getProductId());
                        }


                    }
                }
            } else if (purchasesData.get(service) != null && purchasesData.get(service).getError() != null) {
                Log.d("LiveDataSubDebug","#9");
                subscribeInfo = new SubscribeInfo(is_error, null);
                postValue(subscribeInfo);
            }
        }
        Log.d("LiveDataSubDebug","#10");
        // Final post. postValue delivers on the main thread, so when several posts happen close
        // together an observer may see only this last value.
        postValue(subscribeInfo);
    }

    /**
     * Snapshot with no setters; the two-argument constructor leaves the package empty, the times
     * null and canceled false.
     */
    public static class SubscribeInfo {

        private boolean is_has_subscribe;
        private String sku_id;
        private String packName = "";
        private Long purchaseTimeStart = null;
        private Long purchaseTimeEnd = null;
        private boolean isCanceled = false;


        public SubscribeInfo(boolean is_has_subscribe, String sku_id) {
            this.is_has_subscribe = is_has_subscribe;
            this.sku_id = sku_id;
        }

        public SubscribeInfo(boolean is_has_subscribe, String sku_id, String packName, Long purchaseTimeStart, Long purchaseTimeEnd, boolean isCanceled) {
            this.is_has_subscribe = is_has_subscribe;
            this.sku_id = sku_id;
            this.packName = packName;
            this.purchaseTimeStart = purchaseTimeStart;
            this.purchaseTimeEnd = purchaseTimeEnd;
            this.isCanceled = isCanceled;
        }

        public String getPackName() {
            return packName;
        }

        public Long getPurchaseTimeEnd() {
            return purchaseTimeEnd;
        }

        public Long getPurchaseTimeStart() {
            return purchaseTimeStart;
        }

        public String getSku_id() {
            return sku_id;
        }

        public boolean isCanceled() {
            return isCanceled;
        }

        public boolean isHasSubscribed() {
            return is_has_subscribe;
        }
    }
}
