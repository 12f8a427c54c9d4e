package ru.alnera.ads.api.data.repository.socDem

import ru.alnera.ads.api.data.database.AdsDatabase
import ru.alnera.ads.api.data.models.SocDem
import ru.alnera.ads.api.data.models.mappers.toSocDem

/** The stored soc-dem answer of a channel: its row in soc_dem with the key/value pairs. */
class SocDemLocalSource(private val adsDataBase: AdsDatabase) {

    fun getSocDem(channelId: Int): SocDem? =
        adsDataBase.socDemDao().getSocDemForChannel(channelId)?.toSocDem(
            adsDataBase.socioDemographicsDao().getSocioDemographicsForChannel(channelId)
        )

    /** Null when nothing is stored for the channel. */
    fun isExpired(channelId: Int): Boolean? =
        adsDataBase.socDemDao().getExpiryDateForChannel(channelId)?.let { it < System.currentTimeMillis() }

    fun isRecheckOnChannelChange(channelId: Int): Boolean =
        adsDataBase.socDemDao().getRecheckFlagForChannel(channelId) ?: true

    fun clear(channelId: Int) {
        adsDataBase.runInTransaction {
            adsDataBase.socDemDao().clear(channelId)
            adsDataBase.socioDemographicsDao().clear(channelId)
        }
    }
}
