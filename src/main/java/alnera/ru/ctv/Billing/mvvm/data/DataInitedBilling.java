package alnera.ru.ctv.Billing.mvvm.data;

import alnera.ru.ctv.Billing.mvvm.Billing;

/**
 * Billing once it is set up: whether the device holds a subscription, and whether any payment
 * service is there to buy one.
 */
public class DataInitedBilling {
    private final Billing billing;
    private final boolean hasSubsribed;
    private final boolean userCanSeeDialog;

    public DataInitedBilling(Billing billing, boolean hasSubsribed, boolean userCanSeeDialog) {
        this.billing = billing;
        this.hasSubsribed = hasSubsribed;
        this.userCanSeeDialog = userCanSeeDialog;
    }

    public Billing getBilling() {
        return billing;
    }

    public boolean isHasSubsribed() {
        return hasSubsribed;
    }

    public boolean isUserCanSeeDialog() {
        return userCanSeeDialog;
    }
}
