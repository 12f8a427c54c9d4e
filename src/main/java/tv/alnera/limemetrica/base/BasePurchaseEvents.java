/*
 * Contract for purchase and subscription analytics. It covers a purchase succeeding or failing,
 * the window shown when a subscription is ending, restoring and cancelling a subscription, viewing
 * one, and the set-top box variants that report views and results by BuyPurchaseStbPlace.
 * Campaign, tariff and sum are passed as strings and are optional in most methods.
 */
package tv.alnera.limemetrica.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasePurchaseEvents {
    void buyPurchaseSuccess(@NotNull BuyPurchasePlace buyPurchasePlace, @NotNull Market market, @Nullable String campaign, @Nullable String tariff, @Nullable String sum);

    /**
     * Takes only an optional PurchaseState and carries no market or campaign details.
     */
    void buyPurchaseError(@Nullable PurchaseState purchasePlace);

    void windowAboutEndedSubs(@NotNull String campaign, @NotNull String tariff, @Nullable String buttonName);

    /**
     * restoreSubSuccess and restoreSubError both take a RestoreSubsPlace; only the success report
     * carries campaign and tariff.
     */
    void restoreSubSuccess(@NotNull String campaign, @NotNull String tariff, @NotNull RestoreSubsPlace restoreSub);

    void restoreSubError(@NotNull String error, @NotNull RestoreSubsPlace restoreSub);

    void subscriptionDisable(@NotNull SubsDisableSource from, @NotNull TypeSubscription subsType, @Nullable String buttonName, @Nullable String campaign, @Nullable String tariff);

    void subscriptionViewing(@Nullable String buButton, @Nullable String button, @NotNull BuyPurchasePlace place, @NotNull TypeSubscription subsType, @NotNull String campaign, @NotNull String tariff, @Nullable String sum);

    void subscriptionViewStb(@NotNull BuyPurchaseStbPlace place, boolean isSuccess, @Nullable String buButton, @Nullable String button, @Nullable String campaignName, @Nullable String campaignFullName);

    /**
     * Despite its name, this method takes an isSuccess flag, so a caller can report either outcome
     * through it.
     */
    void subscriptionSuccessResult(@NotNull BuyPurchaseStbPlace place, boolean isSuccess, @Nullable String button, @Nullable String campaign, @Nullable String sum, @Nullable String paymentError);

    /**
     * isMobileSubscription is a nullable Boolean, so null can be passed when the subscription kind
     * is unknown.
     */
    void subscriptionFailureResult(@NotNull BuyPurchaseStbPlace place, @Nullable String button, @Nullable String campaign, @Nullable PurchaseStbState purchaseStbState, @Nullable String sum, @Nullable String paymentError, @Nullable Boolean isMobileSubscription);

}
