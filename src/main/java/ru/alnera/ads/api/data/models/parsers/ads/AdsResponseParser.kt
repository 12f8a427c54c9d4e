package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The ads answer (GET ads): blocks, global settings, banners, beats, teletarget, VPAID pages and the
 * per-channel patterns. The lists default to empty when absent.
 */
@JsonClass(generateAdapter = true)
internal data class AdsResponseParser(
    @Json(name = "ads") val ads: List<AdsParser> = emptyList(),
    @Json(name = "ads_midroll") val adsMidroll: List<AdsParser> = emptyList(),
    @Json(name = "ads_global") val adsGlobal: AdsGlobalParser,
    @Json(name = "ads_banners") val adsBanners: List<AdsBannersParser> = emptyList(),
    @Json(name = "ads_beat") val adsBeat: List<AdsBeatParser> = emptyList(),
    @Json(name = "ads_beat_global") val adsBeatGlobal: AdsBeatGlobalParser,
    @Json(name = "ads_teletarget") val adsTeletarget: List<AdsTeletargetParser> = emptyList(),
    @Json(name = "midroll_channels") val midrollChannels: List<Int> = emptyList(),
    @Json(name = "vpaid") val vpaid: AdsVpaidParsers,
    @Json(name = "ads_channels_defaults") val adsChannelsDefaults: AdsChannelsDefaultsParser,
    @Json(name = "ads_midrolls_pattern") val adsMidrollsPattern: Map<String, AdsMidrollsPatternParser>,
    @Json(name = "ads_channels") val adsChannels: Map<String, AdsChannelsParser>,
    @Json(name = "ads_replace_param") val adsReplaceParam: Map<String, AdsReplaceParamParser>,
    @Json(name = "fast_midroll_timeouts") val fastMidrollTimeouts: Map<String, Int>,
    @Json(name = "yandex_sdk_url") val yandexSdkUrl: String,
    @Json(name = "interval_request_v") val intervalRequestV: Int,
    @Json(name = "cache_ttl_v") val cacheTtlV: Int,
    @Json(name = "sdk_key_applovin") val applovinSdkKey: String
)
