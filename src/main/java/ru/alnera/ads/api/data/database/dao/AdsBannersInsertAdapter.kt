/*
 * Binds an AdsBannersEntity to Room's INSERT OR REPLACE statement for ads_banners; Room prepares
 * the statement from createQuery and calls bind for each entity before stepping it.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import ru.alnera.ads.api.data.models.entities.AdsBannersEntity

@Suppress("UNCHECKED_CAST")
public class AdsBannersInsertAdapter : EntityInsertAdapter<AdsBannersEntity>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `ads_banners` (`id`,`url`,`is_onl`,`is_arh`,`type_sdk`,`type_identity`,`type_block`,`type_device`,`orientation`,`width_percent`,`max_width_percent`,`code`,`enable_cache`,`window`,`sort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: AdsBannersEntity) {
    // Bind positions start at 1 and must match the order of the column list in createQuery; for
    // example, position 12 is code and position 15 is sort.
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.url)
    statement.bindLong(3, entity.isOnl.toLong())
    statement.bindLong(4, entity.isArh.toLong())
    statement.bindText(5, entity.typeSdk)
    statement.bindText(6, entity.typeIdentity)
    statement.bindLong(7, entity.typeBlock.toLong())
    statement.bindLong(8, entity.typeDevice.toLong())
    statement.bindLong(9, entity.orientation.toLong())
    statement.bindDouble(10, entity.widthPercent)
    statement.bindDouble(11, entity.maxWidthPercent)
    statement.bindText(12, entity.code)
    // The Boolean is written as 1 or 0 because SQLite has no Boolean type, matching the != 0 check
    // used when rows are read back.
    val _tmp: Int = if (entity.enableCache) 1 else 0
    statement.bindLong(13, _tmp.toLong())
    statement.bindLong(14, entity.window.toLong())
    statement.bindLong(15, entity.sort.toLong())
  }
}
