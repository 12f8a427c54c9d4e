/*
 * Keeps one strategy per payment service and the request values shared by every call. init checks
 * and sets up each strategy, and e collects one result per service into initServicesMap, firing
 * the callback once the count of results matches the count of strategies. Each request method
 * looks up the strategy for the named service, builds that service's request data from the shared
 * fields, and turns the strategy's listeners into the app's callbacks. The purchase, QR and
 * disable calls first hand the strategy a result listener and only then start the request, so the
 * listener is set before the request runs.
 */
package alnera.ru.ctv.Billing.mvvm.model;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import alnera.ru.ctv.Billing.SkuHashData;
import alnera.ru.ctv.Billing.StatusBilling;
import alnera.ru.ctv.Billing.mvvm.interfaces.BillingResponseCallBack;
import alnera.ru.ctv.Billing.mvvm.interfaces.InitBillingCallBack;
import alnera.ru.ctv.Billing.mvvm.interfaces.RequestBuyYoomoneyPurchacesCallBack;

import valvovia.billing.YooMoneyWebPurchaseListener;

import tv.alnera.androidbillingmodule.interfaces.IPayServicesStrategy;
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestInventoryListener;
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestPurchasesListener;
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestTransferDeviceListListener;
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestTransferListener;
import tv.alnera.androidbillingmodule.service.BaseInitBillingData;
import tv.alnera.androidbillingmodule.service.EnumPaymentService;
import tv.alnera.androidbillingmodule.service.PurchaseData;
import tv.alnera.androidbillingmodule.service.SkuDetailData;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.YooMoneyWebPaymentStrategy;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.callBacks.IYooMoneyWebSetup;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.callBacks.YooMoneyDisableSubscriptionCallBack;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data.YooMoneyCtvWebBuySubscriptionData;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data.YooMoneyDisableSubscriptionData;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data.YooMoneyRequestPurchaseData;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data.YooMoneyRequestTransferDeviceListData;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data.YooMoneyRequestTransferSubscriptionData;

/**
 * Talks to the payment services through their strategies. Only the YooMoney web strategy exists,
 * so it is the one service here; every request names the service it is meant for, and a service
 * without a strategy answers as unavailable.
 */
public class BillingModel {
    /**
     * A LinkedHashMap, so init and onActivityResult visit strategies in the order the constructor
     * puts them.
     */
    private final Map<EnumPaymentService, IPayServicesStrategy> strategies = new LinkedHashMap<>();
    /**
     * Filled by e with one entry per answered service; its size against strategies' size is how e
     * knows every service has answered.
     */
    private final HashMap<EnumPaymentService, Boolean> initServicesMap = new HashMap<>();
    /**
     * These values go into the request data objects, but not all into each: xToken reaches only
     * the purchases and disable requests, and languageIso only the purchases and disable requests.
     */
    private final String mainDomain;
    private final String userAgent;
    private final String xLhdAgent;
    private final String xToken;
    private final String languageIso;

    public BillingModel(String mainDomain, String userAgent, String xLhdAgent, String xToken, String languageIso) {
        this.mainDomain = mainDomain;
        this.userAgent = userAgent;
        this.xLhdAgent = xLhdAgent;
        this.xToken = xToken;
        this.languageIso = languageIso;
        // The only strategy put here, so strategies.size() is 1 and the first answer in init
        // completes the setup.
        strategies.put(EnumPaymentService.yooMoneyWebView, new YooMoneyWebPaymentStrategy(mainDomain));
    }

    /**
     * Sets up every strategy. A strategy whose service cannot run here (no WebView for YooMoney)
     * is reported as not inited; the callback runs once all have answered.
     */
    public void init(Activity activity, InitBillingCallBack callBack) {
        // Cleared first so results from an earlier init do not count towards this one's total.
        initServicesMap.clear();
        for (Map.Entry<EnumPaymentService, IPayServicesStrategy> entry : strategies.entrySet()) {
            EnumPaymentService service = entry.getKey();
            IPayServicesStrategy strategy = entry.getValue();
            // A service that cannot run is recorded as false at once, without calling its init.
            if (!strategy.isVerifyExistenceService(activity)) {
                e(this, service, Boolean.FALSE, callBack, StatusBilling.YOOMONEY_BILLING_UNAVAILABLE);
                continue;
            }
            // The setup lambda runs when the strategy finishes; it records true with YOOMONEY_OK,
            // so the service only counts as inited once that answer arrives.
            strategy.init(activity, (IYooMoneyWebSetup) () -> e(this, service, Boolean.TRUE, callBack, StatusBilling.YOOMONEY_OK), new BaseInitBillingData() { });
        }
    }

    /**
     * Records the setup result of one service and reports the whole map once every strategy has
     * answered.
     */
    public static void e(BillingModel billingModel, EnumPaymentService service, Boolean inited, InitBillingCallBack callBack, StatusBilling status) {
        // With the single strategy, a missing WebView gives {yooMoneyWebView=false} and
        // YOOMONEY_BILLING_UNAVAILABLE, and a finished setup gives {yooMoneyWebView=true} and
        // YOOMONEY_OK. With several services, the status passed on is that of whichever answered
        // last.
        billingModel.initServicesMap.put(service, inited);
        if (billingModel.initServicesMap.size() == billingModel.strategies.size()) {
            // Passes a copy, so a later init clearing the map does not change what the callback
            // was given.
            callBack.onBillingInit(new HashMap<>(billingModel.initServicesMap), status);
        }
    }

    /**
     * The SKU list sent to the strategy comes from SkuHashData for this service; success and
     * failure both come back as one Response.
     */
    public void requestInventoryFrom(EnumPaymentService service, BillingResponseCallBack<Map<String, SkuDetailData>> callBack) {
        IPayServicesStrategy strategy = strategies.get(service);
        if (strategy == null) {
            // A non-null error string is what makes Response.isError true.
            callBack.onResponse(new BillingResponseCallBack.Response<>(null, "no strategy for " + service));
            return;
        }
        strategy.requestInventory(new RequestInventoryListener() {
            @Override
            public void onSuccessRequestInventory(Map<String, SkuDetailData> skuDetails) {
                callBack.onResponse(new BillingResponseCallBack.Response<>(skuDetails, null));
            }

            @Override
            public void onErrorRequestInventory(String message) {
                callBack.onResponse(new BillingResponseCallBack.Response<>(null, message));
            }
        }, new SkuHashData().getSkuList(service));
    }

    /**
     * Adapts the listener form below into a Response, where the result is set on success and the
     * error on failure.
     */
    public void requestPurcases(EnumPaymentService service, BillingResponseCallBack<Map<String, PurchaseData>> callBack) {
        requestPurcases(service, new RequestPurchasesListener() {
            @Override
            public void onSuccessRequestPurchases(Map<String, PurchaseData> purchaseData) {
                callBack.onResponse(new BillingResponseCallBack.Response<>(purchaseData, null));
            }

            @Override
            public void onErrorRequestPurchases(String message) {
                // A null message would leave isError false, so it is replaced with "error" to keep
                // the failure visible.
                callBack.onResponse(new BillingResponseCallBack.Response<>(null, message == null ? "error" : message));
            }
        });
    }

    public void requestPurcases(EnumPaymentService service, RequestPurchasesListener listener) {
        IPayServicesStrategy strategy = strategies.get(service);
        if (strategy == null) {
            listener.onErrorRequestPurchases("error: no strategy for " + service);
            return;
        }
        // The purchases request carries the user agents, the token and the language; mainDomain is
        // passed separately.
        strategy.requestPurchases(new YooMoneyRequestPurchaseData(userAgent, xLhdAgent, xToken, false, languageIso), listener, mainDomain);
    }

    /**
     * Buys the pack for the e-mail. The result comes once the service has been asked for the
     * purchases again after the payment page.
     */
    public void buySubscription(EnumPaymentService service, String sku, String packName, String email, RequestBuyYoomoneyPurchacesCallBack callBack) {
        IPayServicesStrategy strategy = strategies.get(service);
        if (strategy == null) {
            return;
        }
        // The listener is given to the strategy before the buy request starts, so it is in place
        // when the payment result comes back.
        strategy.setPurchaseCallBacks(new YooMoneyWebPurchaseListener(this, callBack, sku, packName));
        // The buy data carries the SKU, the pack name, the e-mail and the user agents, but not the
        // token.
        strategy.buySubscription(new YooMoneyCtvWebBuySubscriptionData(sku, packName, email, userAgent, xLhdAgent));
    }

    /**
     * Asks for the confirmation token that the payment URL of the QR code carries.
     */
    public void requestQrToken(EnumPaymentService service, String sku, String packName, String email, RequestBuyYoomoneyPurchacesCallBack callBack, kotlin.jvm.functions.Function1<String, kotlin.Unit> tokenListener) {
        IPayServicesStrategy strategy = strategies.get(service);
        if (strategy == null) {
            return;
        }
        // Sets the same kind of purchase listener as buySubscription; tokenListener receives only
        // the token, and the purchase outcome still comes through callBack.
        strategy.setPurchaseCallBacks(new YooMoneyWebPurchaseListener(this, callBack, sku, packName));
        strategy.getConfirmationTokenForYooMoneyQr(new YooMoneyCtvWebBuySubscriptionData(sku, packName, email, userAgent, xLhdAgent), tokenListener);
    }

    public void disableSubscription(EnumPaymentService service, long packId, String packName, YooMoneyDisableSubscriptionCallBack callBack) {
        IPayServicesStrategy strategy = strategies.get(service);
        if (strategy == null) {
            return;
        }
        // The disable callbacks are set before the request, as with purchases.
        strategy.setDisableCallBacks(callBack);
        strategy.disableSubscription(new YooMoneyDisableSubscriptionData(packId, packName, xToken, userAgent, xLhdAgent, languageIso));
    }

    public void getSubscriptionTransferDeviceList(EnumPaymentService service, List<String> sku, String email, RequestTransferDeviceListListener listener) {
        IPayServicesStrategy strategy = strategies.get(service);
        if (strategy == null) {
            listener.onError("error: no strategy for " + service);
            return;
        }
        // The device list request is keyed by the SKU list and the e-mail; failures and a missing
        // strategy both go to listener.onError.
        strategy.getSubscriptionTransferDeviceList(new YooMoneyRequestTransferDeviceListData(sku, email, userAgent, xLhdAgent), listener);
    }

    public void transferSubscription(EnumPaymentService service, List<String> sku, String deviceId, String email, RequestTransferListener listener) {
        IPayServicesStrategy strategy = strategies.get(service);
        if (strategy == null) {
            listener.onError("error: no strategy for " + service);
            return;
        }
        // deviceId names the device the subscription moves to; the result reaches listener.
        strategy.transferSubscription(new YooMoneyRequestTransferSubscriptionData(sku, email, deviceId, userAgent, xLhdAgent), listener);
    }

    public void disableConnection(EnumPaymentService service) {
        IPayServicesStrategy strategy = strategies.get(service);
        if (strategy != null) {
            strategy.disableConnection();
        }
    }

    /**
     * Forwarded to every strategy in map order.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IPayServicesStrategy strategy : strategies.values()) {
            strategy.onActivityResult(requestCode, resultCode, data);
        }
    }
}
