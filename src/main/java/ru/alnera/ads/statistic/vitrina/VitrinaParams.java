/*
 * Keeps a creative number and an ad request number in process-wide static fields behind a
 * singleton; each increment returns the new value, and dropValues resets both to zero.
 */
package ru.alnera.ads.statistic.vitrina;

import org.jetbrains.annotations.NotNull;

public final class VitrinaParams {

    @NotNull
    public static final VitrinaParams INSTANCE = new VitrinaParams();

    private VitrinaParams() {
    }


    /**
     * Both counters start at zero, so the first increment returns 1 and the next returns 2.
     */
    private static int creativeNum = 0;
    private static int adRequestNum = 0;

    public final void dropValues() {
        creativeNum = 0;
        adRequestNum = 0;
    }

    public final int getCreativeNum() {
        return creativeNum;
    }

    public final int getAdRequestNum() {
        return adRequestNum;
    }

    public final int incrementCreativeNum$android_ads_enstatRelease() {
        return ++creativeNum;
    }

    public final int incrementAdRequestNum$android_ads_enstatRelease() {
        return ++adRequestNum;
    }

}
