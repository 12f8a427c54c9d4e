/*
 * Callback contract for a VAST scan: the request starting, a detected result with its modal flag,
 * or no banner.
 */
package tv.alnera.hbb.vast;

import org.jetbrains.annotations.Nullable;

import tv.alnera.lime_vast.data.VastResult;

public interface ScannerListener {
    void onRequest();

    void vastDetected(@Nullable VastResult vastResult, boolean isModalVast);

    void vastNoBanner();

    @Nullable Long getFts();
}
