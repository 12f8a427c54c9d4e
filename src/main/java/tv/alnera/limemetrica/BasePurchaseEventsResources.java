/*
 * Holds the fixed English labels for purchase and subscription analytics: event names, where a
 * purchase was started, subscription types, store names, result words and error kinds. Every field
 * is a static compile-time constant, so callers get the text inlined when they compile and only
 * see a changed label after they are recompiled.
 */
package tv.alnera.limemetrica;

import org.jetbrains.annotations.NotNull;

public final class BasePurchaseEventsResources {
    /**
     * Sole instance; the class has no instance state, so this object only gives callers a handle
     * on the holder.
     */
    public static final @NotNull BasePurchaseEventsResources INSTANCE = new BasePurchaseEventsResources();
    @NotNull
    public static final String buyName = "purchase";
    @NotNull
    public static final String restoreSub = "Restore the subscription";
    @NotNull
    public static final String subscriptionDisableName = "Subscription cancellation";
    @NotNull
    public static final String subscribingName = "Subscription purchase";
    @NotNull
    public static final String qrErrorName = "QR code loading error";
    /**
     * Differs from viewSubscriptionName only in the case of its first letter, so a case-sensitive
     * comparison treats the two as different labels.
     */
    @NotNull
    public static final String viewingSubscriptionName = "Open subscription";
    @NotNull
    public static final String subsEndedWindowName = "Subscription expiration window";
    @NotNull
    public static final String subscriptionsList = "list of subscriptions";
    @NotNull
    public static final String typeSubscriptionName = "subscription type";
    /**
     * fullPriceSubscriptionName, discountSubscriptionName and promoSubscriptionName are the three
     * subscription type values paired with typeSubscriptionName.
     */
    @NotNull
    public static final String fullPriceSubscriptionName = "full price";
    @NotNull
    public static final String discountSubscriptionName = "discount";
    @NotNull
    public static final String promoSubscriptionName = "promo";
    @NotNull
    public static final String anotherSubscriptionName = "the channel is available in another subscription";
    /**
     * googleMarket, huaweiMarket and yooMoneyMarket are the store values paired with marketName.
     */
    @NotNull
    public static final String googleMarket = "google play";
    @NotNull
    public static final String huaweiMarket = "app gallery";
    @NotNull
    public static final String yooMoneyMarket = "yoomoney";
    @NotNull
    public static final String marketName = "market";
    @NotNull
    public static final String viewSubscriptionName = "open subscription";
    /**
     * Same text as the subscription field below, so a receiver cannot tell the two apart by value
     * alone.
     */
    @NotNull
    public static final String subscriptionName = "subscription";
    /**
     * Same text as basePurchaseEventsResourcesError, so both produce an identical "error" label.
     */
    @NotNull
    public static final String errorDisplayed = "error";
    @NotNull
    public static final String successDisplayed = "successfully";
    @NotNull
    public static final String subscribedAlreadyName = "you have already subscribed";
    @NotNull
    public static final String billingError = "billing error";
    @NotNull
    public static final String windowName = "window";
    /**
     * successName and failureName are the two values paired with resultName.
     */
    @NotNull
    public static final String resultName = "result";
    @NotNull
    public static final String successName = "success";
    @NotNull
    public static final String failureName = "failure";
    @NotNull
    public static final String displayName = "show";
    /**
     * screenSubs, userProfile, userMenu and vodCard label screens a subscription flow can be
     * opened from.
     */
    @NotNull
    public static final String screenSubs = "subscription screen";
    @NotNull
    public static final String userProfile = "user profile";
    @NotNull
    public static final String userMenu = "side menu";
    @NotNull
    public static final String vodCard = "VOD card";
    @NotNull
    public static final String closeDialog = "close";
    @NotNull
    public static final String welcomeBanner = "Welcome banner";
    @NotNull
    public static final String openDialogPurchaseDialog = "reasons for displaying ads dialog";
    @NotNull
    public static final String dialogCauseAds = "why we show ads dialogue";
    @NotNull
    public static final String openDialogPurchaseIcon = "subscription icon";
    @NotNull
    public static final String buyPurchase = "Purchase a subscription";
    @NotNull
    public static final String pickQuality = "quality selection";
    @NotNull
    public static final String typeError = "error type";
    @NotNull
    public static final String paymentFailed = "payment error";
    @NotNull
    public static final String timeoutDialog = "timeout";
    @NotNull
    public static final String adsBlock = "advertising block";
    @NotNull
    public static final String removeAds = "disable ads";
    @NotNull
    public static final String subscription = "subscription";
    @NotNull
    public static final String basePurchaseEventsResourcesError = "error";

    /**
     * Private constructor keeps INSTANCE the only object of this class.
     */
    private BasePurchaseEventsResources() {
    }
}
