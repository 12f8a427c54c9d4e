/*
 * Turns one AdsEntity into the bound parameters of an INSERT OR REPLACE on ads_entity.
 * AdsDao_Impl.insert hands it a list, and the base EntityInsertAdapter prepares the statement from
 * createQuery and calls bind for each entity.
 */
package ru.alnera.ads.api.data.database.dao.ads

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import ru.alnera.ads.api.data.models.entities.ads.AdsEntity

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class AdsEntityInsertAdapter : EntityInsertAdapter<AdsEntity>() {
    /**
     * OR REPLACE makes a row that clashes on a unique or primary key replace the stored row
     * instead of failing. The 21 placeholders follow the column list, and bind must use the same
     * order.
     */
    public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `ads_entity` (`id`,`url`,`federal`,`regional`,`is_onl`,`is_arh`,`type_sdk`,`type_identity`,`type_block`,`type_device`,`orientation`,`code`,`enable_cache`,`window`,`sort`,`is_lime_type`,`pack_id`,`button_text`,`is_send_to_monitoring`,`volume_level`,`slot_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: AdsEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.url)
        statement.bindLong(3, entity.federal.toLong())
        statement.bindLong(4, entity.regional.toLong())
        statement.bindLong(5, entity.isOnl.toLong())
        statement.bindLong(6, entity.isArh.toLong())
        statement.bindText(7, entity.typeSdk)
        statement.bindText(8, entity.typeIdentity)
        statement.bindLong(9, entity.typeBlock.toLong())
        statement.bindLong(10, entity.typeDevice.toLong())
        statement.bindLong(11, entity.orientation.toLong())
        statement.bindText(12, entity.code)
        // Booleans go in as 1 or 0, which the DAO's readers turn back into true and false.
        val _tmp: Int = if (entity.enableCache) 1 else 0
        statement.bindLong(13, _tmp.toLong())
        statement.bindLong(14, entity.window.toLong())
        statement.bindLong(15, entity.sort.toLong())
        statement.bindLong(16, entity.isLimeType.toLong())
        statement.bindText(17, entity.packId)
        statement.bindText(18, entity.buttonText)
        val _tmp_1: Int = if (entity.isSendToMonitoring) 1 else 0
        statement.bindLong(19, _tmp_1.toLong())
        statement.bindLong(20, entity.volumeLevel.toLong())
        statement.bindText(21, entity.slotType)
    }
}
