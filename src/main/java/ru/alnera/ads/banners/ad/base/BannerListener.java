/*
 * Callback contract a banner uses to report load success, load failure with an int code, display,
 * detail clicks and impressions, each tagged with its BannerBlock.
 */
package ru.alnera.ads.banners.ad.base;

import com.yandex.mobile.ads.common.ImpressionData;

import org.jetbrains.annotations.NotNull;

import ru.alnera.ads.models.adsdata.BannerBlock;

public interface BannerListener {
    void sendReceived(@NotNull AbstractBanner banner, @NotNull BannerBlock bannerBlock);

    void sendBadReceived(int code, @NotNull BannerBlock bannerBlock);

    void sendShowAds(@NotNull BannerBlock bannerBlock);

    void sendMoreDetails(@NotNull BannerBlock bannerBlock);

    void onImpression(@NotNull ImpressionData impressionData, @NotNull BannerBlock bannerBlock);
}
