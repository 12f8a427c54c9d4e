/*
 * Holds a single log tag string constant for the player package.
 */
package alnera.ru.ctv.ui.player;

import org.jetbrains.annotations.NotNull;

public final class AutoPauseManagerKt {
    @NotNull
    public static final String AUTO_PAUSE_LOG_TAG = "ctv_auto_pause";
}
