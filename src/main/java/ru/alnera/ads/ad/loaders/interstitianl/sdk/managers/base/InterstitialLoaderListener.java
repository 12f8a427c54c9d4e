/*
 * Reports the load result: success with no data, or failure with a non-null message.
 */
package ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.base;

import org.jetbrains.annotations.NotNull;

public interface InterstitialLoaderListener {
    void onInterstitialFailure(@NotNull String error);

    void onInterstitialLoaded();
}
