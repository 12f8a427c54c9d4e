/*
 * Holds one private static string constant, TAG_LOG_SOC_DEM, and no methods.
 */
package ru.alnera.ads.api.data.repository.socDem;

import org.jetbrains.annotations.NotNull;

public final class SocDemRepositoryImplKt {
    @NotNull
    private static final String TAG_LOG_SOC_DEM = "ads_soc_dem_repository";
}
