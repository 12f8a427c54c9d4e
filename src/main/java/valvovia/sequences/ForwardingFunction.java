/*
 * Adapts a Function1 delegate into another Function1 whose behaviour kind selects. Kind 0 runs the
 * delegate and returns the input unchanged. Kinds 1, 2 and any other value pass the delegate with
 * the cast input to a static helper and return that helper's result. An input of the wrong type
 * fails with ClassCastException.
 */
package valvovia.sequences;

import androidx.activity.OnBackPressedCallback;
import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

import alnera.ru.common.ui.base.BaseComposeFragment;
import alnera.ru.ctv.ViewModels.SubscriptionEmailTransferViewModel;

import tv.alnera.androidbillingmodule.service.TransferDeviceListData;

public final class ForwardingFunction implements Function1 {
    public final int kind;
    public final Function1 delegate;

    public ForwardingFunction(int i, Function1 function1) {
        this.kind = i;
        this.delegate = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Runs the delegate for its side effect and passes the value through.
                this.delegate.invoke(obj);
                return obj;
            case 1:
                // The delegate and statement go to RoomRawQuery.b, whose result is returned as is.
                return RoomRawQuery.b(this.delegate, (SQLiteStatement) obj);
            case 2:
                return BaseComposeFragment.dispatchBackPress(this.delegate, (OnBackPressedCallback) obj);
            default:
                return SubscriptionEmailTransferViewModel.notifyDeviceList(this.delegate, (TransferDeviceListData) obj);
        }
    }
}
