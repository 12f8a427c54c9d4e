/*
 * Request result for turning off a subscription, carrying only the base success flag and optional
 * message.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data;

import org.jetbrains.annotations.Nullable;

public final class DisableSubscriptionRequestData extends BaseRequestData {

    public DisableSubscriptionRequestData(
            boolean success,
            @Nullable String message
    ) {
        super(success, message);
    }
}
