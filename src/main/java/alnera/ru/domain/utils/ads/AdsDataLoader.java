/*
 * Callback that receives loaded ad configuration in one call: three lists of ads, per-channel ad
 * data keyed by string, channel defaults, and a map of string-keyed header maps.
 */
package alnera.ru.domain.utils.ads;

import java.util.ArrayList;
import java.util.Map;

import alnera.ru.domain.models.config.AdsChannelData;
import alnera.ru.domain.models.config.AdsChannelsDefaultsData;
import alnera.ru.domain.models.config.AdsData;

import org.jetbrains.annotations.NotNull;

public interface AdsDataLoader {
    void onSuccess(@NotNull ArrayList<AdsData> ads1, @NotNull ArrayList<AdsData> ads2, @NotNull ArrayList<AdsData> ads3, @NotNull Map<String, AdsChannelData> adsChannelData, @NotNull AdsChannelsDefaultsData adsChannelsDefaultsData, @NotNull Map<String, ? extends Map<String, String>> headersMap);
}
