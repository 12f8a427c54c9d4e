/*
 * Private string constants: names such as "action", "list", "pack_id", "email" and "lang", the
 * literal text "null", and Russian error texts for an unknown error, an unavailable webView, a
 * failed request and failed authorization.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView;

import org.jetbrains.annotations.NotNull;

public final class YooMoneyWebPaymentStrategyKt {
    @NotNull
    private static final String ACTION = "action";
    @NotNull
    private static final String ACTION_LIST = "list";
    @NotNull
    private static final String PACK_ID = "pack_id";
    /**
     * The Russian text reads "Unknown error".
     */
    @NotNull
    private static final String UNKNOWN_ERROR_MESSAGE = "Неизвестная ошибка";
    @NotNull
    private static final String EMAIL = "email";
    @NotNull
    private static final String LANGUAGE = "lang";
    /**
     * The word null as text, not a null reference.
     */
    @NotNull
    private static final String NULL_STRING = "null";
    @NotNull
    private static final String WEB_VIEW_ERROR_MESSAGE = "webView не доступно";
    @NotNull
    private static final String REQUEST_ERROR_MESSAGE = "Ошибка запроса";
    @NotNull
    private static final String AUTH_ERROR_MESSAGE = "Ошибка авторизации";
}
