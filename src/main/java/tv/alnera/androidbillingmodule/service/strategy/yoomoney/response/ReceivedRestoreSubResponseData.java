/*
 * Stateless singleton reply for a restore-subscription request. The private constructor and the
 * static initializer make INSTANCE the only object of this class.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.response;

import org.jetbrains.annotations.NotNull;

public final class ReceivedRestoreSubResponseData implements RestoreSubResponseData {
    @NotNull
    public static final ReceivedRestoreSubResponseData INSTANCE;

    private ReceivedRestoreSubResponseData() { }

    static {
        ReceivedRestoreSubResponseData instance = new ReceivedRestoreSubResponseData();
        INSTANCE = instance;
    }
}
