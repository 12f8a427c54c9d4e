/*
 * Callbacks for an interstitial while it is on screen; errors arrive as a non-null message.
 */
package ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base;

import org.jetbrains.annotations.NotNull;

public interface InterstitialDisplayingListener {
    void onClick();

    void onClose();

    void onError(@NotNull String error);

    void onShow();
}
