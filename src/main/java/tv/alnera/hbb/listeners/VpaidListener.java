/*
 * Callback contract for the VPAID ad lifecycle: request, load result, start (optionally with ad
 * text), stop, expand, URL opening, no banner, and load or show errors with an optional error URL.
 */
package tv.alnera.hbb.listeners;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VpaidListener {
    void vpaidExpanded(boolean isExpanded);

    void vpaidLoaded(boolean isLoaded);

    void vpaidLoadError(@Nullable String errorUrl);

    void vpaidNoBanner();

    void vpaidShowError(@Nullable String errorUrl);

    void vpaidOpenUrl();

    void vpaidRequested();

    void vpaidStartedWithAdText(@NotNull String adText);

    void vpaidStarted();

    void vpaidStopped();
}
