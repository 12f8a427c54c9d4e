/*
 * Turns parsed ad-configuration responses into storage entities, and turns those entities (or
 * parsers directly) into the slot patterns and ad blocks the player uses. Data moves in two
 * stages: the parser-to-entity mappers copy fields and flatten maps and nested lists into rows
 * that carry their map key, channel id or slot type. The entity-to-model mappers then decode
 * numeric SDK codes into AdsPatterns sequences and normalise SDK type strings through toTypeSdk.
 * toTypeSdk reads the global AdsTuning.isTvMode flag, and every block mapper that filters drops
 * results whose type came back as "unknown_type".
 */
@file:JvmName("MappersKt")

package ru.alnera.ads.api.data.models.mappers

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.alnera.ads.api.data.models.SocDem
import ru.alnera.ads.api.data.models.entities.AdsBannersEntity
import ru.alnera.ads.api.data.models.entities.AdsBeatEntity
import ru.alnera.ads.api.data.models.entities.AdsBeatGlobalEntity
import ru.alnera.ads.api.data.models.entities.AdsBodyPrimitivesEntity
import ru.alnera.ads.api.data.models.entities.AdsChannelsDefaultsEntity
import ru.alnera.ads.api.data.models.entities.AdsChannelsEntity
import ru.alnera.ads.api.data.models.entities.AdsFastMidrollTimeoutsEntity
import ru.alnera.ads.api.data.models.entities.AdsGlobalEntity
import ru.alnera.ads.api.data.models.entities.AdsMidrollChannelsEntity
import ru.alnera.ads.api.data.models.entities.AdsMidrollsPatternEntity
import ru.alnera.ads.api.data.models.entities.AdsReplaceParamEntity
import ru.alnera.ads.api.data.models.entities.AdsVpaidEntity
import ru.alnera.ads.api.data.models.entities.ads.AdsEntity
import ru.alnera.ads.api.data.models.entities.ads.AdsTargetEntity
import ru.alnera.ads.api.data.models.entities.socDem.SocDemEntity
import ru.alnera.ads.api.data.models.entities.socDem.SocioDemographicsEntity
import ru.alnera.ads.api.data.models.entities.teletarget.AdsTeletargetEntity
import ru.alnera.ads.api.data.models.entities.teletarget.TeletargetTz
import ru.alnera.ads.api.data.models.parsers.ads.AdsBannersParser
import ru.alnera.ads.api.data.models.parsers.ads.AdsBeatGlobalParser
import ru.alnera.ads.api.data.models.parsers.ads.AdsBeatParser
import ru.alnera.ads.api.data.models.parsers.ads.AdsChannelsDefaultsParser
import ru.alnera.ads.api.data.models.parsers.ads.AdsChannelsParser
import ru.alnera.ads.api.data.models.parsers.ads.AdsGlobalParser
import ru.alnera.ads.api.data.models.parsers.ads.AdsMidrollsPatternParser
import ru.alnera.ads.api.data.models.parsers.ads.AdsParser
import ru.alnera.ads.api.data.models.parsers.ads.AdsReplaceParamParser
import ru.alnera.ads.api.data.models.parsers.ads.AdsResponseParser
import ru.alnera.ads.api.data.models.parsers.ads.AdsTeletargetParser
import ru.alnera.ads.api.data.models.parsers.ads.AdsVpaidParsers
import ru.alnera.ads.api.data.models.parsers.socDem.SocDemBodyParser
import ru.alnera.ads.api.data.models.parsers.vitrina.DataForSocDemParser
import ru.alnera.ads.api.data.models.parsers.vitrina.TvisParser
import ru.alnera.ads.api.data.models.parsers.vitrina.VitrinaAdsParser
import ru.alnera.ads.api.data.models.parsers.vitrina.VitrinaAdsPatternParser
import ru.alnera.ads.api.data.models.parsers.vitrina.VitrinaMidrollsPatternParser
import ru.alnera.ads.enums.AdsPatterns
import ru.alnera.ads.enums.LgType
import ru.alnera.ads.models.adsdata.AdOwner
import ru.alnera.ads.models.adsdata.AdsSlotType
import ru.alnera.ads.models.adsdata.BannerBlock
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.models.patterns.AdsChannelPattern
import ru.alnera.ads.models.patterns.slotsPatterns.MidRollDataPattern
import ru.alnera.ads.models.patterns.slotsPatterns.PostRollDataPattern
import ru.alnera.ads.models.patterns.slotsPatterns.PreRollDataPattern
import ru.alnera.ads.models.tvisData.TvisBlock
import ru.alnera.ads.utils.AdsTuning

/**
 * Each parser is converted with the same caller-supplied slotType, in list order; an empty list
 * yields an empty list.
 */
internal fun List<AdsParser>.toAdsEntity(slotType: String): List<AdsEntity> {
    val adsList = mutableListOf<AdsEntity>()
    this.forEach {
        adsList.add(it.toAdsEntity(slotType))
    }
    return adsList
}

/**
 * A field-for-field copy; slotType is not read from the parser but stamped from the argument, so
 * every ad converted in one call shares it.
 */
internal fun AdsParser.toAdsEntity(slotType: String) = AdsEntity(
    id = id,
    url = url,
    federal = federal,
    regional = regional,
    isOnl = isOnl,
    isArh = isArh,
    typeSdk = typeSdk,
    typeIdentity = typeIdentity,
    typeBlock = typeBlock,
    typeDevice = typeDevice,
    orientation = orientation,
    code = code,
    enableCache = enableCache,
    window = window,
    sort = sort,
    isLimeType = isLimeType,
    packId = packId,
    buttonText = buttonText,
    isSendToMonitoring = isSendToMonitoring,
    volumeLevel = volumeLevel,
    slotType = slotType
)

/**
 * A one-to-one copy; unlike AdsEntity, banners keep the width percentages and carry no slot type,
 * federal or regional flags.
 */
internal fun AdsBannersParser.toAdsBannersEntity(): AdsBannersEntity {
    return AdsBannersEntity(
        id = id,
        url = url,
        isOnl = isOnl,
        isArh = isArh,
        typeSdk = typeSdk,
        typeIdentity = typeIdentity,
        typeBlock = typeBlock,
        typeDevice = typeDevice,
        orientation = orientation,
        widthPercent = widthPercent,
        maxWidthPercent = maxWidthPercent,
        code = code,
        enableCache = enableCache,
        window = window,
        sort = sort
    )
}

/**
 * Concatenates the two lists, default entries first and then midroll entries, keeping duplicates
 * as they are.
 */
internal fun toAllAdsEntity(listAdsDefault: List<AdsEntity>, listAdsMidroll: List<AdsEntity>): List<AdsEntity> {
    val adsList = mutableListOf<AdsEntity>()
    listAdsDefault.forEach {
        adsList.add(it)
    }
    listAdsMidroll.forEach {
        adsList.add(it)
    }
    return adsList
}

/**
 * Only the preroll section is read; both values are narrowed to Int with toInt.
 */
internal fun AdsGlobalParser.toAdsGlobalEntity() = AdsGlobalEntity(
    epgTimer = preroll.epgTimer.toInt(),
    prerollCounterTimer = preroll.prerollCounterTimer.toInt()
)

/**
 * Each map entry becomes one entity whose key is the map key, so the key survives storage; order
 * follows the map's iteration order.
 */
internal fun toAdsChannelsEntity(adsChannelsMap: Map<String, AdsChannelsParser>): List<AdsChannelsEntity> {
    val allChannels = mutableListOf<AdsChannelsEntity>()
    adsChannelsMap.forEach { adsChannelsParser ->
        allChannels.add(adsChannelsParser.value.toAdsChannelsEntity(adsChannelsParser.key))
    }
    return allChannels
}

/**
 * The timeout arrives in seconds and is stored in milliseconds, e.g. videoAdTimeoutSec 15 becomes
 * videoAdTimeoutMill 15000.
 */
internal fun AdsChannelsParser.toAdsChannelsEntity(key: String): AdsChannelsEntity = AdsChannelsEntity(
    allowFirstStart = allowFirstStart,
    adsCount = adsCount,
    allowNotTargetAds = allowNotTargetAds,
    showButtonAndText = showButtonAndText,
    showInterstitialTarget = showInterstitialTarget,
    adsLgType = adsLgType,
    adsAmountPre = adsAmountPre,
    adsSequencePre = adsSequencePre,
    adsWaitType = adsWaitType,
    exitFsEnabled = exitFsEnabled,
    pauseRollEnabled = pauseRollEnabled,
    postRollEnabled = postRollEnabled,
    adsSdkList = adsSdkList,
    isSendToMonitoring = isSendToMonitoring,
    videoAdTimeoutMill = videoAdTimeoutSec * 1000,
    slotNumberToStartInstreamAd = slotNumberToStartInstreamAd,
    slotNumberToStartInterstitialAd = slotNumberToStartInterstitialAd,
    key = key
)

/**
 * Besides the seconds-to-milliseconds timeout, the two vitrina request lists are flattened to
 * comma-joined strings, e.g. [20, 50] becomes "20,50"; stringAdsSdkToList parses that form back
 * into a list.
 */
internal fun AdsChannelsDefaultsParser.toAdsChannelsDefaultsEntity(): AdsChannelsDefaultsEntity = AdsChannelsDefaultsEntity(
    allowFirstStart = allowFirstStart,
    adsCount = adsCount,
    allowNotTargetAds = allowNotTargetAds,
    typeFinish = typeFinish,
    typeStart = typeStart,
    beatBeforeStart = beatBeforeStart,
    confirmGoToSite = confirmGoToSite,
    returnToChannelIfNoads = returnToChannelIfNoads,
    showButtonAndText = showButtonAndText,
    showInterstitialTarget = showInterstitialTarget,
    adsLgType = adsLgType,
    adsAmountPre = adsAmountPre,
    adsSequencePre = adsSequencePre,
    requestVitrinaPre = requestVitrinaPre.convertToString(),
    requestVitrinaMid = requestVitrinaMid.convertToString(),
    adsWaitType = adsWaitType,
    exitFsEnabled = exitFsEnabled,
    pauseRollEnabled = pauseRollEnabled,
    postRollEnabled = postRollEnabled,
    midToEndScte = midToEndScte,
    adsSdkList = adsSdkList,
    isSendToMonitoring = isSendToMonitoring,
    videoAdTimeoutMill = videoAdTimeoutSec * 1000,
    slotNumberToStartInstreamAd = slotNumberToStartInstreamAd,
    slotNumberToStartInterstitialAd = slotNumberToStartInterstitialAd
)

/**
 * Produces one row per channel entry, and every row repeats the single defaultPageUrl of the
 * parent object.
 */
internal fun AdsVpaidParsers.toAdsVpaidEntity(): List<AdsVpaidEntity> {
    val vpaidList = mutableListOf<AdsVpaidEntity>()
    this.channels.forEach {
        vpaidList.add(
            AdsVpaidEntity(
                defaultPageUrl = this.defaultPageUrl,
                key = it.key,
                value = it.value
            )
        )
    }
    return vpaidList
}

/**
 * Wraps each Int in its own entity; duplicates and order are kept.
 */
internal fun toAdsMidrollChannelsEntity(listMidrollChannels: List<Int>): List<AdsMidrollChannelsEntity> {
    val midrollChannelsList = mutableListOf<AdsMidrollChannelsEntity>()
    listMidrollChannels.forEach { midrollChannels ->
        midrollChannelsList.add(
            AdsMidrollChannelsEntity(value = midrollChannels)
        )
    }
    return midrollChannelsList
}

/**
 * Same shape as toAdsChannelsEntity: each map key is carried into the entity so patterns can be
 * looked up by it later.
 */
internal fun toAdsMidrollsPatternEntity(adsMidrollsPatternMap: Map<String, AdsMidrollsPatternParser>): List<AdsMidrollsPatternEntity> {
    val midrollsPatternList = mutableListOf<AdsMidrollsPatternEntity>()
    adsMidrollsPatternMap.forEach { adsMidrollsPatternParser ->
        midrollsPatternList.add(adsMidrollsPatternParser.value.toAdsMidrollsPatternEntity(adsMidrollsPatternParser.key))
    }
    return midrollsPatternList
}

/**
 * The key is not part of the parser, so the caller passes the map key that held it.
 */
internal fun AdsMidrollsPatternParser.toAdsMidrollsPatternEntity(key: String): AdsMidrollsPatternEntity =
    AdsMidrollsPatternEntity(
        key = key,
        typeFinish = typeFinish,
        typeStart = typeStart,
        beatBeforeStart = beatBeforeStart,
        confirmGoToSite = confirmGoToSite,
        returnToChannelIfNoads = returnToChannelIfNoads,
        adsLgType = adsLgType,
        midToEndScte = midToEndScte,
        delay = delay,
        adsAfterVitrina = adsAfterVitrina,
        adsSequenceMid = adsSequenceMid
    )

internal fun AdsBeatParser.toAdsBeatEntity(): AdsBeatEntity {
    return AdsBeatEntity(
        id = id,
        enabled = enabled,
        link = link,
        linkSound = linkSound,
        delay = delay,
        delayOld = delayOld,
        text = text
    )
}

/**
 * Converts each beat in order with the single-item mapper above.
 */
internal fun List<AdsBeatParser>.toAdsBeatEntity(): List<AdsBeatEntity> {
    val beats = mutableListOf<AdsBeatEntity>()
    this.forEach {
        beats.add(it.toAdsBeatEntity())
    }
    return beats
}

internal fun AdsBeatGlobalParser.toAdsBeatGlobalEntity() = AdsBeatGlobalEntity(
    enabled = enabled,
    link = link,
    linkSound = linkSound
)


internal fun AdsResponseParser.toAdsBodyPrimitivesEntity() = AdsBodyPrimitivesEntity(
    0,
    yandexSdkUrl = yandexSdkUrl,
    intervalRequestV = intervalRequestV,
    cacheTtlV = cacheTtlV,
    applovinSdkKey = applovinSdkKey
)

/**
 * Flattens ads into one row per ad and channel pair, e.g. an ad with channels [1, 2, 3] yields
 * three rows; an ad with no channels yields none. The ad id is narrowed with toInt and each
 * channel widened with toLong.
 */
internal fun List<AdsParser>.toAdsTargetEntity(): List<AdsTargetEntity> {
    val adsTargetEntity = mutableListOf<AdsTargetEntity>()
    this.forEach { item ->
        item.channels.forEach { channel ->
            adsTargetEntity.add(
                AdsTargetEntity(adsId = item.id.toInt(), channelId = channel.toLong())
            )
        }
    }
    return adsTargetEntity
}

/**
 * Plain concatenation, default targets first, duplicates kept.
 */
internal fun toAllAdsTargetEntity(
    listAdsDefaultTarget: List<AdsTargetEntity>,
    listAdsMidrollTarget: List<AdsTargetEntity>
): List<AdsTargetEntity> {
    val adsTargetList = mutableListOf<AdsTargetEntity>()
    listAdsDefaultTarget.forEach {
        adsTargetList.add(it)
    }
    listAdsMidrollTarget.forEach {
        adsTargetList.add(it)
    }
    return adsTargetList
}

/**
 * One entity per teletarget, keeping only channel id and url; the time-zone list is stored
 * separately by toTeletargetTz.
 */
internal fun List<AdsTeletargetParser>.toAdsTeletargetEntity(): List<AdsTeletargetEntity> {
    val adsTeletargetEntity = mutableListOf<AdsTeletargetEntity>()
    this.forEach {
        adsTeletargetEntity.add(
            it.toAdsTeletargetEntity()
        )
    }
    return adsTeletargetEntity
}

internal fun AdsTeletargetParser.toAdsTeletargetEntity() = AdsTeletargetEntity(
    channelId = channelId,
    url = url
)

/**
 * One row per time zone of each teletarget, all tagged with that teletarget's channel id; a
 * teletarget with an empty tz list contributes nothing.
 */
internal fun List<AdsTeletargetParser>.toTeletargetTz(): List<TeletargetTz> {
    val teletargetTz = mutableListOf<TeletargetTz>()
    this.forEach { teletarget ->
        teletarget.tz.forEach { tz ->
            teletargetTz.add(
                    TeletargetTz(channelId = teletarget.channelId, tz = tz)
            )
        }
    }
    return teletargetTz
}

/**
 * The key is supplied by the caller from the map entry that held this parser.
 */
internal fun AdsReplaceParamParser.toAdsReplaceParamEntity(key: String) =
    AdsReplaceParamEntity(
        key = key,
        adChannelIdSbsell = adChannelIdSbsell,
        adChannelTheme = adChannelTheme,
        adChannelCategory = adChannelCategory
    )

/**
 * Each map entry becomes one entity carrying its key.
 */
internal fun toAdsReplaceParamEntity(adsReplaceParamMap: Map<String, AdsReplaceParamParser>): List<AdsReplaceParamEntity> {
    val adsReplaceParamEntity = mutableListOf<AdsReplaceParamEntity>()
    adsReplaceParamMap.forEach { itemMap ->
        adsReplaceParamEntity.add(
            itemMap.value.toAdsReplaceParamEntity(itemMap.key)
        )
    }
    return adsReplaceParamEntity
}

/**
 * Decodes numeric SDK codes into an ordered pattern list. Callers pass isVitrinaWebEnabled as
 * isLime. Example with isLime false and [40, 10, 50, 20]: 40 appends VIDEO; 10 inserts
 * INTERSTITIAL at 0; 50 puts PIXEL at 0; 20 appends VITRINA, giving [PIXEL, INTERSTITIAL, VIDEO,
 * VITRINA]. With isLime true and [11, 10, 40], 11 and 40 each append VIDEO and 10 is skipped,
 * giving [VIDEO, VIDEO]. Codes not listed in the when are ignored.
 */
internal fun adsSequencePreToAdsPatterns(list: List<Int>, isLime: Boolean): List<AdsPatterns> {
    // Set only by code 50 once PIXEL occupies index 0; the interstitial branches read it to insert
    // after the pixel instead of before it.
    var hasVitrina = false
    var hasVideo = false
    var hasDat = false
    // Guards against a second INTERSTITIAL: whichever of codes 10 or 11 adds one first blocks
    // every later one.
    var visualWasSet = false
    val sequence = mutableListOf<AdsPatterns>()
    list.forEach { sdkId ->
        when (sdkId) {
            10 -> {
                // skipped when the sequence also holds 11
                if (list.contains(11).not() && !isLime && !visualWasSet) {
                    visualWasSet = true
                    // INTERSTITIAL goes to the front, or just behind PIXEL when one is already
                    // there; a PIXEL added later is also inserted at 0, so PIXEL always stays
                    // ahead of the interstitial.
                    if (!hasVitrina) {
                        sequence.add(0, AdsPatterns.INTERSTITIAL)
                    } else {
                        sequence.add(1, AdsPatterns.INTERSTITIAL)
                    }
                }
            }
            11 -> {
                when {
                    // In this mode every occurrence of 11 appends VIDEO, with no deduplication,
                    // and no interstitial is produced.
                    isLime -> sequence.add(AdsPatterns.VIDEO)
                    !visualWasSet -> {
                        visualWasSet = true
                        if (!hasVitrina) {
                            sequence.add(0, AdsPatterns.INTERSTITIAL)
                        } else {
                            sequence.add(1, AdsPatterns.INTERSTITIAL)
                        }
                    }
                }
            }
            30 -> {
                // Only the first 30 adds NSK; the flag guarding it is named hasVideo, but code 40
                // never touches it.
                if (!hasVideo) {
                    hasVideo = true
                    sequence.add(AdsPatterns.NSK)
                }
            }
            35 -> {
                // Only the first 35 adds DAT; later ones are ignored.
                if (!hasDat) {
                    hasDat = true
                    sequence.add(AdsPatterns.DAT)
                }
            }
            // Codes 20 and 40 are not deduplicated; each occurrence appends another entry.
            20 -> sequence.add(AdsPatterns.VITRINA)
            40 -> sequence.add(AdsPatterns.VIDEO)
            50 -> {
                // Only the first 50 places PIXEL; it always goes to index 0, ahead of anything
                // added before it.
                if (!hasVitrina) {
                    sequence.add(0, AdsPatterns.PIXEL)
                    hasVitrina = true
                }
            }
        }
    }

    return sequence
}

/**
 * Splits on commas and parses each piece with toInt, with no trimming, so a piece with spaces or
 * an empty input (which splits into one empty piece) throws NumberFormatException;
 * mapStringToAdsChannelPattern checks for empty input before calling this.
 */
internal fun stringAdsSdkToList(listSdk: String): List<Int> {
    val list = mutableListOf<Int>()
    listSdk.split(",").forEach {
        list.add(it.toInt())
    }
    return list
}

/**
 * Only 0 maps to LIME; any other value, including negatives, maps to GPM.
 */
internal fun adsLgTypeToLgType(lgType: Int): LgType {
    return when (lgType) {
        0 -> LgType.LIME
        else -> LgType.GPM
    }
}

/**
 * Only 1 means wait; 0 and every other value mean don't wait.
 */
internal fun adsWaitTypeToWaitToAds(adsWaitType: Int): Boolean {
    return when (adsWaitType) {
        0 -> false
        1 -> true
        else -> false
    }
}

/**
 * Zero means true here, the reverse of adsWaitTypeToWaitToAds where 1 means wait.
 */
internal fun Int.typeStartToWaitToAds(): Boolean {
    return this == 0
}

/**
 * Zero means the roll finishes on its timer; any other value gives false.
 */
internal fun Int.typeFinishTofinishOnTimer(): Boolean {
    return this == 0
}

/**
 * Null or empty input gives no pattern at all. Otherwise the codes are parsed, decoded with the
 * simple mapping and deduplicated keeping first occurrences, e.g. "40,20,40" becomes [VIDEO,
 * VITRINA].
 */
internal fun mapStringToAdsChannelPattern(ads: String?): AdsChannelPattern? {
    return if (ads.isNullOrEmpty()) {
        null
    } else {
        val adsPattern = stringAdsSdkToList(ads).mapToListAdsPatterns()
        AdsChannelPattern(adsPattern.distinct())
    }
}

/**
 * A direct code-to-pattern mapping that keeps order and repeats; unlike
 * adsSequencePreToAdsPatterns it does not reorder, and codes it does not list, 11 among them, are
 * dropped.
 */
internal fun List<Int>.mapToListAdsPatterns(): List<AdsPatterns> {
    val list = mutableListOf<AdsPatterns>()
    this.map {
        when (it) {
            10 -> list.add(AdsPatterns.INTERSTITIAL)
            30 -> list.add(AdsPatterns.NSK)
            35 -> list.add(AdsPatterns.DAT)
            40 -> list.add(AdsPatterns.VIDEO)
            20 -> list.add(AdsPatterns.VITRINA)
            50 -> list.add(AdsPatterns.PIXEL)
        }
    }
    return list
}

/**
 * The per-channel settings win when their preroll sequence is non-empty; otherwise the defaults
 * are used under the same check; if neither has a sequence, there is no preroll pattern.
 */
internal fun adsChannelsMapToPreRollDataPattern(
    adsChannels: AdsChannelsEntity?,
    adsChannelsDefaults: AdsChannelsDefaultsEntity?,
    isVitrinaWebEnabled: Boolean
): PreRollDataPattern? {
    return when {
        adsChannels != null && adsChannels.adsSequencePre.isNotEmpty() -> {
            adsChannels.toPreRollDataPattern(isVitrinaWebEnabled)
        }
        adsChannelsDefaults != null && adsChannelsDefaults.adsSequencePre.isNotEmpty() -> {
            adsChannelsDefaults.toPreRollDataPattern(isVitrinaWebEnabled)
        }
        else -> null
    }
}

/**
 * waitToAds comes from adsWaitType, where only 1 means wait; the timeout is already in
 * milliseconds from the entity mapping.
 */
internal fun AdsChannelsDefaultsEntity.toPreRollDataPattern(isVitrinaWebEnabled: Boolean): PreRollDataPattern {
    val ads = adsSequencePreToAdsPatterns(adsSequencePre, isVitrinaWebEnabled)
    return PreRollDataPattern(
        adsPatterns = ads,
        adsAmount = adsAmountPre,
        allowNotTargetAds = allowNotTargetAds,
        showDisableAdsButton = showButtonAndText,
        waitToAds = adsWaitTypeToWaitToAds(adsWaitType),
        videoAdTimeoutMill = videoAdTimeoutMill,
        slotNumberToStartInstreamAd = slotNumberToStartInstreamAd,
        slotNumberToStartInterstitialAd = slotNumberToStartInterstitialAd
    )
}

/**
 * Builds the same fields as the defaults version, so both sources yield equivalent preroll
 * patterns.
 */
internal fun AdsChannelsEntity.toPreRollDataPattern(isVitrinaWebEnabled: Boolean): PreRollDataPattern {
    val ads = adsSequencePreToAdsPatterns(adsSequencePre, isVitrinaWebEnabled)
    return PreRollDataPattern(
        adsPatterns = ads,
        adsAmount = adsAmountPre,
        allowNotTargetAds = allowNotTargetAds,
        showDisableAdsButton = showButtonAndText,
        waitToAds = adsWaitTypeToWaitToAds(adsWaitType),
        videoAdTimeoutMill = videoAdTimeoutMill,
        slotNumberToStartInstreamAd = slotNumberToStartInstreamAd,
        slotNumberToStartInterstitialAd = slotNumberToStartInterstitialAd
    )
}

/**
 * delay is a seconds string turned into milliseconds and truncated by toLong, e.g. "2.5" gives
 * 2500 and "0.0015" gives 1; typeStart and typeFinish both map 0 to true.
 */
internal fun AdsMidrollsPatternEntity.toMidRollDataPattern(isVitrinaWebEnabled: Boolean): MidRollDataPattern {
    return MidRollDataPattern(
        adsPatterns = adsSequencePreToAdsPatterns(adsSequenceMid, isVitrinaWebEnabled),
        waitToAds = typeStart.toInt().typeStartToWaitToAds(),
        finishOnTimer = typeFinish.toInt().typeFinishTofinishOnTimer(),
        lgType = adsLgTypeToLgType(adsLgType),
        adsAfterVitrina = adsAfterVitrina,
        delay = mapDelayToMS(delay).toLong(),
        midToEndScte = midToEndScte
    )
}

/**
 * Uses the per-channel postroll flag, button setting and the millisecond timeout.
 */
internal fun AdsChannelsEntity.toPostRollDataPattern() = PostRollDataPattern(
    showDisableAdsButton = showButtonAndText,
    postRollEnabled = postRollEnabled,
    videoAdTimeoutMill = videoAdTimeoutMill
)

/**
 * Same three fields as the per-channel version, taken from the defaults.
 */
internal fun AdsChannelsDefaultsEntity.toPostRollDataPattern() = PostRollDataPattern(
    showDisableAdsButton = showButtonAndText,
    postRollEnabled = postRollEnabled,
    videoAdTimeoutMill = videoAdTimeoutMill
)

/**
 * The vitrina pattern passes no timeout, so the PostRollDataPattern constructor's default applies.
 */
internal fun VitrinaAdsPatternParser.toPostRollDataPattern() = PostRollDataPattern(
    showDisableAdsButton = showButtonAndText,
    postRollEnabled = postRollEnabled
)

/**
 * No ad pattern sequence is passed, and adsAfterVitrina is fixed to false regardless of the
 * response; delay follows the same seconds-to-milliseconds conversion as the entity version.
 */
internal fun VitrinaMidrollsPatternParser.toMidRollDataPattern() = MidRollDataPattern(
    waitToAds = typeStart.toInt().typeStartToWaitToAds(),
    finishOnTimer = typeFinish.toInt().typeFinishTofinishOnTimer(),
    lgType = adsLgTypeToLgType(adsLgType),
    adsAfterVitrina = false,
    delay = mapDelayToMS(delay).toLong()
)

/**
 * Only the targeting and button flags are set; every other preroll field takes its constructor
 * default.
 */
internal fun VitrinaAdsPatternParser.toPreRollDataPattern() = PreRollDataPattern(
    allowNotTargetAds = allowNotTargetAds,
    showDisableAdsButton = showButtonAndText,
)

/**
 * Each map entry becomes one entity holding the key and its timeout value.
 */
internal fun tofastMidrollTimeouts(fastMidrollTimeoutsMap: Map<String, Int>): List<AdsFastMidrollTimeoutsEntity> {
    val fastMidrollTimeoutsList = mutableListOf<AdsFastMidrollTimeoutsEntity>()
    fastMidrollTimeoutsMap.forEach {
        fastMidrollTimeoutsList.add(AdsFastMidrollTimeoutsEntity(it.key, it.value))
    }
    return fastMidrollTimeoutsList
}

/**
 * Rows sharing a key collapse to one entry, and the row that comes later in the list wins.
 */
internal fun List<SocioDemographicsEntity>.toMap(): MutableMap<String, String> {
    val socDemMap = mutableMapOf<String, String>()
    this.forEach {
        socDemMap[it.key] = it.value
    }
    return socDemMap
}

/**
 * keyMap renames keys: for each key present in both maps, the value from this map is stored under
 * keyMap's value. Example: this = {a=1, b=2} and keyMap = {a=x, c=y} give {x=1}. If two source
 * keys rename to the same target, the later one in keyMap's iteration wins.
 */
internal fun Map<String, String>.toMapInOne(keyMap: Map<String, String>): Map<String, String> {
    val mapInOne = mutableMapOf<String, String>()

    keyMap.keys.forEach { key ->
        keyMap[key]?.let {
            this[key]?.let { it1 -> mapInOne[it] = it1 }
        }
    }

    return mapInOne
}

/**
 * Only the first socio-demographics element is used, renamed through socMap; a null or empty list
 * yields an empty result, not an error.
 */
internal fun SocDemBodyParser.toSocioDemographicsEntityList(channelId: Int, dataForSocDem: DataForSocDemParser): List<SocioDemographicsEntity> {
    val socList = mutableListOf<SocioDemographicsEntity>()
    val socDemographics = this.socioDemographics?.firstOrNull()?.toMapInOne(dataForSocDem.socMap)
    socDemographics?.forEach {
        socList.add(SocioDemographicsEntity(channelId = channelId, key = it.key, value = it.value))
    }
    return socList
}

/**
 * recheckOnChannelChange is read with a safe cast, so any value that is not a Boolean, null
 * included, becomes true.
 */
internal fun SocDemBodyParser.toSocDemEntity(channelId: Int, expiryDateInMill: Long) = SocDemEntity(
    channelId = channelId,
    mhVtrId = mhVtrId,
    recheckOnChannelChange = (recheckOnChannelChange as? Boolean) ?: true,
    expiryDateInMill = expiryDateInMill
)

/**
 * The stored rows are folded back into a map, with the later row winning for a repeated key.
 */
internal fun SocDemEntity.toSocDem(socioDemographicsEntity: List<SocioDemographicsEntity>) = SocDem(
    channelId = channelId,
    mhVtrId = mhVtrId,
    socioDemographics = socioDemographicsEntity.toMap(),
    recheckOnChannelChange = recheckOnChannelChange,
    expiryDateInMill = expiryDateInMill
)

//Vitrina
internal fun VitrinaAdsParser.toFullScreenBlock(slotType: AdsSlotType, applovinSdkKey: String): FullScreenBlock {
    // Volume arrives as a percentage and becomes a 0..1 fraction, e.g. 80 gives 0.8; vitrina ads
    // are never sent to monitoring and carry no ad params.
    return FullScreenBlock(
        id = id.toString(),
        url = url,
        code = code,
        typeSdk = toTypeSdk(typeSdk, code),
        typeIdentity = typeIdentity,
        enableCache = enableCache,
        sort = sort,
        applovinSdkKey = applovinSdkKey,
        adOwner = AdOwner.VITRINA,
        adParams = mapOf(),
        isSendToMonitoring = false,
        slotType = slotType,
        volumeLevel = volumeLevel / 100f
    )
}

/**
 * Like toFullScreenBlock, but also carries the preroll interval and maximum preroll length
 * converted from seconds to milliseconds.
 */
internal fun VitrinaAdsParser.toFullScreenBlockVitrina(slotType: AdsSlotType, applovinSdkKey: String): FullScreenBlock {
    // A missing length stays null; otherwise seconds become milliseconds, e.g. 30 gives 30000,
    // passed on as maxPrerollLengthMs.
    val minAdDurationMs = maxPrerollLengthSec?.toLong()?.let { TimeUnit.SECONDS.toMillis(it) }
    // A missing interval becomes 0 rather than null, so every block built here has an interval
    // value.
    val timeBetweenAds = prerollsIntervalSec?.toLong()?.let { TimeUnit.SECONDS.toMillis(it) } ?: 0L
    return FullScreenBlock(
        id = id.toString(),
        url = url,
        code = code,
        typeSdk = toTypeSdk(typeSdk, code),
        typeIdentity = typeIdentity,
        enableCache = enableCache,
        sort = sort,
        applovinSdkKey = applovinSdkKey,
        adOwner = AdOwner.VITRINA,
        adParams = mapOf(),
        isSendToMonitoring = false,
        slotType = slotType,
        volumeLevel = volumeLevel / 100f,
        prerollsIntervalMs = timeBetweenAds,
        maxPrerollLengthMs = minAdDurationMs
    )
}

/**
 * Uses the plain builder, so the resulting blocks carry no interval or length limits; unlike the
 * Lime mappers below, unknown types are not filtered here.
 */
internal fun List<VitrinaAdsParser>.mapToFullScreenBlock(slotType: AdsSlotType, applovinSdkKey: String): List<FullScreenBlock> {
    val fullScreenBlock = mutableListOf<FullScreenBlock>()

    this.forEach { ad ->
        fullScreenBlock.add(ad.toFullScreenBlock(slotType, applovinSdkKey))
    }

    return fullScreenBlock
}

/**
 * Same as mapToFullScreenBlock but through the builder that adds interval and length limits.
 */
internal fun List<VitrinaAdsParser>.mapToFullScreenBlockVitrina(slotType: AdsSlotType, applovinSdkKey: String): List<FullScreenBlock> {
    val fullScreenBlock = mutableListOf<FullScreenBlock>()

    this.forEach { ad ->
        fullScreenBlock.add(ad.toFullScreenBlockVitrina(slotType, applovinSdkKey))
    }

    return fullScreenBlock
}

internal fun List<TvisParser>.mapToTvisBlocks(): List<TvisBlock> {
    val tvisBlocks = mutableListOf<TvisBlock>()

    this.forEach {
        tvisBlocks.add(it.toTvisBlocs())
    }

    return tvisBlocks
}

/**
 * Copies the three fields, renaming tvisId to id.
 */
internal fun TvisParser.toTvisBlocs(): TvisBlock {
    return TvisBlock(
        id = this.tvisId,
        tvisUrl = this.tvisUrl,
        product = this.product
    )
}

//Lime
internal fun AdsEntity.toFullScreenBlock(slotType: AdsSlotType, applovinSdkKey: String?): FullScreenBlock {
    // A null applovin key becomes an empty string; the monitoring flag comes from the entity,
    // while vitrina blocks always have it off.
    return FullScreenBlock(
        id = id.toString(),
        url = url,
        code = code,
        typeSdk = toTypeSdk(typeSdk, code),
        typeIdentity = typeIdentity,
        enableCache = enableCache,
        sort = sort,
        applovinSdkKey = applovinSdkKey.orEmpty(),
        adOwner = AdOwner.LIME,
        adParams = mapOf(),
        isSendToMonitoring = isSendToMonitoring,
        slotType = slotType,
        volumeLevel = volumeLevel / 100f
    )
}

/**
 * Arguments are positional and so follow the BannerBlock constructor order; a null applovin key
 * becomes an empty string.
 */
internal fun AdsBannersEntity.toBannerBlock(applovinSdkKey: String?): BannerBlock {
    return BannerBlock(
        id.toString(),
        url,
        code,
        toTypeSdk(typeSdk, code),
        typeIdentity,
        enableCache,
        sort,
        applovinSdkKey.orEmpty(),
        widthPercent,
        maxWidthPercent
    )
}

/**
 * Converts each emitted list and drops blocks whose type toTypeSdk could not recognise, so the
 * tablet or TV table is chosen per emission from the current AdsTuning.isTvMode.
 */
internal fun Flow<List<AdsEntity>>.mapToFullScreenBlocks(
    slotType: AdsSlotType,
    applovinSdkKey: String?
): Flow<List<FullScreenBlock>> = map { listAdsEntity ->
    listAdsEntity.map { fullScreenBlock ->
        fullScreenBlock.toFullScreenBlock(slotType, applovinSdkKey.orEmpty())
    }.filter { it.typeSdk != "unknown_type" }
}

/**
 * Converts every banner, then drops those with an unrecognised SDK type.
 */
internal fun List<AdsBannersEntity>.mapListToBannerBlock(applovinSdkKey: String?): List<BannerBlock> {
    val bodyBanners = mutableListOf<BannerBlock>()
    this.forEach { banner ->
        bodyBanners.add(
            banner.toBannerBlock(applovinSdkKey)
        )
    }
    return bodyBanners.filter { it.typeSdk != "unknown_type" }
}

/**
 * Flow counterpart of mapListToBannerBlock, applying the same unknown-type filter to each
 * emission.
 */
internal fun Flow<List<AdsBannersEntity>>.mapToBannerBlock(applovinSdkKey: String?): Flow<List<BannerBlock>> =
    map { listAdsBannersEntity ->
        listAdsBannersEntity.map { banner ->
            banner.toBannerBlock(applovinSdkKey)
        }.filter { it.typeSdk != "unknown_type" }
    }

/**
 * List counterpart of mapToFullScreenBlocks with the same filter.
 */
internal fun List<AdsEntity>.mapListToFullScreenBlocks(
    slotType: AdsSlotType,
    applovinSdkKey: String?
): List<FullScreenBlock> {
    val bodyAds = mutableListOf<FullScreenBlock>()
    this.forEach { fullscreen ->
        bodyAds.add(
            fullscreen.toFullScreenBlock(slotType, applovinSdkKey)
        )
    }
    return bodyAds.filter { it.typeSdk != "unknown_type" }
}

/**
 * Chooses the TV or non-TV table from AdsTuning.isTvMode. Known names pass through unchanged. The
 * web vitrina type keeps its name only when code is empty and becomes the plain yandex type
 * otherwise. Anything else, including a non-TV name in TV mode (e.g. "yandex" with isTvMode true),
 * becomes "unknown_type", which the block mappers filter out.
 */
internal fun toTypeSdk(typeSdk: String, code: String): String {
    return if (AdsTuning.isTvMode) {
        when (typeSdk) {
            "ima_tv" -> "ima_tv"
            "yandex_tv" -> "yandex_tv"
            "yandex-web-tv_vitrina" -> if (code.isEmpty()) "yandex-web-tv_vitrina" else "yandex_tv"
            "vpaid_ads_tv" -> "vpaid_ads_tv"
            else -> "unknown_type"
        }
    } else {
        when (typeSdk) {
            "mytarget" -> "mytarget"
            "vpaid_ads" -> "vpaid_ads"
            "applovin_interstitial" -> "applovin_interstitial"
            "mytarget_interstitial" -> "mytarget_interstitial"
            "yandex-web_vitrina" -> if (code.isEmpty()) "yandex-web_vitrina" else "yandex"
            "yandex" -> "yandex"
            "google" -> "google"
            "appodeal_interstitial" -> "appodeal_interstitial"
            "ima" -> "ima"
            "appodeal_banner" -> "appodeal_banner"
            "applovin_banner" -> "applovin_banner"
            "yandex_interstitial" -> "yandex_interstitial"
            else -> "unknown_type"
        }
    }
}

/**
 * Parses seconds as a Double and scales to milliseconds, e.g. "1.5" gives 1500.0; non-numeric text
 * throws NumberFormatException.
 */
internal fun mapDelayToMS(str: String): Double = str.toDouble() * 1000

/**
 * Inverse of stringAdsSdkToList, e.g. [10, 20] gives "10,20"; an empty list gives an empty string.
 */
internal fun List<Int>.convertToString(): String {
    return this.joinToString(",")
}
