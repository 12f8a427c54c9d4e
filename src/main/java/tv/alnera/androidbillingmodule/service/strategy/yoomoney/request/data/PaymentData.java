/*
 * Request result that adds an optional confirmation URL to the base flag and message. With no Gson
 * name annotation, the field name itself serves as the JSON key.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data;

import org.jetbrains.annotations.Nullable;

public final class PaymentData extends BaseRequestData {

    @Nullable
    private final String confirmation_url;

    public PaymentData(
            @Nullable String confirmation_url,
            boolean success,
            @Nullable String message
    ) {
        super(success, message);
        this.confirmation_url = confirmation_url;
    }

    @Nullable
    public final String getConfirmation_url() {
        return this.confirmation_url;
    }
}
