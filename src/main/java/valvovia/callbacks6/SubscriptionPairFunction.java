/*
 * Two-argument Kotlin callback that receives a request key and a result Bundle. It passes them,
 * together with context captured at construction, to either the subscription-cancel or the
 * subscription-transfer result handler. The captured fragment, the two extra values and the dialog
 * are typed loosely and cast per selector, so each instance works only with the set of objects it
 * was built for. The handler's return value becomes the callback's return value.
 */
package valvovia.callbacks6;

import android.os.Bundle;

import java.util.List;

import kotlin.jvm.functions.Function2;

import alnera.ru.ctv.Billing.mvvm.data.LiveDataHasSubscribed;
import alnera.ru.ctv.Billing.ui.CancelSubscriptionDialog;
import alnera.ru.ctv.Billing.ui.SubscriptionFragment;
import alnera.ru.ctv.Billing.ui.TransferSubscriptionDialog;
import alnera.ru.ctv.Billing.ui.TransferSubscriptionFragment;
import alnera.ru.ctv.Fragments.BaseDialogFragment;
import alnera.ru.ctv.Fragments.BaseFragment;
import alnera.ru.domain.models.config.PackData;

import tv.alnera.androidbillingmodule.service.DeviceData;

public final class SubscriptionPairFunction implements Function2 {
    public final int id;
    public final BaseFragment fragment;
    /**
     * PackData for selector 0, and DeviceData for any other selector.
     */
    public final Object firstArgument;
    /**
     * Subscribe info for selector 0, and a List for any other selector.
     */
    public final Object secondArgument;
    /**
     * Must be a CancelSubscriptionDialog for selector 0 and a TransferSubscriptionDialog
     * otherwise.
     */
    public final BaseDialogFragment dialog;

    public SubscriptionPairFunction(BaseFragment baseFragment, Object firstArgument, Object secondArgument, BaseDialogFragment baseDialogFragment, int id) {
        this.id = id;
        this.fragment = baseFragment;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
        this.dialog = baseDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                // The first callback argument is read as a String key and the second as a Bundle.
                // Both reach the handler after the captured values.
                String str = (String) obj;
                Bundle result = (Bundle) obj2;
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.fragment;
                return SubscriptionFragment.onCancelSubscriptionResult(subscriptionFragment, (PackData) this.firstArgument, (LiveDataHasSubscribed.SubscribeInfo) this.secondArgument, (CancelSubscriptionDialog) this.dialog, str, result);
            default:
                String requestKey = (String) obj;
                Bundle transferResult = (Bundle) obj2;
                TransferSubscriptionFragment transferSubscriptionFragment = (TransferSubscriptionFragment) this.fragment;
                return TransferSubscriptionFragment.handleTransferResult(transferSubscriptionFragment, (DeviceData) this.firstArgument, (List) this.secondArgument, (TransferSubscriptionDialog) this.dialog, requestKey, transferResult);
        }
    }
}
