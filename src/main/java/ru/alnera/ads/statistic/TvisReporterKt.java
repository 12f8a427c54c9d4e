/*
 * Holds the private constant "ads_tvis_metrics" within the statistics package.
 */
package ru.alnera.ads.statistic;

import org.jetbrains.annotations.NotNull;

public final class TvisReporterKt {
    @NotNull
    private static final String ADS_TVIS_METRICS = "ads_tvis_metrics";
}
