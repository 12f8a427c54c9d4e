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
    // A null cdn becomes an empty string, and fav always starts false.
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
            sort = sort,
            drmStatus = drmStatus,
            isFederal = isFederal,
            useForeignPlayer = useForeignPlayer,
            owner = owner,
            categories = categories,
            vitrinaEventsUrl = vitrinaEventsUrl,
            hasEpg = hasEpg,
            streamTimeZone = timeZone,
            withUrlSound = withUrlSound,
            foreignPlayerKey = foreignPlayerKey,
            foreignPlayer = foreignPlayer,
            isVitrina = isVitrina,
            stream = StreamData(
                    common = url,
                    sound = urlSound,
                    cdn = cdn ?: "",
                    archive = stream.archive
            ),
            favSort = 0,
            fav = false,
            useExternalPlayer = useExternalPlayer,
            externalPlayerCode = externalPlayerCode,
            drm = drm,
            keyServer = keyServer,
    )
}
