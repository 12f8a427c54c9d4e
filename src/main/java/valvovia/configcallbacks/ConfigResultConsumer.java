/*
 * Adapts an RxJava Consumer to one of five static callbacks, chosen by an int fixed at
 * construction. The target is stored as Object and is cast in accept to the type the chosen
 * callback takes, so the constructor arguments must agree: for example, kind 1 needs a
 * MidrollDataFunction, and kind 4 or any unlisted value needs a Billing.
 */
package valvovia.configcallbacks;

import io.reactivex.functions.Consumer;

import alnera.ru.ctv.Billing.mvvm.Billing;
import alnera.ru.domain.config.ConfigUseCase;
import alnera.ru.domain.usecases.SendProfileUseCase;

import valvovia.callbacks8.PlaylistActionFunction;
import valvovia.viewmodelcallbacks.ViewModelErrorFunction;

public final class ConfigResultConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ConfigResultConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Kinds 0 to 3 are listed. Any other value, such as 7 or -1, reaches the default branch,
        // which also casts the emitted item to Throwable.
        switch (this.kind) {
            case 0:
                ConfigUseCase.acceptMidrollsAllList((ViewModelErrorFunction) this.target, obj);
                return;
            case 1:
                ConfigUseCase.acceptAdsBeatList((MidrollDataFunction) this.target, obj);
                return;
            case 2:
                ConfigUseCase.acceptMidrollsBeat((ViewModelErrorFunction) this.target, obj);
                return;
            case 3:
                SendProfileUseCase.invokeConsumer((PlaylistActionFunction) this.target, obj);
                return;
            default:
                Billing.onBillingError((Billing) this.target, (Throwable) obj);
                return;
        }
    }
}
