package alnera.ru.ctv.Advert.Midrolls;

import org.jetbrains.annotations.Nullable;

/**
 * Told the ad category code of the programme on air, so that the ads that follow match it.
 */
public interface AdCategory {

    void onAdCategoryChange(@Nullable String categoryCode);
}
