/*
 * Reports promo code activation results. The first method adds the auth action, a TV flag and the
 * source; the second takes only success, authorization and an optional error message.
 */
package tv.alnera.limemetrica.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.alnera.limemetrica.common.MetricaEnums;

public interface BaseActivatePromoCodeEvents {
    void sendActivatePromoCodeEvent(boolean isSuccess, boolean isAuthorized, @Nullable String errorMessage, @Nullable MetricaEnums.PromoAuthAction authAction, boolean isTv, @NotNull String source);
    void sendActivatePromoCodeNewEvent(boolean isSuccess, boolean isAuthorized, @Nullable String errorMessage);
}
