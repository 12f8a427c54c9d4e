/*
 * Room entity for the soc_dem table, keyed by channel_id alone so each channel has at most one row
 * with its identifier, recheck flag and expiry value.
 */
package ru.alnera.ads.api.data.models.entities.socDem

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "soc_dem")
data class SocDemEntity(
    @PrimaryKey
    @ColumnInfo(name = "channel_id")
    val channelId: Int,

    @ColumnInfo(name = "mh_vtr_id")
    val mhVtrId: String,

    @ColumnInfo(name = "recheck_on_channel_change")
    val recheckOnChannelChange: Boolean,

    @ColumnInfo(name = "expiry_date")
    val expiryDateInMill: Long
)
