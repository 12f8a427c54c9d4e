/*
 * Zero-argument Kotlin callback that binds a target object and a boolean at construction. When
 * invoked, it passes both to a static handler chosen by the selector and returns that handler's
 * result.
 */
package valvovia.callbacks6;

import androidx.room.coroutines.ConnectionPoolImpl;

import kotlin.jvm.functions.Function0;

import alnera.ru.ctv.Billing.ui.TransferSubscriptionFragment;

public final class TransferSubscriptionSupplier implements Function0 {
    public final int id;
    /**
     * Cast to TransferSubscriptionFragment for selector 0 and to ConnectionPoolImpl for any other,
     * so the selector and target type must agree.
     */
    public final Object target;
    /**
     * Passed unchanged to whichever handler runs.
     */
    public final boolean flag;

    public TransferSubscriptionSupplier(Object target, boolean flag, int id) {
        this.id = id;
        this.target = target;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                boolean flag = this.flag;
                return TransferSubscriptionFragment.applyMobilePriority((TransferSubscriptionFragment) this.target, flag);
            default:
                ConnectionPoolImpl connectionPoolImpl = (ConnectionPoolImpl) this.target;
                boolean poolFlag = this.flag;
                return ConnectionPoolImpl.a(connectionPoolImpl, poolFlag);
        }
    }
}
