package alnera.ru.domain.utils

import alnera.ru.domain.models.ChannelRequestData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.StreamData

/**
 * Function that provides information of channel
 * @return ChannelData class that
 * contains all needed information for player launch
 * @receiver ChannelRequestData class that contains information about channel
 */
fun ChannelRequestData.getOpenData(): ChannelData {
    // Mixing named and positional arguments means the unnamed 0 and keyServer must stay at their
    // exact parameter positions in ChannelData. A null cdn becomes an empty string, and pipMod
    // always starts false.
    return ChannelData(
            id = id,
            ruName = ruName,
            address = address,
            sortIndex = sortIndex,
            access = access,
            number = number,
            image = image,
            isForeign = isForeign,
            regionCode = regionCode,
            order = sort,
            drmStatus = drmStatus,
            isFederal = isFederal,
            useForeignPlayer = useForeignPlayer,
            owner = owner,
            categories = categories,
            vitrinaEventsUrl = vitrinaEventsUrl,
            hasEpg = hasEpg,
            timeZone = timeZone,
            withUrlSound = withUrlSound,
            foreignPlayerKey = foreignPlayerKey,
            foreignPlayer = foreignPlayer,
            isVitrina = isVitrina,
            streamData = StreamData(
                    url = url,
                    urlSound = urlSound,
                    cdn = cdn ?: "",
                    archiveTime = stream.archive
            ),
            0,
            pipMod = false,
            useExternalPlayer = useExternalPlayer,
            externalPlayer = externalPlayerCode,
            drm = drm,
            keyServer,
    )
}
