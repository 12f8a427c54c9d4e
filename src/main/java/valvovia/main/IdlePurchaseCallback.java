/*
 * A purchase-screen callback whose open and close hooks do nothing.
 */
package valvovia.main;

import alnera.ru.ctv.Billing.mvvm.Billing;

public final class IdlePurchaseCallback implements Billing.ShowPurchaseCallback {
    @Override
    public void onOpen() { }

    @Override
    public void onClose() { }
}
