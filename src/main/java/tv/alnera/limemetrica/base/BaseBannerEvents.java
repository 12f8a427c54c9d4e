/*
 * Single callback reporting that a banner for the given product id was shown.
 */
package tv.alnera.limemetrica.base;

import org.jetbrains.annotations.NotNull;

public interface BaseBannerEvents {
    void bannerShowed(@NotNull String productId);
}
