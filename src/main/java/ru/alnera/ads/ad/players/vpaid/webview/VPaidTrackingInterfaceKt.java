/*
 * Private string constants for VPAID tracking: three lower-case error event names, a log tag and
 * the state value used for a failed tracking call.
 */
package ru.alnera.ads.ad.players.vpaid.webview;

import org.jetbrains.annotations.NotNull;

public final class VPaidTrackingInterfaceKt {
    /*
     * Ошибка при воспроизведении рекламы
     * */
    @NotNull
    private static final String PLAY_ERROR = "adplayerror";

    /*
     * Ошибка при показе рекламы
     * */
    @NotNull
    private static final String SHOW_ERROR = "adshowerror";

    /*
     * Ошибка при загрузке рекламы
     * */
    @NotNull
    private static final String LOAD_ERROR = "adloaderror";

    @NotNull
    private static final String VPAID_LOG = "ads_vpaid_tracking";

    @NotNull
    private static final String TRACKING_FAILED_STATE = "failed";
}
