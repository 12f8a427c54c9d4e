/*
 * Callback contract for the outcome of a VAST load: response success or error, init result or
 * error, a wrapper URL found, or no banner.
 */
package tv.alnera.lime_vast;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.alnera.lime_vast.data.VastResult;

public interface VastListener {
    void onSuccessResponse();

    void onErrorResponse(@NotNull String message);

    void onVastInitComplete(@NotNull VastResult vastResult);

    void onVastInitError(@NotNull String message);

    void onWrapperFound(@Nullable String url);

    void onVastNoBanner(@NotNull String message);
}
