/*
 * Callback contract for ad playback, adding the start time, quartile progress, click and skip
 * signals to the VPAID callbacks it extends.
 */
package tv.alnera.hbb.listeners;

import org.jetbrains.annotations.Nullable;

public interface AdListener extends VpaidListener {
    void adVideoStarted(@Nullable Integer time);

    void onFirstQuartile();

    void onMiddleQuartile();

    void onThirdQuartile();

    void onCompleteQuartile();

    void vpaidClicked();
    void vpaidSkipped();
}
