/*
 * Private string constants for the VPAID player. They include a log tag, key and value pairs for
 * language, debug, controls and operating system, a URL placeholder, quoted element names, a media
 * width key and a 720 quality value.
 */
package ru.alnera.ads.ad.players.vpaid;

import org.jetbrains.annotations.NotNull;

public final class VPaidVideoAdPlayerKt {
    @NotNull
    private static final String VPAID_PLAYER_LOG = "ads_vpaid_core_player";

    @NotNull
    private static final String LANGUAGE = "lang";

    @NotNull
    private static final String DEBUG_KEY = "debug";

    @NotNull
    private static final String DEBUG_VALUE = "true";

    @NotNull
    private static final String CONTROLS = "controls";

    /**
     * OS is the key; OS_ANDROID and OS_ANDROID_TV are the two values defined for it.
     */
    @NotNull
    private static final String OS = "os";
    @NotNull
    private static final String OS_ANDROID = "android";
    @NotNull
    private static final String OS_ANDROID_TV = "androidtv";

    /**
     * The braces are part of the value, which is the literal text {url}.
     */
    @NotNull
    private static final String URL = "{url}";

    /**
     * The double quotes are part of the stored string, so each element name constant already comes
     * quoted.
     */
    @NotNull
    private static final String AD_MORE_MENU = "\"ad-more-menu\"";

    @NotNull
    private static final String AD_INFO = "\"ad-info\"";

    @NotNull
    private static final String AD_CLICK_BTN = "\"ad-click-btn\"";

    @NotNull
    private static final String AD_SKIP_BTN = "\"ad-skip-btn\"";

    @NotNull
    private static final String AD_DISABLE_BTN = "\"ad-disable-btn\"";

    @NotNull
    private static final String AD_MEDIA_FILE_WIDTH_KEY = "ad_media_file_width";

    /**
     * Stored as a string rather than a number.
     */
    @NotNull
    private static final String AD_MEDIA_FILE_QUALITY = "720";
}
