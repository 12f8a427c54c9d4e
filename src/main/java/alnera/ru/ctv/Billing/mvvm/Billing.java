/*
 * Sits between the screens and BillingModel. Requests go to the model per payment service, and
 * each successful purchase answer is folded into liveDataHasSubscribed through publish, which
 * wraps one service's purchases as DataSubscribed. Toast texts travel in toastLiveData as single
 * events, either the constants below or a server message. An activity must be handed in first,
 * through getLiveDataInitedBilling or showPurchaseDialogFragment, or showPurchasePopup does
 * nothing. The subscription fragment, the TV popup and the QR poll timer are each held in one
 * field, so only one of each is tracked at a time.
 */
package alnera.ru.ctv.Billing.mvvm;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import alnera.ru.ctv.Billing.mvvm.data.DataSubscribed;
import alnera.ru.ctv.Billing.mvvm.data.LiveDataHasSubscribed;
import alnera.ru.ctv.Billing.mvvm.data.LiveDataInitedBilling;
import alnera.ru.ctv.Billing.mvvm.interfaces.RequestBuyYoomoneyPurchacesCallBack;
import alnera.ru.ctv.Billing.mvvm.model.BillingModel;
import alnera.ru.ctv.Billing.ui.SubscriptionFragment;
import alnera.ru.ctv.R;
import alnera.ru.ctv.Statitics.AdsPurchaiseReporter;
import alnera.ru.domain.models.config.PackData;
import alnera.ru.domain.utils.SingleEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import valvovia.billing.PurchaseTimer;
import valvovia.callbacks5.BillingClickListener;

import tv.alnera.androidbillingmodule.interfaces.listeners.RequestTransferDeviceListListener;
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestTransferListener;
import tv.alnera.androidbillingmodule.service.EnumPaymentService;
import tv.alnera.androidbillingmodule.service.EnumPurchaseState;
import tv.alnera.androidbillingmodule.service.PurchaseData;
import tv.alnera.androidbillingmodule.service.TransferDeviceListData;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.callBacks.YooMoneyDisableSubscriptionCallBack;

/**
 * The app's side of billing: sets up the payment services, keeps the subscription state that the
 * screens and ads follow, and opens the purchase screens. The state comes only from the payment
 * server's answers.
 */
public class Billing {
    /** Toast texts that MainActivity turns into its own strings. */
    public static final String BILLING_UNAVAILABLE = "billing_unavailable";
    /**
     * Posted when renewal was cancelled but no end date for the pack could be read.
     */
    public static final String CANCEL_SUBSCRIPTION = "cancel_subscription";
    /** Followed by the end date: "cancel_subscription_period:dd.MM.yyyy". */
    public static final String CANCEL_SUBSCRIPTION_PERIOD = "cancel_subscription_period:";

    /**
     * Told when a purchase screen opens and closes; MainActivity's own callbacks also hear of
     * purchases.
     */
    public interface ShowPurchaseCallback {
        /**
         * Every method has an empty default, so a caller overrides only the events it needs.
         */
        default void onOpen() { }

        default void onClose() { }

        default void onFilmsPurchased() { }

        default void onSubscriptionPurchased() { }

        default void onPurchasingCanceled() { }

        default void onShowPurchaseDialog() { }
    }

    private final BillingModel billingModel;
    /**
     * Fixed at construction and returned by isLandscapeOnly.
     */
    private final boolean tvMode;
    /**
     * Written with postValue, so billing callbacks may post from any thread. If several posts
     * happen before the main thread runs, only the last is delivered.
     */
    private final MutableLiveData<SingleEvent<String>> toastLiveData = new MutableLiveData<>();
    private final LiveDataHasSubscribed liveDataHasSubscribed = new LiveDataHasSubscribed();
    private LiveDataInitedBilling liveDataInitedBilling;
    /**
     * The last activity handed in. It is replaced on later calls but never cleared, and
     * showPurchasePopup builds its dialog on it.
     */
    private AppCompatActivity activity;
    private SubscriptionFragment subscriptionFragment;
    private Dialog purchasePopup;
    /**
     * Where the open popup was started from; its purchase button passes this on to the
     * subscription screen. It is Menu until a popup sets it.
     */
    private AdsPurchaiseReporter.WhereUserDid popupWhere = AdsPurchaiseReporter.WhereUserDid.Menu;
    /**
     * Non-null only while a QR payment poll runs; deleteQrListeners cancels it and clears it.
     */
    private PurchaseTimer purchaseTimer;

    public Billing(BillingModel billingModel, boolean tvMode) {
        this.billingModel = billingModel;
        this.tvMode = tvMode;
    }

    /**
     * Starts the setup once; later calls return the same live data, which posts the subscription
     * state each time it changes.
     */
    public LiveDataInitedBilling getLiveDataInitedBilling(AppCompatActivity activity) {
        // The activity is replaced on every call, even when the live data already exists, so later
        // dialogs use the newest activity.
        this.activity = activity;
        if (liveDataInitedBilling == null) {
            liveDataInitedBilling = new LiveDataInitedBilling(this, billingModel, activity);
        }
        return liveDataInitedBilling;
    }

    public LiveData<SingleEvent<String>> getToastLiveData() {
        return toastLiveData;
    }

    public LiveDataHasSubscribed getLiveDataHasSubscribed() {
        return liveDataHasSubscribed;
    }

    /**
     * Publishes the purchases the payment services reported.
     */
    public LiveDataHasSubscribed getLiveDataHasSubscribed(HashMap<EnumPaymentService, DataSubscribed> purchasesData) {
        liveDataHasSubscribed.setHasSubscribed(purchasesData, false);
        return liveDataHasSubscribed;
    }

    public boolean isHaveSubscription() {
        return liveDataHasSubscribed.isHasSubscribed();
    }

    /**
     * Asks the service for the purchases again and publishes them; the listener hears whether a
     * subscription was found.
     */
    public void requestPurchases(EnumPaymentService service, Function1<Boolean, Unit> listener) {
        billingModel.requestPurcases(service, response -> {
            // On error a billing-unavailable toast is posted and the listener hears false. Nothing
            // is published, so the last subscription state stays as it was.
            if (response.isError()) {
                toastLiveData.postValue(new SingleEvent<>(BILLING_UNAVAILABLE));
                listener.invoke(false);
                return;
            }
            Map<String, PurchaseData> purchases = response.getResult();
            publish(service, purchases);
            // Any purchase counts as found: one entry gives true, an empty map gives false, and
            // the empty map is still published.
            listener.invoke(!purchases.isEmpty());
        });
    }

    private void publish(EnumPaymentService service, Map<String, PurchaseData> purchases) {
        // Each call publishes one service's purchases, copied into a new map, so later changes to
        // the caller's map do not reach the published state.
        HashMap<EnumPaymentService, DataSubscribed> data = new HashMap<>();
        data.put(service, new DataSubscribed(new HashMap<>(purchases)));
        getLiveDataHasSubscribed(data);
    }

    public void showPurchaseDialogFragment(AppCompatActivity activity, AdsPurchaiseReporter.WhereUserDid where, ShowPurchaseCallback callback) {
        this.activity = activity;
        // An open TV popup is dismissed first, so it does not stay behind the subscription screen.
        closePurchaseDialogs();
        SubscriptionFragment fragment = SubscriptionFragment.newInstance(where);
        subscriptionFragment = fragment;
        // BillingLifecycleObserver follows this fragment's lifecycle and reports to the callback.
        // The popup's purchase path passes a null callback.
        fragment.getLifecycle().addObserver(new BillingLifecycleObserver(this, callback, activity));
        // commitAllowingStateLoss opens the screen even after the activity has saved its state, in
        // which case the transaction can be lost on restore. The back stack entry lets Back close
        // the screen.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment)
                .addToBackStack("SubscriptionFragment")
                .commitAllowingStateLoss();
    }

    /**
     * On TV the sidebar's entry first asks in a small popup; its purchase button opens the
     * subscription screen.
     */
    public void showPurchasePopup(AdsPurchaiseReporter.WhereUserDid where) {
        // Until some activity has been handed in, the call does nothing.
        if (activity == null) {
            return;
        }
        closePurchaseDialogs();
        popupWhere = where;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_purchase_popup);
        Button purchase = dialog.findViewById(R.id.button_purchase);
        // 0 is passed for the purchase button and 1 for the cancel button.
        purchase.setOnClickListener(new BillingClickListener(this, activity, 0));
        purchase.setOnFocusChangeListener(new PurchaseFocusListener(activity, purchase));
        dialog.findViewById(R.id.button_cancel).setOnClickListener(new BillingClickListener(this, activity, 1));
        purchasePopup = dialog;
        dialog.show();
        purchase.requestFocus();
    }

    public static void onPurchaseButtonClicked(Billing billing, AppCompatActivity activity, View view) {
        billing.showPurchaseDialogFragment(activity, billing.popupWhere, null);
    }

    public static void onCancelButtonClicked(Billing billing, AppCompatActivity activity, View view) {
        billing.closePurchaseDialogs();
    }

    public void closePurchaseDialogs() {
        // With no popup open this does nothing. Clearing the field keeps a second call from
        // dismissing the same dialog again.
        if (purchasePopup != null) {
            purchasePopup.dismiss();
            purchasePopup = null;
        }
    }

    public boolean isFragmentSubscriptionShow() {
        // False once the fragment is removed, even though the field still holds it.
        return subscriptionFragment != null && subscriptionFragment.isAdded();
    }

    /** The subscription screens lay themselves out again on rotation. */
    public void onConfigurationChanged(int orientation, Context context) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        billingModel.onActivityResult(requestCode, resultCode, data);
    }

    /** Whose lifecycle BillingLifecycleObserver follows: the open subscription screen. */
    public static LifecycleOwner getLifecycleOwner(Billing billing) {
        // Null until the first showPurchaseDialogFragment call.
        return billing.subscriptionFragment;
    }

    public static boolean isLandscapeOnly(Billing billing) {
        return billing.tvMode;
    }

    /**
     * Buys on a phone: the payment page opens, and afterwards the server is asked whether the
     * pack is now paid. The listener hears true only then.
     */
    public void buyPurchaseYooMoney(EnumPaymentService service, String packId, String packName, String email,
                                    AdsPurchaiseReporter.WhereUserDid where, Function1<Boolean, Unit> listener) {
        // Uses the same result callback as the QR path, so a successful answer is published before
        // the listener hears of it.
        billingModel.buySubscription(service, packId, packName, email, resultCallBack(service, listener));
    }

    /**
     * Buys on TV: the token for the QR code's payment URL goes to tokenListener, then the server
     * is polled until the pack is paid or ten minutes pass.
     */
    public void buySubscriptionYooMoneyForQr(EnumPaymentService service, String packId, String packName, String email,
                                             AdsPurchaiseReporter.WhereUserDid where, Function1<Boolean, Unit> resultListener,
                                             Function1<String, Unit> tokenListener) {
        // Any earlier poll is cancelled first, so two timers never poll at once.
        deleteQrListeners();
        RequestBuyYoomoneyPurchacesCallBack callBack = resultCallBack(service, resultListener);
        billingModel.requestQrToken(service, packId, packName, email, callBack, token -> {
            tokenListener.invoke(token);
            // Only the first token of a request starts the timer; a later token reuses the one
            // already running.
            if (purchaseTimer == null) {
                purchaseTimer = new PurchaseTimer(billingModel, callBack);
                purchaseTimer.start();
            }
            return Unit.INSTANCE;
        });
    }

    private RequestBuyYoomoneyPurchacesCallBack resultCallBack(EnumPaymentService service, Function1<Boolean, Unit> listener) {
        return new RequestBuyYoomoneyPurchacesCallBack() {
            @Override
            public void onSuccess(Map<String, PurchaseData> purchases, EnumPurchaseState state) {
                // The listener hears true when at least one purchase came back: one paid pack
                // gives true, an empty map gives false.
                publish(service, purchases);
                listener.invoke(!purchases.isEmpty());
            }

            @Override
            public void onError(String message, EnumPurchaseState state) {
                // Errors and bank errors publish nothing and report false, so the shown
                // subscription state is unchanged.
                listener.invoke(false);
            }

            @Override
            public void onBankError(EnumPurchaseState state) {
                listener.invoke(false);
            }
        };
    }

    public void deleteQrListeners() {
        if (purchaseTimer != null) {
            purchaseTimer.cancel();
            purchaseTimer = null;
        }
    }

    public void disableConnection(EnumPaymentService service) {
        billingModel.disableConnection(service);
    }

    /**
     * An error comes back as an unsuccessful answer with its message, so the screen shows it.
     */
    public void getSubscriptionTransferDeviceList(EnumPaymentService service, List<String> sku, String email,
                                                  Function1<TransferDeviceListData, Unit> listener) {
        billingModel.getSubscriptionTransferDeviceList(service, sku, email, new RequestTransferDeviceListListener() {
            @Override
            public void onSuccess(TransferDeviceListData transferDeviceListData) {
                listener.invoke(transferDeviceListData);
            }

            @Override
            public void onError(String errorMessage) {
                // The error is wrapped as a TransferDeviceListData with empty lists and the
                // message as its third argument. String.valueOf turns a null message into the text
                // "null".
                listener.invoke(new TransferDeviceListData(Collections.emptyList(), Collections.emptyList(),
                        String.valueOf(errorMessage), false, null));
            }
        });
    }

    /**
     * Moves the subscription of deviceId to this device, then reads this device's purchases so
     * the moved subscription shows. The listener hears whether it was moved.
     */
    public void transferSubscription(EnumPaymentService service, String packId, String deviceToken, String deviceId,
                                     String email, Function1<Boolean, Unit> listener) {
        // The transfer call takes a list of skus; here the list holds only this pack id.
        List<String> sku = new ArrayList<>();
        sku.add(packId);
        billingModel.transferSubscription(service, sku, deviceId, email, new RequestTransferListener() {
            @Override
            public void onSuccess() {
                // The listener hears true once the purchases request answers, whether that request
                // found anything or failed.
                requestPurchases(service, found -> {
                    listener.invoke(true);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onError(String errorMessage) {
                listener.invoke(false);
            }
        });
    }

    /**
     * Cancels the pack's renewal; the purchases read afterwards tell until when it still runs.
     */
    public void launchDisableSubscription(EnumPaymentService service, PackData pack) {
        // Long.parseLong throws NumberFormatException for a non-numeric pack id, before anything
        // is sent.
        billingModel.disableSubscription(service, Long.parseLong(pack.getPackId()), pack.getNameRu(), new YooMoneyDisableSubscriptionCallBack() {
            @Override
            public void onDisableSubscriptionSuccess() {
                billingModel.requestPurcases(service, response -> {
                    // A null result posts the plain cancel toast and publishes nothing.
                    Map<String, PurchaseData> purchases = response.getResult();
                    if (purchases == null) {
                        toastLiveData.postValue(new SingleEvent<>(CANCEL_SUBSCRIPTION));
                        return;
                    }
                    publish(service, purchases);
                    // The purchase is looked up by the pack's identifier, not its pack id. When it
                    // is found, its end time is formatted as dd.MM.yyyy in the device's default
                    // locale and appended after the colon of CANCEL_SUBSCRIPTION_PERIOD.
                    PurchaseData purchase = purchases.get(pack.getIdentifier());
                    toastLiveData.postValue(new SingleEvent<>(purchase == null ? CANCEL_SUBSCRIPTION
                            : CANCEL_SUBSCRIPTION_PERIOD + new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(purchase.getPurchaseTimeEnd())));
                });
            }

            @Override
            public void onDisableSubscriptionError(String message, EnumPurchaseState purchaseState) {
                // The server's message itself becomes the toast text instead of one of the
                // constants.
                toastLiveData.postValue(new SingleEvent<>(message));
            }
        });
    }
}
