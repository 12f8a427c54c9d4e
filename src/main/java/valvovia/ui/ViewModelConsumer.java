/*
 * Adapts RxJava Consumer callbacks to static handlers on several owner classes. The constructor
 * stores an id and a Function1. accept uses the id to pick a handler, casts the stored function to
 * the concrete type that handler takes, and passes the emitted item through unchanged. Ids 0 and 1
 * go to EpgChannelsViewModel, 2 to 19 to YooMoneyWebPaymentStrategy, 20 to 28 to MainViewModel,
 * and any other id to SettingsViewModel. The id and the function's runtime type must agree,
 * because a mismatch throws ClassCastException only when an item arrives, not at construction.
 */
package valvovia.ui;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel;

import valvovia.yoomoney.PurchasesTokenAction;
import valvovia.yoomoney.SubscriptionFlowAction;
import valvovia.yoomoney.TransferDeviceListAction;
import valvovia.yoomoney.TransferListenerAction;
import valvovia.yoomoney.YooMoneyConfirmAction;
import valvovia.yoomoney.YooMoneyWebPaymentAction;
import valvovia.callbacks3.SwitchLambda;
import valvovia.epg.ReferenceDispatcher;
import valvovia.player.ViewModelFunction;
import valvovia.callbacks8.MainViewModelCallback;
import valvovia.callbacks8.PlaylistActionFunction;
import valvovia.callbacks8.SettingsViewModelCallback;

import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.YooMoneyWebPaymentStrategy;

public final class ViewModelConsumer implements Consumer {
    /**
     * Stored under the general Function1 type, while each case casts it to one specific
     * implementation, so the constructor accepts any Function1 without checking it against the id.
     */
    public final Function1 subscribe_consumer;
    public final int subscribe_id;

    public ViewModelConsumer(int id, Function1 consumer) {
        this.subscribe_id = id;
        this.subscribe_consumer = consumer;
    }

    @Override
    public final void accept(Object obj) {
        // The cases are grouped by owner class. A new case needs an id that is not yet listed,
        // because every id missing from the switch falls to the SettingsViewModel default.
        switch (this.subscribe_id) {
            case 0:
                // Ids 0 and 1 both take an EpgViewModelFunction but call different view-model
                // methods, so the id, not the function type, decides the path.
                EpgChannelsViewModel.invokeVoidConsumer((EpgViewModelFunction) this.subscribe_consumer, obj);
                return;
            case 1:
                EpgChannelsViewModel.invokeSubscriber((EpgViewModelFunction) this.subscribe_consumer, obj);
                return;
            case 2:
                // Within the payment group one function type can serve several ids; for example
                // YooMoneyWebPaymentAction is used by 2, 4, 7, 16 and 19, and
                // YooMoneyConfirmAction by 3 and 5, so only the id selects which acceptor receives
                // the item.
                YooMoneyWebPaymentStrategy.acceptDisableSubscription((YooMoneyWebPaymentAction) this.subscribe_consumer, obj);
                return;
            case 3:
                YooMoneyWebPaymentStrategy.acceptBuySubscriptionOpen((YooMoneyConfirmAction) this.subscribe_consumer, obj);
                return;
            case 4:
                YooMoneyWebPaymentStrategy.acceptBuySubscription((YooMoneyWebPaymentAction) this.subscribe_consumer, obj);
                return;
            case 5:
                YooMoneyWebPaymentStrategy.acceptBuySubscriptionResult((YooMoneyConfirmAction) this.subscribe_consumer, obj);
                return;
            case 6:
                // SwitchLambda also serves id 12, while ReferenceDispatcher at id 13 is the only
                // case that takes that type.
                YooMoneyWebPaymentStrategy.acceptConfirmationTokenForQr((SwitchLambda) this.subscribe_consumer, obj);
                return;
            case 7:
                YooMoneyWebPaymentStrategy.acceptBuySubscriptionError((YooMoneyWebPaymentAction) this.subscribe_consumer, obj);
                return;
            case 8:
                // Ids 8 and 9 share TransferListenerAction, 10 and 11 share PurchasesTokenAction,
                // 14 and 15 share SubscriptionFlowAction, and 17 and 18 share
                // TransferDeviceListAction, each pair calling two different acceptors.
                YooMoneyWebPaymentStrategy.acceptTransferSubscription((TransferListenerAction) this.subscribe_consumer, obj);
                return;
            case 9:
                YooMoneyWebPaymentStrategy.acceptTransferSubscriptionResponse((TransferListenerAction) this.subscribe_consumer, obj);
                return;
            case 10:
                YooMoneyWebPaymentStrategy.acceptPurchasesToken((PurchasesTokenAction) this.subscribe_consumer, obj);
                return;
            case 11:
                YooMoneyWebPaymentStrategy.acceptRequestPurchasesToken((PurchasesTokenAction) this.subscribe_consumer, obj);
                return;
            case 12:
                YooMoneyWebPaymentStrategy.acceptRequestPurchasesResult((SwitchLambda) this.subscribe_consumer, obj);
                return;
            case 13:
                YooMoneyWebPaymentStrategy.acceptRequestPurchases((ReferenceDispatcher) this.subscribe_consumer, obj);
                return;
            case 14:
                YooMoneyWebPaymentStrategy.acceptRestoreSubscription((SubscriptionFlowAction) this.subscribe_consumer, obj);
                return;
            case 15:
                YooMoneyWebPaymentStrategy.acceptRestoreSubscriptionResult((SubscriptionFlowAction) this.subscribe_consumer, obj);
                return;
            case 16:
                YooMoneyWebPaymentStrategy.acceptConfirmationToken((YooMoneyWebPaymentAction) this.subscribe_consumer, obj);
                return;
            case 17:
                YooMoneyWebPaymentStrategy.acceptTransferDeviceListResult((TransferDeviceListAction) this.subscribe_consumer, obj);
                return;
            case 18:
                YooMoneyWebPaymentStrategy.acceptTransferDeviceList((TransferDeviceListAction) this.subscribe_consumer, obj);
                return;
            case 19:
                YooMoneyWebPaymentStrategy.acceptDisableSubscriptionResult((YooMoneyWebPaymentAction) this.subscribe_consumer, obj);
                return;
            case 20:
                // The MainViewModel ids use three function types: MainViewModelCallback for 20,
                // 22, 24, 26 and 28, ViewModelFunction for 23, 25 and 27, and
                // PlaylistActionFunction for 21 only.
                MainViewModel.invokeSubscribeRegionsConsumer((MainViewModelCallback) this.subscribe_consumer, obj);
                return;
            case 21:
                MainViewModel.invokeSendFingerprintConsumer((PlaylistActionFunction) this.subscribe_consumer, obj);
                return;
            case 22:
                MainViewModel.invokeUpdatePlaylistSuccess((MainViewModelCallback) this.subscribe_consumer, obj);
                return;
            case 23:
                MainViewModel.invokeUpdatePlaylistConsumer((ViewModelFunction) this.subscribe_consumer, obj);
                return;
            case 24:
                MainViewModel.invokeInitConsumer((MainViewModelCallback) this.subscribe_consumer, obj);
                return;
            case 25:
                MainViewModel.invokeInitErrorConsumer((ViewModelFunction) this.subscribe_consumer, obj);
                return;
            case 26:
                MainViewModel.invokeSetProfileTypeSuccess((MainViewModelCallback) this.subscribe_consumer, obj);
                return;
            case 27:
                MainViewModel.invokeSetProfileTypeConsumer((ViewModelFunction) this.subscribe_consumer, obj);
                return;
            case 28:
                MainViewModel.invokeOpenKidsPlayerConsumer((MainViewModelCallback) this.subscribe_consumer, obj);
                return;
            // Every id outside 0 to 28, such as 29 or -1, reaches this case and needs a
            // SettingsViewModelCallback.
            default:
                SettingsViewModel.invokeUserRegionData((SettingsViewModelCallback) this.subscribe_consumer, obj);
                return;
        }
    }
}
